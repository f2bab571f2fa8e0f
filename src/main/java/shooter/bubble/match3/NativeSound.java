/*
 * Loads every file in the assets folder "sounds_ogg" into a SoundPool on a background AsyncTask,
 * then serves static play, pause, resume and stop calls that the section header marks as called
 * from native code. The pool, the path-to-sound-id map and the map of looping streams are static,
 * so a new instance replaces them for every caller. initDone gates every static call; until
 * loading finishes, those calls do nothing. Looping streams are tracked by asset path, which lets
 * them be paused, resumed or stopped later; one-shot sounds are not tracked.
 */
package shooter.bubble.match3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class NativeSound {

    private Activity activity;

    private String[] sounds;
    private static HashMap<String, Integer> soundsMap;
    /**
     * Written on the AsyncTask's worker thread and read by the static entry points on other
     * threads, hence volatile.
     */
    private static volatile boolean initDone = false;
    private float actVolume, maxVolume, volume;
    private AudioManager audioManager;
    private int maxStreams = 32;
    private static SoundPool soundPool;
    /**
     * Maps an asset path to the stream id of its currently looping playback; only looping plays
     * are added.
     */
    private static HashMap<String, Integer> currentLoopingStreamsMap;

    public NativeSound(Activity act) {
        initDone = false;
        activity = act;
        // Resets initDone first, so the static methods ignore calls until this new load completes.
        new loadSounds().execute();
    }

    /**
     * Returns null if the asset listing throws, which the loading task must cope with.
     */
    private String[] listFiles(String dir_from) {
        String[] files_to_return = null;
        try {
            files_to_return = activity.getAssets().list(dir_from);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return files_to_return;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(maxStreams)
                .build();
    }

    @SuppressWarnings("deprecation")
    private void createOldSoundPool() {
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    /******************************************************* NDK Calls **********************************************/
    public static void playSoundEffect(String soundEffect_path, boolean loop) {
        if (initDone) {
            // 0 plays the sound once; -1 loops it until stopped.
            int loop_iteration = 0;
            if (loop){
                loop_iteration = -1;
            }
            // Check that the sound is not already loooping
            if (!currentLoopingStreamsMap.containsKey(soundEffect_path)) {
                Integer sound_to_play = soundsMap.get(soundEffect_path);
                if (sound_to_play != null) {
                    // Plays at full left and right volume, priority 1 and normal rate 1f;
                    // loop_iteration is 0 for one play or -1 to repeat.
                    Integer stream_id_of_sound = soundPool.play(sound_to_play, 1, 1, 1, loop_iteration, 1f);
                    if (loop_iteration == -1){
                        // Recording the stream id is what later lets stopSoundEffect,
                        // pauseAllEffects and resumeAllEffects reach this loop.
                        currentLoopingStreamsMap.put(soundEffect_path, stream_id_of_sound);
                    }
                }
            }
        }
    }

    /**
     * Acts only on looping streams, because one-shot streams are never recorded.
     */
    public static void pauseAllEffects() {

        if (initDone) {
            for (Integer currValue : currentLoopingStreamsMap.values()){
                soundPool.pause(currValue);
            }
        }
    }

    public static void resumeAllEffects() {

        if (initDone) {
            for (Integer currValue : currentLoopingStreamsMap.values()){
                soundPool.resume(currValue);
            }
        }
    }

    public static void stopSoundEffect(String soundEffect_path){
        if (initDone){
            // A path that is not currently looping yields null, so stopping a one-shot or unknown
            // sound does nothing.
            Integer sound_to_stop_stream_id = currentLoopingStreamsMap.get(soundEffect_path);
            if (sound_to_stop_stream_id != null){
                soundPool.stop(sound_to_stop_stream_id);
                currentLoopingStreamsMap.remove(soundEffect_path);
            }
        }
    }

    public static void stopAllEffects(){
        if (initDone){
            // Iterate over a copy since stopSoundEffect removes entries from the map
            for (String currKey : new ArrayList<>(currentLoopingStreamsMap.keySet())){
                stopSoundEffect(currKey);
            }
        }
    }

    /******************************************************** Load Sounds **********************************************/
    private class loadSounds extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("sounds", "Loading sounds started");
        }

        @Override
        protected Void doInBackground(Void... params) {

            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            actVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume = actVolume / maxVolume;

            // May be null if listing failed; the loop below then throws inside the try, leaving
            // the sound map empty.
            sounds = listFiles("sounds_ogg");
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // A pool left by an earlier instance is released before it is replaced.
            if (soundPool != null) {
                soundPool.release();
            }
            // SoundPool.Builder and AudioAttributes exist only from API 21 (Lollipop); older
            // devices use the deprecated constructor on STREAM_MUSIC.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                createNewSoundPool();
            } else {
                createOldSoundPool();
            }

            // Fresh maps replace any left by an earlier instance, so stream ids from a released
            // pool are not reused.
            soundsMap = new HashMap<String, Integer>();
            currentLoopingStreamsMap = new HashMap<String, Integer>();
            AssetFileDescriptor descriptor;

            try {

                // If opening one asset throws, the catch ends the whole loop: files loaded before
                // it stay mapped, and later ones are never loaded.
                for (int i = 0; i < sounds.length; i++) {
                    descriptor = activity.getAssets().openFd("sounds_ogg/" + sounds[i]);
                    int temp_id = soundPool.load(descriptor, 1);
                    descriptor.close();
                    soundsMap.put("sounds_ogg/" + sounds[i], temp_id);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            // Set even when loading stopped early, so playback requests for missing paths simply
            // find no id and are skipped.
            initDone = true;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("sounds", "Loading sounds finished");
        }


    }
}
