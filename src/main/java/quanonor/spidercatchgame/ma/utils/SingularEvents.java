/*
 * Holds mutable static event name strings, including a reward-ad request and completion pair.
 */
package quanonor.spidercatchgame.ma.utils;

public class SingularEvents {
    public static String conversion = "Gameplay";


    public static String NURewardAdWatchComplete = "NURewardAdWatchComplete";
    public static String NURewardAdWatchRequest = "NURewardAdWatchRequest";

}
