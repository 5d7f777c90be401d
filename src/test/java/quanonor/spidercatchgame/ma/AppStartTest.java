/*
 * Robolectric test of the launch path: the launcher activity hands off to SplashActivity, and
 * after the splash delay the app opens the first-run screen for a new user, or the home screen
 * once is_new_user is false. Each run replays the whole chain through start().
 */
package quanonor.spidercatchgame.ma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import quanonor.spidercatchgame.ma.activity.HomeActivity;
import quanonor.spidercatchgame.ma.activity.NewUserFirstActivity;
import quanonor.spidercatchgame.ma.activity.SplashActivity;
import quanonor.spidercatchgame.ma.activity.SplashScreenActivity;
import quanonor.spidercatchgame.ma.utils.ServerConfig;
import quanonor.spidercatchgame.ma.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Fixing the country to IN keeps the result independent of the test machine's telephony
        // and locale, since the country check reads this value first.
        ServerConfig.commonCountryCode = "IN";
        // Granting notifications up front lets the splash run without a pending permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    // Starts the app from its launcher and follows it for the splash's 3 s; returns where it lands.
    static Intent start() {
        Activity launcher = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Building SplashActivity from the launcher's intent gives it whatever extras the launcher
        // passed.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherLandsOnFirstRunScreenThenOnHome() {
        Intent first = start();
        System.out.println("Spider Catch started: SplashScreenActivity -> SplashActivity -> "
                + first.getComponent().getShortClassName());
        assertEquals(NewUserFirstActivity.class.getName(), first.getComponent().getClassName());

        // commit writes synchronously, so the second start() already reads the returning-user
        // flag.
        Utils.getPre(RuntimeEnvironment.getApplication()).edit().putBoolean("is_new_user", false).commit();
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
    }
}
