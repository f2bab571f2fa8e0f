/*
 * Fetches Firebase Remote Config values and publishes selected ones through static fields that
 * other code reads with the static getters. RemoteConfigSetup applies settings and defaults, then
 * starts an asynchronous fetch. Its completion listener activates the fetched values on success,
 * and in every case parses "testparam" into RCStartPresentMove. Until that listener runs, the
 * getters return the hard-coded initial values. activatePulledUpdates reads a different set of
 * keys and sets TestGroupON from a time-bounded experiment group.
 */
package shooter.bubble.match3;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;
import java.util.HashMap;

public class RemoteConfig {

    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Initial values returned before any remote value is applied; popupArray is never reassigned
     * here.
     */
    private static boolean TestGroupON = true;
    private static int RCStartPresentMove = 4;
    private static String popupArray = "2/4/";


    public static boolean _getIsTestOn(){
        return TestGroupON;

    }

    public static int _getStartPresentMove()
    {
        return RCStartPresentMove;
    }

    public static String _getVideoPopupPlaces(){
        return popupArray;

    }

    RemoteConfig(){

    }

    public void RemoteConfigSetup(){

        // Initialize Firebase Remote Config.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Define Firebase Remote Config Settings.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();
        // Set the config settings first, then the defaults, and finally fetch the remote config.

        // now for the defaults:

        HashMap<String, Object> remoteConfigDefaults = new HashMap<String, Object>();
        // Local default for "testparam", returned by getString until a fetched value has been
        // activated.
        remoteConfigDefaults.put("testparam", "4");

        // Settings and defaults are applied before the fetch, so the fetch uses them and the
        // listener's read falls back to the default.
        mFirebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        mFirebaseRemoteConfig.setDefaults(remoteConfigDefaults);

        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0,
        // so each fetch will retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // Values cached within the last 3600 seconds are reused instead of contacting the service;
        // the listener is tied to the activity's lifecycle.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(BubbleShooterOriginal._activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(BubbleShooterOriginal._activity, "Fetch Succeeded",
                                    Toast.LENGTH_SHORT).show();

                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.

                            mFirebaseRemoteConfig.activateFetched();
                        } else {
                            Toast.makeText(BubbleShooterOriginal._activity, "Fetch Failed",
                                    Toast.LENGTH_SHORT).show();
                        }

                        // Runs after both success and failure. On failure, or before activation,
                        // it parses the default "4" into 4; a non-numeric string would make
                        // Integer.valueOf throw NumberFormatException.
                        RCStartPresentMove = Integer.valueOf(mFirebaseRemoteConfig.getString("testparam"));
                    }
                });
    }

    /**
     * Reads the "_619" experiment keys and "_629_start_present_move", none of which has a default
     * set in RemoteConfigSetup.
     */
    private void activatePulledUpdates() {

        RCStartPresentMove = Integer.valueOf(mFirebaseRemoteConfig.getString("_629_start_present_move"));

        String remoteConfiguredUserProp = mFirebaseRemoteConfig.getString("experimentGroup619");

        long remoteConfiguredTimeStampStart = mFirebaseRemoteConfig.getLong("_619_timestamp_start");
        long remoteConfiguredTimeStampEnd = mFirebaseRemoteConfig.getLong("_619_timestamp_end");

        // Converts milliseconds to whole seconds, to compare with the configured timestamps.
        long currTime = new Date().getTime() / 1000;
        Log.d("ALOG: FIREBASE ", "currTime = " + currTime);

        // The window is inclusive at both ends: with start 100 and end 200, a currTime of 100, 150
        // or 200 applies the group, while 201 leaves the static fields unchanged.
        if (currTime >= remoteConfiguredTimeStampStart  &&
                currTime <= remoteConfiguredTimeStampEnd){
            //update firebase user property

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);

            mFirebaseAnalytics.setUserProperty("experimentGroup619", remoteConfiguredUserProp);
            Log.d("ALOG: FIREBASE ", "pulled_string = " + remoteConfiguredUserProp);

            // Only the exact string "TestGroupA" turns the test on; any other group value turns it
            // off.
            TestGroupON = remoteConfiguredUserProp.equals("TestGroupA");
        }
    }
}
