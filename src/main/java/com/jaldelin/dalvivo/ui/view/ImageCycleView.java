/*
 * A FrameLayout holding one ViewPager whose adapter builds a centre-cropped ImageView per url on
 * demand. cycleTask advances the pager by one, wrapping to the first image, and then reposts
 * itself. restartCycle cancels any pending run and reposts only when auto cycle is on. It is
 * called when urls are set, when the flag changes and on attach, while detaching cancels the task.
 * Together these keep at most one run pending.
 */
package com.jaldelin.dalvivo.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A pager of images loaded from urls with Glide. With auto cycle on, it moves to the next image
 * every few seconds and wraps after the last; a tap on an image calls the listener.
 */
public class ImageCycleView extends FrameLayout {
    private static final long CYCLE_DELAY_MS = 3000;
    private ViewPager pager;
    /**
     * On by default, so a view starts cycling as soon as it is attached with more than one image.
     */
    private boolean autoCycle = true;

    private Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            // With no adapter or a single image nothing moves, but the task still reposts.
            // Example: with 3 images at item 2, the pager goes to (2 + 1) % 3 = 0.
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            // The task reposts after each step, and a manual swipe does not reset this timer.
            postDelayed(this, CYCLE_DELAY_MS);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        restartCycle();
    }

    /**
     * Shows the images of the urls, starting at the given position.
     */
    public void setImageUrls(final ArrayList<String> urls, final OnImageClickListener listener, int position) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position passed is the index in urls captured when this page was
                        // built.
                        listener.onImageClick(position, v);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // A page the pager drops is removed, so returning to it builds a new ImageView and
                // starts a new Glide load.
                container.removeView((View) object);
            }
        });
        // The position is applied before restarting, so the first automatic step counts from it.
        pager.setCurrentItem(position);
        restartCycle();
    }

    private void restartCycle() {
        removeCallbacks(cycleTask);
        if (autoCycle) {
            postDelayed(cycleTask, CYCLE_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View imageView);
    }
}
