/*
 * Builds MaterialDialog instances: indeterminate progress dialogs and simple message dialogs with
 * confirm and cancel buttons. Every progress factory ends in the four-argument
 * createProgressDialog. Each passes a title or a string resource as the message, plus a flag that
 * sets whether the user can cancel. Every message factory ends in the seven-argument
 * creatBaseDialog with default button colors. The show and hide helpers act only when the dialog
 * is non-null and its showing state needs to change, so repeated calls are harmless.
 */
package com.dalvivo.framework.android.util;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.ValidateUtils;

public class DialogUtil {
    /**
     * Takes a title and a message and is never cancelable by the user, so the caller must dismiss
     * it, for example through hideIndeterminateProgress.
     */
    public static MaterialDialog createProgressDialog(Context context, String title, String message) {
        return DialogUtil.createProgressDialog(context, title, message, false);
    }

    /**
     * No title; the user can cancel it with the back key or by touching outside it.
     */
    public static MaterialDialog createDefaultProgressDialog(Context context, String message) {
        return DialogUtil.createProgressDialog(context, null, message, true);
    }

    /**
     * No title and not cancelable by the user, so it stays up until code dismisses it.
     */
    public static MaterialDialog createDefaultProgressDialogNoCancel(Context context, String message) {
        return DialogUtil.createProgressDialog(context, null, message, false);
    }
    public static MaterialDialog createNoCancelSubmit(Context context){

        // The message comes from the is_submit string and the user cannot cancel the dialog.
        return DialogUtil.createProgressDialog(context, null, context.getString(R.string.is_submit), false);
    }

    public static MaterialDialog createLoadingDialog(Context context){
        // Uses the is_loading string as the message and lets the user cancel the dialog.
        return DialogUtil.createProgressDialog(context, null, context.getString(R.string.is_loading), true);
    }

    public static MaterialDialog createNoCancelLoadingDialog(Context context){
        return DialogUtil.createProgressDialog(context, null, context.getString(R.string.is_loading), false);
    }

    public static MaterialDialog createNoCancelUploadImgDialog(Context context){
        return DialogUtil.createProgressDialog(context, null, context.getString(R.string.upload_iamge), false);
    }



    /**
     * progress(true, 0) selects an indeterminate spinner, so no progress value ever needs
     * updating. The single cancelable flag drives both back-key cancel and outside-touch cancel,
     * so the two never differ.
     */
    public static MaterialDialog createProgressDialog(Context context, String title, String message, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .progress(true, 0)
                .widgetColorRes(R.color.a)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .build();
    }
    /**
     * Dismisses only a showing dialog and ignores null or hidden ones, so cleanup code can call it
     * whether or not the dialog was ever shown.
     */
    public static void hideIndeterminateProgress(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Calls show only on a dialog that is not already showing, so calling it twice does not show
     * it a second time.
     */
    public static void showIndeterminateProgress(MaterialDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static MaterialDialog creatBaseKnowDialog(Context mContext,String content){
        // The dialog gets one positive button labelled with the know string and no negative
        // button, because the seven-argument builder skips a null cancel text.
        return DialogUtil.creatBaseDialog(mContext,null,content, mContext.getString(R.string.know),null);
    }
    public static MaterialDialog creatBaseDialog(Context mContext,String content){
        // Passes a null title and then the confirm string, so the dialog has a single confirm
        // button.
        return DialogUtil.creatBaseDialog(mContext,null,content);
    }

    public static MaterialDialog creatBaseDialog(Context mContext,String title,String content){
        return DialogUtil.creatBaseDialog(mContext,title,content, mContext.getString(R.string.confirm),null);
    }

    public static MaterialDialog creatBaseNoTitleDialog(Context mContext,String content,String strConfirm,String strCancel){
        return DialogUtil.creatBaseDialog(mContext,null,content,strConfirm,strCancel);
    }
    public static MaterialDialog creatBaseDialog(Context mContext,String title,String content,String strConfirm,String strCancel){
        // Supplies the default button colors, resolved from resources against mContext: n0db95f
        // for confirm and nb4b4b4 for cancel.
        return DialogUtil.creatBaseDialog(mContext,title,content,strConfirm,ContextCompat.getColor(mContext,R.color.n0db95f),strCancel,ContextCompat.getColor(mContext,R.color.nb4b4b4));

    }

    /**
     * Each part is added only when its text is non-empty per ValidateUtils.isEmpty. A null or
     * empty strCancel yields no negative button, and the color for a skipped button is ignored.
     */
    public static MaterialDialog creatBaseDialog(Context mContext, String title, String content, String strConfirm, @ColorInt int confirmColor, String strCancel, @ColorInt int negativeColor){

        MaterialDialog.Builder alertDialogBuilder= new MaterialDialog.Builder(mContext);
        if(!ValidateUtils.isEmpty(title)){
            alertDialogBuilder.title(title);
        }
        if(!ValidateUtils.isEmpty(content)){
            alertDialogBuilder.content(content);
        }
        if(!ValidateUtils.isEmpty(strConfirm)){
            alertDialogBuilder.positiveText(strConfirm);
            alertDialogBuilder.positiveColor(confirmColor);
        }
        if(!ValidateUtils.isEmpty(strCancel)){
            alertDialogBuilder.negativeText(strCancel);
            alertDialogBuilder.negativeColor(negativeColor);
        }
        return alertDialogBuilder.build();

    }
}
