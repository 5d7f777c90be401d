/*
 * Runs the game loop on a separate thread: each tick locks the surface canvas, advances the
 * GameEngine by the milliseconds since the previous tick, draws it, posts the frame and sleeps
 * FRAME_MILLIS. The host must call onResume to start the thread and onPause to stop it, while
 * surface callbacks only decide whether a tick draws. Touch-downs arrive on the UI thread and go
 * to the engine directly.
 */
package quanonor.spidercatchgame.ma.Game;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import quanonor.spidercatchgame.ma.Game.engine.GameEngine;

public class GameView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
	private static final long FRAME_MILLIS = 16;

	public Thread gameThread;
	private final GameEngine engine;
	private volatile boolean running;
	private volatile boolean surfaceReady;

	public GameView(Context context) {
		super(context);
		engine = new GameEngine(context);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	@Override
	public void run() {
		SurfaceHolder holder = getHolder();
		long last = System.nanoTime() / 1000000;
		while (running) {
			long now = System.nanoTime() / 1000000;
			if (surfaceReady) {
				Canvas canvas = holder.lockCanvas();
				if (canvas != null) {
					engine.update(now - last);
					engine.draw(canvas);
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// last moves on even when nothing was drawn, so time spent without a surface is
			// dropped instead of landing as one big step.
			last = now;
			try {
				Thread.sleep(FRAME_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void onResume() {
		if (running) {
			return;
		}
		running = true;
		engine.resume();
		gameThread = new Thread(this);
		gameThread.start();
	}

	public void onPause() {
		// Clearing running first lets the loop leave after its current sleep, so join returns
		// within about one frame.
		running = false;
		engine.pause();
		try {
			if (gameThread != null) {
				gameThread.join();
			}
		} catch (InterruptedException ignored) {
		}
	}

	public void notifyGameQuit() {
		engine.quit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			engine.onTouch(event.getX(), event.getY());
		}
		return true;
	}
}
