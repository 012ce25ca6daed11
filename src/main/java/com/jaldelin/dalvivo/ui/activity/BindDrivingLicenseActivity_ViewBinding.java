/*
 * Connects BindDrivingLicenseActivity's fields and handlers to views in its layout. The
 * constructor finds each view by id and stores it in the activity's field where there is one. It
 * then attaches listeners that forward to the activity's onClick and, for the two card images, to
 * onLongClick. Each view that carries a listener is also kept here so unbind can detach it. Build
 * it on the UI thread after the layout is set, and call unbind at most once.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class BindDrivingLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind checks this to reject a second call.
   */
  private BindDrivingLicenseActivity target;

  /**
   * Views are kept only so unbind can remove their listeners; views with no listener, such as
   * archives_et, get no field here.
   */
  private View frontView;

  private View backView;

  private View validityYearView;

  private View fristDateView;

  private View driverTypeView;

  private View backIvView;

  private View validityView;

  private View commitView;

  @UiThread
  public BindDrivingLicenseActivity_ViewBinding(BindDrivingLicenseActivity target) {
    // Searching from the window's decor view lets every view in the activity's window be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDrivingLicenseActivity_ViewBinding(final BindDrivingLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks the id; the description
    // string appears only in that error message.
    view = Utils.findRequiredView(source, R.id.front, "field 'front', method 'onClick', and method 'onLongClick'");
    // castView throws if the view found is not an ImageView, so a layout change to the view's type
    // fails at bind time.
    target.front = Utils.castView(view, R.id.front, "field 'front'", ImageView.class);
    frontView = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until the main
    // thread runs a reset posted after the last accepted click, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's return value is passed straight back, so returning true there consumes the
    // press and no click follows the long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back', method 'onClick', and method 'onLongClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // archivesEt has no listener, so it is found and cast in one step and is not kept for unbind.
    target.archivesEt = Utils.findRequiredViewAsType(source, R.id.archives_et, "field 'archivesEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.validity_year_et, "field 'validityYearEt' and method 'onClick'");
    target.validityYearEt = Utils.castView(view, R.id.validity_year_et, "field 'validityYearEt'", TextView.class);
    validityYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fristDate_et, "field 'fristDateEt' and method 'onClick'");
    target.fristDateEt = Utils.castView(view, R.id.fristDate_et, "field 'fristDateEt'", TextView.class);
    fristDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_type_spinner, "field 'driverTypeSpinner' and method 'onClick'");
    target.driverTypeSpinner = Utils.castView(view, R.id.driver_type_spinner, "field 'driverTypeSpinner'", TextView.class);
    driverTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_iv, validity_et and commit have handlers but no activity field, so only the listener is
    // set and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validity_et, "method 'onClick'");
    validityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDrivingLicenseActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views before the listeners are removed.
    target.front = null;
    target.back = null;
    target.archivesEt = null;
    target.validityYearEt = null;
    target.fristDateEt = null;
    target.driverTypeSpinner = null;

    // front and back lose both click and long-click listeners; every other kept view carries only
    // a click listener.
    frontView.setOnClickListener(null);
    frontView.setOnLongClickListener(null);
    frontView = null;
    backView.setOnClickListener(null);
    backView.setOnLongClickListener(null);
    backView = null;
    validityYearView.setOnClickListener(null);
    validityYearView = null;
    fristDateView.setOnClickListener(null);
    fristDateView = null;
    driverTypeView.setOnClickListener(null);
    driverTypeView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    validityView.setOnClickListener(null);
    validityView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
