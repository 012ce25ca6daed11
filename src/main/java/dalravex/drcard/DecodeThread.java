/*
 * Gives DecodeHandler its own looper thread; start must be called before getHandler, which blocks
 * on the latch until run has created the handler.
 */
package dalravex.drcard;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private Handler handler;
	private final CountDownLatch ready;

	DecodeThread(CaptureActivity activity) {
		this.activity = activity;
		ready = new CountDownLatch(1);
	}

	Handler getHandler() {
		try {
			// An interrupt ends the wait early, and handler may then still be null.
			ready.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity);
		ready.countDown();
		Looper.loop();
	}

}
