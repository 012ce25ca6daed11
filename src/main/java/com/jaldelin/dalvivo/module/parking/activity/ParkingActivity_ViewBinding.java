/*
 * Connects a ParkingActivity to the views of its inflated layout, after the map screen's bindings
 * are set up by the superclass constructor. The constructor looks up each view by id under the
 * source view and casts it to the activity field's type. For each clickable view it keeps the View
 * in a private field and attaches a listener that calls a method on the activity; most of these
 * call the activity's shared onClick(View). unbind undoes all of this in reverse: it nulls the
 * activity's fields, detaches every listener, and then lets the superclass clear its own bindings.
 * A binding may be unbound only once.
 */
package com.jaldelin.dalvivo.module.parking.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.module.map.activity.MapActivity_ViewBinding;

public class ParkingActivity_ViewBinding extends MapActivity_ViewBinding {
  /**
   * Holds the activity until unbind runs. Setting it to null is what marks this binding as
   * cleared, so a second unbind throws.
   */
  private ParkingActivity target;

  /**
   * Each private View field from here down keeps a view that has a click listener. unbind needs
   * these to detach the listeners, because the activity's own fields are nulled first.
   */
  private View viewBack;

  private View viewSearchLayout;

  private View viewImgTagFundot2;

  private View viewShowChargeBigIv;

  private View viewImgRefresh;

  private View viewImgNavigation;

  private View viewImgTureTips;

  private View viewSaveTimeTipsIcon;

  private View viewChooseBackParking;

  private View viewImgTips;

  private View viewViroBackParking;

  private View viewImgTagFundot2Nam;

