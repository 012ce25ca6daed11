package dalravex.drcard;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.WindowManager;

import java.util.List;

/**
 * Reads the screen and camera sizes and picks the preview size used for decoding.
 */
final class CameraConfigManager {

	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	/**
	 * The capture screen is held in landscape, so x is the longer side of the display. The
	 * preview size is the supported one nearest to the screen.
	 */
	void initFromCameraParameters(Camera camera) {
		Point display = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(display);
		screenResolution = new Point(Math.max(display.x, display.y), Math.min(display.x, display.y));
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = parameters.getPreviewSize();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				if (distance(size) < distance(best)) {
					best = size;
				}
			}
		}
		cameraResolution = new Point(best.width, best.height);
	}

	private int distance(Camera.Size size) {
		return Math.abs(size.width - screenResolution.x) + Math.abs(size.height - screenResolution.y);
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	Point getCameraResolution() {
		return cameraResolution;
	}
}
