package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.ar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jaldelin.dalvivo.R;

/**
 * Assigns the seven deposit row views looked up by id. Unbind sets every one back to null so the
 * holder no longer references the row's views.
 */
public class DepositListAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private DepositListAdapter.ReasonHolder target;

    @ar
    public DepositListAdapter$ReasonHolder_ViewBinding(DepositListAdapter.ReasonHolder target, View source) {
        this.target = target;

        target.depositItemTvAmount = butterknife.a.e.b(source, R.id.deposit_item_tv_amount, "field 'depositItemTvAmount'", TextView.class);
        target.depositItemTvUnit = butterknife.a.e.b(source, R.id.deposit_item_tv_unit, "field 'depositItemTvUnit'", TextView.class);
        target.depositItemTvCarType = butterknife.a.e.b(source, R.id.deposit_item_tv_car_type, "field 'depositItemTvCarType'", TextView.class);
        target.depositItemTvState = butterknife.a.e.b(source, R.id.deposit_item_tv_state, "field 'depositItemTvState'", TextView.class);
        target.depositItemTvHint = butterknife.a.e.b(source, R.id.deposit_item_tv_hint, "field 'depositItemTvHint'", TextView.class);
        target.depositItemLinState = butterknife.a.e.b(source, R.id.deposit_item_lin_state, "field 'depositItemLinState'", LinearLayout.class);
        target.depositListItem = butterknife.a.e.b(source, R.id.deposit_list_item, "field 'depositListItem'", RelativeLayout.class);
    }

    @Override
    @android.support.annotation.i
    public void unbind() {
        DepositListAdapter.ReasonHolder target = this.target;
        // The target is cleared on the first unbind, so a second call throws IllegalStateException
        // instead of nulling the fields again.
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
