/*
 * Connects a BillingWayAdapter.ReasonHolder to the summary text view and the icon image view
 * inside its row view, and later clears those references. The constructor looks up each view by id
 * and casts it to the field's type. Looking up a required view fails if its id is missing from the
 * row layout.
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

public class BillingWayAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private BillingWayAdapter.ReasonHolder target;

    @UiThread
    public BillingWayAdapter$ReasonHolder_ViewBinding(BillingWayAdapter.ReasonHolder target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.ibw_tvContent, "field 'content'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.ibw_imgIcon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind call
        // finds null and throws IllegalStateException instead of silently doing nothing.
        BillingWayAdapter.ReasonHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.icon = null;
    }
}
