/*
 * Binds a TripAdapter.ViewHolder to its row: the constructor finds six TextViews by id and writes
 * each into the holder. They hold the completion time, the peccancy label, the amount, the take
 * and return parking names, and the state. unbind drops the target and sets all six fields to
 * null.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class TripAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TripAdapter.ViewHolder target;

    @UiThread
    public TripAdapter$ViewHolder_ViewBinding(TripAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws immediately if an id is absent from the row layout or its
        // view is not a TextView, with the quoted field name in the error.
        target.completedTime = Utils.findRequiredViewAsType(source, R.id.completed_time, "field 'completedTime'", TextView.class);
        target.peccancyTv = Utils.findRequiredViewAsType(source, R.id.peccancy_tv, "field 'peccancyTv'", TextView.class);
        target.amountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amountTxt'", TextView.class);
        target.takeParkingName = Utils.findRequiredViewAsType(source, R.id.take_parking_name, "field 'takeParkingName'", TextView.class);
        target.returnParkingName = Utils.findRequiredViewAsType(source, R.id.return_parking_name, "field 'returnParkingName'", TextView.class);
        target.completedState = Utils.findRequiredViewAsType(source, R.id.completed_state, "field 'completedState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripAdapter.ViewHolder target = this.target;
        // Unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.completedTime = null;
        target.peccancyTv = null;
        target.amountTxt = null;
        target.takeParkingName = null;
        target.returnParkingName = null;
        target.completedState = null;
    }
}
