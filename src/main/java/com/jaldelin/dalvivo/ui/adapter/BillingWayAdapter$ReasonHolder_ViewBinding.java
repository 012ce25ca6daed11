package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.ar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jaldelin.dalvivo.R;

/**
 * Assigns the two ReasonHolder views looked up by id, and clears them again on unbind.
 */
public class BillingWayAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private BillingWayAdapter.ReasonHolder target;

    @ar
    public BillingWayAdapter$ReasonHolder_ViewBinding(BillingWayAdapter.ReasonHolder target, View source) {
        this.target = target;

        target.content = butterknife.a.e.b(source, R.id.ibw_tvContent, "field 'content'", TextView.class);
        target.icon = butterknife.a.e.b(source, R.id.ibw_imgIcon, "field 'icon'", ImageView.class);
    }

    @Override
    @android.support.annotation.i
    public void unbind() {
        BillingWayAdapter.ReasonHolder target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of running
        // again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.icon = null;
    }
}
