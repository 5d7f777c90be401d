/*
 * Turns incoming push messages into a system notification, then calls Utils.shaduleEveNotification
 * and re-ensures the periodic KeepAliveService job. onMessageReceived checks the notification
 * permission. sendNotification merges title, body and channel from the notification and data
 * payloads and chooses between a plain and a big-picture notification. The image path creates the
 * channel, downloads the picture and posts through the static helpers. Each stage runs in its own
 * try block that swallows every Throwable, so a failing stage does not stop the next one.
 */
package quanonor.spidercatchgame.ma.firebase;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import quanonor.spidercatchgame.ma.MyApplication;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.activity.SplashActivity;
import quanonor.spidercatchgame.ma.kepp_alive.KeepAliveService;
import quanonor.spidercatchgame.ma.utils.Utils;

@SuppressWarnings("all")
public class MyFireBaseMessageService extends FirebaseMessagingService {

    public MyFireBaseMessageService() {
    }

    /**
     * The token is only handed to the base class; nothing here stores or sends it.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        if (message == null) {
            return;
        }

        // From Android 13 (TIRAMISU), posting needs the POST_NOTIFICATIONS runtime permission.
        // Without it the return leaves the whole method, so the reminder and job steps below are
        // skipped as well.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!isPermissionGranted()) {
                    return;
                }
            }
            sendNotification(message.getNotification(), message.getData());
        } catch (Throwable e) {


        }

        // Reached whether or not posting succeeded, because any exception from posting is caught
        // just above.
        try {
            Utils.shaduleEveNotification(MyApplication.getInstance());

        } catch (Throwable cc) {
        }


        try {
            KeepAliveService.createJob();
        } catch (Throwable t) {
        }

    }

    private boolean isPermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The title comes from the notification payload title, then the data key "title", then the app
     * name. The body comes from the notification body, then data "body", then an empty string.
     * Example: data {title: A, body: B} with notification title N and no notification body gives
     * title N and body B.
     */
    private void sendNotification(RemoteMessage.Notification remoteMessage, Map<String, String> map) {
        try {
            String title = MyApplication.getApplication().getString(R.string.app_name);
            String body = "";
            String channelId = "Default";

            try {
                title = map != null && map.containsKey("title") ? map.get("title") : MyApplication.getApplication().getString(R.string.app_name);
            } catch (Throwable ignored) {
                title = MyApplication.getApplication().getString(R.string.app_name);

            }


            body = map != null && map.get("body") != null ? map.get("body") : "";
            // The channel id can come only from the data key "channel_id" with a non-null value;
            // otherwise it stays "Default".
            channelId = map != null && map.containsKey("channel_id") && map.get("channel_id") != null ? map.get("channel_id") : channelId;


            if (remoteMessage != null) {
                title = !TextUtils.isEmpty(remoteMessage.getTitle()) ? remoteMessage.getTitle() : title;
                body = !TextUtils.isEmpty(remoteMessage.getBody()) ? remoteMessage.getBody() : body;

            }

            // Any "img" key selects the big-picture path, even with an empty or bad value. A
            // failed download there still posts the notification, just without a picture.
            if (map.containsKey("img")) {

                sendImageNotifications(MyApplication.getInstance(), body, title, map.get("img"), channelId);
            } else {
                Utils.sendNotifications(Utils.getRandomInt(), MyApplication.getApplication(), body, title, channelId);

            }


        } catch (Throwable ignored) {

        }


    }


    /**
     * Packs the values in the order body, title, img, channel, which sendImageNotification reads
     * by index 0 to 3. Changing the order on one side requires the same change on the other.
     */
    public Notification sendImageNotifications(Context context, String body, String title, String img, String channel) {
        return sendImageNotification(context, new String[]{body, title, img, channel});
    }

    private static Notification sendImageNotification(Context context, String[] strings) {
        Notification notification = null;
        try {
            String channelId = String.valueOf(strings[3]);
            CharSequence name = channelId;
            String description = MyApplication.getApplication().getString(R.string.app_name);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, and the channel id here is also its
            // user-visible name. Calling createNotificationChannel for an id that already exists
            // does not change that channel's importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                mChannel.setDescription(description);
                mChannel.setShowBadge(true);
                mChannel.canShowBadge();
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                notificationManager.createNotificationChannel(mChannel);
            }
            // This random int is used only as the PendingIntent request code. The notification id
            // passed to notify below is a second, independent random int.
            notification = imageNotification(context, String.valueOf(strings[0]), String.valueOf(strings[1]), String.valueOf(strings[2]), Utils.getRandomInt(), channelId);

            int notifId = Utils.getRandomInt();
            notificationManager.notify(notifId, notification);
        } catch (Throwable ignored) {

        }
        return notification;
    }


    private static Notification imageNotification(Context context, String message, String title,
                                                  String imageUrl, int id, String channelId) {
        try {


            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();

            style.setBigContentTitle(title);

            style.setSummaryText(message);

            Bitmap picture = null;
            // The picture is downloaded synchronously on the calling thread. Any failure (bad URL,
            // network error, undecodable data) leaves picture null, and the notification is still
            // built.
            try {
                URL url = new URL(imageUrl);
                InputStream input = (InputStream) url.getContent();
                picture = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Throwable cc) {
            }


            style.bigPicture(picture);

            Intent notificationIntent = new Intent(context, SplashActivity.class);


            // CLEAR_TOP together with SINGLE_TOP reuses a SplashActivity that is already on top of
            // the task instead of stacking a new one.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);


            // Adds any parent activities declared for SplashActivity in the manifest, so Back from
            // it follows that hierarchy.
            stackBuilder.addNextIntentWithParentStack(notificationIntent);


            PendingIntent pIntent = null;
            // API 31 and later (above R) require an explicit mutability flag, so FLAG_IMMUTABLE is
            // used there. Older versions use FLAG_UPDATE_CURRENT, which refreshes the extras of an
            // existing PendingIntent that has the same request code.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

            }

            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId);
            Context applicationContext = MyApplication.getInstance().getApplicationContext();
            Bitmap app_icon = BitmapFactory.decodeResource(applicationContext.getResources(), R.drawable.app_icon);
            // setPriority matters only before Android O; from O on, the channel importance set
            // above decides. setAutoCancel removes the notification when it is tapped.
            notification.setContentTitle(title).setContentText(message)
                    .setAutoCancel(true).setContentIntent(pIntent).setLargeIcon(app_icon)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setStyle(style)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.app_icon_notification)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

            return notification.build();

        } catch (Throwable t) {
            return null;
        }

    }

}
