/*
 * Tests what VideoAds reports to the game, read here from system properties: availability after
 * launch, the zone and flag when a watched video finishes, and the flag when the video is closed
 * before any reward.
 */
package shooter.bubble.match3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsTest {

    private static final String FINISHED = "game.callBackVideoFinished";

    @Before
    public void launch() throws Exception {
        // These are cleared before each launch, so a value left by an earlier test cannot satisfy
        // the asserts.
        System.clearProperty("game.callBackVideoAvailable");
        System.clearProperty(FINISHED);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2a0c9e41d7b3a8");
        Launch.start();
    }

    @Test
    public void watchedVideoRewardsTheGame() {
        assertEquals("true;", System.getProperty("game.callBackVideoAvailable"));
        assertTrue(VideoAds.canShow());

        VideoAds.Show("zone");
        // Show posts the whole playback to the main looper, and idling runs opened, started,
        // ended, rewarded and closed in that order.
        shadowOf(getMainLooper()).idle();

        // The flag after the zone is false because the reward arrived before the close.
        assertEquals("zone,false;", System.getProperty(FINISHED));
    }

    @Test
    public void closeWithoutRewardReportsSkip() {
        // The listener methods are called directly, and the looper is never idled, so the playback
        // that Show posts never runs and no reward comes.
        VideoAds ads = new VideoAds();
        VideoAds.Show("zone");

        // The user closes the video before the network rewards it.
        ads.onRewardedVideoAdOpened();
        ads.onRewardedVideoAdClosed();

        assertEquals("zone,true;", System.getProperty(FINISHED));
    }
}
