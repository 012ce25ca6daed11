/*
 * Binds UserCouponsActivity's four view fields to its layout and routes clicks on back and the
 * exchange layout to onClick through debouncing listeners. Those two clickable views are kept only
 * here, since the activity has no fields for them. unbind clears the fields and removes their
 * listeners, and a second unbind throws because target is already null.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;

public class UserCouponsActivity_ViewBinding implements Unbinder {
  private UserCouponsActivity target;

  private View backView;
  private View exchangeLayoutView;

  @UiThread
  public UserCouponsActivity_ViewBinding(UserCouponsActivity target) {
    // Lookups start at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponsActivity_ViewBinding(final UserCouponsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.userCouponsEt = Utils.findRequiredViewAsType(source, R.id.user_coupons_et, "field 'userCouponsEt'", EditText.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", NestedScrollView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LoadMoreListView.class);
    target.swiprefresh = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'swiprefresh'", TwoSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The exchange layout is bound only for clicks. onClick then reads userCouponsEt, which this
    // constructor has already filled.
    view = Utils.findRequiredView(source, R.id.user_coupons_exchange_layout, "method 'onClick'");
    exchangeLayoutView = view;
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
    UserCouponsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCouponsEt = null;
    target.noDataLayout = null;
    target.list = null;
    target.swiprefresh = null;

    // Removing the listeners drops their references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    exchangeLayoutView.setOnClickListener(null);
    exchangeLayoutView = null;
  }
}
