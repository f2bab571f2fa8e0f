/*
 * Checks that a full launch sets up every part onCreate starts: the static activity field, a
 * playable sound, an available rewarded video, and the toast that the remote config fetch shows.
 */
package shooter.bubble.match3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BubbleShooterOriginalTest {

    @Test
    public void launchStartsEveryPart() throws Exception {
        BubbleShooterOriginal activity = Launch.start();

        assertSame(activity, BubbleShooterOriginal._activity);
        NativeSound.playSoundEffect("sounds_ogg/pop.ogg", false);
        assertEquals(1, NativeSoundTest.played().size());
        // Availability arrives through a main-looper post, and Launch.start idles that looper
        // before returning.
        assertTrue(VideoAds.canShow());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
