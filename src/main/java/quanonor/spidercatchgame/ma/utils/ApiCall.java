/*
 * Sends analytics events to Singular and swallows any Throwable, so a tracking failure never
 * reaches the caller. trackConcent uses the consent status as the event name and attaches the
 * advertising id and app set id from the app's preferences, each empty when not stored.
 */
package quanonor.spidercatchgame.ma.utils;

import android.content.SharedPreferences;

import com.singular.sdk.Singular;

import quanonor.spidercatchgame.ma.MyApplication;

public class ApiCall {
    public static void trackEvent(String event) {
        try {
            Singular.event(event);
        } catch (Throwable ignored) {

        }
    }

    public static void trackConcent(String status) {
        try {
            SharedPreferences sharedPreferences = Utils.getPre(MyApplication.getInstance());
            Singular.event(status, AppConstant.ADVERTISING_ID, sharedPreferences.getString(AppConstant.ADVERTISING_ID, ""),
                    AppConstant.APP_SET_ID, sharedPreferences.getString(AppConstant.APP_SET_ID, ""));
        } catch (Throwable ignored) {

        }
    }
}
