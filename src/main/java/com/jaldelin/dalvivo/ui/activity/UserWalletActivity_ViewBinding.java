/*
 * Binds UserWalletActivity. It finds totall, noDataLayout, list and swiprefresh, and taps on back
 * and charge_btn go to onClick through debouncing listeners. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;

public class UserWalletActivity_ViewBinding implements Unbinder {
  private UserWalletActivity target;

  private View viewBack;

  private View viewCharge;

  @UiThread
  public UserWalletActivity_ViewBinding(UserWalletActivity target) {
    // Searches the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWalletActivity_ViewBinding(final UserWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its quoted description if the view is missing or has another type.
    target.totall = Utils.findRequiredViewAsType(source, R.id.totall, "field 'totall'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", NestedScrollView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LoadMoreListView.class);
    target.swiprefresh = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'swiprefresh'", TwoSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can detach the listener.
    viewBack = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_btn, "method 'onClick'");
    viewCharge = view;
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
    UserWalletActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard.
    this.target = null;

    target.totall = null;
    target.noDataLayout = null;
    target.list = null;
    target.swiprefresh = null;

    // Detaching listeners stops the views from keeping the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
