package com.jaldelin.dalvivo.module.splash.activity;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.jaldelin.dalvivo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @ar
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The window's decor view is the lookup root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @ar
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashAd = e.b(source, R.id.splash_ad, "field 'mSplashAd'", ImageView.class);
    target.mSplashSkipTxt = e.b(source, R.id.splash_skip_txt, "field 'mSplashSkipTxt'", TextView.class);
    target.mSplashSkipLlyt = e.b(source, R.id.splash_skip_llyt, "field 'mSplashSkipLlyt'", LinearLayout.class);
    target.mSplashIv = e.b(source, R.id.splash_iv, "field 'mSplashIv'", ImageView.class);
    target.mSplashLlyt = e.b(source, R.id.splash_llyt, "field 'mSplashLlyt'", LinearLayout.class);
  }

  @Override
  @i
  public void unbind() {
    SplashActivity target = this.target;
    // Target is cleared below, so a second call to unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference stops the activity from holding its views after unbind.
    target.mSplashAd = null;
    target.mSplashSkipTxt = null;
    target.mSplashSkipLlyt = null;
    target.mSplashIv = null;
    target.mSplashLlyt = null;
  }
}
