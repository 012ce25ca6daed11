/*
 * Binds SplashActivity's five view fields by id and clears them on unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument form accepts any root view.
 * Each lookup is required, so a missing id or a view of the wrong type fails at construction with
 * a message naming the field. unbind works once and nulls both the fields and its own target.
 */
package com.jaldelin.dalvivo.module.splash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view holds the whole window content, so the ids can be found only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent or its view is
    // not an ImageView.
    target.mSplashAd = Utils.findRequiredViewAsType(source, R.id.splash_ad, "field 'mSplashAd'", ImageView.class);
    target.mSplashSkipTxt = Utils.findRequiredViewAsType(source, R.id.splash_skip_txt, "field 'mSplashSkipTxt'", TextView.class);
    target.mSplashSkipLlyt = Utils.findRequiredViewAsType(source, R.id.splash_skip_llyt, "field 'mSplashSkipLlyt'", LinearLayout.class);
    target.mSplashIv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'mSplashIv'", ImageView.class);
    target.mSplashLlyt = Utils.findRequiredViewAsType(source, R.id.splash_llyt, "field 'mSplashLlyt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashAd = null;
    target.mSplashSkipTxt = null;
    target.mSplashSkipLlyt = null;
    target.mSplashIv = null;
    target.mSplashLlyt = null;
  }
}
