/*
 * Tests how NativeSound drives SoundPool: one-shot and looping play, no second start of a looping
 * path until it is stopped, pause and resume reaching only looping streams, and nothing played for
 * unknown paths or before loading ends. Playbacks come from ShadowSoundPool's record, and pause,
 * resume and stop calls come from RecordingSoundPool.
 */
package shooter.bubble.match3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeSoundTest {

    private static final String POP = "sounds_ogg/pop.ogg";

    private BubbleShooterOriginal activity;

    static SoundPool pool() {
        return ReflectionHelpers.getStaticField(NativeSound.class, "soundPool");
    }

    static List<Playback> played() {
        // The shadow's list of playbacks is read through reflection, in the order the playbacks
        // happened.
        return ReflectionHelpers.getField(shadowOf(pool()), "playedSounds");
    }

    private static List<String> streamCalls() {
        return ((RecordingSoundPool) Shadow.extract(pool())).streamCalls;
    }

    @Before
    public void launch() throws Exception {
        activity = Launch.start();
    }

    @Test
    public void playsOnceOrLooping() {
        NativeSound.playSoundEffect(POP, false);
        NativeSound.playSoundEffect(POP, true);

        assertEquals(2, played().size());
        // Loop 0 plays once and -1 repeats until stopped, which is how SoundPool.play reads its
        // loop count.
        assertEquals(0, played().get(0).loop);
        assertEquals(-1, played().get(1).loop);
    }

    @Test
    public void loopingSoundStartsOnceUntilStopped() {
        NativeSound.playSoundEffect(POP, true);
        NativeSound.playSoundEffect(POP, true);
        // The second looping call finds the path already playing and starts nothing.
        assertEquals(1, played().size());

        NativeSound.stopSoundEffect(POP);
        NativeSound.playSoundEffect(POP, true);
        NativeSound.stopAllEffects();
        NativeSound.playSoundEffect(POP, true);

        assertEquals(3, played().size());
        // stopAllEffects stops the looping stream just as stopSoundEffect did, and both entries
        // name stream 1 because each play here returned that id.
        assertEquals(Arrays.asList("stop 1", "stop 1"), streamCalls());
    }

    @Test
    public void pauseAndResumeTouchOnlyLoopingStreams() {
        NativeSound.playSoundEffect(POP, false);
        NativeSound.pauseAllEffects();
        NativeSound.resumeAllEffects();
        // A one-shot effect leaves no stream for pause or resume to touch.
        assertTrue(streamCalls().isEmpty());

        NativeSound.playSoundEffect(POP, true);
        NativeSound.pauseAllEffects();
        NativeSound.resumeAllEffects();
        assertEquals(Arrays.asList("pause 1", "resume 1"), streamCalls());
    }

    @Test
    public void unknownPathPlaysNothing() {
        // Paths must match a loaded file exactly: the name without its folder and a file that does
        // not exist both play nothing.
        NativeSound.playSoundEffect("pop.ogg", false);
        NativeSound.playSoundEffect("sounds_ogg/missing.ogg", true);

        assertTrue(played().isEmpty());
    }

    @Test
    public void callsBeforeLoadingFinishedAreDropped() {
        List<Runnable> loaders = new ArrayList<>();
        // Loader tasks are queued instead of run, so loading stays unfinished until the test runs
        // the task itself.
        ShadowPausedAsyncTask.overrideExecutor(loaders::add);
        new NativeSound(activity);

        NativeSound.playSoundEffect(POP, false);
        assertTrue(played().isEmpty());

        // Running the queued loader finishes loading, and only calls made after that play.
        loaders.get(0).run();
        NativeSound.playSoundEffect(POP, false);
        assertEquals(1, played().size());
    }
}
