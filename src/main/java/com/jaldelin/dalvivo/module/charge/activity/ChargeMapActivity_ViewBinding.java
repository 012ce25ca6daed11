/*
 * Binds the charge map screen's views onto ChargeMapActivity's fields and wires nine of them to
 * its onClick, on top of the map view bound by MapActivity_ViewBinding. The constructor looks up
 * every view in the source tree, casts each one to its field's type and keeps the clickable views
 * in private fields. unbind reverses this: it clears the activity's fields, detaches the click
 * listeners through the kept views, then lets the superclass clear the map view. Each binding is
 * meant to be unbound once.
 */
package com.jaldelin.dalvivo.module.charge.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.module.map.activity.MapActivity_ViewBinding;

public class ChargeMapActivity_ViewBinding extends MapActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ChargeMapActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are cleared; back, search, refresh, location and ad close have no activity field,
   * so these fields are their only references.
   */
  private View chargeMapPhoneView;

  private View confirmView;

  private View chargeMapAdHintView;

  private View chargeMapMoreView;

  private View backView;

  private View chargeMapSearchView;

  private View chargeMapRefreshView;

  private View chargeMapAdCloseView;

  private View chargeMapLocationView;

  @UiThread
  public ChargeMapActivity_ViewBinding(ChargeMapActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMapActivity_ViewBinding(final ChargeMapActivity target, View source) {
    // The superclass runs first and binds mMapView, which ChargeMapActivity inherits from
    // MapActivity.
    super(target, source);

    this.target = target;

    // Reused for each clickable lookup; its value only lasts until the next view is found.
    View view;
    // Each required lookup throws if the id is absent or the view is not of the stated class, and
    // the quoted text names what failed, so a layout missing any of these ids fails here rather
    // than leaving a field null.
    target.chargeName = Utils.findRequiredViewAsType(source, R.id.charge_name, "field 'chargeName'", TextView.class);
    target.chargeDistance = Utils.findRequiredViewAsType(source, R.id.charge_distance, "field 'chargeDistance'", TextView.class);
    target.chargeNavDiv = Utils.findRequiredView(source, R.id.charge_nav_div, "field 'chargeNavDiv'");
    target.chargeMapIcon = Utils.findRequiredViewAsType(source, R.id.charge_map_icon, "field 'chargeMapIcon'", ImageView.class);
    target.chargeMapName = Utils.findRequiredViewAsType(source, R.id.charge_map_name, "field 'chargeMapName'", TextView.class);
    target.chargeMapQuick = Utils.findRequiredViewAsType(source, R.id.charge_map_quick, "field 'chargeMapQuick'", TextView.class);
    target.chargeMapSlow = Utils.findRequiredViewAsType(source, R.id.charge_map_slow, "field 'chargeMapSlow'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both uses;
    // castView checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.charge_map_phone, "field 'chargeMapPhone' and method 'onClick'");
    target.chargeMapPhone = Utils.castView(view, R.id.charge_map_phone, "field 'chargeMapPhone'", TextView.class);
    chargeMapPhoneView = view;
    // The debouncing wrapper collapses rapid repeat clicks before the activity sees them; each
    // listener here forwards the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chargeMapPartCost = Utils.findRequiredViewAsType(source, R.id.charge_map_part_cost, "field 'chargeMapPartCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_map_ad_hint, "field 'chargeMapAdHint' and method 'onClick'");
    target.chargeMapAdHint = Utils.castView(view, R.id.charge_map_ad_hint, "field 'chargeMapAdHint'", LinearLayout.class);
    chargeMapAdHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chargeNavLlyt = Utils.findRequiredViewAsType(source, R.id.charge_nav_llyt, "field 'chargeNavLlyt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.charge_map_more, "field 'chargeMapMore' and method 'onClick'");
    target.chargeMapMore = Utils.castView(view, R.id.charge_map_more, "field 'chargeMapMore'", ImageView.class);
    chargeMapMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chargeMapPanoramaLlyt = Utils.findRequiredViewAsType(source, R.id.charge_map_panorama_llyt, "field 'chargeMapPanoramaLlyt'", LinearLayout.class);
    target.chargeMapContent = Utils.findRequiredViewAsType(source, R.id.charge_map_content, "field 'chargeMapContent'", ViewGroup.class);
    target.chargeAddressDetail = Utils.findRequiredViewAsType(source, R.id.charge_address_detail, "field 'chargeAddressDetail'", TextView.class);
    target.chargePromptInfo = Utils.findRequiredViewAsType(source, R.id.charge_prompt_info, "field 'chargePromptInfo'", TextView.class);
    target.chargeDetailMore = Utils.findRequiredViewAsType(source, R.id.charge_detail_more, "field 'chargeDetailMore'", ConstraintLayout.class);
    target.chargePromptLlyt = Utils.findRequiredViewAsType(source, R.id.charge_prompt_llyt, "field 'chargePromptLlyt'", LinearLayout.class);
    target.chargeMapAdTxt = Utils.findRequiredViewAsType(source, R.id.charge_map_ad_txt, "field 'chargeMapAdTxt'", TextView.class);
    target.bottomBlank = Utils.findRequiredView(source, R.id.bottom_blank, "field 'bottomBlank'");
    // From here on the views only carry a click handler and are never stored on the activity, so
    // ChargeMapActivity.onClick must tell them apart by the view it receives, for example by its
    // id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_map_search, "method 'onClick'");
    chargeMapSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_map_refresh, "method 'onClick'");
    chargeMapRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_map_location, "method 'onClick'");
    chargeMapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_map_ad_close, "method 'onClick'");
    chargeMapAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeMapActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity before any of the later steps run.
    this.target = null;

    target.chargeName = null;
    target.chargeDistance = null;
    target.chargeNavDiv = null;
    target.chargeMapIcon = null;
    target.chargeMapName = null;
    target.chargeMapQuick = null;
    target.chargeMapSlow = null;
    target.chargeMapPhone = null;
    target.chargeMapPartCost = null;
    target.confirm = null;
    target.chargeMapAdHint = null;
    target.chargeNavLlyt = null;
    target.chargeMapMore = null;
    target.chargeMapPanoramaLlyt = null;
    target.chargeMapContent = null;
    target.chargeAddressDetail = null;
    target.chargePromptInfo = null;
    target.chargeDetailMore = null;
    target.chargePromptLlyt = null;
    target.chargeMapAdTxt = null;
    target.bottomBlank = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    chargeMapPhoneView.setOnClickListener(null);
    chargeMapPhoneView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    chargeMapAdHintView.setOnClickListener(null);
    chargeMapAdHintView = null;
    chargeMapMoreView.setOnClickListener(null);
    chargeMapMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
    chargeMapSearchView.setOnClickListener(null);
    chargeMapSearchView = null;
    chargeMapRefreshView.setOnClickListener(null);
    chargeMapRefreshView = null;
    chargeMapLocationView.setOnClickListener(null);
    chargeMapLocationView = null;
    chargeMapAdCloseView.setOnClickListener(null);
    chargeMapAdCloseView = null;

    // The superclass clears mMapView and its own target last; its unbind is marked CallSuper, so
    // this call is required.
    super.unbind();
  }
}
