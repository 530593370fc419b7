// Stand-in for Facebook Audience Network's InterstitialAd (the ad service is not rebuilt here): a
// placement that is not empty loads at once, an empty one reports an error; show() prints the placement.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private static InterstitialAd shown;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        System.out.println("Facebook interstitial shown: " + placementId);
        shown = this;
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        loaded = false;
        System.out.println("Facebook interstitial destroyed: " + placementId);
    }

    /** The user's tap on the ad on screen. */
    public static void tapShown() {
        shown.listener.onAdClicked(shown);
    }
}
