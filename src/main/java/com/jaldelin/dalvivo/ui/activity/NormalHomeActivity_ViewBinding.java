/*
 * Binds five views of NormalHomeActivity's layout to its fields by id, in the generated form used
 * by ButterKnife. The constructor looks up each view and casts it to its field's type, and
 * unbind() clears those fields and the target reference. Bind once when the layout is ready and
 * unbind once when the screen is torn down; a second unbind() throws.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class NormalHomeActivity_ViewBinding implements Unbinder {
  private NormalHomeActivity target;

  @UiThread
  public NormalHomeActivity_ViewBinding(NormalHomeActivity target) {
    // With only the activity given, lookups start at its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalHomeActivity_ViewBinding(NormalHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // field in the message, so a layout change shows up at bind time rather than as a later null.
    target.main_recommend_tip_iv = Utils.findRequiredViewAsType(source, R.id.main_recommend_tip_iv, "field 'main_recommend_tip_iv'", ImageView.class);
    target.recommend_btn = Utils.findRequiredViewAsType(source, R.id.recommend_btn, "field 'recommend_btn'", Button.class);
    target.mainLogoIv = Utils.findRequiredViewAsType(source, R.id.main_logo_iv, "field 'mainLogoIv'", ImageView.class);
    target.mainCityNameTv = Utils.findRequiredViewAsType(source, R.id.main_city_name_tv, "field 'mainCityNameTv'", TextView.class);
    target.mainCityNameLayout = Utils.findRequiredViewAsType(source, R.id.main_city_name_layout, "field 'mainCityNameLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalHomeActivity target = this.target;
    // target is set to null as the first step of unbinding, so a second unbind() finds it null and
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_recommend_tip_iv = null;
    target.recommend_btn = null;
    target.mainLogoIv = null;
    target.mainCityNameTv = null;
    target.mainCityNameLayout = null;
  }
}
