/*
 * Computes one initial per city with setData, and that list must be in the adapter's row order
 * after headerViewCount header rows. getItemOffsets reserves titleHeight above each row that
 * starts an initial, and onDraw paints the bar and its letter into that space. Both methods use
 * startsSection, so the space and the bar always agree.
 */
package com.jaldelin.dalvivo.ui.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldelin.dalvivo.entity.CityEntity;
import com.jaldelin.dalvivo.ui.view.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a title bar with the initial (IndexBar.getIndexTag) above the first city of each initial.
 * Rows before the cities (headers) get none.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private static final int TITLE_COLOR = 0xFFEEEEEE;
    private static final int TEXT_COLOR = 0xFF666666;
    /**
     * The initial of each city, indexed by adapter position minus headerViewCount.
     */
    private List<String> tags = new ArrayList<>();
    private int headerViewCount;
    private int titleHeight;
    private int textLeft;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint titlePaint = new Paint();

    public SectionItemDecoration(Context context, List<CityEntity> data) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp are turned into pixels: 30 dp is the bar height and 16 dp the text inset.
        titleHeight = (int) (30 * density);
        textLeft = (int) (16 * density);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setColor(TITLE_COLOR);
        setData(data);
    }

    public SectionItemDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public void setData(List<CityEntity> data) {
        tags.clear();
        for (CityEntity city : data) {
            tags.add(IndexBar.getIndexTag(city.cityName));
        }
    }

    private boolean startsSection(int position) {
        int index = position - headerViewCount;
        // With headerViewCount 1 and tags [A, A, B], positions 1 and 3 start sections. A header
        // position, or -1 for a row that is not in the adapter, falls outside the index range and
        // gets no bar.
        return index >= 0 && index < tags.size() && (index == 0 || !tags.get(index).equals(tags.get(index - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsSection(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                // The bar's bottom is the child's top minus its top margin, so the bar fills the
                // offset reserved above the margin.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, titlePaint);
                // ascent is negative, so this centres the text vertically in the bar.
                float baseline = bottom - (titleHeight + textPaint.ascent() + textPaint.descent()) / 2;
                c.drawText(tags.get(position - headerViewCount), parent.getPaddingLeft() + textLeft, baseline, textPaint);
            }
        }
    }
}
