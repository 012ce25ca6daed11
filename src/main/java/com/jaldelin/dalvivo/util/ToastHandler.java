/*
 * A Handler that shows toasts and keeps one Toast so each new toast replaces the previous one.
 * showToast packs the text and duration into a Bundle and calls handleMessage directly.
 * handleMessage then posts the display work to this handler's thread.
 */
package com.jaldelin.dalvivo.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastHandler extends Handler {

	public static final int SHOW_TOAST = 1;

	private Context context;

	private Toast toast;

	public ToastHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case SHOW_TOAST: {

			// Posting moves the toast onto the handler's looper thread, even though showToast
			// calls this directly rather than through sendMessage.
			post(new Runnable() {
				@Override
				public void run() {
					String text = msg.getData().getString("text");
					int duration = msg.getData().getInt("duration");
					// Cancelling the previous toast makes rapid calls replace each other instead
					// of queueing.
					if (toast != null)
						toast.cancel();

					toast = Toast.makeText(context, text, duration);
					toast.show();
				}
			});

			break;
		}
		}
	}

	public void showToast(String text, int duration) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		bundle.putInt("duration", duration);
		msg.setData(bundle);
		msg.what = SHOW_TOAST;
		handleMessage(msg);
	}

	public void showToast(String text) {
		this.showToast(text, Toast.LENGTH_SHORT);
	}

	public void showToast(int textResId) {
		// Resolves the string resource through the stored context.
		this.showToast(context.getResources().getString(textResId));
	}

	public void showToast(Exception e) {
		this.showToast(e.getMessage(), Toast.LENGTH_SHORT);
	}

}
