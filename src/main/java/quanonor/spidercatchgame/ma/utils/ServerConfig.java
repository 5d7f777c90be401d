/*
 * Holds mutable static flags and a country code; they are not final, so any code can overwrite
 * these starting values at runtime.
 */
package quanonor.spidercatchgame.ma.utils;

public class ServerConfig {


    public static String commonCountryCode="";

    public static boolean appScreenShotDisable =true;

    public static boolean groupTwoManagePreferencesApk = false;

    public static boolean groupThreeConsentPopupApk = false;

    public static boolean groupIndiaApk =true;

    public static boolean groupFourBanGAApk = false;

}
