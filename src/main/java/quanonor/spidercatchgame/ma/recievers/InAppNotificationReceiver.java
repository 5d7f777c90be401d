/*
 * A broadcast receiver that, while holding a partial wake lock, calls Utils.shaduleEveNotification
 * and then KeepAliveService.createJob. Each call has its own try block, so a failure in the first
 * does not skip the second.
 */
package quanonor.spidercatchgame.ma.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.kepp_alive.KeepAliveService;
import quanonor.spidercatchgame.ma.utils.Utils;

public class InAppNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager.WakeLock wakeLock = null;
        try {
            try {
                PowerManager pm = (PowerManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.POWER_SERVICE);
                if (pm != null) {
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::InAppRec");
                    // The 20,000 ms timeout drops the lock on its own if the finally block is
                    // never reached. A partial lock keeps only the CPU awake, not the screen.
                    wakeLock.acquire(20000);

                }
            } catch (Throwable ignored) {
            }


            try {
                Utils.shaduleEveNotification(MyApplication.getInstance());

            } catch (Throwable cc) {
            }


            try {


                KeepAliveService.createJob();
            } catch (Throwable t) {
            }
        } finally {
            // Released in finally so the lock ends as soon as the work does, well before the
            // timeout.
            try {
                if (wakeLock != null) {
                    wakeLock.release();
                }
            } catch (Throwable ignored) {
            }

        }


    }
}
