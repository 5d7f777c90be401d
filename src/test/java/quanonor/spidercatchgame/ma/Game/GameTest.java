/*
 * Tests the spider game two ways: GameEngine driven directly with hand-fed frame times and
 * touches, and GameActivity under Robolectric. The engine test subscribes to the default EventBus
 * and expects exactly one Game_over, carrying the score of the single caught spider. The activity
 * tests post Game_over themselves and check the dialog's replay and close buttons, the looping
 * music across pause and resume, and that back finishes the game.
 */
package quanonor.spidercatchgame.ma.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import quanonor.spidercatchgame.ma.Game.engine.GameEngine;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.utils.AppConstant;
import quanonor.spidercatchgame.ma.utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * Every String event EventBus delivers while this instance is registered, in arrival order;
     * the engine test registers in its body and tearDown unregisters.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void spidersAreCaughtOrCostLivesUntilTheGameEndsOnce() {
        EventBus.getDefault().register(this);
        // Starting from -1 means the later check for 1 can only pass if the engine itself writes
        // the score.
        AppConstants.GAME_SCORE = -1;
        GameEngine engine = new GameEngine(RuntimeEnvironment.getApplication());
        // A real 480 by 800 bitmap, drawable because the class runs in native graphics mode; every
        // touch coordinate below falls inside it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        engine.update(100);
        engine.draw(canvas);
        engine.update(0); // the first spider appears at the top
        engine.onTouch(240, 700); // below every spider: a miss
        // Sweeping x from 0 to 476 in 4-pixel steps gives 120 touches along y = 4, so the spider
        // is struck wherever it sits across the width.
        for (int x = 0; x < 480; x += 4) {
            engine.onTouch(x, 4); // only the one spider is hit
        }
        // Runs at most 1000 frames of 100 ms, about 100 seconds of game time, and stops at the
        // first posted event, so a game that never ends fails the assertion below instead of
        // looping forever.
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            engine.update(100);
            engine.draw(canvas);
        }
        assertEquals(List.of("Game_over"), events);
        assertEquals(1, AppConstants.GAME_SCORE);

        // After game over, a 5-second frame and a touch where the spider was must neither post a
        // second event nor change the score.
        engine.update(5000);
        engine.onTouch(240, 4);
        assertEquals(1, events.size());
        assertEquals(1, AppConstants.GAME_SCORE);
    }

    /**
     * Fakes the end of a game with score 7, then returns the dialog the activity opens in answer
     * after checking that it shows that score.
     */
    private static Dialog gameOver(GameActivity activity) {
        AppConstants.GAME_SCORE = 7;
        EventBus.getDefault().post("Game_over");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("7", ((TextView) dialog.findViewById(R.id.tv_score)).getText().toString());
        return dialog;
    }

    @Test
    public void gameOverDialogReplaysOrClosesTheGame() {
        AppConstant.canShowAd = true; // replay passes the rewarded ad: no fill, the game starts afresh
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        gameOver(game).findViewById(R.id.iv_watch_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent replay = shadowOf(game).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(game.isFinishing());
        controller.destroy();

        AppConstant.canShowAd = false; // close goes straight on without the interstitial
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        gameOver(game).findViewById(R.id.iv_cancel).performClick();
        assertTrue(game.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void musicLoopsWhileTheGameRunsAndBackClosesThroughTheInterstitial() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every media source reports a 1000 ms duration with no preparation delay, and each player
        // created is recorded; the first one is taken as the game's music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppConstant.canShowAd = true;
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        MediaPlayer music = players.get(0);
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        controller.pause(); // the game and its music wait while the player is away
        assertFalse(music.isPlaying());
        controller.resume();
        assertTrue(music.isPlaying());

        game.findViewById(R.id.iv_back).performClick();
        assertFalse(game.isFinishing()); // the interstitial is loading
        // Idling lets the interstitial step finish, after which the activity must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        controller.destroy();
        // Destroying the activity must release the music player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

        controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
