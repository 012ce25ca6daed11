/*
 * Binds a BalanceAdapter.ViewHolder to a row view: the constructor finds the memo, time and money
 * views by id, checked as TextView, and stores them in the holder, and unbind nulls those fields
 * again.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class BalanceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BalanceAdapter.ViewHolder target;

    @UiThread
    public BalanceAdapter$ViewHolder_ViewBinding(BalanceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, and the quoted field name
        // appears in that error.
        target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceAdapter.ViewHolder target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memo = null;
        target.time = null;
        target.money = null;
    }
}
