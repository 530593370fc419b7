/*
 * Parses one comma-separated ad setting line into six whole numbers (maxImpressions, offset,
 * interval, maxClicks, cap, delay), then a network name and a placement id. Spaces are stripped
 * from every part and the network is lowercased. isNumeric decides whether the line takes the
 * parsed branch or the zeroed one.
 */
package com.prisanex.foodwallpaper.wallpaperhd;

public class AdConfig {
    long maxImpressions;
    long offset;
    long interval;
    long maxClicks;
    long cap;
    long delay;
    String network;
    String placement;

    // Parses a comma-separated config line; malformed input leaves every field zero or empty
    public AdConfig(String rawConfig) {
        // Example: " 1 0 ,2,3,4,5,6,fb,p,x" gives nine parts; the first becomes 10 once its spaces
        // are removed, and parts after the eighth are ignored.
        String[] parts = rawConfig.split(",");
        if ((parts.length > 7)
                && isNumeric(parts[0].replace(" ", ""))
                && isNumeric(parts[1].replace(" ", ""))
                && isNumeric(parts[2].replace(" ", ""))
                && isNumeric(parts[3].replace(" ", ""))
                && isNumeric(parts[4].replace(" ", ""))
                && isNumeric(parts[5].replace(" ", ""))) {
            this.maxImpressions = Long.parseLong(parts[0].replace(" ", ""));
            this.offset = Long.parseLong(parts[1].replace(" ", ""));
            this.interval = Long.parseLong(parts[2].replace(" ", ""));
            this.maxClicks = Long.parseLong(parts[3].replace(" ", ""));
            this.cap = Long.parseLong(parts[4].replace(" ", ""));

            // Clamped so it is at least 1. Example: "1, 2, 3, 4, 0, 5, AdMob, id" gives cap 1
            // and network "admob".
            if (this.cap < 1) {
                this.cap = 1;
            }

            this.delay = Long.parseLong(parts[5].replace(" ", ""));
            this.network = parts[6].replace(" ", "").toLowerCase();
            this.placement = parts[7].replace(" ", "");
        }
        else {
            this.maxImpressions = 0;
            this.offset = 0;
            this.interval = 0;
            this.maxClicks = 0;
            this.cap = 0;
            this.delay = 0;
            this.network = "";
            this.placement = "";
        }
    }

    /**
     * Accepts what Long.parseLong accepts, an optional sign and decimal digits within long range:
     * "-5" passes, while "1.5" and an overflowing value fail.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }
}
