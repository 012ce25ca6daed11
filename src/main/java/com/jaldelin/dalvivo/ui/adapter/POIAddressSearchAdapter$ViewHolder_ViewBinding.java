/*
 * Attaches a POIAddressSearchAdapter.ViewHolder to a row by finding search_parking_nav_grey as an
 * ImageView and txt_place and txt_area as TextViews; unbind detaches it by nulling those three
 * fields.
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

public class POIAddressSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private POIAddressSearchAdapter.ViewHolder target;

    @UiThread
    public POIAddressSearchAdapter$ViewHolder_ViewBinding(POIAddressSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at once when the id is missing or the view has another class, and the
        // error names the field.
        target.searchParkingNavGrey = Utils.findRequiredViewAsType(source, R.id.search_parking_nav_grey, "field 'searchParkingNavGrey'", ImageView.class);
        target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", TextView.class);
        target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        POIAddressSearchAdapter.ViewHolder target = this.target;
        // A repeated unbind throws, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchParkingNavGrey = null;
        target.txtPlace = null;
        target.txtArea = null;
    }
}
