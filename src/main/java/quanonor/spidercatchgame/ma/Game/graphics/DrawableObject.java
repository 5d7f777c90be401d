/*
 * Contract for objects that load their resources through a Context and draw onto a Canvas.
 */
package quanonor.spidercatchgame.ma.Game.graphics;

import android.content.Context;
import android.graphics.Canvas;

public interface DrawableObject {
	public void load(Canvas canvas, Context context);
	public void initialize(Context context, Canvas canvas);
}
