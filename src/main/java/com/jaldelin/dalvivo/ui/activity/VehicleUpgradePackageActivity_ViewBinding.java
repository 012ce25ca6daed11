/*
 * Binds each view field of VehicleUpgradePackageActivity to its view by id and routes clicks on
 * the back and vup_state views to the activity's onViewClicked. The constructor must run after the
 * layout is set, and unbind clears everything it set.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class VehicleUpgradePackageActivity_ViewBinding implements Unbinder {
  private VehicleUpgradePackageActivity activity;

  private View backView;

  private View vupStateView;

  @UiThread
  public VehicleUpgradePackageActivity_ViewBinding(VehicleUpgradePackageActivity activity) {
    // With no source given, views are looked up under the window's decor view, which holds the
    // activity's whole layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VehicleUpgradePackageActivity_ViewBinding(final VehicleUpgradePackageActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // A missing view makes the lookup throw, and the description string names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    activity.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    // Kept so unbind can detach this listener later.
    backView = view;
    // Both click listeners forward to the same onViewClicked, which tells the two views apart by
    // id; the debouncing base drops quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.vup_viewPager, "field 'mViewPager'", ViewPager.class);
    activity.vupViewPagerState = Utils.findRequiredViewAsType(source, R.id.vup_viewPager_state, "field 'vupViewPagerState'", ImageView.class);
    activity.vupImgBasic = Utils.findRequiredViewAsType(source, R.id.vup_img_basic, "field 'vupImgBasic'", ImageView.class);
    activity.vupimgBg = Utils.findRequiredViewAsType(source, R.id.vup_img_bg, "field 'vupimgBg'", ImageView.class);
    activity.vupTvType = Utils.findRequiredViewAsType(source, R.id.vup_tv_type, "field 'vupTvType'", TextView.class);
    activity.vupTvHint = Utils.findRequiredViewAsType(source, R.id.vup_tv_hint, "field 'vupTvHint'", TextView.class);
    activity.vupLin = Utils.findRequiredViewAsType(source, R.id.vup_lin, "field 'vupLin'", LinearLayout.class);
    activity.vupRecyclerview = Utils.findRequiredViewAsType(source, R.id.vup_recyclerview, "field 'vupRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vup_state, "field 'vupState' and method 'onViewClicked'");
    activity.vupState = Utils.castView(view, R.id.vup_state, "field 'vupState'", TextView.class);
    vupStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.vupLinBtn = Utils.findRequiredViewAsType(source, R.id.vup_lin_btn, "field 'vupLinBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleUpgradePackageActivity activity = this.activity;
    // A second unbind throws because the activity reference is cleared on the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.back = null;
    activity.mViewPager = null;
    activity.vupViewPagerState = null;
    activity.vupImgBasic = null;
    activity.vupimgBg = null;
    activity.vupTvType = null;
    activity.vupTvHint = null;
    activity.vupLin = null;
    activity.vupRecyclerview = null;
    activity.vupState = null;
    activity.vupLinBtn = null;

    // Removing the listeners stops the views from calling into an unbound activity.
    backView.setOnClickListener(null);
    backView = null;
    vupStateView.setOnClickListener(null);
    vupStateView = null;
  }
}
