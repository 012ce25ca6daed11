/*
 * Paints the overlay on the camera preview and turns taps on its icon row into actions. onDraw
 * reads the framing rect from CameraManager and the styling from the CardScanner singleton, dims
 * everything outside the frame, and places three icons at the points iconX gives. iconAt tests
 * touches against the same points, so drawing and hit testing stay aligned. The icon objects are
 * made in onSizeChanged, and setActivity must be called before a tap on back or flash arrives.
 */
package dalravex.drcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawn over the camera preview: the card frame, the guide text, the logo, and the back, flash
 * and photo icons along the top-right edge, which act on a tap.
 */
public final class ViewfinderView extends View {

	/**
	 * Translucent black with alpha 0x60, laid over the area outside the frame.
	 */
	private static final int MASK_COLOR = 0x60000000;
	/**
	 * The icon indices also act as multipliers in iconX, so their order sets the layout.
	 */
	private static final int ICON_BACK = 0;
	private static final int ICON_FLASH = 1;
	private static final int ICON_PHOTO = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CaptureActivity activity;
	private Bitmap logo;
	private FlashOverlay backIcon;
	private FlashIcon flashIcon;
	private TorchIcon photoIcon;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivity(CaptureActivity activity) {
		this.activity = activity;
	}

	public void setLogo(Bitmap logo) {
		this.logo = logo;
	}

	public void drawViewfinder() {
		invalidate();
	}

	private float iconSize() {
		// Icons scale with the view height: on a view 1080 pixels high each one is 108 pixels.
		return getHeight() / 10f;
	}

	/** Icon centres from the right edge: back, flash, then photo. */
	private float iconX(int icon) {
		// Worked example: on a view 1920 wide and 1080 high the size is 108, which puts back at
		// 1812, flash at 1650 and photo at 1488, each 162 apart.
		return getWidth() - iconSize() * (1 + 1.5f * icon);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		float size = iconSize();
		// The icons are built here rather than in the constructor because their size depends on
		// the laid-out height, and onDraw needs them to exist.
		backIcon = new FlashOverlay(size, size);
		flashIcon = new FlashIcon(size, size);
		photoIcon = new TorchIcon(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect frame = CameraManager.getInstance().getFramingRect();
		// Until the camera has a framing rect, nothing is drawn, not even the icons.
		if (frame == null) {
			return;
		}
		CardScanner scanner = CardScanner.getInstance();
		int width = getWidth();
		int height = getHeight();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		// The four bands cover the area above, left of, right of and below the frame, leaving the
		// frame itself clear.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(scanner.getBackgroundColor());
		canvas.drawRect(frame, paint);
		if (scanner.isShowGuide()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(scanner.getTipTextColor());
			// The tip size is in sp, and multiplying it by scaledDensity converts it to pixels.
			paint.setTextSize(scanner.getTipTextSize() * getResources().getDisplayMetrics().scaledDensity);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(scanner.getTipText(), frame.centerX(), frame.centerY(), paint);
		}
		if (logo != null) {
			canvas.drawBitmap(logo, frame.left, frame.top, null);
		}
		// Each icon draws relative to a canvas translated to its point at height iconSize. The
		// save and restore calls stop the translations from adding up.
		canvas.save();
		canvas.translate(iconX(ICON_BACK), iconSize());
		backIcon.drawBack(canvas, getContext());
		canvas.restore();
		if (scanner.isShowFlashButton()) {
			canvas.save();
			canvas.translate(iconX(ICON_FLASH), iconSize());
			flashIcon.drawIcon(canvas, getContext());
			canvas.restore();
		}
		canvas.save();
		canvas.translate(iconX(ICON_PHOTO), iconSize());
		photoIcon.drawIcon(canvas, getContext());
		canvas.restore();
	}

	private int iconAt(float x, float y) {
		float half = iconSize() / 2;
		for (int icon = ICON_BACK; icon <= ICON_PHOTO; icon++) {
			// A hidden flash icon cannot be hit, so a tap on its spot falls through.
			if (Math.abs(x - iconX(icon)) <= half && Math.abs(y - iconSize()) <= half
					&& (icon != ICON_FLASH || CardScanner.getInstance().isShowFlashButton())) {
				return icon;
			}
		}
		return -1;
	}

	/**
	 * Takes the touches on an icon; any other touch goes on to the activity, which restarts the
	 * decoding.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int icon = iconAt(event.getX(), event.getY());
		// Only the release acts, but every event on an icon is consumed, down included, so that
		// the later up is delivered here.
		if (icon >= 0 && event.getAction() == MotionEvent.ACTION_UP) {
			if (icon == ICON_BACK) {
				// Sends a down and then an up back key, as a hardware back press delivers them.
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (icon == ICON_FLASH) {
				activity.OnFlashBtnClick(this);
				// The icon shows the activity's flash state after the click has toggled it.
				flashIcon.setTorch(activity.flashOn);
			} else {
				CardScanner.getInstance().onPhotoButtonClicked();
			}
		}
		return icon >= 0;
	}
}
