// Stand-in for Google AdMob's AdRequest (the ad service is not rebuilt here): a request with nothing in it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
