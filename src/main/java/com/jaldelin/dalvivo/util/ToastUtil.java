package com.jaldelin.dalvivo.util;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivo.framework.android.util.DialogUtil;

/**
 * Short toasts and the app's plain message dialogs.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog without a title: the content, a positive and a negative button (an empty text leaves
     * its button out). It is built, not shown: callers add their button callbacks through
     * getBuilder() and show it.
     */
    public static MaterialDialog createDialog(Context context, String content, String positiveText, String negativeText) {
        return DialogUtil.creatBaseNoTitleDialog(context, content, positiveText, negativeText);
    }

    /**
     * The dialog of a "dalvivo://alert/title[/content]" link: a title, the content if any, and a
     * confirm button. The caller shows it.
     */
    public static MaterialDialog createAlert(Context context, String title, String content) {
        return DialogUtil.creatBaseDialog(context, title, content);
    }
}
