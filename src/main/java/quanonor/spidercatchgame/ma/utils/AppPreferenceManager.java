/*
 * Wraps the private appSharedPreference file behind one cached instance; getInstanced rebuilds it
 * when the application context differs, and it keeps the application context rather than the
 * caller's.
 */
package quanonor.spidercatchgame.ma.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferenceManager {
    private static AppPreferenceManager instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AppPreferenceManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("appSharedPreference", Context.MODE_PRIVATE);
    }

    public static AppPreferenceManager getInstanced(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppPreferenceManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setBoolean(String key, boolean value) {
        // apply makes the value visible to readers at once and writes it to disk in the
        // background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean getConsentStatus() {
        // No stored status reads as false.
        return preferences.getBoolean("CONSENT_STATUS", false);
    }

    public void setConsentStatus(boolean status) {
        setBoolean("CONSENT_STATUS", status);
    }
}
