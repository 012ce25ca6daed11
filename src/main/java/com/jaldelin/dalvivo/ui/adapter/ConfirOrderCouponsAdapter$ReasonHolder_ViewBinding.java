package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.ar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jaldelin.dalvivo.R;

/**
 * Assigns the four coupon row views looked up by id; unbind sets them back to null so the holder
 * drops its view references.
 */
public class ConfirOrderCouponsAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private ConfirOrderCouponsAdapter.ReasonHolder target;

    @ar
    public ConfirOrderCouponsAdapter$ReasonHolder_ViewBinding(ConfirOrderCouponsAdapter.ReasonHolder target, View source) {
        this.target = target;

        target.name = butterknife.a.e.b(source, R.id.ioc_tvName, "field 'name'", TextView.class);
        target.content = butterknife.a.e.b(source, R.id.ioc_tvContent, "field 'content'", TextView.class);
        target.state = butterknife.a.e.b(source, R.id.ioc_tvstate, "field 'state'", TextView.class);
        target.icon = butterknife.a.e.b(source, R.id.ioc_imgIcon, "field 'icon'", ImageView.class);
    }

    @Override
    @android.support.annotation.i
    public void unbind() {
        ConfirOrderCouponsAdapter.ReasonHolder target = this.target;
        // The first unbind clears the target, so calling unbind twice throws
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.content = null;
        target.state = null;
        target.icon = null;
    }
}
