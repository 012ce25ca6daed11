/*
 * Connects WelcomeActivity's four annotated views from a root view and sends clicks on the ad
 * image and the skip row to target.onClick through debouncing listeners. unbind reverses this, and
 * it may run only once.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View adView;
  private View skipView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.splash_ad, "field 'splashAd' and method 'onClick'");
    target.splashAd = Utils.castView(view, R.id.splash_ad, "field 'splashAd'", ImageView.class);
    adView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive right after an accepted
    // one, so a double tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.splashIv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'splashIv'", ImageView.class);
    target.splashSkipTxt = Utils.findRequiredViewAsType(source, R.id.splash_skip_txt, "field 'splashSkipTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.splash_skip_llyt, "field 'splashSkipLlyt' and method 'onClick'");
    target.splashSkipLlyt = Utils.castView(view, R.id.splash_skip_llyt, "field 'splashSkipLlyt'", LinearLayout.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashAd = null;
    target.splashIv = null;
    target.splashSkipTxt = null;
    target.splashSkipLlyt = null;

    // Click listeners are removed so the views no longer hold the activity.
    adView.setOnClickListener(null);
    adView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
