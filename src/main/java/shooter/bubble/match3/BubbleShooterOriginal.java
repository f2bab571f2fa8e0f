/*
 * Main game activity: on create it stores itself in a static field, prepares saved preferences,
 * starts the advertising-id fetch, and then builds sound, rewarded video and remote config.
 * Preferences must be ready before the fetch, because its background task saves into them.
 */
package shooter.bubble.match3;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BubbleShooterOriginal extends Activity {

    public static BubbleShooterOriginal _activity;

    static {
        // The game's engine and logic, which receives VideoAds' native callbacks.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        SharedPreferncesManager.init(this);
        AdMobMetaDataManager.Gaid.fetchGaid(this);

        new NativeSound(this);
        new VideoAds();
        new RemoteConfig().RemoteConfigSetup();
    }

    public boolean isGooglePlayServicesAvailable() {
        try {
            // Gives false both when the Play services package is not installed and when it is
            // installed but disabled.
            return getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
