package com.jaldelin.dalvivo.core.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a strip after each visible child, from a Drawable or a Paint, and reserves dividerHeight
 * below every item, or to its right for orientation 1.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Index 0 in the TypedArray read in the constructor refers to this entry.
     */
    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable divider;
    private Paint paint;
    private int orientation;
    // drawable 的高度（如果是 Paint 则表示 Paint 的宽高）
    private int dividerHeight = 2;

    /**
     * Orientation 1 draws vertical strips right of each child; 0 draws horizontal strips below
     * each child. Every constructor loads the theme divider here.
     */
    public DividerItemDecoration(Context context, int orientation) {
        // 只接受 1 或 0
        if (orientation != 1 && orientation != 0)
            throw new IllegalArgumentException("请输入正确的参数！");
        this.orientation = orientation;
        // 从系统属性中获取设置的 divider
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // 获取 android:listDivider 下的 Drawable 对象
        divider = a.getDrawable(0);
        // A TypedArray must be recycled once read; the Drawable taken from it stays usable.
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // 从自定义资源中获取 divider
        divider = ContextCompat.getDrawable(context, drawableId);
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * The theme divider from this(...) is still set, so both are drawn; the Paint rect is drawn
     * second and lands on top.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Orientation 1 reserves a right offset, otherwise a bottom offset; with the theme drawable,
        // dividerHeight keeps its default of 2.
        if (orientation == 1)
            outRect.set(0, 0, dividerHeight, 0);
        else outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Any value other than 1 routes to drawHorizontal; the constructors only admit 0 and 1.
        if (orientation == 1)
            drawVertical(c, parent);
        else drawHorizontal(c, parent);
    }

    // 绘制纵向 item 分割线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // 遍历 RecyclerView 当前的子 view
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // 获取父控件RecyclerView的布局参数
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts past the bottom margin, so the strip sits in the space reserved by
            // getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            // drawable 分割线
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // paint 分割线
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    // 绘制水平 item 分割线
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        // 遍历 RecyclerView 当前的子 view
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // 获取父控件RecyclerView的布局参数
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts past the right margin; the strip spans the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            // drawable 分割线
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // paint 分割线
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
