// Stand-in for CameraView (com.google.android.cameraview); the real library is not served.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera preview. The camera is a device: here it is a plain, empty view that takes no picture by
 * itself; a test hands it the next picture's bytes with {@link #handPicture(byte[])}.
 */
public class CameraView extends FrameLayout {

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;

    private static byte[] nextPicture;

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean started;
    private int flash = FLASH_OFF;

    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void handPicture(byte[] data) {
        nextPicture = data;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    /** Delivers the picture a test handed in, once; with none the camera stays silent. */
    public void takePicture() {
        if (!started || nextPicture == null) {
            return;
        }
        byte[] data = nextPicture;
        nextPicture = null;
        for (Callback callback : callbacks) {
            callback.onPictureTaken(this, data);
        }
    }
}
