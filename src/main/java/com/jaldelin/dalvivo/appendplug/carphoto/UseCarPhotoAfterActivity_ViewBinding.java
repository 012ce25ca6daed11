/*
 * Wires UseCarPhotoAfterActivity's views for ButterKnife: it looks up the grid and the step text
 * view, and routes clicks on step, back and confirm to the activity's onClick. unbind reverses
 * this and may run only once.
 */
package com.jaldelin.dalvivo.appendplug.carphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class UseCarPhotoAfterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private UseCarPhotoAfterActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View stepTvView;

  private View backView;

  private View confirmView;

  @UiThread
  public UseCarPhotoAfterActivity_ViewBinding(UseCarPhotoAfterActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarPhotoAfterActivity_ViewBinding(final UseCarPhotoAfterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once with the quoted description if the id is absent or has the
    // wrong type.
    target.useCarPhotos = Utils.findRequiredViewAsType(source, R.id.use_car_photos, "field 'useCarPhotos'", RecyclerView.class);
    // step_tv is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.step_tv, "field 'stepTv' and method 'onClick'");
    target.stepTv = Utils.castView(view, R.id.step_tv, "field 'stepTv'", TextView.class);
    stepTvView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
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
    UseCarPhotoAfterActivity target = this.target;
    // A second unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useCarPhotos = null;
    target.stepTv = null;

    // Listeners are removed so the views no longer call into the released activity.
    stepTvView.setOnClickListener(null);
    stepTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
