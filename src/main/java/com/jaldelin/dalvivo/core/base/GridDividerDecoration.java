package com.jaldelin.dalvivo.core.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable right of and below every cell of a grid.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int width;
    private int height;

    public GridDividerDecoration(Drawable divider) {
        this.divider = divider;
        // A drawable without a size of its own (a plain colour) still draws a 1 px line.
        width = Math.max(divider.getIntrinsicWidth(), 1);
        height = Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom() + height);
            divider.draw(c);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            divider.draw(c);
        }
    }
}
