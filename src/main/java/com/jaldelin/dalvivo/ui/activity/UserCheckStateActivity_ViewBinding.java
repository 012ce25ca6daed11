/*
 * Connects UserCheckStateActivity's fields and its onClick method to the views of its layout, and
 * undoes that wiring in unbind. The constructor looks up each id in the source view, casts it to
 * the field's type and stores it on the activity. The four clickable views, back and the three row
 * layouts, also get a listener that forwards to target.onClick, and they are kept in fields here
 * so that unbind can detach them. unbind clears target first, so a second call throws.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class UserCheckStateActivity_ViewBinding implements Unbinder {
  private UserCheckStateActivity target;

  private View backView;
  private View idLayoutView;
  private View drivingLicenseLayoutView;
  private View creditLayoutView;

  @UiThread
  public UserCheckStateActivity_ViewBinding(UserCheckStateActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view, so
    // setContentView must already have run, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCheckStateActivity_ViewBinding(final UserCheckStateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout has no view with
    // that id or the view has a different type.
    target.id = Utils.findRequiredViewAsType(source, R.id.id_iv, "field 'id'", ImageView.class);
    target.drivingLicense = Utils.findRequiredViewAsType(source, R.id.drivingLicense_iv, "field 'drivingLicense'", ImageView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit_iv, "field 'credit'", ImageView.class);
    target.idResult = Utils.findRequiredViewAsType(source, R.id.result_id_txt, "field 'idResult'", TextView.class);
    target.idImage = Utils.findRequiredViewAsType(source, R.id.image_id, "field 'idImage'", ImageView.class);
    // The row layouts serve as both fields and click sources. The same View is also kept in
    // idLayoutView so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.id_layout, "field 'idButton' and method 'onClick'");
    target.idButton = Utils.castView(view, R.id.id_layout, "field 'idButton'", RelativeLayout.class);
    idLayoutView = view;
    // The debouncing listener filters out rapid repeated clicks before calling onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drivingLicense_layout, "field 'drivingLicenseButton' and method 'onClick'");
    target.drivingLicenseButton = Utils.castView(view, R.id.drivingLicense_layout, "field 'drivingLicenseButton'", RelativeLayout.class);
    drivingLicenseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_layout, "field 'creditButton' and method 'onClick'");
    target.creditButton = Utils.castView(view, R.id.credit_layout, "field 'creditButton'", RelativeLayout.class);
    creditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.credit_tv = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'credit_tv'", TextView.class);
    target.drivingLicenseResult = Utils.findRequiredViewAsType(source, R.id.result_drivingLicense_txt, "field 'drivingLicenseResult'", TextView.class);
    target.drivingLicenseImage = Utils.findRequiredViewAsType(source, R.id.image_drivingLicense, "field 'drivingLicenseImage'", ImageView.class);
    target.credit_layout_line_iv = Utils.findRequiredViewAsType(source, R.id.credit_layout_line_iv, "field 'credit_layout_line_iv'", ImageView.class);
    // back has no field on the activity; it only carries the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    UserCheckStateActivity target = this.target;
    // Because this.target is cleared before anything else, a repeated unbind fails at this check
    // instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id = null;
    target.drivingLicense = null;
    target.credit = null;
    target.idResult = null;
    target.idImage = null;
    target.idButton = null;
    target.drivingLicenseButton = null;
    target.creditButton = null;
    target.credit_tv = null;
    target.drivingLicenseResult = null;
    target.drivingLicenseImage = null;
    target.credit_layout_line_iv = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity.
    idLayoutView.setOnClickListener(null);
    idLayoutView = null;
    drivingLicenseLayoutView.setOnClickListener(null);
    drivingLicenseLayoutView = null;
    creditLayoutView.setOnClickListener(null);
    creditLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
