/*
 * An alarm receiver that posts the fixed five-minute texts from AppConstants on channel "default",
 * cancels its own pending alarm, and then re-ensures the KeepAliveService job.
 */
package quanonor.spidercatchgame.ma.recievers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.legacy.content.WakefulBroadcastReceiver;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.kepp_alive.KeepAliveService;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.Utils;

public class five_mins_notification extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {


        try {

            // Posting and cancelling share one try block, so if posting throws, the alarm is not
            // cancelled. The job call below still runs.
            Utils.sendNotifications(Utils.getRandomInt(),MyApplication.getInstance(), AppConstants.FIVE_MINUTE_IN_APP_NOTIFICATION_BODY, AppConstants.FIVE_MINUTE_IN_APP_NOTIFICATION_TITLE, "default");

            cancelNotificationAlarm();
        } catch (Throwable cc) {
        }

        try {


            KeepAliveService.createJob();
        } catch (Throwable t) {
        }
    }


    /**
     * The PendingIntent must match the one the alarm was set with, by target class and the
     * 304324297 request code. Each receiver uses its own code, so this cancels only this
     * receiver's alarm.
     */
    private void cancelNotificationAlarm() {

        try {
            Intent intent = new Intent(MyApplication.getInstance(), five_mins_notification.class);
            PendingIntent pendingIntent = null;
            // Android 12 and later (above R) require an explicit mutability flag on every
            // PendingIntent.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pendingIntent = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324297, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324297, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            }
            AlarmManager alarmManager = (AlarmManager) MyApplication.getApplication().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
        } catch (Throwable cc) {
        }
    }
}
