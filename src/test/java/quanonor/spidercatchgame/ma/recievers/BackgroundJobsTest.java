/*
 * Robolectric tests for the game's background work: the timed and boot broadcast receivers, the
 * Firebase push service and the KeepAliveService job. Before each test, setUp fetches the shadowed
 * AlarmManager and the JobScheduler, sets ServerConfig.commonCountryCode to "IN" and grants
 * POST_NOTIFICATIONS. Three tests expect the same end state, checked by
 * assertEveningAlarmAndKeepAlive: one daily alarm at 19:28 and one pending job. push clears old
 * notifications, delivers a RemoteMessage built from key/value pairs and requires exactly one new
 * notification. await polls the main looper until the job's cross-thread work shows.
 */
package quanonor.spidercatchgame.ma.recievers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import quanonor.spidercatchgame.ma.activity.SplashActivity;
import quanonor.spidercatchgame.ma.firebase.MyFireBaseMessageService;
import quanonor.spidercatchgame.ma.kepp_alive.KeepAliveService;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.ServerConfig;
import quanonor.spidercatchgame.ma.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private Application app;
    /**
     * Shadow of the app's AlarmManager, so the alarms the code under test scheduled can be read
     * back.
     */
    private ShadowAlarmManager alarms;
    /**
     * Read through getAllPendingJobs to count and inspect the jobs the code under test scheduled.
     */
    private JobScheduler jobs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        jobs = app.getSystemService(JobScheduler.class);
        ServerConfig.commonCountryCode = "IN";
        // Granted so notifications can be posted; the permission test denies it again for its own
        // run.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into the text "null", so a comparison then fails
        // instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    private void assertEveningAlarmAndKeepAlive() {
        // In the first test this is the only alarm left, so it must be the evening one.
        ShadowAlarmManager.ScheduledAlarm evening = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, evening.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(evening.triggerAtTime);
        // 19:28 in the default time zone, read back through Calendar.
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(28, at.get(Calendar.MINUTE));
        // Must be later than now, so a 19:28 that already passed today fails this check.
        assertTrue(evening.triggerAtTime > System.currentTimeMillis());
        // Only counts jobs; the keep-alive job's id and period are checked in
        // keepAliveIsScheduledOnceAndSyncsAfter210Minutes.
        assertEquals(1, jobs.getAllPendingJobs().size());
    }

    @Test
    public void timedReceiversPostTheirNotificationAndCancelTheirOwnAlarm() {
        Robolectric.buildActivity(SplashActivity.class).setup(); // schedules the 5, 10 and 15 minute alarms
        // Drops jobs the splash screen scheduled, so the single job found at the end comes from
        // the receivers.
        jobs.cancelAll();
        BroadcastReceiver[] receivers = {new five_mins_notification(), new ten_mins_notification(),
                new fifteen_mins_notification(), new seven_thirty_notification()};
        for (BroadcastReceiver receiver : receivers) {
            // Each receiver gets a bare Intent with no action or extras.
            receiver.onReceive(app, new Intent());
        }
        String[] titles = {AppConstants.FIVE_MINUTE_IN_APP_NOTIFICATION_TITLE, AppConstants.TEN_MINUTE_IN_APP_NOTIFICATION_TITLE,
                AppConstants.FIFTEEN_MINUTE_IN_APP_NOTIFICATION_TITLE, AppConstants.SEVEN_THIRTY_MINUTE_IN_APP_NOTIFICATION_TITLE};
        List<Notification> posted = notifications();
        // Four entries means no notify replaced another, so the four receivers post under distinct
        // id/tag pairs.
        assertEquals(4, posted.size());
        for (String title : titles) {
            // The title is also the failure message, naming the missing notification.
            assertTrue(title, posted.stream().anyMatch(n -> text(n, Notification.EXTRA_TITLE).equals(title)));
        }
        Notification five = posted.stream().filter(n -> text(n, Notification.EXTRA_TITLE).equals(titles[0])).findFirst().get();
        assertEquals(AppConstants.FIVE_MINUTE_IN_APP_NOTIFICATION_BODY, text(five, Notification.EXTRA_TEXT));
        // Lowercase "default"; the data-less push case below expects "Default", a different
        // channel id.
        assertEquals("default", five.getChannelId());
        // getSavedIntent returns the Intent wrapped in the PendingIntent, so the tap target can be
        // checked.
        Intent open = shadowOf(five.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, alarms.getScheduledAlarms().size()); // only the daily evening alarm is left
        assertEveningAlarmAndKeepAlive();
    }

    @Test
    public void bootSchedulesTheEveningAlarmAndTheKeepAliveJob() {
        // A fresh receiver given only the boot action must schedule the same alarm and job.
        new InAppNotificationReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEveningAlarmAndKeepAlive();
    }

    private static RemoteMessage message(String... pairs) {
        Bundle bundle = new Bundle();
        // Pairs run key, value, key, value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private Notification push(MyFireBaseMessageService service, String... pairs) {
        // Clears earlier notifications so the count of one covers only this message.
        app.getSystemService(NotificationManager.class).cancelAll();
        service.onMessageReceived(message(pairs));
        assertEquals(1, notifications().size());
        return notifications().get(0);
    }

    @Test
    public void pushMessagesPostOneNotificationEach() {
        // One service instance receives all three messages in turn.
        MyFireBaseMessageService service = Robolectric.buildService(MyFireBaseMessageService.class).create().get();
        Notification data = push(service, "title", "Data title", "body", "Data body", "channel_id", "offers");
        assertEquals("Data title", text(data, Notification.EXTRA_TITLE));
        assertEquals("Data body", text(data, Notification.EXTRA_TEXT));
        assertEquals("offers", data.getChannelId());
        // A data message also leaves the evening alarm and keep-alive job in place.
        assertEveningAlarmAndKeepAlive();

        // gcm.n.e set to "1" gives the RemoteMessage a notification payload; its gcm.n.title wins
        // as title, while the body still comes from the data.
        Notification payload = push(service, "body", "Data body", "gcm.n.e", "1", "gcm.n.title", "Payload title");
        assertEquals("Payload title", text(payload, Notification.EXTRA_TITLE));
        assertEquals("Data body", text(payload, Notification.EXTRA_TEXT));
        assertEquals("Default", payload.getChannelId());

        // With no title and an img value that is no address, the app name is the title and
        // BigPictureStyle is still applied.
        Notification picture = push(service, "body", "With picture", "img", "not a picture address");
        assertEquals(app.getString(quanonor.spidercatchgame.ma.R.string.app_name), text(picture, Notification.EXTRA_TITLE));
        // EXTRA_TEMPLATE holds the class name of the notification's style.
        assertEquals(Notification.BigPictureStyle.class.getName(), picture.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void pushMessageWithoutNotificationPermissionDoesNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildService(MyFireBaseMessageService.class).create().get()
                .onMessageReceived(message("title", "Hidden", "body", "Hidden"));
        // Without the permission nothing happens: no notification, alarm or job.
        assertTrue(notifications().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    // The job reads the last sync time on a background thread, then answers on the main one.
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; it then returns even if done is still
        // false, leaving the caller's assert to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs what the background thread posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keepAliveIsScheduledOnceAndSyncsAfter210Minutes() throws InterruptedException {
        KeepAliveService.createJob();
        // A second call must not add another job.
        KeepAliveService.createJob();
        List<JobInfo> pending = jobs.getAllPendingJobs();
        assertEquals(1, pending.size());
        assertEquals(1, pending.get(0).getId());
        // 20 × 60 × 1000 = 1,200,000 ms, twenty minutes.
        assertEquals(20 * 60 * 1000L, pending.get(0).getIntervalMillis());
        assertTrue(pending.get(0).isPersisted());

        // The sync time is kept as a string of epoch milliseconds.
        SharedPreferences store = app.getSharedPreferences("appSharedPreference", Context.MODE_PRIVATE);
        // 209 minutes ago, one minute short of 210, so the job must not sync.
        long recent = System.currentTimeMillis() - 209 * 60 * 1000L;
        store.edit().putString(Utils.LAST_SYNC_TIME, String.valueOf(recent)).commit();
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class).create().get();
        service.onStartJob(null);
        // Becomes true once the service reports the job finished.
        await(() -> shadowOf(service).getIsJobFinished());
        assertTrue(shadowOf(service).getIsJobFinished());
        assertEquals(String.valueOf(recent), store.getString(Utils.LAST_SYNC_TIME, ""));

        // 210 minutes before this moment, so by the time the job runs at least 210 minutes have
        // passed.
        long due = System.currentTimeMillis() - 210 * 60 * 1000L;
        store.edit().putString(Utils.LAST_SYNC_TIME, String.valueOf(due)).commit();
        KeepAliveService later = Robolectric.buildService(KeepAliveService.class).create().get();
        later.onStartJob(null);
        await(() -> !store.getString(Utils.LAST_SYNC_TIME, "").equals(String.valueOf(due)));
        // The new time is at least the moment due was computed, so a fresh current time was
        // stored.
        assertTrue(Long.parseLong(store.getString(Utils.LAST_SYNC_TIME, "0")) >= due + 210 * 60 * 1000L);
    }
}
