/*
 * Fills a CouponsAdapter.ViewHolder from a row view: the constructor looks up seven views by id,
 * five as TextView and two as LinearLayout, and assigns each one to the matching holder field.
 * unbind clears the target reference first and then nulls all seven fields.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class CouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CouponsAdapter.ViewHolder target;

    @UiThread
    public CouponsAdapter$ViewHolder_ViewBinding(CouponsAdapter.ViewHolder target, View source) {
        this.target = target;

        // An id missing from the row layout, or a view of the wrong class, throws at once, with
        // the quoted field name in the message.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memo_layout, "field 'memoLayout'", LinearLayout.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amount_layout, "field 'amountLayout'", LinearLayout.class);
        target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
        target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.time = null;
        target.memoLayout = null;
        target.amount = null;
        target.amountLayout = null;
        target.cityName = null;
        target.memo = null;
    }
}
