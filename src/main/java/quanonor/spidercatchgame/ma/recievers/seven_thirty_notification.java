/*
 * An alarm receiver that posts the seven-thirty texts from AppConstants on channel "default" and
 * then re-ensures the KeepAliveService job. Unlike the minute-based receivers, it cancels no
 * alarm.
 */
package quanonor.spidercatchgame.ma.recievers;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.kepp_alive.KeepAliveService;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.Utils;

public class seven_thirty_notification extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            Utils.sendNotifications(Utils.getRandomInt(),MyApplication.getInstance(), AppConstants.SEVEN_THIRTY_IN_APP_NOTIFICATION_BODY, AppConstants.SEVEN_THIRTY_MINUTE_IN_APP_NOTIFICATION_TITLE, "default");
        } catch (Throwable cc) {
        }


        // A separate try block, so a failed notification does not stop the job from being
        // scheduled.
        try {


            KeepAliveService.createJob();
        } catch (Throwable t) {
        }
    }
}
