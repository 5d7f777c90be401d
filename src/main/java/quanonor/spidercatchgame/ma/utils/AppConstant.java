/*
 * Static flags and helpers for consent, ads and analytics. Consent answers come from
 * AppPreferenceManager booleans, and the Singular, Firebase, advertising-ID and App Set helpers
 * each catch every Throwable, so a missing or failing SDK is silent. The ID helpers work
 * asynchronously and save their results through Utils.getPre under ADVERTISING_ID or APP_SET_ID;
 * methods that use MyApplication's instance need its onCreate to have run.
 */
package quanonor.spidercatchgame.ma.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.AppSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import quanonor.spidercatchgame.ma.MyApplication;

public class AppConstant {
    /**
     * Preference keys under which the fetched IDs are saved, not the IDs themselves.
     */
    public static String ADVERTISING_ID = "advertising_id";
    public static String APP_SET_ID = "app_set_id";
    // Placeholder Singular credentials: the app's own keys are not part of this source tree.
    private static final String SINGULAR_API_KEY = "spidercatch_placeholder_key";
    private static final String SINGULAR_SECRET = "spidercatch_placeholder_secret";

    public static boolean canShowAd = false;
    public static boolean isUniqueLaunchForPopUp = false;
    /**
     * Set to true by the MobileAds initialization callback in MyApplication.
     */
    public static boolean isAdMobInitialized = false;

    // Group two is opted in until the user opts out; the other groups ask first.
    public static boolean isOptIN(Context context) {
        return AppPreferenceManager.getInstanced(context).getBoolean("IS_CONSENT_ALLOW_DENY", ServerConfig.groupTwoManagePreferencesApk);
    }

    public static boolean showConsentDialog() {
        // True until IS_CONSENT_CLICK_ON_OK has been stored as true.
        return !AppPreferenceManager.getInstanced(MyApplication.getApplication()).getBoolean("IS_CONSENT_CLICK_ON_OK", false);
    }

    public static AdRequest getAdrequest(Context context) {
        // The context is unused; every call builds a plain request with no extras.
        return new AdRequest.Builder().build();
    }

    public static void callSingularSdk(Context context) {
        try {
            Singular.init(context.getApplicationContext(), new SingularConfig(SINGULAR_API_KEY, SINGULAR_SECRET));
            // Singular is initialized on every call, but tracking resumes only for opted-in users.
            if (isOptIN(context)) {
                Singular.resumeAllTracking();
            }
        } catch (Throwable ignored) {

        }
    }

    public static void callSingularStopSdk(Context context) {
        try {
            Singular.stopAllTracking();
        } catch (Throwable ignored) {

        }
    }

    public static void callFirebaseAnalytics(Context context) {
        try {
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
        } catch (Throwable ignored) {

        }
    }

    public static void stopFirebaseAnalytics(Context context) {
        try {
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);
        } catch (Throwable ignored) {

        }
    }

    public static void sendFirebaseEvent(String event) {
        try {
            FirebaseAnalytics.getInstance(MyApplication.getInstance()).logEvent(event, new Bundle());
        } catch (Throwable ignored) {

        }
    }

    public static void getGoogleAdvertiserId(boolean send, String status) {
        try {
            Context context = MyApplication.getInstance();
            // AdvertisingIdClient blocks, so the lookup runs on the io scheduler and the result
            // comes back on the main thread; a failed lookup becomes an empty id, so the save and
            // the optional ApiCall.trackConcent still run.
            Single.fromCallable(() -> AdvertisingIdClient.getAdvertisingIdInfo(context).getId())
                    .onErrorReturnItem("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> {
                        Utils.getPre(context).edit().putString(ADVERTISING_ID, id).apply();
                        if (send) {
                            ApiCall.trackConcent(status);
                        }
                    });
        } catch (Throwable ignored) {

        }
    }

    public static void setOptoutForAppSetId() {
        try {
            Context context = MyApplication.getInstance();
            // Only a successful lookup is saved; there is no failure listener, so on failure the
            // stored value stays as it was.
            AppSet.getClient(context).getAppSetIdInfo().addOnSuccessListener(info ->
                    Utils.getPre(context).edit().putString(APP_SET_ID, info.getId()).apply());
        } catch (Throwable ignored) {

        }
    }
}
