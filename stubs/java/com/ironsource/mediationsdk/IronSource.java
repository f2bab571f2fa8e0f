/*
 * Stand-in for the IronSource mediation SDK, an ad network (not served here): only what VideoAds
 * calls. Init loads one rewarded video; a show plays it to its end on the main thread.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO }

    private static String userId;
    private static RewardedVideoListener listener;
    private static boolean rewardedVideoAvailable;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * The video loads after init returns, and the listener then hears that it is available.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.d("IronSource", "init " + appKey + " for user " + userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = true;
                if (listener != null) {
                    listener.onRewardedVideoAvailabilityChanged(true);
                }
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(final String placementName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!rewardedVideoAvailable) {
                    listener.onRewardedVideoAdShowFailed(new IronSourceError("No ads to show"));
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoAdStarted();
                listener.onRewardedVideoAdEnded();
                listener.onRewardedVideoAdRewarded(new Placement(placementName));
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
