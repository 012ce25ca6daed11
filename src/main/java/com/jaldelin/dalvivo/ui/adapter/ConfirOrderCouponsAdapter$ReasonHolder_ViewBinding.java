/*
 * Links a ConfirOrderCouponsAdapter.ReasonHolder to its three text views and its image view. Each
 * view is looked up by id in the row view and cast to the field's type, and unbind detaches them
 * again.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class ConfirOrderCouponsAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private ConfirOrderCouponsAdapter.ReasonHolder target;

    @UiThread
    public ConfirOrderCouponsAdapter$ReasonHolder_ViewBinding(ConfirOrderCouponsAdapter.ReasonHolder target, View source) {
        this.target = target;

        // Each lookup fails if its id is absent from the inflated row layout, so the row layout
        // must contain all four ids.
        target.name = Utils.findRequiredViewAsType(source, R.id.ioc_tvName, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.ioc_tvContent, "field 'content'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.ioc_tvstate, "field 'state'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.ioc_imgIcon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local and clearing the field first makes unbind a one-shot
        // call. A repeated call finds null and throws IllegalStateException.
        ConfirOrderCouponsAdapter.ReasonHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.content = null;
        target.state = null;
        target.icon = null;
    }
}
