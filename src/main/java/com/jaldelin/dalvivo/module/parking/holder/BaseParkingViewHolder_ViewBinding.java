/*
 * Fills the three view fields of BaseParkingViewHolder from a source view and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor reaches this class, passing the holder's
 * inflated view.
 */
package com.jaldelin.dalvivo.module.parking.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class BaseParkingViewHolder_ViewBinding implements Unbinder {
  private BaseParkingViewHolder target;

  @UiThread
  public BaseParkingViewHolder_ViewBinding(BaseParkingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. Any layout
    // handed to the holder must contain all three views with matching types.
    target.marker_bg_layout = Utils.findRequiredViewAsType(source, R.id.marker_bg_layout, "field 'marker_bg_layout'", LinearLayout.class);
    target.img_fun = Utils.findRequiredViewAsType(source, R.id.img_fun, "field 'img_fun'", ImageView.class);
    target.img_get_and_return_parking = Utils.findRequiredViewAsType(source, R.id.img_get_and_return_parking, "field 'img_get_and_return_parking'", ImageView.class);
  }

  /**
   * Subclasses that override unbind are required to call this, so the base fields get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseParkingViewHolder target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here. No listeners were attached, so there is nothing else to
    // detach.
    target.marker_bg_layout = null;
    target.img_fun = null;
    target.img_get_and_return_parking = null;
  }
}
