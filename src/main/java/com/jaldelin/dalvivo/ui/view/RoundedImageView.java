/*
 * Clips the canvas to a rounded rectangle the size of the view before ImageView draws. Only what
 * onDraw paints, the picture, gets the corners; the background is drawn before onDraw and stays
 * square.
 */
package com.jaldelin.dalvivo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn with rounded corners.
 */
public class RoundedImageView extends ImageView {
    private static final float CORNER_DP = 6;
    private Path clip = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = CORNER_DP * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw. The path is rebuilt on every draw, so it
        // follows size changes.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
