/*
 * SoundPool shadow that keeps Robolectric's record of plays and also logs each pause, resume and
 * stop as a "verb streamID" string, which NativeSoundTest compares with expected lists. These
 * three overrides only record the call and change no playback state.
 */
package shooter.bubble.match3;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's SoundPool shadow, keeping also the streams that are paused, resumed and stopped.
 */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {

    final List<String> streamCalls = new ArrayList<>();

    @Implementation
    protected void pause(int streamID) {
        streamCalls.add("pause " + streamID);
    }

    @Implementation
    protected void resume(int streamID) {
        streamCalls.add("resume " + streamID);
    }

    @Implementation
    protected void stop(int streamID) {
        streamCalls.add("stop " + streamID);
    }
}
