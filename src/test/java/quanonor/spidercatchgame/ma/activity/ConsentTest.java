/*
 * Drives HomeActivity, OptOutActivity and BottomSheetConsentDialog under Robolectric for each
 * consent group. The ServerConfig group flags are set by hand rather than through the country
 * check. Each test asserts the resulting ad flags, Singular tracking state, stored consent
 * preferences and visible buttons. Static flags in AppConstant and Singular are reset before every
 * test because they outlive a single test in the same process.
 */
package quanonor.spidercatchgame.ma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.singular.sdk.Singular;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.bottomconcentdialog.BottomSheetConsentDialog;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppConstants;
import quanonor.spidercatchgame.ma.utils.AppPreferenceManager;
import quanonor.spidercatchgame.ma.utils.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private Application app;
    private AppPreferenceManager preferences;

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        preferences = AppPreferenceManager.getInstanced(app);
        AppConstant.canShowAd = false;
        AppConstant.isUniqueLaunchForPopUp = false;
        for (String state : new String[]{"initialized", "stopped"}) { // a new install: Singular neither started nor stopped
            // Singular keeps these flags in private static fields, so they are cleared by
            // reflection; without this, tracking stopped in one test would carry into the next.
            Field field = Singular.class.getDeclaredField(state);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
    }

    /**
     * Sets the four group flags directly; every test passes exactly one true, as the country check
     * would.
     */
    private static void group(boolean india, boolean two, boolean three, boolean four) {
        ServerConfig.groupIndiaApk = india;
        ServerConfig.groupTwoManagePreferencesApk = two;
        ServerConfig.groupThreeConsentPopupApk = three;
        ServerConfig.groupFourBanGAApk = four;
    }

    // Consent reports go to Singular from a background read of the advertising id.
    private static boolean reported(String status) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 seconds, idling the main looper on each
        // pass so posted callbacks run. It matches a Singular log message that begins with event
        // and the status.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowLog.getLogsForTag("Singular").stream().anyMatch(log -> log.msg.startsWith("event " + status))) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void indiaGroupShowsAdsWithNoConsentUi() {
        group(true, false, false, false);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AppConstant.canShowAd);
        assertTrue(AppConstant.isAdMobInitialized);
        assertFalse(Singular.isAllTrackingStopped());
        assertEquals(View.VISIBLE, visibility(home, R.id.adview));
        assertEquals(View.GONE, visibility(home, R.id.btn_opt_out));
        // No started activity shows that the India group gets no consent popup.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void groupTwoOptsOutFromTheManageDataScreen() throws InterruptedException {
        group(false, true, false, false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals(View.GONE, visibility(home, R.id.adview));
        assertEquals(View.VISIBLE, visibility(home, R.id.btn_opt_out));
        home.findViewById(R.id.btn_opt_out).performClick();
        Intent manage = shadowOf(home).getNextStartedActivity();
        assertEquals(OptOutActivity.class.getName(), manage.getComponent().getClassName());

        Activity optOut = Robolectric.buildActivity(OptOutActivity.class, manage).setup().get();
        // Back must not close the opt-out screen; only its buttons leave it.
        optOut.onBackPressed();
        assertFalse(optOut.isFinishing());
        // Turning ads on beforehand lets the check below tell whether opting out turns them off.
        AppConstant.canShowAd = true;
        optOut.findViewById(R.id.btn_next).performClick();
        assertTrue(reported("OPT_OUT"));
        assertTrue(AppConstant.isUniqueLaunchForPopUp);
        assertTrue(AppConstant.canShowAd); // group two keeps its ads
        // The defaults passed are the opposite of the expected values, so each check proves the
        // key was actually written.
        assertFalse(preferences.getBoolean("IS_CONSENT_ALLOW_DENY", true));
        assertTrue(preferences.getBoolean("IS_CONSENT_CLICK_ON_OK", false));
        assertTrue(Singular.isAllTrackingStopped());
        assertTrue(optOut.isFinishing());

        // Pause then resume replays the screen's return path, as after coming back from another
        // activity.
        controller.pause().resume();
        assertTrue(Singular.isAllTrackingStopped()); // the opt-out sticks
        assertEquals(View.GONE, visibility(home, R.id.btn_opt_out));
        // Started with no intent; the close link alone must finish it.
        Activity closed = Robolectric.buildActivity(OptOutActivity.class).setup().get();
        closed.findViewById(R.id.tv_close).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void groupFourAsksOnceThenAllowReportsOptIn() throws InterruptedException {
        group(false, false, false, true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Group four opens the consent popup as an activity on first resume; the pause and resume
        // after it must not open it again.
        Intent popup = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BottomSheetConsentDialog.class.getName(), popup.getComponent().getClassName());
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Built from the popup intent so it sees whatever the home screen put in it.
        Activity dialog = Robolectric.buildActivity(BottomSheetConsentDialog.class, popup).setup().get();
        dialog.findViewById(R.id.tvlearnmore).performClick();
        assertEquals(View.VISIBLE, visibility(dialog, R.id.rllearn_deatils));
        // Learn more shows the details panel with the cookies policy loaded in its WebView; rlmore
        // hides the panel again.
        assertEquals(AppConstants.cookiesPolicy, shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl());
        dialog.findViewById(R.id.rlmore).performClick();
        assertEquals(View.GONE, visibility(dialog, R.id.rllearn_deatils));

        dialog.findViewById(R.id.allow).performClick();
        assertTrue(AppConstant.canShowAd);
        assertTrue(AppConstant.isAdMobInitialized);
        assertTrue(preferences.getBoolean("IS_CONSENT_ALLOW_DENY", false));
        assertTrue(preferences.getConsentStatus());
        assertTrue(reported("OPT_IN"));
        assertTrue(dialog.isFinishing());

        AppConstant.canShowAd = false; // an opted-in user gets ads with no popup
        AppConstant.isUniqueLaunchForPopUp = false;
        controller.pause().resume();
        assertTrue(AppConstant.canShowAd);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void groupFourDenyReportsOptOutAndBackTwiceCloses() throws InterruptedException {
        group(false, false, false, true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Built directly with no intent, after a HomeActivity has set up the group-four state.
        Activity dialog = Robolectric.buildActivity(BottomSheetConsentDialog.class).setup().get();
        AppConstant.canShowAd = true;
        dialog.findViewById(R.id.deny).performClick();
        assertFalse(AppConstant.canShowAd);
        assertFalse(preferences.getBoolean("IS_CONSENT_ALLOW_DENY", true));
        assertTrue(reported("OPT_OUT"));
        assertTrue(dialog.isFinishing());

        Activity again = Robolectric.buildActivity(BottomSheetConsentDialog.class).setup().get();
        // The first back only warns by toast; a second back finishes the popup.
        again.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void groupThreeDecidesFromTheStoredConsentString() throws InterruptedException {
        group(false, false, true, false);
        // Built through resume only, so the please-wait dialog can be checked before the looper
        // runs the consent form's callback.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // please wait
        shadowOf(Looper.getMainLooper()).idle(); // REQUIRED: the form dismisses with nothing stored
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppConstant.canShowAd);
        assertTrue(Singular.isAllTrackingStopped());
        controller.pause().resume(); // Home again, as after a game: the refusal sticks
        assertTrue(Singular.isAllTrackingStopped());
        HomeActivity home = controller.get();
        assertEquals(View.VISIBLE, visibility(home, R.id.btn_opt_out));

        // Stores an IAB TCF purpose-consent string with the first five purposes granted in the
        // default preferences, where the consent form keeps it. The decision taken after the
        // button click must follow that string.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_PurposeConsents", "11111").commit();
        home.findViewById(R.id.btn_opt_out).performClick();
        assertTrue(reported("OPT_IN"));
        assertTrue(AppConstant.canShowAd);
        assertFalse(Singular.isAllTrackingStopped());
        assertTrue(preferences.getBoolean("IS_CONSENT_ALLOW_DENY", false));

        AppConstant.canShowAd = false; // a later launch: OBTAINED takes the same decision
        AppConstant.isUniqueLaunchForPopUp = false;
        // A fresh HomeActivity with ads reset must reach the same result once the looper idles.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConstant.canShowAd);
    }
}
