/*
 * Checks that Logger writes to the Android log only when the saved advertising id is a QA device's
 * id, and that a launch here leaves the id unknown.
 */
package shooter.bubble.match3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Before
    public void launch() throws Exception {
        // A new process: nothing saved, nothing cached.
        ReflectionHelpers.setStaticField(SharedPreferncesManager.class, "sSharedPrefs", null);
        // Clears Logger's cached answer, so each test decides afresh from the id it saves.
        ReflectionHelpers.setStaticField(Logger.class, "sIsAllowedLogDevice", null);
        Launch.start();
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> msg.equals(log.msg));
    }

    @Test
    public void qaDeviceLogs() {
        // The id is saved before the first Logmsg, so the first check already sees the QA id.
        SharedPreferncesManager.saveString(SharedPreferncesManager.KEY_GAID, Logger.GAID_QA_DEVICE_26, true);

        Logger.Logmsg(Logger.IRON_SOURCE, "video shown");

        assertTrue(logged("video shown"));
    }

    @Test
    public void otherDeviceLogsNothing() {
        SharedPreferncesManager.saveString(SharedPreferncesManager.KEY_GAID, "00000000-1111-2222-3333-444444444444", true);

        Logger.Logmsg(Logger.IRON_SOURCE, "video shown");

        assertFalse(logged("video shown"));
    }

    @Test
    public void unknownGaidIsAskedAgain() {
        // With no id saved yet, the message is dropped, and that answer is not kept: the next call
        // checks again and finds the saved id.
        Logger.Logmsg(Logger.IRON_SOURCE, "before");
        SharedPreferncesManager.saveString(SharedPreferncesManager.KEY_GAID, Logger.GAID_QA_DEVICE_26, false);
        Logger.Logmsg(Logger.IRON_SOURCE, "after");

        assertFalse(logged("before"));
        assertTrue(logged("after"));
    }

    @Test
    public void startLeavesGaidUnknownWithoutPlayServices() {
        // The fetch fails under Robolectric, so no id is ever saved and the task's warning is
        // logged under GAID_TASK.
        assertNull(AdMobMetaDataManager.Gaid.getGaid());
        assertFalse(ShadowLog.getLogsForTag(Logger.GAID_TASK).isEmpty());
    }
}
