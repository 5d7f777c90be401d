/*
 * Holds the spider-catching state: spiders are rectangles spawned at the top and moved down by
 * elapsed time, each one reaching the board's food margin costs a life, and a tap removes one and
 * scores. Public methods are synchronized because update and draw run on the loop thread and
 * onTouch on the UI thread. update does nothing until draw has run once, since draw loads the
 * spider bitmap and width. At zero lives the game ends once, storing the score in AppConstants and
 * posting an EventBus event.
 */
package quanonor.spidercatchgame.ma.Game.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import quanonor.spidercatchgame.ma.Game.audio.Music;
import quanonor.spidercatchgame.ma.Game.audio.MusicManager;
import quanonor.spidercatchgame.ma.Game.audio.Sound;
import quanonor.spidercatchgame.ma.Game.graphics.BitmapManager;
import quanonor.spidercatchgame.ma.Game.graphics.GameBoard;
import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.utils.AppConstants;

public class GameEngine {
	private static final int LIVES = 3;
	private static final long SPAWN_MILLIS = 1200;
	// how long a spider takes from the top to the food line
	private static final long CRAWL_MILLIS = 5000;

	public GameEngine(Context context) {
		this.context = context;
		board = new GameBoard(this);
		paint.setColor(Color.BLACK);
		paint.setTextSize(48);
		try {
			music = new MusicManager(context).newMusic("game_music.wav");
			music.setLooping(true);
		} catch (Throwable ignored) {
		}
		try {
			squash = new Sound(context.getAssets().openFd("squash.wav"));
		} catch (Throwable ignored) {
		}
	}

	public synchronized void update(long elapsedMillis) {
		if (over || spider == null) {
			return;
		}
		sinceSpawn += elapsedMillis;
		// sinceSpawn starts at SPAWN_MILLIS, so the first update spawns at once; Math.max keeps
		// the nextInt bound positive when the bitmap is as wide as the screen.
		if (sinceSpawn >= SPAWN_MILLIS) {
			sinceSpawn = 0;
			float x = random.nextInt(Math.max(1, width - spider.getWidth()));
			spiders.add(new RectF(x, 0, x + spider.getWidth(), spider.getHeight()));
		}
		int foodMargin = board.getFoodMargin();
		// The top edge moves foodMargin per CRAWL_MILLIS, but removal checks the bottom edge: with
		// a 1000 px margin and a 180 px spider, 16 ms moves 3.2 px and the spider is lost after
		// (1000 - 180) * 5 = 4100 ms.
		float step = (float) foodMargin * elapsedMillis / CRAWL_MILLIS;
		for (Iterator<RectF> it = spiders.iterator(); it.hasNext(); ) {
			RectF s = it.next();
			s.offset(0, step);
			if (s.bottom >= foodMargin) {
				it.remove();
				lives--;
			}
		}
		// Several spiders can land in one update, so lives may drop below zero.
		if (lives <= 0) {
			gameOver();
		}
	}

	public synchronized void draw(Canvas canvas) {
		board.load(canvas, context);
		if (spider == null) {
			width = canvas.getWidth();
			// One sixth of the canvas width, for example a 180 px square on a 1080 px canvas.
			int size = width / 6;
			spider = BitmapManager.scaleBitmap(new BitmapManager(context).newBitmap(R.drawable.spider), size, size, true);
		}
		for (RectF s : spiders) {
			canvas.drawBitmap(spider, s.left, s.top, null);
		}
		canvas.drawText("Score: " + score + "   Lives: " + lives, 24, canvas.getHeight() - 48, paint);
	}

	public synchronized void onTouch(float x, float y) {
		for (Iterator<RectF> it = spiders.iterator(); it.hasNext(); ) {
			// Only the first hit, the oldest spider in the list, is removed per tap.
			if (it.next().contains(x, y)) {
				it.remove();
				score++;
				if (squash != null) {
					squash.play(1);
				}
				return;
			}
		}
	}

	public synchronized void resume() {
		if (music != null && !over) {
			music.play();
		}
	}

	public synchronized void pause() {
		if (music != null) {
			music.pause();
		}
	}

	public synchronized void quit() {
		if (music != null) {
			music.dispose();
			music = null;
		}
		if (squash != null) {
			squash.dispose();
			squash = null;
		}
	}

	private void gameOver() {
		over = true;
		spiders.clear();
		pause();
		AppConstants.GAME_SCORE = score;
		EventBus.getDefault().post("Game_over");
	}

	private final Context context;
	private final GameBoard board;
	private final List<RectF> spiders = new ArrayList<>();
	private final Random random = new Random();
	private final Paint paint = new Paint();
	private Bitmap spider;
	private Music music;
	private Sound squash;
	private int width;
	private int score;
	private int lives = LIVES;
	private long sinceSpawn = SPAWN_MILLIS;
	private boolean over;
}
