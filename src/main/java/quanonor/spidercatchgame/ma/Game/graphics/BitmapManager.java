/*
 * Loads bitmaps from app resources or assets and rescales them. Resource loads share one options
 * object set for full-size RGB_565 decoding with no density scaling. Asset loads decode twice:
 * once to read the bounds, then subsampled close to the target size, before a final scale that
 * keeps the aspect ratio. The static scaleBitmap overloads all end in one private helper that can
 * recycle the source.
 */
package quanonor.spidercatchgame.ma.Game.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

public class BitmapManager {
	public BitmapManager(Context context) {
		this.context = context;
		// Every newBitmap(int) call uses these options: full resolution, no density scaling, and
		// RGB_565, which drops alpha and takes half the memory per pixel of ARGB_8888.
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
	}
	
	public Bitmap newBitmap(int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
	
	/**
	 * targetWidth and targetHeight must be nonzero, or the integer division below throws
	 * ArithmeticException.
	 */
	public Bitmap newBitmap(String path, int targetWidth, int targetHeight) {
		try {
			InputStream stream = context.getAssets().open(path);
			BitmapFactory.Options dimensionOptions = new BitmapFactory.Options();
			dimensionOptions.inJustDecodeBounds = true;
			// A bounds-only decode fills outWidth and outHeight without allocating pixels. It
			// consumes the stream, so the stream is reopened for the real decode.
			BitmapFactory.decodeStream(stream, null, dimensionOptions);
			stream.close();
			int bitmapWidth = dimensionOptions.outWidth;
			int bitmapHeight = dimensionOptions.outHeight;
			stream = context.getAssets().open(path);
			
			BitmapFactory.Options o = new BitmapFactory.Options();
	        // Example: a 1024x768 asset with a 256x256 target gives max(4, 3) = 4 and decodes to
	        // 256x192. A target larger than the source gives 0, which BitmapFactory treats as 1.
	        o.inSampleSize = Math.max(bitmapWidth/targetWidth, bitmapHeight/targetHeight);
	        Bitmap result = BitmapFactory.decodeStream(stream, null, o);
	        stream.close();
	        
	        Matrix m = new Matrix();  
	        RectF inRect = new RectF(0, 0, result.getWidth(), result.getHeight());
	        RectF outRect = new RectF(0, 0, targetWidth, targetHeight);  
	        // CENTER picks one scale that fits the whole image inside the target, so values[0] and
	        // values[4] (the x and y scale) are equal and the aspect ratio is kept. For 256x192
	        // into 256x256, both are 1.0.
	        m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER); 
	        float[] values = new float[9];  
	        m.getValues(values);  
	        
	        Bitmap resizedBitmap = Bitmap.createScaledBitmap(result, (int) (result.getWidth() * values[0]), (int) (result.getHeight() * values[4]), true);
	        // createScaledBitmap can return the same object when the size does not change, so the
	        // intermediate bitmap is recycled only when a new one was made.
	        if (result != resizedBitmap) {
	        	result.recycle();
	        }
	        
			return resizedBitmap; 
			
		} catch (IOException e) {
			throw new RuntimeException("Error loading bitmap '" + path + "'");
		}
	}
	
	public static Bitmap scaleBitmap(Bitmap source, float sx, float sy, boolean recycle) {
		return scaleBitmap(source, (int) (source.getWidth() * sx), (int) (source.getHeight() * sy), sx, sy, recycle);
	}
	
	public static Bitmap scaleBitmap(Bitmap source, float s, boolean recycle) {
		return scaleBitmap(source, s, s, recycle);
	}
	
	/**
	 * Derives the per-axis factors from the requested size; for example, a width of 200 scaled to
	 * 400 gives sx = 2.0.
	 */
	public static Bitmap scaleBitmap(Bitmap source, int width, int height, boolean recycle) {
		return scaleBitmap(source, width, height, (float) width/source.getWidth(), (float) height/source.getHeight(), recycle);
	}
	
	private static Bitmap scaleBitmap(Bitmap source, int width, int height, float sx, float sy, boolean recycle) {
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, width, height, true);
		// Recycling is skipped when no copy was made, because the caller would otherwise receive a
		// recycled bitmap.
		if (recycle && source != scaledBitmap) {
			source.recycle();
		}
		return scaledBitmap;
	}
	
	private Context context;
	private BitmapFactory.Options options;
}
