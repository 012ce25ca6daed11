/*
 * Connects UseCarPhotoBeforeActivity to its layout through ButterKnife: the constructor looks up
 * the four annotated fields and points the clicks of the step, warning, back and confirm views at
 * target.onClick. It keeps its own reference to each clicked view, so unbind can remove the
 * listeners and clear the target's fields. It must run on the UI thread, and it can be unbound
 * only once.
 */
package com.jaldelin.dalvivo.appendplug.carphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class UseCarPhotoBeforeActivity_ViewBinding implements Unbinder {
  private UseCarPhotoBeforeActivity target;

  private View viewStepTv;

  private View viewUseCarWarn;

  private View viewBack;

  private View viewConfirm;

  @UiThread
  public UseCarPhotoBeforeActivity_ViewBinding(UseCarPhotoBeforeActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarPhotoBeforeActivity_ViewBinding(final UseCarPhotoBeforeActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view has another type. The description
    // string names the field in that error.
    target.useCarPhotos = Utils.findRequiredViewAsType(source, R.id.use_car_photos, "field 'useCarPhotos'", RecyclerView.class);
    target.useCarStatusRadiogroup = Utils.findRequiredViewAsType(source, R.id.use_car_status_radiogroup, "field 'useCarStatusRadiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.step_tv, "field 'stepTv' and method 'onClick'");
    target.stepTv = Utils.castView(view, R.id.step_tv, "field 'stepTv'", TextView.class);
    viewStepTv = view;
    // The debouncing listener drops a click that follows too closely on the one before, then
    // passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_car_warn, "field 'useCarWarn' and method 'onClick'");
    target.useCarWarn = Utils.castView(view, R.id.use_car_warn, "field 'useCarWarn'", TextView.class);
    viewUseCarWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and confirm have no fields. Only their views are kept, so their listeners can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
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
    UseCarPhotoBeforeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useCarPhotos = null;
    target.useCarStatusRadiogroup = null;
    target.stepTv = null;
    target.useCarWarn = null;

    // Removing each listener drops the last hold these views have on the target activity.
    viewStepTv.setOnClickListener(null);
    viewStepTv = null;
    viewUseCarWarn.setOnClickListener(null);
    viewUseCarWarn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
