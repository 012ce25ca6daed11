/*
 * Connects CheckParkingActivity's annotated fields to views found by id in the layout and wires
 * each clickable view to the activity's single onClick handler through debounced listeners. The
 * clickable views are kept in fields so that unbind can detach their listeners after clearing the
 * activity's view references.
 */
package com.jaldelin.dalvivo.module.parking.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.module.map.activity.MapActivity_ViewBinding;

public class CheckParkingActivity_ViewBinding extends MapActivity_ViewBinding {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private CheckParkingActivity target;

  private View backClickView;
  private View funButtonView;
  private View parkingInView;
  private View navButtonView;
  /**
   * The location button has no field on the activity, so this reference is the only way to detach
   * its listener.
   */
  private View locationButtonView;
  @UiThread
  public CheckParkingActivity_ViewBinding(CheckParkingActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public CheckParkingActivity_ViewBinding(final CheckParkingActivity target, View source) {
    // The parent binding resolves the views declared by MapActivity before this class binds its
    // own.
    super(target, source);
    this.target = target;
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views cannot bind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backClickView = view ;
    // DebouncingOnClickListener drops rapid repeat taps; every button forwards to target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baidumapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'baidumapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.lookover_img_tag_fundot2, "field 'lookoverImgTagFundot2' and method 'onClick'");
    target.lookoverImgTagFundot2 = Utils.castView(view, R.id.lookover_img_tag_fundot2, "field 'lookoverImgTagFundot2'", ImageView.class);
    funButtonView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lookoverReparkingName = Utils.findRequiredViewAsType(source, R.id.lookover_reparking_name, "field 'lookoverReparkingName'", TextView.class);
    target.lookoverReparkingAddress = Utils.findRequiredViewAsType(source, R.id.lookover_reparking_address, "field 'lookoverReparkingAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lookover_img_parking_in_iv, "field 'lookoverImgParkingInIv' and method 'onClick'");
    target.lookoverImgParkingInIv = Utils.castView(view, R.id.lookover_img_parking_in_iv, "field 'lookoverImgParkingInIv'", ImageView.class);
    parkingInView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.schParkingLayout = Utils.findRequiredViewAsType(source, R.id.sch_parking_layout, "field 'schParkingLayout'", RelativeLayout.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.carInfo, "field 'carInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lookover_nav_btn, "field 'lookoverNavBtn' and method 'onClick'");
    target.lookoverNavBtn = Utils.castView(view, R.id.lookover_nav_btn, "field 'lookoverNavBtn'", TextView.class);
    navButtonView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookover_function_location, "method 'onClick'");
    locationButtonView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckParkingActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.baidumapView = null;
    target.lookoverImgTagFundot2 = null;
    target.lookoverReparkingName = null;
    target.lookoverReparkingAddress = null;
    target.lookoverImgParkingInIv = null;
    target.schParkingLayout = null;
    target.carInfo = null;
    target.lookoverNavBtn = null;

    // Listeners are removed so the views no longer hold references back to the activity after
    // unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    funButtonView.setOnClickListener(null);
    funButtonView = null;
    parkingInView.setOnClickListener(null);
    parkingInView = null;
    navButtonView.setOnClickListener(null);
    navButtonView = null;
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;

    // The parent unbinds last, releasing the map views it bound.
    super.unbind();
  }
}
