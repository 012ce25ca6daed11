/*
 * Binds BindIdActivity's image and text fields to its layout and routes view events to it. Clicks
 * on front, back, back_iv and commit go to onClick through a debouncing listener. Long presses on
 * front and back go to onLongClickl, whose return value decides whether the press is consumed.
 * Views carrying listeners are kept so that unbind can detach them; unbind may run only once.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class BindIdActivity_ViewBinding implements Unbinder {
  private BindIdActivity target;

  private View frontView;

  private View backView;

  private View backIvView;

  private View commitView;

  @UiThread
  public BindIdActivity_ViewBinding(BindIdActivity target) {
    // Searching from the decor view covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindIdActivity_ViewBinding(final BindIdActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id, so a layout
    // missing any bound view fails as soon as the activity binds.
    view = Utils.findRequiredView(source, R.id.front, "field 'front', method 'onClick', and method 'onLongClickl'");
    target.front = Utils.castView(view, R.id.front, "field 'front'", ImageView.class);
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners capture the final target, which is why unbind must remove them.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back', method 'onClick', and method 'onLongClickl'");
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
        return target.onLongClickl(p0);
      }
    });
    // The text fields get no listeners, so they are only assigned and are not kept for unbind.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.id_et, "field 'idEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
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
    BindIdActivity target = this.target;
    // Rejects a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.front = null;
    target.back = null;
    target.nameEt = null;
    target.idEt = null;

    // Detaching the listeners removes the references to the activity that the views held through
    // this binding.
    frontView.setOnClickListener(null);
    frontView.setOnLongClickListener(null);
    frontView = null;
    backView.setOnClickListener(null);
    backView.setOnLongClickListener(null);
    backView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
