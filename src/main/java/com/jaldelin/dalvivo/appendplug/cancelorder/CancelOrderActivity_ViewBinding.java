/*
 * Connects CancelOrderActivity's view fields to views found under a root view, and routes clicks
 * on confirm, back and cancel to the activity's single onClick, which switches on view id. The
 * three clickable views are kept so unbind can detach their listeners. After unbind the fields are
 * null, and a second unbind throws.
 */
package com.jaldelin.dalvivo.appendplug.cancelorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View confirmView;
  private View backView;
  private View cancelView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces here at bind time.
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", RecyclerView.class);
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", RecyclerView.class);
    target.uoloadImgTxt = Utils.findRequiredViewAsType(source, R.id.uoload_img_txt, "field 'uoloadImgTxt'", AppCompatTextView.class);
    target.inputReasonEdit = Utils.findRequiredViewAsType(source, R.id.input_reason_edit, "field 'inputReasonEdit'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which helps keep
    // confirm from sending the cancel request twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cancelReasonTitleCount = Utils.findRequiredViewAsType(source, R.id.cancel_reason_title_count, "field 'cancelReasonTitleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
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
    CancelOrderActivity target = this.target;
    // Bindings can be cleared only once; target is nulled first so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelReason = null;
    target.cancelImg = null;
    target.uoloadImgTxt = null;
    target.inputReasonEdit = null;
    target.confirm = null;
    target.cancelReasonTitleCount = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous classes.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
