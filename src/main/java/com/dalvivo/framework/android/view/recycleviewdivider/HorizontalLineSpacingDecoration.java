package com.dalvivo.framework.android.view.recycleviewdivider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given width between the items of a horizontal list.
 */
public class HorizontalLineSpacingDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HorizontalLineSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
