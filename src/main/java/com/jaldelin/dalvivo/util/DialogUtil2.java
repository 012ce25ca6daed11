/*
 * Static forwards to the framework's DialogUtil and to ToastUtil, so screens call one class for
 * progress dialogs and toasts.
 */
package com.jaldelin.dalvivo.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivo.framework.android.util.DialogUtil;

/**
 * Shows and hides a screen's progress dialogs (null-safe) and toasts request results.
 */
public class DialogUtil2 {

    public static void showDialog(MaterialDialog dialog) {
        DialogUtil.showIndeterminateProgress(dialog);
    }

    public static void dismissDialog(MaterialDialog dialog) {
        DialogUtil.hideIndeterminateProgress(dialog);
    }

    public static void showToast(Context context, String text) {
        ToastUtil.showToast(context, text);
    }

    public static void showToastRes(Context context, int textRes) {
        // The string resource is resolved through the same context before the toast is shown.
        ToastUtil.showToast(context, context.getString(textRes));
    }
}
