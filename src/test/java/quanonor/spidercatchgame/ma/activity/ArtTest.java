/*
 * Renders real views in native graphics mode and compares centre pixels. It checks that the splash
 * draws artwork over the primary colour, and that the first-run terms box draws its checked and
 * unchecked states as different opaque colours.
 */
package quanonor.spidercatchgame.ma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import quanonor.spidercatchgame.ma.R;
import quanonor.spidercatchgame.ma.recievers.BackgroundJobsTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtTest {
    /**
     * Draws the laid-out view into a bitmap of its own size and returns the middle pixel, so the
     * view must already have non-zero width and height.
     */
    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void theIconShowsOnTheSplashAndTheTermsBoxShowsEachStateInItsOwnColour() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View root = splash.findViewById(android.R.id.content);
        assertNotEquals(centre(root), splash.getColor(R.color.colorPrimary));

        View box = Robolectric.buildActivity(NewUserFirstActivity.class).setup().get().findViewById(R.id.cb_main);
        int checked = centre(box);
        box.performClick(); // Glide clears the box, then loads the unchecked image on its own threads
        // Waits for an opaque pixel that differs from the checked one, since the first redraw
        // after the click may show the cleared, transparent box.
        BackgroundJobsTest.await(() -> {
            int shown = centre(box);
            return Color.alpha(shown) != 0 && shown != checked;
        });
        int unchecked = centre(box);
        assertEquals(255, Color.alpha(checked));
        assertEquals(255, Color.alpha(unchecked));
        assertNotEquals(checked, unchecked);
    }
}
