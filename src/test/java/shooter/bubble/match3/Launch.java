package shooter.bubble.match3;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

/**
 * Starts the game under Robolectric, its Android host here, and prints what the start did:
 * mvn -q test -Dtest=Launch -Dfirebase.remoteconfig.server=stubs/remote_config.properties
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Launches BubbleShooterOriginal as Android does, then lets its background loaders and the main looper finish.
     */
    static BubbleShooterOriginal start() throws Exception {
        BubbleShooterOriginal activity = Robolectric.buildActivity(BubbleShooterOriginal.class).setup().get();
        // AsyncTasks run one after another: this one ends after the sound loader and the GAID fetch.
        FutureTask<Void> loaders = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(loaders);
        loaders.get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        BubbleShooterOriginal activity = start();
        System.out.println("started: " + (BubbleShooterOriginal._activity == activity ? activity : null));
        System.out.println("GAID: " + AdMobMetaDataManager.Gaid.getGaid());
        System.out.println("rewarded video available: " + VideoAds.canShow());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("start present move: " + RemoteConfig._getStartPresentMove()
                + ", test on: " + RemoteConfig._getIsTestOn() + ", video popup places: " + RemoteConfig._getVideoPopupPlaces());
    }
}
