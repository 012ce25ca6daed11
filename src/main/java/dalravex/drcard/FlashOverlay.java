/*
 * Draws the packaged drawable named back, scaled to a fixed size and centered on the canvas
 * origin. It also keeps a torch flag and can build a small outline path centered at the origin.
 */
package dalravex.drcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;

/**
 * Draws the back button bitmap over the camera preview and keeps the torch
 * state.
 */
class FlashOverlay {

	private static final String TAG = FlashOverlay.class.getSimpleName();

	private static final int DPI = 96;
	private static final float BORDER_WIDTH = 5.0f;

	private float width;
	private float height;

	/**
	 * Whether the torch is on.
	 */
	private boolean torchOn = false;

	public FlashOverlay(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void drawBack(Canvas canvas, Context context) {
		canvas.save();
		int id = ResourceHelper.getResourceId(CardScanner.getPackageName(), "drawable", "back");
		Bitmap scaledBitmap = BitmapFactory.decodeResource(context.getResources(), id);
		// Shifting by half the size centers the image on the current origin: a width of 80 and
		// height of 40 draw it from (-40,-20) to (40,20). The save and restore calls undo the
		// shift.
		float tx = -this.width / 2.0f;
		float ty = -this.height / 2.0f;
		canvas.translate(tx, ty);
		this.drawBitmap(canvas, scaledBitmap, 0, 0, (int) this.width, (int) this.height, 0, 0);
		canvas.restore();
	}

	public void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, int rectLeft, int rectTop) {
		Rect src = new Rect();
		Rect dst = new Rect();

		src.left = rectLeft;
		src.top = rectTop;
		src.right = rectLeft + width;
		src.bottom = rectTop + height;
		dst.left = x;
		dst.top = y;
		dst.right = x + width;
		dst.bottom = y + height;

		// A null source rectangle scales the whole bitmap into dst.
		canvas.drawBitmap(bitmap, null, dst, null);
	}

	public void setTorch(boolean newSetting) {
		Log.d(TAG, "Torch " + (newSetting ? "ON" : "OFF"));
		torchOn = newSetting;
	}

	private static Path buildFlashIcon() {
		Path p = new Path();
		p.moveTo(10.0f, 0.0f);
		p.lineTo(0.0f, 11.0f);
		p.lineTo(6.0f, 11.0f);
		p.lineTo(2.0f, 20.0f);
		p.lineTo(13.0f, 8.0f);
		p.lineTo(7.0f, 8.0f);
		p.lineTo(10.0f, 0.0f);
		p.setLastPoint(10.0f, 0.0f);

		/* Translate to center our icon, then scale it down. */
		Matrix matrix = new Matrix();
		// The outline spans 0 to 13 by 0 to 20, so moving it by half of each centers it on the
		// origin before it is scaled to about 0.65 by 1.0.
		matrix.postTranslate(-6.5f, -10.0f);
		matrix.postScale(0.05f, 0.05f);
		p.transform(matrix);

		return p;
	}
}
