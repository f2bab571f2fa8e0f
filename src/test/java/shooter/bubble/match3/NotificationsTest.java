/*
 * Tests that ScheduleNotification sets a wake-up alarm days ahead and that firing it posts the
 * given title and text. It also checks that nothing is scheduled unless the Play services package
 * is installed, that the same day count replaces its alarm, and that ClearAllNotifications removes
 * posted notifications.
 */
package shooter.bubble.match3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private BubbleShooterOriginal activity;
    private ShadowAlarmManager alarms;

    @Before
    public void launch() throws Exception {
        activity = Launch.start();
        // Robolectric's alarm manager records alarms without firing them, so the tests fire them
        // through this shadow.
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        // A Play services check on the activity's package manager now finds the package, and a new
        // ApplicationInfo has enabled set to true.
        shadowOf(activity.getPackageManager()).installPackage(playServices);
    }

    @Test
    public void scheduledNotificationIsPostedThenCleared() {
        installPlayServices();
        long now = System.currentTimeMillis();

        Notifications.ScheduleNotification(3, "Come back", "New levels wait");

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // 3 days is 3 * 86,400,000 = 259,200,000 ms after now; the 1000 ms tolerance covers the
        // time between reading now and scheduling.
        assertEquals(now + 3 * 86400000L, alarm.triggerAtTime, 1000);

        alarms.fireAlarm(alarm);
        // Firing sends the alarm's broadcast, which NotificationPublisher handles once the main
        // looper runs.
        shadowOf(getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New levels wait", posted.extras.getString(Notification.EXTRA_TEXT));

        Notifications.ClearAllNotifications();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void nothingIsScheduledWithoutPlayServices() {
        Notifications.ScheduleNotification(3, "Come back", "New levels wait");

        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void sameDayCountReplacesItsAlarmAndOtherCountsAdd() {
        installPlayServices();

        Notifications.ScheduleNotification(1, "Come back", "First");
        Notifications.ScheduleNotification(1, "Come back", "Second");
        // The second alarm for day count 1 takes the first one's place, so only one remains, while
        // a different count adds its own alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());

        Notifications.ScheduleNotification(2, "Come back", "Third");
        assertEquals(2, alarms.getScheduledAlarms().size());
    }
}
