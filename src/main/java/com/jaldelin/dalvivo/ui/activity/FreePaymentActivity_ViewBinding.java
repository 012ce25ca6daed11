/*
 * Connects FreePaymentActivity's two annotated views to their layout IDs and sends their clicks to
 * its onClick, following ButterKnife's Unbinder contract. Each view is looked up as a required
 * view, cast to its field type, stored on the target and kept locally so its listener can be
 * removed later. unbind clears the fields and listeners and may run only once.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class FreePaymentActivity_ViewBinding implements Unbinder {
    private FreePaymentActivity target;

    private View backView;
    private View checkboxView;

    @UiThread
    public FreePaymentActivity_ViewBinding(FreePaymentActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreePaymentActivity_ViewBinding(final FreePaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the layout has no such ID.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        backView = view;
        // The debouncing listener drops a repeated click that arrives before the first one has
        // been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_select_car_no_pay_checkbox, "field 'mainSelectCarNoPayCheckbox' and method 'onClick'");
        target.mainSelectCarNoPayCheckbox = Utils.castView(view, R.id.main_select_car_no_pay_checkbox, "field 'mainSelectCarNoPayCheckbox'", ImageView.class);
        checkboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FreePaymentActivity target = this.target;
        // target is set to null by the first unbind, so a second call throws here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.back = null;
        target.mainSelectCarNoPayCheckbox = null;
        backView.setOnClickListener(null);
        backView = null;
        checkboxView.setOnClickListener(null);
        checkboxView = null;
    }
}
