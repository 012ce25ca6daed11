/*
 * Binds a TransactionDetailsActivity's annotated fields to views found by id under a root view,
 * and undoes that binding. The constructor fills five layout fields, casts the back view to
 * ImageButton and routes its debounced clicks to onViewClicked. It keeps that view so unbind can
 * remove the listener. unbind may run once; it clears the fields, the listener and its own
 * references.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;
import com.jaldelin.dalvivo.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    private TransactionDetailsActivity target;
    private View backClickView;

    @UiThread
    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity activity) {
        // The decor view is the root of the whole window, so ids anywhere in the activity are
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View view) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class,
        // and the message names the field.
        target.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'", NestedScrollView.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", LoadMoreListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swiprefresh, "field 'mSwipeRefreshLayout'", TwoSwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        // findRequiredView followed by castView is used because this one view is both a field and
        // a click source. The description names both so that an error message points at both uses.
        View view1 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view1, R.id.back, "field 'back'", ImageButton.class);
        backClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionDetailsActivity atarget = this.target;
        // A null target means bindings were already cleared, so a second unbind throws.
        if (atarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            atarget.noDataLayout = null;
            atarget.list = null;
            atarget.mSwipeRefreshLayout = null;
            atarget.tvTitle = null;
            atarget.tvRight = null;
            atarget.back = null;
            // Removing the listener drops the anonymous class's reference to the activity, which
            // the view would otherwise keep.
            backClickView.setOnClickListener(null);
            backClickView = null;
        }
    }
}
