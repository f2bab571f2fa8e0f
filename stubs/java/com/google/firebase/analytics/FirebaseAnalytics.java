/*
 * Stand-in for the Firebase Analytics SDK and its server (not served here): only what RemoteConfig
 * calls. A user property is written to the Android log instead of being sent.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        Log.d("FirebaseAnalytics", "user property " + name + " = " + value);
    }
}