  private View viewImgBackMoneyTips;

  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window. The activity's
    // content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
    // Runs first, so the map bindings on the same source exist before any parking field is filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description text if no view has the id. A missing view
    // fails binding at once, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'exit'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    viewBack = view;
    // The debouncing listener drops a click that comes in before the previous bound click has been
    // re-enabled. A quick double tap on back therefore calls exit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    // Views with no click handler are found and cast in one step, and no View field is kept for
    // them.
    target.result_search_layout = Utils.findRequiredViewAsType(source, R.id.result_search_layout, "field 'result_search_layout'", RelativeLayout.class);
    // The layout id modify_parking_search_layout differs from the field name search_layout.
    // Renaming either one means changing only its own part of this call.
    view = Utils.findRequiredView(source, R.id.modify_parking_search_layout, "field 'search_layout' and method 'clickSearchLayout'");
    target.search_layout = Utils.castView(view, R.id.modify_parking_search_layout, "field 'search_layout'", RelativeLayout.class);
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchLayout();
      }
    });
    target.search_parking_name = Utils.findRequiredViewAsType(source, R.id.search_parking_name, "field 'search_parking_name'", TextView.class);
    target.search_parking_address = Utils.findRequiredViewAsType(source, R.id.search_parking_address, "field 'search_parking_address'", TextView.class);
    // The field named pullToRefreshListView is bound to the id main_charge_list as a plain
    // ListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.main_charge_list, "field 'pullToRefreshListView'", ListView.class);
    // This and the other onClick bindings pass the clicked view. The activity's single onClick
    // must tell these views apart by the id of v.
    view = Utils.findRequiredView(source, R.id.img_tag_fundot2, "field 'imgTagFundot2' and method 'onClick'");
    target.imgTagFundot2 = Utils.castView(view, R.id.img_tag_fundot2, "field 'imgTagFundot2'", ImageView.class);
    viewImgTagFundot2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_charge_big_iv, "field 'show_charge_big_iv' and method 'clickChargeBigIv'");
    target.show_charge_big_iv = Utils.castView(view, R.id.show_charge_big_iv, "field 'show_charge_big_iv'", ImageView.class);
    viewShowChargeBigIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChargeBigIv();
      }
    });
    target.main_charge_list_layout = Utils.findRequiredViewAsType(source, R.id.main_charge_list_layout, "field 'main_charge_list_layout'", RelativeLayout.class);
    // The id img_refresh is bound to the field refreshLayout, not to an image field.
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'refreshLayout' and method 'onClick'");
    // refreshLayout is cast to LinearLayout. The cast type must match the layout's
    // element, or binding throws.
    target.refreshLayout = Utils.castView(view, R.id.img_refresh, "field 'refreshLayout'", LinearLayout.class);
    viewImgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_navigation, "field 'img_navigation' and method 'onClick'");
    target.img_navigation = Utils.castView(view, R.id.img_navigation, "field 'img_navigation'", LinearLayout.class);
    viewImgNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_back_selected = Utils.findRequiredViewAsType(source, R.id.tv_back_selected, "field 'tv_back_selected'", TextView.class);
    target.search_parking_ture_name = Utils.findRequiredViewAsType(source, R.id.search_parking_ture_name, "field 'search_parking_ture_name'", TextView.class);
    target.tv_save_time = Utils.findRequiredViewAsType(source, R.id.tv_save_time, "field 'tv_save_time'", TextView.class);
    // The id tv_save_time_tips_icon_for_time feeds img_ture_tips. It is a separate view from
    // tv_save_time_tips_icon, which is bound just below, and both call onClick.
    view = Utils.findRequiredView(source, R.id.tv_save_time_tips_icon_for_time, "field 'img_ture_tips' and method 'onClick'");
    target.img_ture_tips = Utils.castView(view, R.id.tv_save_time_tips_icon_for_time, "field 'img_ture_tips'", ImageView.class);
    viewImgTureTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_time_tips_icon, "field 'tv_save_time_tips_icon' and method 'onClick'");
    target.tv_save_time_tips_icon = Utils.castView(view, R.id.tv_save_time_tips_icon, "field 'tv_save_time_tips_icon'", ImageView.class);
    viewSaveTimeTipsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_save_time_text_last = Utils.findRequiredViewAsType(source, R.id.tv_save_time_text_last, "field 'tv_save_time_text_last'", TextView.class);
    target.tv_save_time_text = Utils.findRequiredViewAsType(source, R.id.tv_save_time_text, "field 'tv_save_time_text'", TextView.class);
    target.ll_for_no_viro = Utils.findRequiredViewAsType(source, R.id.ll_for_no_viro, "field 'll_for_no_viro'", LinearLayout.class);
    // rl_choose_back_parking and rl_viro_back_parking further down both call onClick. onClick
    // tells them apart only by view id.
    view = Utils.findRequiredView(source, R.id.rl_choose_back_parking, "field 'rl_choose_back_parking' and method 'onClick'");
    target.rl_choose_back_parking = Utils.castView(view, R.id.rl_choose_back_parking, "field 'rl_choose_back_parking'", RelativeLayout.class);
    viewChooseBackParking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tips, "field 'img_tips' and method 'onClick'");
    target.img_tips = Utils.castView(view, R.id.img_tips, "field 'img_tips'", ImageView.class);
    viewImgTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_selected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", TextView.class);
    target.tv_parking_free = Utils.findRequiredViewAsType(source, R.id.tv_parking_free, "field 'tv_parking_free'", TextView.class);
    target.back_car_true_text = Utils.findRequiredViewAsType(source, R.id.back_car_true_text, "field 'back_car_true_text'", TextView.class);
    target.ll_for_viro = Utils.findRequiredViewAsType(source, R.id.ll_for_viro, "field 'll_for_viro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_viro_back_parking, "field 'rl_viro_back_parking' and method 'onClick'");
    target.rl_viro_back_parking = Utils.castView(view, R.id.rl_viro_back_parking, "field 'rl_viro_back_parking'", RelativeLayout.class);
    viewViroBackParking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_no_parking = Utils.findRequiredViewAsType(source, R.id.ll_no_parking, "field 'll_no_parking'", LinearLayout.class);
    target.search_no_parking_name = Utils.findRequiredViewAsType(source, R.id.search_no_parking_name, "field 'search_no_parking_name'", TextView.class);
    target.tv_no_parking_tips = Utils.findRequiredViewAsType(source, R.id.tv_no_parking_tips, "field 'tv_no_parking_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_tag_fundot2_nam, "field 'img_tag_fundot2_nam' and method 'onClick'");
    target.img_tag_fundot2_nam = Utils.castView(view, R.id.img_tag_fundot2_nam, "field 'img_tag_fundot2_nam'", ImageView.class);
    viewImgTagFundot2Nam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_back_money = Utils.findRequiredViewAsType(source, R.id.rl_back_money, "field 'rl_back_money'", RelativeLayout.class);
    target.rl_parking_save_time = Utils.findRequiredViewAsType(source, R.id.rl_parking_save_time, "field 'rl_parking_save_time'", RelativeLayout.class);
    target.tv_line_for_money = Utils.findRequiredViewAsType(source, R.id.tv_line_for_money, "field 'tv_line_for_money'", TextView.class);
    // rl_for_no_viro is cast to LinearLayout, while ll_for_no_viro is a separate view bound above.
    target.rl_for_no_viro = Utils.findRequiredViewAsType(source, R.id.rl_for_no_viro, "field 'rl_for_no_viro'", LinearLayout.class);
    target.tv_show_back_money = Utils.findRequiredViewAsType(source, R.id.tv_show_back_money, "field 'tv_show_back_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_money_tips, "field 'img_back_money_tips' and method 'onClick'");
    target.img_back_money_tips = Utils.castView(view, R.id.img_back_money_tips, "field 'img_back_money_tips'", ImageView.class);
    viewImgBackMoneyTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last required lookup. If any lookup above throws, the activity's fields are left
    // partly filled.
    target.tv_service_time_tips = Utils.findRequiredViewAsType(source, R.id.tv_service_time_tips, "field 'tv_service_time_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkingActivity target = this.target;
    // A null target means unbind already ran, so calling it again fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so the null check above catches a repeat call.
    this.target = null;

    // Nulling every field the constructor set drops the activity's references to the views. Adding
    // a binding means adding its null-out here.
    target.back = null;
    target.result_search_layout = null;
    target.search_layout = null;
    target.search_parking_name = null;
    target.search_parking_address = null;
    target.pullToRefreshListView = null;
    target.imgTagFundot2 = null;
    target.show_charge_big_iv = null;
    target.main_charge_list_layout = null;
    target.refreshLayout = null;
    target.img_navigation = null;
    target.tv_back_selected = null;
    target.search_parking_ture_name = null;
    target.tv_save_time = null;
    target.img_ture_tips = null;
    target.tv_save_time_tips_icon = null;
    target.tv_save_time_text_last = null;
    target.tv_save_time_text = null;
    target.ll_for_no_viro = null;
    target.rl_choose_back_parking = null;
    target.img_tips = null;
    target.tv_selected = null;
    target.tv_parking_free = null;
    target.back_car_true_text = null;
    target.ll_for_viro = null;
    target.rl_viro_back_parking = null;
    target.ll_no_parking = null;
    target.search_no_parking_name = null;
    target.tv_no_parking_tips = null;
    target.img_tag_fundot2_nam = null;
    target.rl_back_money = null;
    target.rl_parking_save_time = null;
    target.tv_line_for_money = null;
    target.rl_for_no_viro = null;
    target.tv_show_back_money = null;
    target.img_back_money_tips = null;
    target.tv_service_time_tips = null;

    // The anonymous listeners capture the activity, so each must be detached. Otherwise the views
    // would keep the activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewImgTagFundot2.setOnClickListener(null);
    viewImgTagFundot2 = null;
    viewShowChargeBigIv.setOnClickListener(null);
    viewShowChargeBigIv = null;
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
    viewImgNavigation.setOnClickListener(null);
    viewImgNavigation = null;
    viewImgTureTips.setOnClickListener(null);
    viewImgTureTips = null;
    viewSaveTimeTipsIcon.setOnClickListener(null);
    viewSaveTimeTipsIcon = null;
    viewChooseBackParking.setOnClickListener(null);
    viewChooseBackParking = null;
    viewImgTips.setOnClickListener(null);
    viewImgTips = null;
    viewViroBackParking.setOnClickListener(null);
    viewViroBackParking = null;
    viewImgTagFundot2Nam.setOnClickListener(null);
    viewImgTagFundot2Nam = null;
    viewImgBackMoneyTips.setOnClickListener(null);
    viewImgBackMoneyTips = null;

    // The superclass clears the map bindings last, which reverses the order the constructor used.
    super.unbind();
  }
}
