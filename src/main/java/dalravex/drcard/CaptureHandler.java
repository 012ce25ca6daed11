/*
 * Runs the capture loop on the UI thread. It starts a decode thread, asks the camera for preview
 * frames to be sent to that thread, and reacts to the success, failure, autofocus and exit
 * messages that come back. A three-value state decides whether autofocus repeats and whether a
 * restart may go ahead. Message ids are resource ids looked up by name in the package set on
 * CardScanner, so that name must be set before construction.
 */
package dalravex.drcard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import dalravex.exocrengine.EXDRCardResult;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
final class CaptureHandler extends Handler {

	private static final String TAG = CaptureHandler.class.getSimpleName();

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	/**
	 * Only PREVIEW keeps the autofocus loop going, SUCCESS lets restartPreviewAndDecode proceed,
	 * and DONE stops both.
	 */
	private PreviewState state;
	private int autoFocusMessageId;
	private int restartPreviewMessageId;
	private int decodeMessageId;
	private int decodeSucceededMessageId;
	private int decodeFailedMessageId;
	private int returnScanResultMessageId;
	private int launchProductQueryMessageId;
	private int quitMessageId;

	private enum PreviewState {
		PREVIEW, /* Preview is running. */
		SUCCESS, /* Succeeded to recognize the card. */
		DONE, /* Quit. */
	}

	public CaptureHandler(CaptureActivity captureActivity) {

		this.activity = captureActivity;
		decodeThread = new DecodeThread(captureActivity);
		this.decodeThread.start();

		// Starts in SUCCESS only so that the restartPreviewAndDecode call below passes its guard
		// and moves to PREVIEW.
		state = PreviewState.SUCCESS;

		autoFocusMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "auto_focus");
		restartPreviewMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "restart_preview");
		decodeMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "decode");
		decodeSucceededMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "decode_succeeded");
		decodeFailedMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "decode_failed");
		returnScanResultMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "return_scan_result");
		launchProductQueryMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "launch_product_query");
		quitMessageId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "id", "quit");

		// The preview must run first, because CameraManager ignores frame and autofocus requests
		// while it is not previewing.
		CameraManager.getInstance().startPreview();
		this.restartPreviewAndDecode();

	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == autoFocusMessageId) {
			// Autofocus is requested again with this same handler and id, so each completed focus
			// schedules the next one for as long as the state stays PREVIEW.
			if (state == PreviewState.PREVIEW) {
				CameraManager.getInstance().requestAutoFocus(this, autoFocusMessageId);
			}
		} else if (message.what == restartPreviewMessageId) {
			Log.d(TAG, "Got restart preview message");
			restartPreviewAndDecode();
		} else if (message.what == decodeSucceededMessageId) {
			Log.d(TAG, "Got decode succeeded message");
			state = PreviewState.SUCCESS;
			activity.handleDecode((EXDRCardResult) message.obj);
		} else if (message.what == decodeFailedMessageId) {
			/* We're decoding as fast as possible, so when one decode fails,
			   start another. */
			state = PreviewState.PREVIEW;
			// With the one-shot callback, each request hands a single frame to the decode thread,
			// so each failure pulls in just the next frame.
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), decodeMessageId);
		} else if (message.what == returnScanResultMessageId) {
			Log.d(TAG, "Got return scan result message");
			activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			activity.finish();
		} else if (message.what == launchProductQueryMessageId) {
			Log.d(TAG, "Got product query message");
			String url = (String) message.obj;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			activity.startActivity(intent);
		}
	}

	public void quitSynchronously() {
		state = PreviewState.DONE;
		CameraManager.getInstance().stopPreview();
		// The quit message goes to the decode thread's own handler. The join then blocks until
		// that thread has ended, and an interrupt only cuts the wait short.
		Message quit = Message.obtain(decodeThread.getHandler(), quitMessageId);
		quit.sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(decodeSucceededMessageId);
		removeMessages(decodeFailedMessageId);
	}

	/**
	 * After a successful scan, requests preview frames for decoding and an
	 * auto focus again and redraws the viewfinder.
	 */
	private void restartPreviewAndDecode() {
		if (state == PreviewState.SUCCESS) {
			state = PreviewState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), decodeMessageId);
			CameraManager.getInstance().requestAutoFocus(this, autoFocusMessageId);
			activity.drawViewfinder();
		}
	}

	public void startPreviewAndDecode() {
		// Unlike restartPreviewAndDecode, this ignores the current state. CardScanner.handleResult
		// calls it to scan again without finishing the activity.
		state = PreviewState.PREVIEW;
		CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), decodeMessageId);
		CameraManager.getInstance().requestAutoFocus(this, autoFocusMessageId);
		activity.drawViewfinder();
	}

	public void stopScan() {
		CameraManager.getInstance().setActivity(activity);
	}
}
