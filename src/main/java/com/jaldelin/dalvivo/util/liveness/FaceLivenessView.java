package com.jaldelin.dalvivo.util.liveness;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.megvii.livenesslib.LivenessView;

/**
 * The face detection of MyLivenessActivity: the camera preview fills the screen's layout while
 * LivenessActivity runs the detection.
 */
public class FaceLivenessView extends LivenessView {

    public FaceLivenessView(Context context, RelativeLayout relativeLayout) {
        relativeLayout.addView(new View(context), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
