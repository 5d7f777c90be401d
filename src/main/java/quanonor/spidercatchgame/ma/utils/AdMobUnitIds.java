/*
 * Holds the AdMob unit id for each ad placement as public, non-final static strings. The four
 * interstitial placements share one id, the two rewarded placements share another, and the home
 * native placement has its own.
 */
package quanonor.spidercatchgame.ma.utils;

// Google's public AdMob test unit ids stand in for the app's own units.
public class AdMobUnitIds {
    public static String interstitial_new_user = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitial_close_game = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitial_game_over_close = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitial_phone_back = "ca-app-pub-3940256099942544/1033173712";
    public static String reward_home = "ca-app-pub-3940256099942544/5224354917";
    public static String reward_game_over = "ca-app-pub-3940256099942544/5224354917";
    public static String native_home = "ca-app-pub-3940256099942544/2247696110";
}
