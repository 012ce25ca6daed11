/*
 * Binds the back button, the code field and the cancel view of a UserExchangeCouponsActivity by id
 * under a root view, and clears them on unbind. No listeners are attached here; the activity sets
 * its own.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class UserExchangeCouponsActivity_ViewBinding implements Unbinder {
    private UserExchangeCouponsActivity target;

    @UiThread
    public UserExchangeCouponsActivity_ViewBinding(UserExchangeCouponsActivity activity) {
        // The decor view is used as the root, so ids anywhere in the activity's window are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserExchangeCouponsActivity_ViewBinding(UserExchangeCouponsActivity target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong class, and the field
        // name appears in the message.
        target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageButton.class);
        target.userCouponsEt = Utils.findRequiredViewAsType(view, R.id.user_coupons_et, "field 'userCouponsEt'", EditText.class);
        target.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserExchangeCouponsActivity atarget = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (atarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            atarget.back = null;
            atarget.userCouponsEt = null;
            atarget.cancel = null;
        }
    }
}
