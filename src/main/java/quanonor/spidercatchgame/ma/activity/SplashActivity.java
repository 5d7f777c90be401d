/*
 * Shows the splash layout and, when the device is online, schedules one-time reminder alarms and
 * opens the first-run or home screen after a 3-second delay. On Android 13 and later, the
 * scheduling and the delayed opening wait for the notification-permission callback. The started
 * flag lets startNewActivity run only once, even though the delayed handler and several error
 * paths can all reach it. In the same launch it starts the keep-alive job and runs a country check
 * with "AU". A banned result sends the user to IpCheckActivity; otherwise setStatusAccordingToApk
 * from the base class runs.
 */
package quanonor.spidercatchgame.ma.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.databinding.ActivitySplashBinding;
import quanonor.spidercatchgame.ma.kepp_alive.KeepAliveService;
import quanonor.spidercatchgame.ma.recievers.fifteen_mins_notification;
import quanonor.spidercatchgame.ma.recievers.five_mins_notification;
import quanonor.spidercatchgame.ma.recievers.ten_mins_notification;
import quanonor.spidercatchgame.ma.utils.CountryCheckAndGroupAssign;
import quanonor.spidercatchgame.ma.utils.Utils;

public class SplashActivity extends BaseActivity {
    private ActivitySplashBinding binding;
    /**
     * Set by the first startNewActivity call so later calls, from the handler or the error paths,
     * return without starting a second screen.
     */
    private boolean started;
    /**
     * Posts the delayed startNewActivity; onDestroy clears and nulls it, and initializeHandler
     * recreates it on demand.
     */
    private Handler handler = new Handler();
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding=ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When offline it only shows a toast and returns, so no preferences, alarms, permission
        // request, keep-alive job, country check or navigation happen in this launch.
        if (!Utils.isNetworkConnected(this)) {
            Utils.showErrorCustomToast("Please check your internet connection");
            return;
        }
        // Must be assigned before shaduleInAppNotifications and startNewActivity, which both read
        // it.
        sharedPreferences = Utils.getPre(this);
        try {
            // POST_NOTIFICATIONS is a runtime permission from API 33, so scheduling and the
            // delayed open move into the permission callback; older versions do both right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkPermissionAndGO();
            } else {
                shaduleInAppNotifications();
                callAppOpen();
            }
        } catch (Throwable e) {
        }


        try {
            KeepAliveService.createJob();
        } catch (Throwable e) {

        }
        // Runs after navigation is scheduled; a banned result opens IpCheckActivity and finishes,
        // and onDestroy then removes the pending delayed open.
        CountryCheckAndGroupAssign.detectAndAssignCountry(this, "AU");
        boolean isBannedCountry = CountryCheckAndGroupAssign.isBannedCountry();

        if (isBannedCountry) {
            checkForBlockCountry();
        } else {
            getGlobalConfig();
        }
    }


    /**
     * Makes sure a handler exists, then posts startNewActivity to run 3000 ms later.
     */
    void callAppOpen() {
        try {
            initializeHandler();
            handler.postDelayed(this::startNewActivity, 3000);
        } catch (Throwable e) {

        }
    }

    /**
     * Each flag is written with commit() before its alarms are set, so each group is scheduled
     * once per stored preferences. On a first launch is_sec_launch_new goes from false to true and
     * the 5, 10 and 15 minute alarms are set; later launches skip them.
     */
    void shaduleInAppNotifications() {
        try {
            if (!sharedPreferences.getBoolean("is_sec_launch_new", false)) {
                sharedPreferences.edit().putBoolean("is_sec_launch_new", true).commit();
                triggerFiveMinsNotification();
                triggerTenMinsNotification();
                triggerFifteenMinsNotification();
            }
            if (!sharedPreferences.getBoolean("evening_notification", false)) {
                sharedPreferences.edit().putBoolean("evening_notification", true).commit();
                Utils.shaduleEveNotification(MyApplication.getInstance());
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Sets a broadcast for five_mins_notification at elapsedRealtime + 300000 ms (5 minutes);
     * ELAPSED_REALTIME_WAKEUP counts time asleep and wakes the device.
     */
    private void triggerFiveMinsNotification() {
        try {
            Intent intent = new Intent(this, five_mins_notification.class);
            PendingIntent pi;
            // From API 31 (above R) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is used there and FLAG_UPDATE_CURRENT before.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // The request code differs from the other two alarms, so the three PendingIntents
                // stay distinct and none replaces another.
                pi = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324297, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324297, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            long timeInMillis = SystemClock.elapsedRealtime() + 300000;
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeInMillis, pi);


        } catch (Throwable e) {

        }
    }

    private void triggerTenMinsNotification() {
        try {
            Intent intent = new Intent(this, ten_mins_notification.class);
            PendingIntent pi;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pi = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324298, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324298, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // 600000 ms is 10 minutes after now.
            long timeInMillis = SystemClock.elapsedRealtime() + 600000;
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeInMillis, pi);

        } catch (Throwable e) {

        }
    }

    private void triggerFifteenMinsNotification() {
        try {
            Intent intent = new Intent(this, fifteen_mins_notification.class);
            PendingIntent pi;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pi = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324299, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(MyApplication.getApplication(), 304324299, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // 900000 ms is 15 minutes after now.
            long timeInMillis = SystemClock.elapsedRealtime() + 900000;
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeInMillis, pi);

        } catch (Throwable e) {

        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (handler != null) {
                // Drops the pending delayed startNewActivity so a destroyed activity does not
                // launch another screen.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Throwable e) {

        }
        super.onDestroy();
    }

    /**
     * requestEachCombined emits one Permission that merges the results. onNext schedules alarms
     * and the delayed open whether or not the permission was granted. The toast appears only when
     * the permission is refused and no rationale should be shown.
     */
    private void checkPermissionAndGO() {
        try {
            final RxPermissions rxPermission = new RxPermissions(SplashActivity.this);
            rxPermission
                    .requestEachCombined(Manifest.permission.POST_NOTIFICATIONS)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Permission permission) {
                            try {
                                shaduleInAppNotifications();
                                callAppOpen();
                                if (permission.granted) {
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                } else {
                                    Utils.showErrorCustomToast("Please enable app permissions for better app experience ");
                                }
                            } catch (Throwable e) {
                                // Any failure here opens the next screen at once, with no 3-second
                                // delay.
                                startNewActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            startNewActivity();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Throwable e) {
            startNewActivity();
        }
    }

    /**
     * is_new_user defaults to true, so with no stored value the user goes to NewUserFirstActivity;
     * once it is false, HomeActivity opens.
     */
    public void startNewActivity() {
        try {
            if (started) {
                return;
            }
            started = true;
            startActivity(sharedPreferences.getBoolean("is_new_user", true) ? new Intent(this.getApplicationContext(), NewUserFirstActivity.class) : new Intent(this.getApplicationContext(), HomeActivity.class));
            finish();
        } catch (Throwable e) {

            // If reading preferences or starting throws, for example when sharedPreferences is
            // null, it falls back to HomeActivity.
            startActivity(new Intent(this.getApplicationContext(), HomeActivity.class));
            finish();
        }
    }

    /**
     * Recreates the handler that onDestroy nulls, so callAppOpen always has one to post to.
     */
    private void initializeHandler() {
        try {
            if (handler == null) {
                handler = new Handler();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delegates to setStatusAccordingToApk, inherited from the base activity.
     */
    private void getGlobalConfig() {
        setStatusAccordingToApk();
    }

    /**
     * Replaces the splash with IpCheckActivity and finishes, so back does not return here.
     */
    private void checkForBlockCountry() {

        Intent intent = new Intent(this, IpCheckActivity.class);
        startActivity(intent);
        finish();
    }
}
