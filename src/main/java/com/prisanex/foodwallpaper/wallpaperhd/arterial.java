package com.prisanex.foodwallpaper.wallpaperhd;

import android.app.Activity;

/** The screen weston's first button opens when neither external page opens. */
public class arterial extends Activity {
}
