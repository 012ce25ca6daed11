/*
 * Wires SesameCreditActivity's views. The constructor finds the four labels by id and assigns them
 * to the activity's fields, and it adds click listeners on the back and confirm views that forward
 * to onClick. unbind() reverses this by clearing the fields and the listeners, and it may be
 * called only once.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class SesameCreditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a second call.
   */
  private SesameCreditActivity target;

  /**
   * Kept only so unbind() can detach the listener added to it.
   */
  private View viewBack;

  private View viewConfirm;

  @UiThread
  public SesameCreditActivity_ViewBinding(SesameCreditActivity target) {
    // Searches the activity's whole decor view, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SesameCreditActivity_ViewBinding(final SesameCreditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or its view has another type; the quoted
    // text names the field in that error.
    target.sesame_credit_name = Utils.findRequiredViewAsType(source, R.id.sesame_credit_name, "field 'sesame_credit_name'", TextView.class);
    target.sesame_credit_id = Utils.findRequiredViewAsType(source, R.id.sesame_credit_id, "field 'sesame_credit_id'", TextView.class);
    target.sesame_credit_tip_tv1 = Utils.findRequiredViewAsType(source, R.id.sesame_credit_tip_tv1, "field 'sesame_credit_tip_tv1'", TextView.class);
    target.sesame_credit_tip_tv2 = Utils.findRequiredViewAsType(source, R.id.sesame_credit_tip_tv2, "field 'sesame_credit_tip_tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sesame_credit_concfirm_btn, "method 'onClick'");
    viewConfirm = view;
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
    SesameCreditActivity target = this.target;
    // A second unbind() throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sesame_credit_name = null;
    target.sesame_credit_id = null;
    target.sesame_credit_tip_tv1 = null;
    target.sesame_credit_tip_tv2 = null;

    // Clearing the listeners stops the views from calling back into the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
