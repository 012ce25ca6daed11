// Stand-in for CameraView (com.google.android.cameraview); the real library is not served.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The camera preview. The camera is a device: here it is a plain, empty view. */
public class CameraView extends FrameLayout {
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
