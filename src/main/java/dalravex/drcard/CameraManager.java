package dalravex.drcard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one
 * talking to it. The implementation encapsulates the steps needed to take
 * preview-sized images, which are used for both preview and decoding.
 */
final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();

	static final int SDK_VERSION;
	static {
		int sdkVersion;
		try {
			// Build.VERSION.SDK is a string. An unparseable value falls back to 10000, so version
			// checks treat the device as new.
			sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException nfe) {
			sdkVersion = 10000;
		}
		SDK_VERSION = sdkVersion;
	}

	private static final int PREVIEW_WIDTH = 800;
	private static final int PREVIEW_HEIGHT = 480;
	private static final int MAX_WIDTH = 1280;
	private static final int MAX_HEIGHT = 800;

	/**
	 * Only the first init call creates the instance; later contexts are ignored. getInstance
	 * returns null until init has run.
	 */
	private static CameraManager instance;

	private final CameraConfigManager configManager;
	private Camera camera;
	private boolean initialized;
	private boolean previewing;
	private final boolean useOneShotPreviewCallback;

	private Rect framingRect;
	private Rect framingRectInPreview;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;

	/**
	 * Initializes this static object with the Context of the calling Activity.
	 * 
	 * @param context
	 *            The Activity which wants to use the camera.
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new CameraManager(context);
		}
	}

	/**
	 * Gets the CameraManager singleton instance.
	 * 
	 * @return A reference to the CameraManager singleton.
	 */
	public static CameraManager getInstance() {
		return instance;
	}

	private CameraManager(Context context) {
		this.configManager = new CameraConfigManager(context);

		// Above API 3 a one-shot callback is used. It delivers a single frame per request, so
		// every decode needs a new requestPreviewFrame.
		useOneShotPreviewCallback = Integer.parseInt(Build.VERSION.SDK) > 3; // 3 = Cupcake

		this.previewCallback = new PreviewCallback(configManager, useOneShotPreviewCallback);
		this.autoFocusCallback = new AutoFocusCallback();
	}

	/**
	 * Opens the camera driver and initializes the hardware parameters.
	 * 
	 * @param holder
	 *            The surface object which the camera will draw preview frames
	 *            into.
	 * @throws IOException
	 *             Indicates the camera driver failed to open.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// Does nothing while a camera is already open, so a holder passed on a repeat call is not
		// attached.
		if (camera == null) {
			try {
				camera = Camera.open();
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
				if (camera != null) {
					camera.release();
					camera = null;
				}
				// Any failure from open or setPreviewDisplay surfaces as an IOException without a
				// cause. Camera.open can also return null when there is no back camera, which is
				// checked below.
				throw new IOException();
			}

			if (camera == null) {
				throw new IOException();
			}

			// Parameters are read from the hardware once for this manager's lifetime, even across
			// close and reopen. The desired parameters are applied on every open.
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}

			configManager.setDesiredCameraParameters(camera);
		}

	}

	/**
	 * Closes the camera driver if still in use.
	 */
	public void closeDriver() {
		if (camera != null) {
			camera.release();
			// Clearing the reference lets a later openDriver reopen the camera.
			camera = null;
		}
	}

	public void setActivity(final CaptureActivity activity) {

	}

	public void setTorchOn() {
		if (camera != null) {
			try {
				/* Camera Torch poweron. */
				Camera.Parameters parameters = camera.getParameters();
				// Devices without torch mode throw a RuntimeException here, which is logged and
				// dropped. Both torch methods are no-ops while the camera is closed.
				parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
			} catch (final RuntimeException e) {
				Log.w(TAG, "Could not set flash mode: " + e);
			}
		}
	}

	public void setTorchOff() {
		if (camera != null) {
			try {
				/* Camera Torch poweroff. */
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);

			} catch (final RuntimeException e) {
				Log.w(TAG, "Could not set flash mode: " + e);
			}
		}
	}

	/**
	 * Asks the camera hardware to begin drawing preview frames to the screen.
	 */
	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			// A continuous callback is cleared before stopping; a one-shot callback needs no
			// clearing. Both handlers are cleared so late callbacks have no target.
			if (!useOneShotPreviewCallback) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * Requests preview frames to be delivered to the handler supplied.
	 * 
	 * @param handler
	 *            The handler to send the message to.
	 * @param message
	 *            The what field of the message to be sent.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		// Ignored unless the preview is running, so startPreview must come first.
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			if (useOneShotPreviewCallback) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * Asks the camera hardware to perform an autofocus.
	 * 
	 * @param handler
	 *            The Handler to notify when the autofocus completes.
	 * @param message
	 *            The message to deliver.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			try {
				// Exceptions from autoFocus are dropped, so a failed request is silent.
				camera.autoFocus(autoFocusCallback);
			} catch (Exception e) {
				// ignored
			}
		}
	}

	/**
	 * Calculates the framing rect which the UI should draw to show the user
	 * where to place the card.
	 * 
	 * @return The rectangle to draw on screen in window coordinates.
	 */
	public Rect getFramingRect() {
		Point screenResolution = configManager.getScreenResolution();
		// Computed once and cached; returns null while no camera is open.
		if (framingRect == null) {
			if (camera == null) {
				return null;
			}

			// Height is 4/5 of the screen height and width = height / 0.63084, centred. Example: a
			// 1280x720 screen gives height 576, width ≈913.1, left ≈183.4, and the rect (183, 72,
			// 1096, 648).
			float frameHeight = screenResolution.y * 4 / 5;
			float rateWH = 0.63084f;
			float frameWidth = frameHeight / rateWH;
			float baseLt_x = (screenResolution.x - frameWidth) / 2;
			float baseLt_y = (screenResolution.y - frameHeight) / 2;
			Log.i("TAGaaa", "" + screenResolution.x + screenResolution.y);
			framingRect = new Rect((int) baseLt_x, (int) baseLt_y, (int) (baseLt_x + frameWidth),
					(int) (baseLt_y + frameHeight));
		}
		return framingRect;
	}

	/**
	 * Like {@link #getFramingRect} but coordinates are in terms of the preview
	 * frame, not UI / screen.
	 */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			// Each axis is scaled by camera/screen resolution with integer truncation. Example:
			// camera 1920x1080 on a 1280x720 screen maps left 183 to 274. The result is cached and
			// never recomputed.
			Rect rect = new Rect(getFramingRect());
			Point cameraResolution = configManager.getCameraResolution();
			Point screenResolution = configManager.getScreenResolution();
			rect.left = rect.left * cameraResolution.x / screenResolution.x;
			rect.right = rect.right * cameraResolution.x / screenResolution.x;
			rect.top = rect.top * cameraResolution.y / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	public Camera getCamera() {
		if (camera != null) {
			return camera;
		}
		return null;
	}

	public CameraConfigManager getConfigManager() {
		return configManager;
	}

}
