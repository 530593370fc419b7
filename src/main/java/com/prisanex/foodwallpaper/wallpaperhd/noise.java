package com.prisanex.foodwallpaper.wallpaperhd;

/**
 * The JSON object held in the "financial" preference, read by weston with Gson: two ad config
 * lines (see AdConfig) and the values of its button rules.
 */
class noise {
    String lights31;
    String lights32;
    String wave;
    String dental;
    long tarit;
}
