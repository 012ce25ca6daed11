package com.dalvivo.framework.android.view.recycleviewdivider;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a GridLayoutManager: hSpace between columns, vSpace between rows,
 * and the same gaps along the outer edges when includeEdge is set.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int hSpace;
    private int vSpace;
    private boolean includeEdge;

    public GridSpacingDecoration(int hSpace, int vSpace, boolean includeEdge) {
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up the same width, so the columns stay equal.
        if (includeEdge) {
            outRect.left = hSpace - column * hSpace / spanCount;
            outRect.right = (column + 1) * hSpace / spanCount;
            outRect.top = position < spanCount ? vSpace : 0;
            outRect.bottom = vSpace;
        } else {
            outRect.left = column * hSpace / spanCount;
            outRect.right = hSpace - (column + 1) * hSpace / spanCount;
            outRect.top = position < spanCount ? 0 : vSpace;
        }
    }
}
