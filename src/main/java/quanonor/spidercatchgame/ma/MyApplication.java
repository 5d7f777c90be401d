/*
 * Keeps a static reference to the Application, set in onCreate, so static helpers can reach a
 * Context; both getters return it and give null before onCreate. Ad start-up and hashing swallow
 * every error.
 */
package quanonor.spidercatchgame.ma;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import java.math.BigInteger;
import java.security.MessageDigest;

import quanonor.spidercatchgame.ma.utils.AppConstant;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void initializeMobileAdsSdk() {
        try {
            MobileAds.initialize(instance, initializationStatus -> AppConstant.isAdMobInitialized = true);
        } catch (Throwable ignored) {

        }
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            // %032x pads the hex, since BigInteger drops leading zero bytes and would shorten the
            // string.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Throwable ignored) {
            return "";
        }
    }
}
