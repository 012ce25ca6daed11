/*
 * Computes per-item offsets for a grid so that each cell comes out about the same width while the
 * gaps between columns stay near `spacing`. The column count comes from the RecyclerView's grid or
 * staggered-grid layout manager. The first row and the first and last columns get zero outer
 * offset.
 */
package com.jaldelin.dalvivo.core.base;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    // 获取 RecyclerView 的列数
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither a GridLayoutManager nor a
        // StaggeredGridLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //先得到item的列数
        int column = getSpanCount(parent);
        //计算每一个item的宽度
        int childSize = (int) ((parent.getWidth() - (float) spacing * (column - 1)) / column);
        //利用宽度和父容器的宽度算出每个item的左右边距
        int padding = parent.getWidth() / column - childSize ;
        // The layout position decides the row (compared with column) and the column (position %
        // column).
        int itemPossition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // 上
        if (itemPossition < column) {
            // Only the first row has no top gap; each later row is separated by `spacing`.
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        // 左右
        if (itemPossition % column == 0) {//位置除以列数 没有余数 就是第一个
            // First column: nothing on the left and `padding` on the right. For example, width
            // 1000, spacing 20 and 3 columns give childSize (1000-40)/3 = 320 and padding 1000/3 -
            // 320 = 13.
            outRect.left = 0;
            outRect.right = padding;
        } else if ((itemPossition + 1) % column == 0) {
            // Last column mirrors the first: `padding` on the left and none on the right.
            outRect.right = 0;
            outRect.left = padding;
        } else if (itemPossition % column == 1) {
            // Second column. With 3 columns it is also second-to-last, so both sides get 20-13 = 7
            // and the total is 14, close to the edge columns' 13.
            outRect.left = spacing - padding;
            if ((itemPossition + 2) % column == 0) {
                outRect.right = spacing - padding;
            } else {
                outRect.right = spacing / 2;
            }
        } else if ((itemPossition + 2) % column == 0) {
            // Second-to-last column that is not the second column.
            outRect.left = spacing / 2;
            outRect.right = spacing - padding;
        } else {
            // Interior columns split the spacing evenly on both sides.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        // 下
        outRect.bottom = 0;
    }

}
