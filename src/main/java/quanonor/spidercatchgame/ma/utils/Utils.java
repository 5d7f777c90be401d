/*
 * Static helpers shared across the app: a private preference store named by the app, a network
 * check, builders for loading and general dialogs, a custom error toast, a daily evening alarm
 * that broadcasts to a receiver, and a notification poster whose tap opens the splash screen. The
 * methods do not call one another and share no state beyond the application object they reach
 * through MyApplication. Most of them catch every Throwable and then either return null or do
 * nothing, so callers must be ready for a null dialog or notification.
 */
package quanonor.spidercatchgame.ma.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.activity.SplashActivity;
import quanonor.spidercatchgame.ma.recievers.seven_thirty_notification;

public class Utils {
    public static String LAST_SYNC_TIME = "last_sync_time";

    /**
     * Each call resolves the same file, named by the app_name string resource, in private mode, so
     * every caller shares one store; changing that string would point all reads at a new, empty
     * file.
     */
    public static SharedPreferences getPre(Context ctx) {
        return ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network at all, and true only when the active one
        // reports itself connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Builds but does not show a loader dialog with no title, a transparent background and an
     * animated loader loaded by Glide from a raw resource, with the app icon as placeholder; if
     * any step throws, it returns null, so callers must check before calling show().
     */
    public static Dialog loadingDialog(final Activity activity) {
        try {
            Dialog loadingDialog = new Dialog(activity);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams lp;
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Status bar colouring needs API 21, so on older devices the gravity and dimming
            // changes below are skipped as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window dialogWindow = loadingDialog.getWindow();
                lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.CENTER_VERTICAL;

                // Clearing the dim flag keeps the screen behind the loader at full brightness.
                lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialogWindow.setAttributes(lp);

                // Drawing system bar backgrounds must be on and translucent status off, or
                // setStatusBarColor has no visible effect.
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialogWindow.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
            }

            // Back presses cannot dismiss it, so the caller owns dismissal.
            loadingDialog.setCancelable(false);

            ImageView loaderView = loadingDialog.findViewById(R.id.iv_loader);
            Glide.with(activity).load(R.raw.loader).centerCrop().placeholder(R.drawable.app_icon).into(loaderView);
            loadingDialog.setCancelable(false);

            return loadingDialog;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Same as the one-argument loader, but it takes the layout from the caller and applies the
     * window changes with no API check; the layout must contain an ImageView with id iv_loader,
     * otherwise Glide throws and this returns null.
     */
    public static Dialog loadingDialog(final Activity activity,int layout) {
        try {
            Dialog loadingDialog = new Dialog(activity);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp;
            loadingDialog.setContentView(layout);
            // requireNonNull turns a missing window into an exception, which the catch below turns
            // into a null return.
            Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window dialogWindow = loadingDialog.getWindow();
            lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER_VERTICAL;

            lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogWindow.setAttributes(lp);

            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));

            loadingDialog.setCancelable(false);

            ImageView loaderView = loadingDialog.findViewById(R.id.iv_loader);
            Glide.with(activity).load(R.raw.loader).centerCrop().placeholder(R.drawable.app_icon).into(loaderView);
            loadingDialog.setCancelable(false);

            return loadingDialog;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Shows a long, vertically centred toast using a custom error layout, built from the
     * application context so no Activity is needed; any failure, for example a call from a thread
     * without a Looper, is silently dropped.
     */
    public static void showErrorCustomToast(String strMessage) {
        try {
            LayoutInflater inflater = (LayoutInflater) MyApplication.getApplication()
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // If no inflater service is available, nothing is shown.
            if (inflater == null) return;
            // With a null parent, the root layout params of the inflated layout are ignored, since
            // a toast view is not attached to a parent.
            View layout = inflater.inflate(R.layout.layout_custom_toast_error,
                    null);

            TextView tvMessage = layout.findViewById(R.id.tvMessage);
            tvMessage.setText(strMessage);

            Toast toast = new Toast(MyApplication.getApplication());
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

        } catch (Throwable t) {
        }
    }

    /**
     * Schedules a daily wake-up alarm that broadcasts to seven_thirty_notification at 19:28:01
     * local time. Because the intent and request code are fixed, a repeat call yields a matching
     * PendingIntent, and setRepeating replaces the earlier alarm rather than adding a second one.
     */
    public static void shaduleEveNotification(Context context) {

        try {
            Intent intent = new Intent(MyApplication.getInstance(), seven_thirty_notification.class);
            PendingIntent pendingIntent;
            // Above API 30 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
            // there and FLAG_UPDATE_CURRENT on older versions.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                pendingIntent = PendingIntent.getBroadcast(MyApplication.getApplication(), 1474324294,
                        intent, PendingIntent.FLAG_IMMUTABLE);
            }
            else {
                pendingIntent = PendingIntent.getBroadcast(MyApplication.getApplication(), 1474324294,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            Calendar now = Calendar.getInstance();

            calendar.setTimeInMillis(System.currentTimeMillis());
            // Targets 19:28:01 today; milliseconds keep whatever value the current time had.
            calendar.set(Calendar.HOUR_OF_DAY, 19);
            calendar.set(Calendar.MINUTE, 28);
            calendar.set(Calendar.SECOND, 1);
            // already past today's time: start tomorrow
            if (now.after(calendar)) {
                // Example: at 20:00 the first trigger becomes tomorrow at 19:28:01, while at 18:00
                // it stays today.
                calendar.add(Calendar.DATE, 1);
            }
            // The alarm repeats every 24 hours and wakes the device; since API 19, repeating
            // alarms are inexact, so delivery can drift from 19:28.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } catch (Throwable t) {
        }

    }

    public static int getRandomInt() {
        Random rand = new Random();
        // nextInt(8999) gives 0..8998, so the result lies in 1000..9998; a fresh Random is made on
        // each call, and values can repeat.
        return rand.nextInt(8999) + 1000;
    }

    /**
     * Builds and posts a notification under the given id on channelId and returns it, or null if
     * building fails; since the result is assigned before notify, a failing notify still returns a
     * notification that was never shown.
     */
    public static Notification sendNotifications(int id, Context context, String contentBody, String notification_title_msg,String channelId) {
        Notification notification = null;
        try {
            // A tap opens SplashActivity with its declared parent stack, and CLEAR_TOP with
            // SINGLE_TOP reuses an existing instance at the top instead of stacking a new one.
            Intent activityIntent = new Intent(context, SplashActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(MyApplication.getInstance());
            stackBuilder.addNextIntentWithParentStack(activityIntent);

            PendingIntent pendingIntent;
            // The notification id also serves as the PendingIntent request code, so different ids
            // keep separate tap intents.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                pendingIntent = stackBuilder.getPendingIntent(id,
                        PendingIntent.FLAG_IMMUTABLE);
            }
            else {
                pendingIntent = stackBuilder.getPendingIntent(id,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // The channel id doubles as its visible name; re-creating an existing channel only
                // updates its name and description, so the importance and lights set here apply
                // only on first creation.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, importance);
                notificationChannel.setDescription(MyApplication.getApplication().getResources().getString(R.string.app_name));
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }
            Bitmap icon = BitmapFactory.decodeResource(MyApplication.getInstance().getApplicationContext().getResources(), R.drawable.app_icon);

            // Priority and default vibration matter only below API 26, where channels do not
            // exist; a group key taken from the current time puts nearly every notification in its
            // own group, so they are not bundled together.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(notification_title_msg)
                    .setContentText(contentBody)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(icon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contentBody))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.app_icon_notification)
                    .setGroup("Grp" + System.currentTimeMillis())
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

            notification = notificationBuilder.build();
            notificationManager.notify(id, notification);
        } catch (Throwable t) {
        }
        return notification;
    }

    /**
     * Builds without showing a dialog themed with CardActivity from the given layout, centred
     * vertically with no dim and a status bar in colorPrimary; unlike the loaders it can be
     * cancelled with the back key, and it returns null if any step throws.
     */
    public static Dialog getDialog(Activity activity, int layout) {
        try {
            WindowManager.LayoutParams lp;
            Dialog dialog = new Dialog(activity, R.style.CardActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogWindow.setAttributes(lp);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
            dialog.setCancelable(true);
            return dialog;
        } catch (Throwable t) {
        }
        return null;
    }

}
