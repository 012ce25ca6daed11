/*
 * Binds ReasonHolder's checkbox from the holder's item view, and unbind clears it once; a second
 * unbind throws IllegalStateException.
 */
package com.jaldelin.dalvivo.appendplug.cancelorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class CancelReasonAdapter$ReasonHolder_ViewBinding implements Unbinder {
  private CancelReasonAdapter.ReasonHolder target;

  @UiThread
  public CancelReasonAdapter$ReasonHolder_ViewBinding(CancelReasonAdapter.ReasonHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the item layout lacks cancel_reason_txt or it is not a CheckBox.
    target.cancelReasonTxt = Utils.findRequiredViewAsType(source, R.id.cancel_reason_txt, "field 'cancelReasonTxt'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelReasonAdapter.ReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelReasonTxt = null;
  }
}
