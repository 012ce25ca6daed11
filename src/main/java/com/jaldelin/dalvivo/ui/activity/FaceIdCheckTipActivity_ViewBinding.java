/*
 * Finds the tip screen's views under a root view and stores them in the activity's fields. It also
 * sends clicks on the back and start buttons to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind later clears every field and
 * detaches both click listeners, and it may run only once.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class FaceIdCheckTipActivity_ViewBinding implements Unbinder {
  private FaceIdCheckTipActivity target;

  /**
   * Kept only so unbind can detach the click listener it set on this view.
   */
  private View viewFaceidBack;

  private View viewStart;

  @UiThread
  public FaceIdCheckTipActivity_ViewBinding(FaceIdCheckTipActivity target) {
    // The decor view holds the whole window, so the views exist only if the layout was set first;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceIdCheckTipActivity_ViewBinding(final FaceIdCheckTipActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.faceid_back, "field 'faceid_back' and method 'onClick'");
    target.faceid_back = Utils.castView(view, R.id.faceid_back, "field 'faceid_back'", ImageButton.class);
    viewFaceidBack = view;
    // The debouncing listener drops a rapid repeat click, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.faceidTopBg = Utils.findRequiredViewAsType(source, R.id.faceid_top_bg, "field 'faceidTopBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    viewStart = view;
    // Both buttons call the same target.onClick, so that method must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.activityLoadingRootRel = Utils.findRequiredViewAsType(source, R.id.activity_loading_rootRel, "field 'activityLoadingRootRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading then nulling target first makes a second unbind throw instead of clearing twice.
    FaceIdCheckTipActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.faceid_back = null;
    target.top = null;
    target.line = null;
    target.faceidTopBg = null;
    target.start = null;
    target.bottom = null;
    target.activityLoadingRootRel = null;

    // The anonymous listeners hold target, so leaving them attached would keep the activity
    // reachable from these views.
    viewFaceidBack.setOnClickListener(null);
    viewFaceidBack = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
