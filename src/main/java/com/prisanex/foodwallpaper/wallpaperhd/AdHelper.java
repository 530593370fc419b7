/*
 * Loads and shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads, picking the
 * SDK by comparing network (from setNetwork) with the three network names that init reads from the
 * "accordance" preferences. loadAd fetches an ad and shows it once loaded; preloadAd fetches one
 * that isAdReady can test and showAd can display later. showAd and showAfterLoad count daily
 * impressions, may first start andrea for a result, and end in showLoadedAd, which uses
 * fromListener to choose the load-and-show or the preloaded instance. All state is static and
 * shared, so init and setNetwork must run before the other calls.
 */
package com.prisanex.foodwallpaper.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {
    private static String dateDash;
    private static String emptyString;
    private static String errorSuffix;
    /**
     * Activity of the latest loadAd or preloadAd; isAdReady and showAd compare class names with
     * it, and Unity shows and showAfterLoad's andrea launch go through it.
     */
    private static Activity hostActivity;
    public static String lastAdKey;
    public static String adKey;
    private static Activity pendingActivity;
    /**
     * Written by showAd (false) and showAfterLoad (true), and read by showLoadedAd to choose
     * between the preloaded and the load-and-show instance.
     */
    private static boolean fromListener;
    private static String fallbackValue;
    /**
     * Set only in showAd; isAdReady and showLoadedAd use it as the toast context.
     */
    private static Context appContext;
    public static String unityGameIdPreload = "";
    public static String unityPlacement = "";
    public static String unityPlacementPreload = "";
    private static InterstitialAd fbInterstitialPreload;
    private static InterstitialAd fbInterstitial;
    private static String adMobNetwork;
    private static String facebookNetwork;
    private static String unityNetwork;
    /**
     * Incremented by every loadAd and preloadAd call; isAdReady treats zero as nothing having been
     * requested.
     */
    private static int loadCount;
    private static Context hostContext;
    private static AdRequest adRequest;
    /**
     * Key that preload listeners count clicks under, kept apart from adKey so a preload and a
     * load-and-show can count under different keys at once.
     */
    public static String trackedKey;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialPreload;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static android.content.SharedPreferences prefs;
    /**
     * Read from "headphones" in init; used as the request code for andrea and matched again in
     * onActivityResult.
     */
    private static int requestCode;
    private static String network;
    public static String shownAdKey;
    public static String unityGameId = "";

    /**
     * Lowercased just as AdConfig lowercases its network part; every other method compares it with
     * equals against the names init loaded.
     */
    public static void setNetwork(String name) {
        network = name.toLowerCase();
    }

    /**
     * The body runs only while facebookNetwork is null; getString with a non-null default never
     * yields null, so after the first call later calls change nothing, even from another activity.
     */
    public static void init(Activity activity) {
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("accordance", 0);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("cleansing", emptyString);
            fallbackValue = prefs.getString("household", emptyString);
            facebookNetwork = prefs.getString("view", emptyString);
            adMobNetwork = prefs.getString("fiona", emptyString);
            unityNetwork = prefs.getString("unhappy", emptyString);
            // parseInt throws NumberFormatException out of init if the stored string, or the
            // "household" fallback, is not an integer; facebookNetwork is already set by then, so
            // later calls skip the block and requestCode stays 0.
            requestCode = Integer.parseInt(prefs.getString("headphones", fallbackValue));
            dateDash = "-";
        }
    }

    public static long getImpressionCount(Activity activity, String key) {
        // Key is "staten" + yyyymmdd + key, the same key showAd and showAfterLoad increment. A key
        // with no entry yet reads as 0.
        String impressionKey = ("staten" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString)) + key;
        prefs = activity.getSharedPreferences("accordance", 0);
        return prefs.getLong(impressionKey, 0);
    }

    public static long getClickCount(Activity activity, String key) {
        // Key is "muscle" + yyyymmdd + key, the same key the click and Unity-finish listeners
        // increment.
        String clickKey = ("muscle" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString)) + key;
        prefs = activity.getSharedPreferences("accordance", 0);
        return prefs.getLong(clickKey, 0);
    }

    // Increments the call counter for this key; true once past the offset, on every interval step, while below the limit
    public static Boolean shouldShowAd(Activity activity, String key, Long offset, Long interval, Long cap) {
        prefs = activity.getSharedPreferences("accordance", 0);
        android.content.SharedPreferences.Editor edit = prefs.edit();
        String counterKey = "ascertain" + key;
        // The call counter under "ascertain" + key has no date, so it never resets by day. It is
        // incremented on every call, including calls that return false.
        long count = prefs.getLong(counterKey, 0) + 1;
        edit.putLong(counterKey, count);
        edit.apply();
        prefs = activity.getSharedPreferences("accordance", 0);
        // The "securing" + key value must stay below cap. Example with offset=2, interval=3:
        // calls 1 and 2 return false, then calls 3, 6, 9 and so on return true. interval == 0
        // throws ArithmeticException, and any null Long throws on unboxing.
        if (count <= offset || (count - offset - 1) % interval != 0 || prefs.getLong("securing" + key, 0) >= cap) {
            return false;
        }
        return true;
    }

    /**
     * Loads an interstitial for placement on the current network and shows it as soon as it
     * loads. key is the key its impressions and clicks are counted under. Every failure,
     * including a null network, ends in the catch below.
     */
    public static void loadAd(String placement, Activity activity, final Long delay, final String key) {
        // prefs is reassigned on entry so the listeners and showLoadedAd, which read the static
        // field, use this activity's preferences.
        prefs = activity.getSharedPreferences("accordance", 0);
        try {
            hostActivity = activity;
            hostContext = activity;
            lastAdKey = key;
            adKey = key;
            // Incremented before the network is checked, so even a call that matches no network
            // makes isAdReady pass its loadCount test.
            loadCount++;
            if (network.equals(adMobNetwork)) {
                // Each call replaces adMobInterstitial; showLoadedAd shows whatever the field
                // holds then, not necessarily the instance whose listener fired.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(placement);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdLoaded() {
                        if (AdHelper.adMobInterstitial != null) {
                            // Goes through showAfterLoad so the impression is counted and the
                            // optional pre-ad activity runs. delay is passed on to it.
                            AdHelper.showAfterLoad(AdHelper.hostActivity, delay, key);
                        }
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + AdHelper.errorSuffix);
                        if (AdHelper.prefs.getBoolean("sixth", false)) {
                            // The "sixth" flag gates every user-visible error toast in this class.
                            Toast.makeText(AdHelper.hostContext, errorCode + AdHelper.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdOpened() {
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdLeftApplication() {
                        // A click is counted when the user leaves the app from the ad. The key
                        // comes from the static adKey at click time, not from the captured key, so
                        // a later loadAd with another key moves the count. Example: with adKey
                        // "home" the entry is "muscle" + yyyymmdd + "home".
                        android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.adKey;
                        edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                        // The second counter is the day's total across all keys, keyed by the
                        // string stored under "excerpt"; every click, impression and Unity-finish
                        // counter in this class writes the same pair.
                        String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                        edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                        edit.apply();
                        // Rebinds prefs through hostActivity after the write, so the static field
                        // refers to the preferences of the activity that started the load.
                        AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdClosed() {
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            }
            else if (network.equals(facebookNetwork)) {
                // Each call creates a new Facebook instance and overwrites fbInterstitial; the
                // older one is not destroyed here.
                fbInterstitial = new InterstitialAd(activity, placement);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override // com.facebook.ads.InterstitialAdListener, com.facebook.ads.AdListener
                    public void onAdLoaded(Ad ad) {
                        if (AdHelper.fbInterstitial != null) {
                            // Shown straight from the load callback without showAfterLoad, so
                            // unlike the AdMob path no impression is counted, delay is ignored and
                            // fromListener is left unchanged.
                            AdHelper.fbInterstitial.show();
                        }
                    }

                    @Override // com.facebook.ads.AdListener
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (AdHelper.prefs.getBoolean("sixth", false)) {
                            Toast.makeText(AdHelper.hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override // com.facebook.ads.InterstitialAdListener
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public void onAdClicked(Ad ad) {
                        android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.adKey;
                        edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                        String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                        edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                        edit.apply();
                        AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                    }

                    @Override // com.facebook.ads.AdListener
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override // com.facebook.ads.InterstitialAdListener
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            }
            else if (network.equals(unityNetwork)) {
                // Unity config is "gameId#placementId"
                String[] split = placement.split("#");
                // Cleared before parsing, so a malformed placement leaves both empty. Anything
                // other than exactly two parts, such as "123" or "1#2#3", ends the call without
                // loading.
                unityGameId = "";
                unityPlacement = "";
                if (split.length != 2) {
                    if (prefs.getBoolean("sixth", false)) {
                        Toast.makeText(hostContext, prefs.getString("raton", emptyString), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                unityGameId = split[0];
                unityPlacement = split[1];
                // A placement that is not ready yet is shown by the listener below once it is;
                // one that is already ready is shown at once, after the if.
                if (!UnityAds.isReady(unityPlacement)) {
                    // The last argument is Unity's test-mode flag, taken from the "sixth"
                    // preference. Because unityPlacement is static, onUnityAdsReady compares
                    // against the value the latest loadAd stored, not the one at registration
                    // time.
                    UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsReady(String placementId) {
                            if (placementId.equals(AdHelper.unityPlacement)) {
                                UnityAds.show(hostActivity, AdHelper.unityPlacement);
                            }
                        }

                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsStart(String placementId) {
                        }

                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            // Both COMPLETED and ERROR add one to the per-key and total "muscle"
                            // counters that getClickCount reads; the second condition reduces to
                            // finishState == ERROR, so SKIPPED adds nothing.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.adKey;
                                edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                                String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                                edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                                edit.apply();
                                AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                            } else if (finishState != UnityAds.FinishState.SKIPPED && finishState == UnityAds.FinishState.ERROR) {
                                android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.adKey;
                                edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                                String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                                edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                                edit.apply();
                                AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                            }
                        }

                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);
                            if (AdHelper.prefs.getBoolean("sixth", false)) {
                                Toast.makeText(AdHelper.hostContext, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("sixth", false));
                    return;
                }
                // A placement that is already ready is shown directly, bypassing showAfterLoad, so
                // no impression is counted and delay is not applied.
                UnityAds.show(hostActivity, unityPlacement);
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads an interstitial for later display by showAd, without showing it. Clicks are counted
     * under key, kept in trackedKey.
     */
    public static void preloadAd(String placement, Activity activity, final String key) {
        prefs = activity.getSharedPreferences("accordance", 0);
        try {
            hostActivity = activity;
            hostContext = activity;
            // The preload listeners read trackedKey rather than adKey when a click happens, so its
            // value at click time decides where the click is counted.
            trackedKey = key;
            lastAdKey = key;
            loadCount++;
            if (network.equals(adMobNetwork)) {
                adMobInterstitialPreload = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitialPreload.setAdUnitId(placement);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialPreload.setAdListener(new AdListener() {
                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdLoaded() {
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("captive", errorCode + AdHelper.errorSuffix);
                        if (AdHelper.prefs.getBoolean("sixth", false)) {
                            Toast.makeText(AdHelper.hostContext, errorCode + AdHelper.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdOpened() {
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdLeftApplication() {
                        android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.trackedKey;
                        edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                        String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                        edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                        edit.apply();
                        AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                    }

                    @Override // com.google.android.gms.ads.AdListener
                    public void onAdClosed() {
                    }
                });
                adMobInterstitialPreload.loadAd(adRequest);
            }
            else if (network.equals(facebookNetwork)) {
                // Replaces fbInterstitialPreload with a fresh instance; isAdReady and showLoadedAd
                // only see the newest one.
                fbInterstitialPreload = new InterstitialAd(activity, placement);
                fbInterstitialPreload.setAdListener(new InterstitialAdListener() {
                    @Override // com.facebook.ads.InterstitialAdListener, com.facebook.ads.AdListener
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public void onError(Ad ad, AdError adError) {
                        Log.e("captive", adError.getErrorMessage() + AdHelper.errorSuffix);
                        if (AdHelper.prefs.getBoolean("sixth", false)) {
                            Toast.makeText(AdHelper.hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override // com.facebook.ads.InterstitialAdListener
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override // com.facebook.ads.AdListener
                    public void onAdClicked(Ad ad) {
                        android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.trackedKey;
                        edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                        String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                        edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                        edit.apply();
                        AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                    }

                    @Override // com.facebook.ads.AdListener
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override // com.facebook.ads.InterstitialAdListener
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                fbInterstitialPreload.loadAd();
            }
            else if (network.equals(unityNetwork)) {
                // Unity config is "gameId#placementId"
                String[] split = placement.split("#");
                unityGameIdPreload = "";
                unityPlacementPreload = "";
                // Unlike loadAd, a malformed preload placement returns silently, with no toast.
                if (split.length != 2) {
                    return;
                }
                unityGameIdPreload = split[0];
                unityPlacementPreload = split[1];
                // If the placement is already ready nothing more is done; isAdReady will report it
                // ready, and showAd will show unityPlacementPreload.
                if (!UnityAds.isReady(unityPlacementPreload)) {
                    UnityAds.initialize(hostActivity, unityGameIdPreload, new IUnityAdsListener() {
                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsReady(String placementId) {
                        }

                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsStart(String placementId) {
                        }

                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                // Counts under trackedKey, the key of the preload, as the
                                // AdMob and Facebook preload listeners do.
                                String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.trackedKey;
                                edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                                String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                                edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                                edit.apply();
                                AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                            } else if (finishState != UnityAds.FinishState.SKIPPED && finishState == UnityAds.FinishState.ERROR) {
                                android.content.SharedPreferences.Editor edit = AdHelper.prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String clickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.trackedKey;
                                edit.putLong(clickKey, 1 + AdHelper.prefs.getLong(clickKey, 0));
                                String totalClickKey = ("muscle" + date.replace(AdHelper.dateDash, AdHelper.emptyString)) + AdHelper.prefs.getString("excerpt", AdHelper.emptyString);
                                edit.putLong(totalClickKey, 1 + AdHelper.prefs.getLong(totalClickKey, 0));
                                edit.apply();
                                AdHelper.prefs = AdHelper.hostActivity.getSharedPreferences("accordance", 0);
                            }
                        }

                        @Override // com.unity3d.ads.IUnityAdsListener
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);
                            if (AdHelper.prefs.getBoolean("sixth", false)) {
                                Toast.makeText(AdHelper.hostContext, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("sixth", false));
                    return;
                }
            }
            else if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(hostContext, hostContext.getSharedPreferences("accordance", 0).getString("raton", emptyString), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("captive", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the preloaded ad for the current network can be shown in activity. It
     * returns false unless activity has the same local class name as the one that last called
     * loadAd or preloadAd and at least one request has been made; only the preload instances are
     * tested, never the load-and-show ones.
     */
    public static boolean isAdReady(Activity activity) {
        if (hostActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("accordance", 0);
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            if (loadCount == 0) {
                return false;
            }
            // A null preload instance, such as after destroyAd nulls the AdMob one, reads as not
            // ready.
            if (network.equals(adMobNetwork)) {
                if (adMobInterstitialPreload == null) {
                    return false;
                }
                boolean isLoaded = adMobInterstitialPreload.isLoaded();
                if (isLoaded) {
                    return isLoaded;
                }
            } else if (network.equals(facebookNetwork)) {
                if (fbInterstitialPreload == null) {
                    return false;
                }
                boolean isAdLoaded = fbInterstitialPreload.isAdLoaded();
                if (isAdLoaded) {
                    return isAdLoaded;
                }
            } else if (network.equals(unityNetwork)) {
                // Testing readiness also clears the load-and-show Unity ids; only
                // unityPlacementPreload is checked.
                unityGameId = "";
                unityPlacement = "";
                boolean isReady = UnityAds.isReady(unityPlacementPreload);
                if (isReady) {
                    return isReady;
                }
            } else if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(appContext, prefs.getString("raton", emptyString), Toast.LENGTH_LONG).show();
            }
            // Each loaded check that returns false falls through to here, so every not-ready case
            // ends in false.
            return false;
        }
        catch (Exception e) {
            Log.e("captive", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
            return false;
        }
    }

    /**
     * Shows the preloaded ad. delay != 0 first launches andrea with delay as "supervise", and the
     * ad shows only after that activity returns RESULT_OK. key is the impression key.
     */
    public static void showAd(Activity activity, long delay, String key) {
        prefs = activity.getSharedPreferences("accordance", 0);
        // false makes showLoadedAd use the instances filled by preloadAd.
        fromListener = false;
        try {
            pendingActivity = activity;
            appContext = pendingActivity.getApplicationContext();
            // Refuses to show in an activity of another class than the one that preloaded, with no
            // counting. A null hostActivity throws here and is caught below, so nothing is shown.
            if (!hostActivity.getLocalClassName().equals(pendingActivity.getLocalClassName())) {
                if (prefs.getBoolean("sixth", false)) {
                    Toast.makeText(appContext, prefs.getString("retirement", emptyString), Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            }
            shownAdKey = key;
            android.content.SharedPreferences.Editor edit = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String impressionKey = ("staten" + date.replace(dateDash, emptyString)) + key;
            // The impression is counted before anything is shown, so it still counts if andrea
            // does not return RESULT_OK or the ad fails to show. Example: two showAd calls with
            // key "grid" on one day leave "staten" + yyyymmdd + "grid" at 2.
            edit.putLong(impressionKey, 1 + prefs.getLong(impressionKey, 0));
            String totalImpressionKey = ("staten" + date.replace(dateDash, emptyString)) + prefs.getString("excerpt", emptyString);
            edit.putLong(totalImpressionKey, 1 + prefs.getLong(totalImpressionKey, 0));
            edit.apply();
            prefs = pendingActivity.getSharedPreferences("accordance", 0);
            if (delay != 0) {
                // andrea receives delay under "supervise" and the stored "comoros" string under
                // "comoros".
                Intent intent = new Intent(appContext, andrea.class);
                intent.putExtra("supervise", delay);
                intent.putExtra("comoros", prefs.getString("comoros", emptyString));
                // The ad then appears only if this activity's result reaches
                // AdHelper.onActivityResult with requestCode; showLoadedAd then runs with the
                // fromListener value of the latest showAd or showAfterLoad call.
                pendingActivity.startActivityForResult(intent, requestCode);
                return;
            }
            showLoadedAd();
        }
        catch (Exception e) {
            Log.e("captive", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same counting and delay logic as showAd, but for the ad fetched by loadAd: fromListener is
     * true, there is no activity class check, and andrea is started from hostActivity, not from
     * activity. The AdMob onAdLoaded listener calls it with hostActivity.
     */
    public static void showAfterLoad(Activity activity, long delay, String key) {
        prefs = activity.getSharedPreferences("accordance", 0);
        fromListener = true;
        try {
            shownAdKey = key;
            SharedPreferences.Editor edit = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String impressionKey = ("staten" + date.replace(dateDash, emptyString)) + key;
            edit.putLong(impressionKey, 1 + prefs.getLong(impressionKey, 0));
            String totalImpressionKey = ("staten" + date.replace(dateDash, emptyString)) + prefs.getString("excerpt", emptyString);
            edit.putLong(totalImpressionKey, 1 + prefs.getLong(totalImpressionKey, 0));
            edit.apply();
            prefs = activity.getSharedPreferences("accordance", 0);
            if (delay != 0) {
                // Only this path copies the "mirza" string into "nose" before starting andrea;
                // showLoadedAd later overwrites "nose" with the "mojo" string when it shows.
                prefs.edit().putString("nose", prefs.getString("mirza", emptyString)).apply();
                Intent intent = new Intent(hostContext, andrea.class);
                intent.putExtra("supervise", delay);
                intent.putExtra("comoros", prefs.getString("comoros", emptyString));
                hostActivity.startActivityForResult(intent, requestCode);
                return;
            }
            showLoadedAd();
        }
        catch (Exception e) {
            if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the ad objects of the current network. AdMob references are set to null, Facebook
     * ads get destroy() but their references stay set, and Unity needs nothing. A null network
     * returns at once; a name matching none of the three gets the "raton" toast when "sixth" is
     * set.
     */
    public static void destroyAd(Activity activity) {
        try {
            if (!(network == null)) {
                if (network.equals(adMobNetwork)) {
                    if (adMobInterstitialPreload != null) {
                        adMobInterstitialPreload = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                        return;
                    }
                    return;
                } else if (network.equals(facebookNetwork)) {
                    if (fbInterstitialPreload != null) {
                        fbInterstitialPreload.destroy();
                    }
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                        return;
                    }
                    return;
                } else if (!network.equals(unityNetwork) && prefs.getBoolean("sixth", false)) {
                    Toast.makeText(activity, prefs.getString("raton", emptyString), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        catch (Exception e) {
            Log.e("captive", e.getMessage());
            if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes the arguments of an activity's onActivityResult; data is not read.
     */
    static void onActivityResult(int code, int resultCode, Intent data) {
        // Only RESULT_OK under the stored request code shows the ad.
        if (code == requestCode && resultCode == Activity.RESULT_OK) {
            showLoadedAd();
        }
    }

    /**
     * Shows the ad picked by network and fromListener, relying on prefs, hostActivity and the ad
     * fields left by earlier calls. If the chosen AdMob or Facebook instance is null nothing is
     * shown and no error is reported; for Unity a show is always attempted.
     */
    static void showLoadedAd() {
        try {
            // "nose" is set to this "mojo" string just before each show call below.
            String adMark = prefs.getString("mojo", emptyString);
            if (network.equals(adMobNetwork)) {
                // true means the ad came through loadAd and showAfterLoad; false means it came
                // through preloadAd and showAd.
                if (fromListener) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("nose", adMark).apply();
                        adMobInterstitial.show();
                        return;
                    }
                } else if (adMobInterstitialPreload != null) {
                    prefs.edit().putString("nose", adMark).apply();
                    adMobInterstitialPreload.show();
                    return;
                }
            }
            else if (network.equals(facebookNetwork)) {
                if (fromListener) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("nose", adMark).apply();
                        fbInterstitial.show();
                        return;
                    }
                } else if (fbInterstitialPreload != null) {
                    prefs.edit().putString("nose", adMark).apply();
                    fbInterstitialPreload.show();
                    return;
                }
            }
            else if (network.equals(unityNetwork)) {
                // fromListener selects unityPlacement from loadAd or unityPlacementPreload from
                // preloadAd; an empty placement, for example after isAdReady cleared
                // unityPlacement, is still passed to UnityAds.show.
                if (fromListener) {
                    prefs.edit().putString("nose", adMark).apply();
                    UnityAds.show(hostActivity, unityPlacement);
                    return;
                }
                prefs.edit().putString("nose", adMark).apply();
                UnityAds.show(hostActivity, unityPlacementPreload);
            }
            else if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(appContext, prefs.getString("raton", emptyString), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
            Log.e("captive", e.getMessage());
            if (prefs.getBoolean("sixth", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
