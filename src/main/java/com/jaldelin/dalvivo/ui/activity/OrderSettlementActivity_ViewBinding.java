/*
 * Fills each view field of OrderSettlementActivity from the view hierarchy, and clears those
 * fields again in unbind, following ButterKnife's Unbinder contract. The constructors look up each
 * view by id under a source view, check its type and store it in the matching package-private
 * field. unbind sets the same fields to null and can succeed only once per binding.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class OrderSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; unbind uses a null value here to detect a second call.
   */
  private OrderSettlementActivity target;

  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; its message names the field. Removing or retyping any of these ids in the layout
    // therefore breaks binding when the screen opens.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.osTvActivity = Utils.findRequiredViewAsType(source, R.id.os_tvActivity, "field 'osTvActivity'", TextView.class);
    target.osTvActivityValue = Utils.findRequiredViewAsType(source, R.id.os_tvActivityValue, "field 'osTvActivityValue'", TextView.class);
    target.imageView31 = Utils.findRequiredViewAsType(source, R.id.imageView31, "field 'imageView31'", ImageView.class);
    target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linearLayout_activity, "field 'linearLayoutActivity'", LinearLayout.class);
    target.osTvCoupon = Utils.findRequiredViewAsType(source, R.id.os_tvCoupon, "field 'osTvCoupon'", TextView.class);
    target.osTvCouponValue = Utils.findRequiredViewAsType(source, R.id.os_tvCouponValue, "field 'osTvCouponValue'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.linearLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.linearLayout_coupon, "field 'linearLayoutCoupon'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.osTvCostKey = Utils.findRequiredViewAsType(source, R.id.os_tvCostKey, "field 'osTvCostKey'", TextView.class);
    target.osTvCostValue = Utils.findRequiredViewAsType(source, R.id.os_tvCostValue, "field 'osTvCostValue'", TextView.class);
    target.imgopen = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'imgopen'", ImageView.class);
    target.linearLayoutDetailed = Utils.findRequiredViewAsType(source, R.id.linearLayout_Detailed, "field 'linearLayoutDetailed'", LinearLayout.class);
    // The three list views are bound as ListView; the activity's adapters and item listener depend
    // on that type.
    target.osRecyclerViewDetailed = Utils.findRequiredViewAsType(source, R.id.os_RecyclerView_Detailed, "field 'osRecyclerViewDetailed'", ListView.class);
    target.linearLayoutData = Utils.findRequiredViewAsType(source, R.id.linearLayout_Data, "field 'linearLayoutData'", LinearLayout.class);
    target.osRecylerViewExcludingDeductible = Utils.findRequiredViewAsType(source, R.id.os_recylerView_Excluding_deductible, "field 'osRecylerViewExcludingDeductible'", ListView.class);
    target.os_recylerview_amount_reductions = Utils.findRequiredViewAsType(source, R.id.os_recylerview_amount_reductions, "field 'os_recylerview_amount_reductions'", ListView.class);
    target.layoutExcludingDeductible = Utils.findRequiredViewAsType(source, R.id.layout_Excluding_deductible, "field 'layoutExcludingDeductible'", LinearLayout.class);
    target.osTvCumulative = Utils.findRequiredViewAsType(source, R.id.os_tvCumulative, "field 'osTvCumulative'", TextView.class);
    target.osTvCumulativeValue = Utils.findRequiredViewAsType(source, R.id.os_tvCumulativeValue, "field 'osTvCumulativeValue'", TextView.class);
    target.osTvBalance = Utils.findRequiredViewAsType(source, R.id.os_tvBalance, "field 'osTvBalance'", TextView.class);
    target.osTvSurplus = Utils.findRequiredViewAsType(source, R.id.os_tvSurplus, "field 'osTvSurplus'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    // Every field annotated with BindView in the activity is assigned here, so adding a binding
    // means adding a line both here and in unbind.
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linearLayout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSettlementActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null means the activity no longer refers to any bound view; touching
    // them afterwards raises a NullPointerException.
    target.back = null;
    target.top = null;
    target.osTvActivity = null;
    target.osTvActivityValue = null;
    target.imageView31 = null;
    target.linearLayoutActivity = null;
    target.osTvCoupon = null;
    target.osTvCouponValue = null;
    target.imageView3 = null;
    target.linearLayoutCoupon = null;
    target.linearLayout = null;
    target.osTvCostKey = null;
    target.osTvCostValue = null;
    target.imgopen = null;
    target.linearLayoutDetailed = null;
    target.osRecyclerViewDetailed = null;
    target.linearLayoutData = null;
    target.osRecylerViewExcludingDeductible = null;
    target.os_recylerview_amount_reductions = null;
    target.layoutExcludingDeductible = null;
    target.osTvCumulative = null;
    target.osTvCumulativeValue = null;
    target.osTvBalance = null;
    target.osTvSurplus = null;
    target.confirm = null;
    target.linearLayoutBottom = null;
  }
}
