/*
 * Binds a CityListAdapter.CityViewHolder to its item view by finding city_name as a TextView and
 * content as a LinearLayout; unbind sets both fields back to null.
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

public class CityListAdapter$CityViewHolder_ViewBinding implements Unbinder {
    private CityListAdapter.CityViewHolder target;

    @UiThread
    public CityListAdapter$CityViewHolder_ViewBinding(CityListAdapter.CityViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type.
        target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListAdapter.CityViewHolder target = this.target;
        // Unbinding twice throws, since the first call clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityName = null;
        target.content = null;
    }
}
