/*
 * Binds the many views of a UsingCarActivityNew to its fields by id under a root view, and clears
 * them again. The constructor makes one required lookup per field and checks each view's class
 * against the field's declared type. The layout must therefore contain every listed id with a
 * matching type, or construction stops with an exception at the first missing or mismatched one.
 * No listeners are attached here, so unbind only has to null fields. unbind may run once; it
 * clears target first, so a repeated call throws.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class UsingCarActivityNew_ViewBinding implements Unbinder {
    private UsingCarActivityNew target;

    @UiThread
    public UsingCarActivityNew_ViewBinding(UsingCarActivityNew ucan) {
        // The decor view is the root of the activity's window, so ids anywhere in that window can
        // be found.
        this(ucan, ucan.getWindow().getDecorView());
    }

    @UiThread
    public UsingCarActivityNew_ViewBinding(UsingCarActivityNew target, View view) {
        this.target = target;

        // Lookups run in this order and stop at the first failure, so fields before a missing id
        // are already set while those after it stay unassigned.
        target.user = Utils.findRequiredViewAsType(view, R.id.user, "field 'user'", ImageView.class);
        // The cancel-order tip is bound as three separately required ids: a LinearLayout, an
        // ImageView and a TextView.
        target.cancel_order_tip_layout = Utils.findRequiredViewAsType(view, R.id.cancel_order_tip_layout, "field 'cancel_order_tip_layout'", LinearLayout.class);
        target.cancel_order_tip_iv = Utils.findRequiredViewAsType(view, R.id.cancel_order_tip_iv, "field 'cancel_order_tip_iv'", ImageView.class);
        target.cancel_order_tip_tv = Utils.findRequiredViewAsType(view, R.id.cancel_order_tip_tv, "field 'cancel_order_tip_tv'", TextView.class);
        // The night-area fields mix types: an ImageView for the status icon, a LinearLayout for
        // the layout and two TextViews. Each layout element must match its type or a subclass, or
        // the cast fails.
        target.nightStatusIv = Utils.findRequiredViewAsType(view, R.id.night_status_iv, "field 'nightStatusIv'", ImageView.class);
        target.nightLayout = Utils.findRequiredViewAsType(view, R.id.night_layout, "field 'nightLayout'", LinearLayout.class);
        target.nightStatusTv = Utils.findRequiredViewAsType(view, R.id.night_status_tv, "field 'nightStatusTv'", TextView.class);
        target.nightRuleTv = Utils.findRequiredViewAsType(view, R.id.night_rule_tv, "field 'nightRuleTv'", TextView.class);
        // amount_listview is checked as a ListView, so the layout element must be a ListView or a
        // subclass for the adapter-based field to bind.
        target.usingCarAmountTv = Utils.findRequiredViewAsType(view, R.id.using_car_amount_tv, "field 'usingCarAmountTv'", TextView.class);
        target.money = Utils.findRequiredViewAsType(view, R.id.money, "field 'money'", TextView.class);
        target.amountTotalLayout = Utils.findRequiredViewAsType(view, R.id.amount_total_layout, "field 'amountTotalLayout'", RelativeLayout.class);
        target.money_layout_control_iv = Utils.findRequiredViewAsType(view, R.id.money_layout_control_iv, "field 'money_layout_control_iv'", ImageView.class);
        target.amount_listview = Utils.findRequiredViewAsType(view, R.id.amount_listview, "field 'amount_listview'", ListView.class);
        target.amountListviewLayout = Utils.findRequiredViewAsType(view, R.id.amount_listview_layout, "field 'amountListviewLayout'", LinearLayout.class);
        target.moneyLayout = Utils.findRequiredViewAsType(view, R.id.money_layout, "field 'moneyLayout'", LinearLayout.class);
        // modifyToParkingBtn is typed as a TextView and btnNav as a LinearLayout, so the layout
        // may use those classes or their subclasses for these controls rather than Button widgets.
        target.imgTagFundot2 = Utils.findRequiredViewAsType(view, R.id.img_tag_fundot2, "field 'imgTagFundot2'", ImageView.class);
        target.toParkingName = Utils.findRequiredViewAsType(view, R.id.to_parking_name, "field 'toParkingName'", TextView.class);
        target.modifyToParkingBtn = Utils.findRequiredViewAsType(view, R.id.modify_to_parking_btn, "field 'modifyToParkingBtn'", TextView.class);
        target.reseverParkingStatusTxt = Utils.findRequiredViewAsType(view, R.id.resever_parking_status_txt, "field 'reseverParkingStatusTxt'", TextView.class);
        target.reseverParkingStatusTime = Utils.findRequiredViewAsType(view, R.id.resever_parking_status_time, "field 'reseverParkingStatusTime'", TextView.class);
        target.viewToParkingLayout = Utils.findRequiredViewAsType(view, R.id.view_to_parking_layout, "field 'viewToParkingLayout'", LinearLayout.class);
        target.btnNav = Utils.findRequiredViewAsType(view, R.id.btn_nav, "field 'btnNav'", LinearLayout.class);
        // The field name navLayout differs from its id view_to_parking_nav_layout; the description
        // string names the field, so a missing-view error reports navLayout.
        target.navLayout = Utils.findRequiredViewAsType(view, R.id.view_to_parking_nav_layout, "field 'navLayout'", LinearLayout.class);
        target.select_returnparking_layout = Utils.findRequiredViewAsType(view, R.id.select_returnparking_layout, "field 'select_returnparking_layout'", LinearLayout.class);
        // The car detail fields follow: an icon ImageView, then plate, help and mileage TextViews.
        target.car_icon_iv = Utils.findRequiredViewAsType(view, R.id.car_icon_iv, "field 'car_icon_iv'", ImageView.class);
        target.platenum = Utils.findRequiredViewAsType(view, R.id.platenum, "field 'platenum'", TextView.class);
        target.driverHelp = Utils.findRequiredViewAsType(view, R.id.driver_help, "field 'driverHelp'", TextView.class);
        target.mileage = Utils.findRequiredViewAsType(view, R.id.mileage, "field 'mileage'", TextView.class);
        // The door, find-car and location find-car controls are all typed as LinearLayout, so each
        // layout element must be a LinearLayout or a subclass.
        target.closeDoorLayout = Utils.findRequiredViewAsType(view, R.id.close_door_layout, "field 'closeDoorLayout'", LinearLayout.class);
        target.openDoorLayout = Utils.findRequiredViewAsType(view, R.id.open_door_layout, "field 'openDoorLayout'", LinearLayout.class);
        target.findCarLayout = Utils.findRequiredViewAsType(view, R.id.find_car_layout, "field 'findCarLayout'", LinearLayout.class);
        target.locationFindCarLayout = Utils.findRequiredViewAsType(view, R.id.location_find_car_layout, "field 'locationFindCarLayout'", LinearLayout.class);
        target.chargeStatusIv = Utils.findRequiredViewAsType(view, R.id.charge_status_iv, "field 'chargeStatusIv'", ImageView.class);
        target.chargeStatusTv = Utils.findRequiredViewAsType(view, R.id.charge_status_tv, "field 'chargeStatusTv'", TextView.class);
        target.chargeLayout = Utils.findRequiredViewAsType(view, R.id.charge_layout, "field 'chargeLayout'", LinearLayout.class);
        // commitBtn is typed as a TextView, so the layout element may be a TextView or any
        // subclass such as Button.
        target.callLayout = Utils.findRequiredViewAsType(view, R.id.call_layout, "field 'callLayout'", LinearLayout.class);
        target.commitBtn = Utils.findRequiredViewAsType(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        // usingCarTipLayout is declared as a RelativeLayout, not the image view its id suggests.
        target.usingCarTipLayout = Utils.findRequiredViewAsType(view, R.id.using_car_tip_iv, "field 'usingCarTipLayout'", RelativeLayout.class);
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
        // nightLine is bound as a plain View with no cast, so any view type may carry this id.
        target.nightLine = Utils.findRequiredView(view, R.id.night_lien, "field 'nightLine'");
        // Each id here must match the layout resource name exactly as written, because the R
        // fields are generated from those names.
        target.selectCarItemCharge = Utils.findRequiredViewAsType(view, R.id.select_car_item_charge, "field 'selectCarItemCharge'", RelativeLayout.class);
        target.mainTakeParkingIcon = Utils.findRequiredViewAsType(view, R.id.main_take_parking_icon, "field 'mainTakeParkingIcon'", ImageView.class);
        target.usingCarToParkingTipTxt = Utils.findRequiredViewAsType(view, R.id.using_car_to_parking_tip_txt, "field 'usingCarToParkingTipTxt'", TextView.class);
        target.mainTakeParkingLayout = Utils.findRequiredViewAsType(view, R.id.main_take_parking_layout, "field 'mainTakeParkingLayout'", LinearLayout.class);
        // toParkingNameLayout is declared as a RelativeLayout despite its id.
        target.toParkingNameLayout = Utils.findRequiredViewAsType(view, R.id.to_parking_name_linearlayout, "field 'toParkingNameLayout'", RelativeLayout.class);
        // This is the last lookup; once it succeeds, every field listed above is assigned.
        target.chargeLayoutLine = Utils.findRequiredViewAsType(view, R.id.charge_layout_line, "field 'chargeLayoutLine'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable so that the field can be cleared before the
        // activity's views are nulled.
        UsingCarActivityNew atarget = this.target;
        // A null target means bindings were already cleared, so a second unbind throws instead of
        // returning.
        if (atarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first sends any later unbind call down the throwing branch.
            this.target = null;
            // Every field set in the constructor is nulled here in the same order, so the activity
            // holds no view references after unbinding. A field added to the constructor needs a
            // matching line here.
            atarget.user = null;
            atarget.cancel_order_tip_layout = null;
            atarget.cancel_order_tip_iv = null;
            atarget.cancel_order_tip_tv = null;
            atarget.nightStatusIv = null;
            atarget.nightLayout = null;
            atarget.nightStatusTv = null;
            atarget.nightRuleTv = null;
            atarget.usingCarAmountTv = null;
            atarget.money = null;
            atarget.amountTotalLayout = null;
            atarget.money_layout_control_iv = null;
            atarget.amount_listview = null;
            atarget.amountListviewLayout = null;
            atarget.moneyLayout = null;
            atarget.imgTagFundot2 = null;
            atarget.toParkingName = null;
            atarget.modifyToParkingBtn = null;
            atarget.reseverParkingStatusTxt = null;
            atarget.reseverParkingStatusTime = null;
            atarget.viewToParkingLayout = null;
            atarget.btnNav = null;
            atarget.navLayout = null;
            atarget.select_returnparking_layout = null;
            atarget.car_icon_iv = null;
            atarget.platenum = null;
            atarget.driverHelp = null;
            atarget.mileage = null;
            atarget.closeDoorLayout = null;
            atarget.openDoorLayout = null;
            atarget.findCarLayout = null;
            atarget.locationFindCarLayout = null;
            atarget.chargeStatusIv = null;
            atarget.chargeStatusTv = null;
            atarget.chargeLayout = null;
            atarget.callLayout = null;
            atarget.commitBtn = null;
            atarget.usingCarTipLayout = null;
            atarget.container = null;
            atarget.nightLine = null;
            atarget.selectCarItemCharge = null;
            atarget.mainTakeParkingIcon = null;
            atarget.usingCarToParkingTipTxt = null;
            atarget.mainTakeParkingLayout = null;
            atarget.toParkingNameLayout = null;
            atarget.chargeLayoutLine = null;
        }
    }
}
