/*
 * Binds SesameCreditInfoActivity's web view and confirm button to its fields and routes clicks on
 * the confirm button and the back view to onClick. unbind() clears the fields and listeners and
 * rejects a second call.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class SesameCreditInfoActivity_ViewBinding implements Unbinder {
  private SesameCreditInfoActivity target;

  private View viewConfirm;

  private View viewBack;

  @UiThread
  public SesameCreditInfoActivity_ViewBinding(SesameCreditInfoActivity target) {
    // Looks in the decor view, so the layout must be set before binding, as the activity's
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SesameCreditInfoActivity_ViewBinding(final SesameCreditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.web_info_detail = Utils.findRequiredViewAsType(source, R.id.web_info_detail, "field 'web_info_detail'", WebView.class);
    // The confirm view is both a field and a click source, so it is found once and then cast to
    // Button; a view of another type fails in castView.
    view = Utils.findRequiredView(source, R.id.sesame_credit_concfirm_btn, "field 'sesame_credit_concfirm_btn' and method 'onClick'");
    target.sesame_credit_concfirm_btn = Utils.castView(view, R.id.sesame_credit_concfirm_btn, "field 'sesame_credit_concfirm_btn'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Debounced like the confirm button, so a repeat tap before the first click is handled is
    // dropped.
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
    SesameCreditInfoActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_info_detail = null;
    target.sesame_credit_concfirm_btn = null;

    // Listeners are removed so the views stop calling into the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
