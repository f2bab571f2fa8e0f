/*
 * Schedules and clears local notifications through the main activity. ScheduleNotification builds
 * a notification that relaunches BubbleShooterOriginal, wraps it in a broadcast to
 * NotificationPublisher, and sets a wake-up alarm that many days ahead. ClearAllNotifications
 * cancels whatever is showing. Both do nothing unless the activity reports that Google Play
 * services are available.
 */
package shooter.bubble.match3;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

@SuppressLint("NewApi")
public class Notifications {
    public static void AskPermission()
    {
    }

    /*
     *	Schedule a local notification the given number of days from now
     */
    public static void ScheduleNotification(int days, String title, String msg){
        // Without Play services, the call returns silently and nothing is scheduled.
        if (BubbleShooterOriginal._activity.isGooglePlayServicesAvailable()){

            Notification.Builder notificationBuilder = new Notification.Builder(BubbleShooterOriginal._activity);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(msg);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(BubbleShooterOriginal._activity.getResources(), R.drawable.ic_launcher));
            // Auto-cancel removes the notification once the user taps it.
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);

            Intent resultIntent = new Intent(BubbleShooterOriginal._activity, BubbleShooterOriginal.class);
            // Marks the launch, so the activity can tell that it was opened from a notification.
            resultIntent.putExtra("fromNotification", true);
            resultIntent.setAction(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(BubbleShooterOriginal._activity);


            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT means every scheduled notification shares
            // one content intent, whose extras are refreshed on each call.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(BubbleShooterOriginal._activity, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(resultPendingIntent);


            Notification notification = notificationBuilder.build();

            Intent notificationIntent = new Intent(BubbleShooterOriginal._activity, NotificationPublisher.class);
            // Every scheduled notification carries id 1 for NotificationPublisher.
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
            // Using days as the request code keeps alarms for different delays apart; scheduling
            // again with the same days replaces the earlier alarm's notification through
            // FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(BubbleShooterOriginal._activity, days, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // INTERVAL_DAY is a long, which keeps the product from overflowing int.
            long futureInMillis = System.currentTimeMillis() + days * AlarmManager.INTERVAL_DAY;
            AlarmManager alarmManager = (AlarmManager) BubbleShooterOriginal._activity.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP fires at wall-clock time and wakes the device; for example, days = 3
            // fires 3 × 86,400,000 = 259,200,000 ms after now.
            alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);

            Log.i("Benzi", "Benzi ScheduleNotification");
        }
    }

    public static void ClearAllNotifications()
    {
        if (BubbleShooterOriginal._activity.isGooglePlayServicesAvailable()){
            NotificationManager notificationManager = (NotificationManager) BubbleShooterOriginal._activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels every notification this app has showing, not only those scheduled here.
            notificationManager.cancelAll();
        }
    }
}
