/*
 * Connects ImageZoomActivity's view fields to the views in its layout and routes clicks on the AR
 * navigation button to the activity's onClick. Every lookup is required, so a missing id or a view
 * of another type fails when binding. unbind reverses the work and may run only once.
 */
package com.jaldelin.dalvivo.appendplug.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.rd.PageIndicatorView;

public class ImageZoomActivity_ViewBinding implements Unbinder {
  private ImageZoomActivity target;

  private View arNavView;
  @UiThread
  public ImageZoomActivity_ViewBinding(ImageZoomActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageZoomActivity_ViewBinding(final ImageZoomActivity target, View source) {
    this.target = target;

    target.imageZoomViewpage = Utils.findRequiredViewAsType(source, R.id.image_zoom_viewpage, "field 'imageZoomViewpage'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicator_view, "field 'pageIndicatorView'", PageIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.baidu_ar_nav, "field 'baiduArNav' and method 'onClick'");
    target.baiduArNav = Utils.castView(view,  R.id.baidu_ar_nav, "field 'baiduArNav'", TextView.class);
    arNavView = view;
    // A debouncing listener drops a click that follows another too quickly, so one tap leads to a
    // single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageZoomActivity target = this.target;
    // A second unbind throws. Clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageZoomViewpage = null;
    target.pageIndicatorView = null;
    target.baiduArNav = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // view no longer holds it.
    arNavView.setOnClickListener(null);
    arNavView = null;
  }
}
