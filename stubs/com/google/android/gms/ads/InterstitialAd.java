// Stand-in for Google AdMob's InterstitialAd (the ad service is not rebuilt here): an ad unit that is
// not empty loads at once, an empty one fails with code 1 (invalid request); show() prints the ad unit.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static InterstitialAd shown;
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(1);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        System.out.println("AdMob interstitial shown: " + adUnitId);
        shown = this;
        listener.onAdOpened();
    }

    /** The user's tap on the ad on screen, which leaves the app. */
    public static void tapShown() {
        shown.listener.onAdLeftApplication();
    }
}
