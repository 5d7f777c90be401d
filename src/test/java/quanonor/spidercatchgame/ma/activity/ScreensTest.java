/*
 * Robolectric tests for the screens around the game: the splash's network check, permission
 * request and alarm scheduling, the country group table and the country test screen. They also
 * cover the first-run terms screen, the home play and exit flows, and ads that finish loading
 * while their screen is paused. Ads are steered through AppConstant.canShowAd. In the last test, a
 * static hook on LoadAdError hands each ad-load callback to the test, which then feeds in the two
 * fake ads declared here.
 */
package quanonor.spidercatchgame.ma.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import quanonor.spidercatchgame.ma.Game.GameActivity;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.CountryCheckAndGroupAssign;
import quanonor.spidercatchgame.ma.utils.ServerConfig;
import quanonor.spidercatchgame.ma.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Application app;
    private SharedPreferences sharedPreferences;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sharedPreferences = Utils.getPre(app);
        // IN puts each test in the India group unless it sets the country itself; ads start off,
        // and any test that needs them turns them on.
        ServerConfig.commonCountryCode = "IN";
        AppConstant.canShowAd = false;
    }

    @After
    public void tearDown() {
        // Clears the load hook so callbacks from one test are not collected into a list left over
        // from an earlier one.
        LoadAdError.loadsForTest = null;
    }

    /**
     * Advances the main looper's clock by the given seconds and runs everything due in that time,
     * such as the splash delay.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Class name of the next activity the given one started, or null when there is none; each call
     * consumes that intent.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * These toasts carry a custom layout, so the text is read from its tvMessage view rather than
     * from the toast's own text.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void splashWithoutNetworkShowsTheErrorAndGoesNoFurther() {
        // A null active network makes the device look offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Please check your internet connection", toastText());
        idle(3);
        assertNull(started(splash));
    }

    @Test
    public void splashAsksForNotificationsSchedulesTheAlarmsOnceAndGoesOn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // Answers the request as denied; the splash must still go on after its delay, only warning
        // by toast.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please enable app permissions for better app experience ", toastText());
        idle(3);
        assertEquals(NewUserFirstActivity.class.getName(), started(splash));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(4, scheduled.size()); // 5, 10 and 15 minutes, and the daily evening one
        assertTrue(scheduled.stream().anyMatch(alarm -> alarm.interval == AlarmManager.INTERVAL_DAY));
        assertEquals(1, app.getSystemService(JobScheduler.class).getPendingJob(1).getId());
        assertTrue(ServerConfig.groupIndiaApk);
        assertTrue(AppConstant.canShowAd);

        // The second launch has the permission already granted, so it takes the path without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(scheduled, alarms.getScheduledAlarms()); // not scheduled again
    }

    @Test
    public void countryDecidesTheGroupAndTheBannedCountry() {
        // Each row is a country and the group it must produce. Lower-case fr checks the
        // upper-casing, and AU, passed below as the banned country, is the only row that must
        // report banned.
        String[][] table = {{"US", "two"}, {"fr", "four"}, {"SE", "four"}, {"DE", "three"}, {"GB", "three"},
                {"CH", "three"}, {"IN", "india"}, {"AU", "india"}};
        for (String[] row : table) {
            ServerConfig.commonCountryCode = row[0];
            CountryCheckAndGroupAssign.detectAndAssignCountry(app, "AU");
            // Maps the flags to one name, checked in this order; none appears only when no flag is
            // set.
            String group = ServerConfig.groupTwoManagePreferencesApk ? "two" : ServerConfig.groupFourBanGAApk ? "four"
                    : ServerConfig.groupThreeConsentPopupApk ? "three" : ServerConfig.groupIndiaApk ? "india" : "none";
            // row[0] is the assertion message, so a failure names the country.
            assertEquals(row[0], row[1], group);
            assertEquals(row[0], row[0].equals("AU"), CountryCheckAndGroupAssign.isBannedCountry());
        }
        // With no configured country the network country is used next, and lower-case dk must land
        // in group four.
        ServerConfig.commonCountryCode = "";
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("dk");
        CountryCheckAndGroupAssign.detectAndAssignCountry(app, "AU");
        assertTrue(ServerConfig.groupFourBanGAApk);
        assertFalse(ServerConfig.groupIndiaApk);
    }

    @Test
    public void countryTestScreenRestartsTheSplashWithTheCountry() {
        Activity test = Robolectric.buildActivity(TestIpActivity.class).setup().get();
        // An empty field only shows a toast and keeps the screen open.
        test.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please enter Country Code", ShadowToast.getTextOfLatestToast());
        assertFalse(test.isFinishing());

        ((EditText) test.findViewById(R.id.etipenter)).setText("au");
        // The entered au must be stored upper-cased in ServerConfig before the splash restarts.
        test.findViewById(R.id.btnsubmit).performClick();
        assertEquals("AU", ServerConfig.commonCountryCode);
        assertTrue(test.isFinishing());
        Intent splash = shadowOf(test).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // A splash started with that intent must hand off to IpCheckActivity and finish, which the
        // test reads as the banned-country route.
        Activity banned = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(IpCheckActivity.class.getName(), started(banned));
        assertTrue(banned.isFinishing());
        Robolectric.buildActivity(IpCheckActivity.class).setup(); // the banned screen shows
    }

    @Test
    public void firstRunTermsToggleNextAndNextGoesHomeThroughTheInterstitial() {
        Activity first = Robolectric.buildActivity(NewUserFirstActivity.class).setup().get();
        View next = first.findViewById(R.id.btn_next);
        // The box starts checked: one click hides next and a second click shows it again.
        first.findViewById(R.id.cb_main).performClick();
        assertEquals(View.INVISIBLE, next.getVisibility());
        first.findViewById(R.id.cb_main).performClick();
        assertEquals(View.VISIBLE, next.getVisibility());

        AppConstant.canShowAd = true;
        next.performClick();
        // One second lets the interstitial step finish before the flag and the started screen are
        // checked.
        idle(1);
        assertFalse(sharedPreferences.getBoolean("is_new_user", true));
        assertEquals(HomeActivity.class.getName(), started(first));
    }

    @Test
    public void homePlayOpensTheTutorialFirstThenTheGame() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getSpans over 0 to 1000 collects the links in the policy text in order: terms, privacy,
        // cookies.
        URLSpan[] links = ((Spanned) ((TextView) home.findViewById(R.id.policy)).getText()).getSpans(0, 1000, URLSpan.class);
        assertEquals(3, links.length);
        assertEquals(AppConstants.tAndC, links[0].getURL());
        assertEquals(AppConstants.privacyPolicy, links[1].getURL());
        assertEquals(AppConstants.cookiesPolicy, links[2].getURL());

        AppConstant.canShowAd = false;
        home.findViewById(R.id.btn_next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the play dialog must close it and start nothing.
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started(home));

        home.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_watch_now).performClick();
        // While is_transparent is still unset, play goes to the tutorial first.
        assertEquals(TransparentActivity.class.getName(), started(home));

        Activity tutorial = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        tutorial.findViewById(R.id.btn_next).performClick();
        // The tutorial clears is_transparent, so later plays go straight to the game.
        assertFalse(sharedPreferences.getBoolean("is_transparent", true));
        assertEquals(GameActivity.class.getName(), started(tutorial));
        assertTrue(tutorial.isFinishing());

        AppConstant.canShowAd = true; // the rewarded ad has no fill: the game opens all the same
        home.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_watch_now).performClick();
        idle(1);
        assertEquals(GameActivity.class.getName(), started(home));
    }

    @Test
    public void homeExitsOnASecondBackWithinTwoSeconds() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2 seconds lets the first press expire, so the next press only warns again and
        // the third, right after it, exits.
        idle(2);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Fake interstitial that records its content callback and the activity it was shown on, so the
     * test can check when it appears and drive its show and dismiss events.
     */
    private static class Interstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override public String getAdUnitId() { return "test"; }
        @Override public ResponseInfo getResponseInfo() { return null; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
        @Override public void show(Activity activity) { shownOn = activity; }
    }

    /**
     * The same fake for a rewarded ad; the reward listener is ignored.
     */
    private static class Rewarded extends RewardedAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override public String getAdUnitId() { return "test"; }
        @Override public ResponseInfo getResponseInfo() { return null; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
        @Override public void show(Activity activity, OnUserEarnedRewardListener listener) { shownOn = activity; }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdThatLoadsWhileTheScreenIsAwayShowsWhenTheUserReturns() {
        List<AdLoadCallback<?>> loads = new ArrayList<>();
        // Every ad-load callback is collected, so the test can complete a load whenever it
        // chooses.
        LoadAdError.loadsForTest = loads::add;
        AppConstant.canShowAd = true;
        ActivityController<NewUserFirstActivity> first = Robolectric.buildActivity(NewUserFirstActivity.class).setup();
        first.get().findViewById(R.id.btn_next).performClick();
        idle(1);
        // Pausing before the load completes means the ad arrives while the screen is away.
        first.pause();
        Interstitial interstitial = new Interstitial();
        ((AdLoadCallback<InterstitialAd>) loads.get(loads.size() - 1)).onAdLoaded(interstitial);
        // A paused screen must hold the loaded ad instead of showing it.
        assertNull(interstitial.shownOn);
        first.resume();
        assertEquals(first.get(), interstitial.shownOn);
        // Showing then dismissing the ad is what moves the first-run screen on to Home.
        interstitial.callback.onAdShowedFullScreenContent();
        interstitial.callback.onAdDismissedFullScreenContent();
        assertEquals(HomeActivity.class.getName(), started(first.get()));

        // Clearing is_transparent skips the tutorial so play reaches the rewarded ad; apply
        // updates the in-memory preferences at once.
        sharedPreferences.edit().putBoolean("is_transparent", false).apply();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_watch_now).performClick();
        // The latest dialog is now the loading one opened by watch now.
        Dialog loading = ShadowDialog.getLatestDialog();
        home.pause();
        Rewarded rewarded = new Rewarded();
        ((AdLoadCallback<RewardedAd>) loads.get(loads.size() - 1)).onAdLoaded(rewarded);
        // The loading dialog stays up while the screen is paused and closes only when the ad
        // shows.
        assertTrue(loading.isShowing());
        home.resume();
        assertEquals(home.get(), rewarded.shownOn);
        rewarded.callback.onAdShowedFullScreenContent();
        assertFalse(loading.isShowing());
        rewarded.callback.onAdDismissedFullScreenContent();
        assertEquals(GameActivity.class.getName(), started(home.get()));
    }
}
