/*
 * Holds one mutable static event name, "Gameplay", shared by any caller.
 */
package quanonor.spidercatchgame.ma.utils;

public class FirebaseEvents {
    public static String conversion = "Gameplay";
}
