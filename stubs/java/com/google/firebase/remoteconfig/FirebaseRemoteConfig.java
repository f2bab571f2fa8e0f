/*
 * Stand-in for the Firebase Remote Config SDK and its server (not served here): only what
 * RemoteConfig calls. The server is a file of key=value lines named by the system property
 * SERVER_PROPERTY; fetch reads it, activateFetched makes what it read the active values.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    public static final String SERVER_PROPERTY = "firebase.remoteconfig.server";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, Object> defaults = new HashMap<>();
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /**
     * Reads the server on every call: this stand-in keeps no cache, so the expiration is not used.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return Tasks.forException(new IOException("No remote config server: " + SERVER_PROPERTY + " is unset"));
        }
        Properties values = new Properties();
        try (Reader reader = new FileReader(server)) {
            values.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /**
     * Returns false when nothing fetched waits to be activated.
     */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.getProperty(key);
        }
        return defaults.containsKey(key) ? String.valueOf(defaults.get(key)) : "";
    }

    /**
     * 0 when the value is missing or not a number.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
