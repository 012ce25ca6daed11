/*
 * Attaches click listeners to six views of SetActivity (back, evaluate, opinion, about us, logout
 * and version), and each listener forwards the clicked view to onViewClicked. No activity fields
 * are assigned, so unbind() only detaches the listeners and drops the stored views. Like the other
 * bindings, unbind() throws on a second call.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the bindings as released.
   */
  private SetActivity target;

  /**
   * Each of the six view fields is kept only so unbind() can remove its listener.
   */
  private View viewBack;

  private View viewEvaluate;

  private View viewAboutUs;

  private View viewOpinion;

  private View viewLogout;

  private View viewVersion;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Looks up ids in the window's decor view, which requires SetActivity's layout to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the text names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced: a second tap before the first click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_evaluate, "method 'onViewClicked'");
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_opinion, "method 'onViewClicked'");
    viewOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_about_us, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // To add a click target, add a field, a lookup with its listener here, and a matching clear in
    // unbind().
    view = Utils.findRequiredView(source, R.id.rela_version, "method 'onViewClicked'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // The target is read first and then nulled, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners are cleared, since this binding sets no fields on SetActivity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewOpinion.setOnClickListener(null);
    viewOpinion = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
  }
}
