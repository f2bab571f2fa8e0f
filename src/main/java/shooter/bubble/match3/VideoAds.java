/*
 * Bridges IronSource rewarded video ads to native game code. The constructor starts the SDK on the
 * UI thread and registers this object as the rewarded-video listener. Show records the zone and
 * resets the skipped flag. The reward and close callbacks then report the outcome to native code
 * on the UI thread, and availability changes are forwarded as they arrive. isSkiped and Zone are
 * static, so they describe the most recent Show call across all instances.
 */
package shooter.bubble.match3;

import android.provider.Settings;

import com.ilyon.crosspromotion.CrossPromotion;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class VideoAds implements RewardedVideoListener {
    /**
     * True from Show until a reward arrives; decides whether closing the ad counts as a skip.
     */
    private static boolean isSkiped = true;
    private static String Zone = "";
    private boolean monitizationEnable = true;

    ///////////////////////////////////////////////////////////////////////////////////////
    ///// VIDEO
    ///////////////////////////////////////////////////////////////////////////////////////
    public VideoAds()
    {
        // The user id is set before init, so IronSource receives it from the start; both run on
        // the UI thread.
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mUserId = Settings.Secure.getString(BubbleShooterOriginal._activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                String mAppKey = "YOUR_IRONSOURCE_APP_KEY";

                IronSource.setUserId(mUserId);

                IronSource.init(BubbleShooterOriginal._activity, mAppKey, IronSource.AD_UNIT.REWARDED_VIDEO);
            }
        });

        // Registered immediately on the calling thread, while init may still be waiting on the UI
        // thread.
        IronSource.setRewardedVideoListener(this);

    }

    public static boolean canShow()
    {
        return IronSource.isRewardedVideoAvailable();
    }

    public static void Show(String zone)
    {
        // Assumes a skip until onRewardedVideoAdRewarded says otherwise.
        isSkiped = true;

        Zone = zone;
        CrossPromotion.nativeOpened();
        IronSource.showRewardedVideo(zone);
    }

    public static void Hide()
    {
    }

    public static native void callBackVideoFinished(String zone, boolean isSkiped);
    public void CallBackVideoFinished( final String zone, final boolean isSkiped)
    {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBackVideoFinished(zone, isSkiped);
            }
        });
    }


    public static native void callBackVideoAvailable(boolean visible);
    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // Reports a finished, unskipped view to native code at reward time; clearing the flag
        // stops the later close callback from reporting again.
        isSkiped = false;
        CallBackVideoFinished(Zone, isSkiped);
    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A close with no reward is the only path that reports a skipped view.
        if (isSkiped)
            CallBackVideoFinished(Zone, isSkiped);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(final boolean available) {
        // Forwards availability on the UI thread, and only while monitizationEnable, which is
        // never changed here, remains true.
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(monitizationEnable)
                    callBackVideoAvailable(available);
            }
        });
    }
}
