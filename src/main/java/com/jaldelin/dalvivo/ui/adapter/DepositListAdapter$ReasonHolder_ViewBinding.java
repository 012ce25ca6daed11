/*
 * Binds a DepositListAdapter.ReasonHolder to the seven views of a deposit row. These are five text
 * views (amount, unit, car type, state and hint), the state container and the row's root layout.
 * The constructor resolves each view by id in the given source view and casts it to the field's
 * type, and it fails if an id is missing. unbind clears every field and the target, and it may be
 * called only once.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class DepositListAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private DepositListAdapter.ReasonHolder target;

    @UiThread
    public DepositListAdapter$ReasonHolder_ViewBinding(DepositListAdapter.ReasonHolder target, View source) {
        this.target = target;

        target.depositItemTvAmount = Utils.findRequiredViewAsType(source, R.id.deposit_item_tv_amount, "field 'depositItemTvAmount'", TextView.class);
        target.depositItemTvUnit = Utils.findRequiredViewAsType(source, R.id.deposit_item_tv_unit, "field 'depositItemTvUnit'", TextView.class);
        target.depositItemTvCarType = Utils.findRequiredViewAsType(source, R.id.deposit_item_tv_car_type, "field 'depositItemTvCarType'", TextView.class);
        target.depositItemTvState = Utils.findRequiredViewAsType(source, R.id.deposit_item_tv_state, "field 'depositItemTvState'", TextView.class);
        target.depositItemTvHint = Utils.findRequiredViewAsType(source, R.id.deposit_item_tv_hint, "field 'depositItemTvHint'", TextView.class);
        // These two lookups cast to LinearLayout and RelativeLayout, so the views under these ids
        // in the row layout must be of those types.
        target.depositItemLinState = Utils.findRequiredViewAsType(source, R.id.deposit_item_lin_state, "field 'depositItemLinState'", LinearLayout.class);
        target.depositListItem = Utils.findRequiredViewAsType(source, R.id.deposit_list_item, "field 'depositListItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking the target into a local and then nulling the field lets a second unbind be
        // detected and rejected with IllegalStateException.
        DepositListAdapter.ReasonHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.depositItemTvAmount = null;
        target.depositItemTvUnit = null;
        target.depositItemTvCarType = null;
        target.depositItemTvState = null;
        target.depositItemTvHint = null;
        target.depositItemLinState = null;
        target.depositListItem = null;
    }
}
