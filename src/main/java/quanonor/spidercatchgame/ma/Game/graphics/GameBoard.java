/*
 * Draws a full-screen background scaled to the canvas and computes a vertical margin for food. The
 * first load call prepares both; later calls only redraw.
 */
package quanonor.spidercatchgame.ma.Game.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import quanonor.spidercatchgame.ma.Game.engine.GameEngine;
import quanonor.spidercatchgame.ma.R;

public class GameBoard implements DrawableObject {
	public GameBoard(GameEngine engine) {
		this.engine = engine;
	}
	
	@Override
	public void load(Canvas canvas, Context context) {
		this.initialize(context, canvas);
		canvas.drawBitmap(background, 0, 0, null);
	}

	@Override
	public void initialize(Context context, Canvas canvas) {
		// Runs only once, so the bitmap and margin keep the size of the first canvas even if later
		// canvases differ.
		if (!initialized) {
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			
			BitmapManager manager = new BitmapManager(context);
			background = manager.newBitmap(R.drawable.background2);
			background = BitmapManager.scaleBitmap(background, width, height, true);
			// Leaves the bottom 20% of the height free: a 1000-pixel-high canvas gives 1000 - 200
			// = 800.
			foodMargin = height - (int) (height * 0.2);
			initialized = true;
		}
	}

	public int getFoodMargin() {
		return foodMargin;
	}
	
	private Bitmap background;
	private GameEngine engine;
	private boolean initialized = false;
	private int foodMargin;
}
