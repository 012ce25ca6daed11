/*
 * Binds UserInvoiceActivity. It finds the total and invoiceAmount views, and taps on back and
 * commit_btn go to onClickl through debouncing listeners. unbind clears the fields and detaches
 * the listeners, and it may run only once.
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

public class UserInvoiceActivity_ViewBinding implements Unbinder {
  private UserInvoiceActivity target;

  private View viewBack;

  private View viewCommit;

  @UiThread
  public UserInvoiceActivity_ViewBinding(UserInvoiceActivity target) {
    // Searches the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInvoiceActivity_ViewBinding(final UserInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the view is missing or not a TextView.
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.invoiceAmountView = Utils.findRequiredViewAsType(source, R.id.invoiceAmount, "field 'invoiceAmountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickl'");
    // Kept so unbind can detach the listener later.
    viewBack = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClickl'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickl(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInvoiceActivity target = this.target;
    // A second unbind throws instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.invoiceAmountView = null;

    // Detaching listeners releases the activity held by the callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
