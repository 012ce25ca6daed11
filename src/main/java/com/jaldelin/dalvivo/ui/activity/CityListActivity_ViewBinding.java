/*
 * Connects CityListActivity's annotated fields to views found in its window and routes clicks on
 * the back button to the activity's onClick through a debouncing listener. Every lookup is
 * required, so a missing view or one of the wrong type fails with the quoted field description
 * instead of leaving a null field. unbind clears the fields and the back button's listener, and it
 * can run only once.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.ui.view.IndexBar.widget.IndexBar;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131689587;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // Looks the views up under the activity's decor view, so the content layout must already be
    // set, as CityListActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131689587 = view;
    // Suppresses rapid repeated clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", ImageView.class);
    target.locationCityName = Utils.findRequiredViewAsType(source, R.id.location_city_name, "field 'locationCityName'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.top = null;
    target.topLine = null;
    target.locationCityName = null;
    target.list = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;

    view2131689587.setOnClickListener(null);
    view2131689587 = null;
  }
}
