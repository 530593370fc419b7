// Stand-in for Unity Ads (the ad service is not rebuilt here). Every placement that the app asks
// about belongs to every game: initialize with a game id that is not empty makes those placements
// ready and reports each to the listener; show() prints the placement, then reports start and finish.
package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    private static boolean skipNext;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
            return;
        }
        for (String placementId : asked) {
            if (!placementId.isEmpty() && ready.add(placementId)) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.contains(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            listener.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        System.out.println("Unity ad shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, skipNext ? FinishState.SKIPPED : FinishState.COMPLETED);
        skipNext = false;
    }

    /** The user skips the next video shown. */
    public static void skipNext() {
        skipNext = true;
    }
}
