/*
 * Wraps a single private SharedPreferences file, named after the package with
 * ".shared_preferences" appended, behind static string accessors. init must run before saveString
 * or getString, because both dereference the static instance that only init assigns.
 */
package shooter.bubble.match3;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferncesManager {

    public static final String KEY_GAID = "key_gaid";
    private static SharedPreferences sSharedPrefs;

    /**
     * Later calls keep the first instance, even if they pass a different context.
     */
    public static void init(final Context context) {
        if (sSharedPrefs == null) {
            sSharedPrefs =
                    context.getSharedPreferences(getSharedPreferncesFileName(context), Context.MODE_PRIVATE);
        }
    }

    private static String getSharedPreferncesFileName(Context context) {
        return context.getPackageName().concat(".shared_preferences");
    }

    /**
     * With commit true, writes synchronously and returns whether the write succeeded. Otherwise it
     * queues an asynchronous apply and returns null, since no result is known yet.
     */
    public static Boolean saveString(String key, String value, boolean commit) {
        if (commit) {
            return sSharedPrefs.edit().putString(key, value).commit();
        } else {
            sSharedPrefs.edit().putString(key, value).apply();
            return null;
        }
    }

    public static String getString(String key) {
        return sSharedPrefs.getString(key, null);
    }
}
