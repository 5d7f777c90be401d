/*
 * Shared static values: the last game's score, policy page links and the titles and bodies of
 * in-app notifications.
 */
package quanonor.spidercatchgame.ma.utils;

public class AppConstants {
    /**
     * Written by GameEngine.gameOver just before it posts Game_over, so a handler of that event
     * reads the final score here.
     */
    public static int GAME_SCORE = 0;

    // Placeholder policy pages: the real ones are not part of this source tree.
    public static String tAndC = "https://example.com/spidercatch/terms";
    public static String privacyPolicy = "https://example.com/spidercatch/privacy";
    public static String cookiesPolicy = "https://example.com/spidercatch/cookies";

    public static String FIVE_MINUTE_IN_APP_NOTIFICATION_TITLE = "The spiders are back!";
    public static String FIVE_MINUTE_IN_APP_NOTIFICATION_BODY = "Tap them before they reach the food.";
    public static String TEN_MINUTE_IN_APP_NOTIFICATION_TITLE = "Beat your score";
    public static String TEN_MINUTE_IN_APP_NOTIFICATION_BODY = "How many spiders can you catch this time?";
    public static String FIFTEEN_MINUTE_IN_APP_NOTIFICATION_TITLE = "Quick game?";
    public static String FIFTEEN_MINUTE_IN_APP_NOTIFICATION_BODY = "A minute of spider catching is waiting for you.";
    public static String SEVEN_THIRTY_MINUTE_IN_APP_NOTIFICATION_TITLE = "Evening spider hunt";
    public static String SEVEN_THIRTY_IN_APP_NOTIFICATION_BODY = "Protect the food from the spiders tonight.";
}
