// Stand-in for Unity Ads; the ad network itself is not rebuilt here.
// initialize reports ready, on the main looper, each placement asked about with isReady;
// show plays a ready placement to completion and uses it up.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String placementId : asked.toArray(new String[0])) {
                ready.add(placementId);
                unityAdsListener.onUnityAdsReady(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
