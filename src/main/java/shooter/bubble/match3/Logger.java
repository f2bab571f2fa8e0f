/*
 * Gates info-level logging on whether the device's advertising ID is in a fixed allow-list. Logmsg
 * asks isRunningOnAllowedLogDevice, which reads the ID from AdMobMetaDataManager.Gaid and caches
 * the membership result in a static flag. Until a non-empty ID is available, nothing is logged and
 * the lookup is retried on every call. Because LOG_ALL_UNDER_GENERAL_APP_TAG is true, the tag
 * argument is not used on the path actually taken.
 */
package shooter.bubble.match3;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Logger {
    public static final boolean LOG_ALL_UNDER_GENERAL_APP_TAG = true;
    public static final String LOG_TAG_NATIVE_ADS_POP_UPS = "NativeAdsPopUps";
    public static final String LOG_TAG_ADS_UNITS = "NativeAdsUnits";

    public static final String ADMOB = "AdMobAds";
    public static final String NATIVE_ADS_ADMOB_MEDIATION = "NativeAdsAdMob";
    static final String IRON_SOURCE = "Rewarded_Videos";
    static final String FIREBASE = "FireBaseRemoteConfig";
    public static final String GAID_TASK = "GaidTask";

    public static final String GAID_QA_DEVICE_26 = "707eaa7a-2098-491a-8773-1a315a7c2800";
    public static final String GAID_GILI_XIAOMI_NOTE_4 = "4daeeb08-a0cf-44b6-b3d1-dcdf5ea13d29";
    public static final String GAID_GILI_XIAOMI_S3 = "4daeeb08-a0cf-44b6-b3d1-dcdf5ea13d29";
    /**
     * Advertising IDs whose devices may log. Two of the constants hold the same value, so the set
     * ends up with two entries, not three.
     */
    private static final Set<String> ALLOED_DEVICEC_FOR_LOGGING;

    // All logs under one tag
    public static final String GENERAL_TAG = "GeneralAllMsg";

    static {
        ALLOED_DEVICEC_FOR_LOGGING = new HashSet<>();
        ALLOED_DEVICEC_FOR_LOGGING.add(GAID_GILI_XIAOMI_NOTE_4);
        ALLOED_DEVICEC_FOR_LOGGING.add(GAID_QA_DEVICE_26);
        ALLOED_DEVICEC_FOR_LOGGING.add(GAID_GILI_XIAOMI_S3);
    }

    /**
     * Null means the device has not been checked yet. Once set to true or false, the value is
     * never recomputed for the life of the process.
     */
    private static Boolean sIsAllowedLogDevice;

    /**
     *
     * @param tag - log tag (to be used only when {@link #LOG_ALL_UNDER_GENERAL_APP_TAG} is false)
     * @param msg - log msg
     */
    public static void Logmsg(String tag, String msg) {
        // A null result means the advertising ID was empty or not yet known, so the message is
        // dropped rather than logged.
        if(isRunningOnAllowedLogDevice() == null) {
            return;
        }
        if(!isRunningOnAllowedLogDevice()) {
            return;
        }
        if(LOG_ALL_UNDER_GENERAL_APP_TAG){
            if(sIsAllowedLogDevice != null) {
                Log.i("IlyonQaAdsLogs", msg);
            } else {
                Log.i(GENERAL_TAG, msg);
            }
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Caches only a definite answer. While the ID is empty, the flag stays null, so a later call
     * can still resolve it once the ID is known.
     */
    private static Boolean isRunningOnAllowedLogDevice() {
        if(sIsAllowedLogDevice == null) {
            final String gaid = AdMobMetaDataManager.Gaid.getGaid();
            if (!TextUtils.isEmpty(gaid)) {
                sIsAllowedLogDevice = ALLOED_DEVICEC_FOR_LOGGING.contains(gaid);
            }
        }
        return sIsAllowedLogDevice;
    }
}
