/*
 * Connects MainSelectCarFragment's view fields to the views of its inflated card layout. It sends
 * clicks on three views, the activity icon row, the rules link and the car image area, to the
 * fragment's onClick. Every lookup is required, so a missing id or a view of another type fails
 * when binding. Views that get listeners are kept in fields so unbind can detach them. unbind
 * nulls every field the constructor set and throws if it is called a second time.
 */
package com.jaldelin.dalvivo.appendplug.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class MainSelectCarFragment_ViewBinding implements Unbinder {
  private MainSelectCarFragment target;

  private View linParcelView;
  private View ruleView;
  private View imgLayoutView;
  @UiThread
  public MainSelectCarFragment_ViewBinding(final MainSelectCarFragment target, View source) {
    this.target = target;

    target.limitTxt = Utils.findRequiredViewAsType(source, R.id.limit_txt, "field 'limitTxt'", TextView.class);
    target.selectCarItemTypeIv = Utils.findRequiredViewAsType(source, R.id.select_car_item_type_iv, "field 'selectCarItemTypeIv'", ImageView.class);
    target.limitLayout = Utils.findRequiredViewAsType(source, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    View view;
    // The icon row is both a bound field and a click target, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.main_selct_car_linParcel, "field 'linParcel' and method 'onClick'");
    target.linParcel = Utils.castView(view,  R.id.main_selct_car_linParcel, "field 'linParcel'", LinearLayout.class);
    linParcelView = view;
    // Each listener reaches the fragment through target. unbind removes them so the view tree
    // stops referring to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectCarItemCharge = Utils.findRequiredViewAsType(source, R.id.select_car_item_charge, "field 'selectCarItemCharge'", RelativeLayout.class);
    target.selectCarItemDistance = Utils.findRequiredViewAsType(source, R.id.select_car_item_distance, "field 'selectCarItemDistance'", TextView.class);
    target.selectCarItemImg = Utils.findRequiredViewAsType(source, R.id.select_car_item_img, "field 'selectCarItemImg'", ImageView.class);
    target.selectCarItemCarversion = Utils.findRequiredViewAsType(source, R.id.select_car_item_carversion, "field 'selectCarItemCarversion'", TextView.class);
    target.selectCarItemSeat = Utils.findRequiredViewAsType(source, R.id.select_car_item_seat, "field 'selectCarItemSeat'", TextView.class);
    target.selectCarItemPrice = Utils.findRequiredViewAsType(source, R.id.select_car_item_price, "field 'selectCarItemPrice'", TextView.class);
    target.selectCarItemFunaward = Utils.findRequiredViewAsType(source, R.id.select_car_item_funaward, "field 'selectCarItemFunaward'", TextView.class);
    target.selectCarItemFunawardLlyt = Utils.findRequiredViewAsType(source, R.id.select_car_item_funaward_llyt, "field 'selectCarItemFunawardLlyt'", LinearLayout.class);
    target.selectCarItemNum = Utils.findRequiredViewAsType(source, R.id.select_car_item_num, "field 'selectCarItemNum'", TextView.class);
    // The rules link and the image area have no field. Their views are kept only so the listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.select_car_item_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_car_item_img_layout, "method 'onClick'");
    imgLayoutView = view;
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
    MainSelectCarFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again over fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any callback that still runs must check the bound views for null,
    // as the fragment's amount response does.
    target.limitTxt = null;
    target.selectCarItemTypeIv = null;
    target.limitLayout = null;
    target.linParcel = null;
    target.selectCarItemCharge = null;
    target.selectCarItemDistance = null;
    target.selectCarItemImg = null;
    target.selectCarItemCarversion = null;
    target.selectCarItemSeat = null;
    target.selectCarItemPrice = null;
    target.selectCarItemFunaward = null;
    target.selectCarItemFunawardLlyt = null;
    target.selectCarItemNum = null;

    // Removing the listeners stops clicks from reaching a fragment whose views are gone.
    linParcelView.setOnClickListener(null);
    linParcelView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    imgLayoutView.setOnClickListener(null);
    imgLayoutView = null;
  }
}
