package shooter.bubble.match3;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdMobMetaDataManager {

    public static class Gaid {

        /**
         * The advertising id that the last fetch saved, or null until one is saved.
         */
        public static String getGaid() {
            return SharedPreferncesManager.getString(SharedPreferncesManager.KEY_GAID);
        }

        /**
         * Reads the advertising id off the main thread and saves it. Requires SharedPreferncesManager.init first.
         */
        public static void fetchGaid(Context context) {
            new GaidTask(context.getApplicationContext()).execute();
        }
    }

    private static class GaidTask extends AsyncTask<Void, Void, Void> {
        private final Context context;

        GaidTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                SharedPreferncesManager.saveString(SharedPreferncesManager.KEY_GAID, gaid, true);
            } catch (Exception e) {
                // Without Google Play services the id stays unknown.
                Log.w(Logger.GAID_TASK, "GAID fetch failed: " + e);
            }
            return null;
        }
    }
}
