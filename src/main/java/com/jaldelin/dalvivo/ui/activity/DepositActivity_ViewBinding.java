/*
 * Connects DepositActivity's annotated fields and click handler to views found under a given root
 * view, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it to the matching field. It also attaches a DebouncingOnClickListener to the commit and back
 * views that forwards to target.onClick. unbind clears those fields and detaches both listeners,
 * and only one unbind per instance is allowed.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  private View viewCommit;

  private View viewDepositBack;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // Uses the activity window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that message.
    target.depositMoneyTxt = Utils.findRequiredViewAsType(source, R.id.deposit_money_txt, "field 'depositMoneyTxt'", TextView.class);
    target.deposit_status_txt = Utils.findRequiredViewAsType(source, R.id.deposit_status_txt, "field 'deposit_status_txt'", TextView.class);
    target.deposit_status_txt_detail = Utils.findRequiredViewAsType(source, R.id.deposit_status_txt_detail, "field 'deposit_status_txt_detail'", TextView.class);
    target.deposit_status_txt_detail2 = Utils.findRequiredViewAsType(source, R.id.deposit_status_txt_detail2, "field 'deposit_status_txt_detail2'", TextView.class);
    target.deposit_status_layout = Utils.findRequiredViewAsType(source, R.id.deposit_status_layout, "field 'deposit_status_layout'", RelativeLayout.class);
    target.deposit_detail_tip_tv = Utils.findRequiredViewAsType(source, R.id.deposit_detail_tip_tv, "field 'deposit_detail_tip_tv'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", NestedScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", LoadMoreListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'mSwipeRefreshLayout'", TwoSwipeRefreshLayout.class);
    // commit is both a field and a click source, so it is found once, then cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    // Kept so unbind can remove the listener.
    viewCommit = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // deposit_back only has a click handler and no field, so the view is held only in
    // viewDepositBack.
    view = Utils.findRequiredView(source, R.id.deposit_back, "method 'onClick'");
    viewDepositBack = view;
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
    DepositActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views after unbind.
    target.depositMoneyTxt = null;
    target.deposit_status_txt = null;
    target.deposit_status_txt_detail = null;
    target.deposit_status_txt_detail2 = null;
    target.deposit_status_layout = null;
    target.deposit_detail_tip_tv = null;
    target.noDataLayout = null;
    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewDepositBack.setOnClickListener(null);
    viewDepositBack = null;
  }
}
