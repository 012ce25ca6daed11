/*
 * Base activity that keeps one reusable dialog of each of four kinds and ties them to the activity
 * lifecycle. Each getter builds its dialog through DialogUtil on the first call and returns that
 * same instance afterwards, so a subclass never stacks duplicate dialogs of one kind. onStop hides
 * whichever dialogs are showing, and onDestroy dismisses every dialog that was created before the
 * superclass tears the activity down.
 */
package com.jaldelin.dalvivo.core;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivo.framework.android.activity.BaseTitleActivity;
import com.dalvivo.framework.android.util.DialogUtil;
import com.jaldelin.dalvivo.DalviVoApp;

public class MyBaseActivity extends BaseTitleActivity {
    private DalviVoApp dalviVoApp;
    /**
     * Each dialog field stays null until its getter is first called, and the lifecycle methods
     * below rely on that to skip dialogs that were never built.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog alertDialog;
    private MaterialDialog confirmDialog;
    private MaterialDialog tipDialog;

    /**
     * Cached after the first call. The application object is cast to DalviVoApp, so the manifest
     * must declare that class.
     */
    protected DalviVoApp getDalviVoApp() {
        if (null == dalviVoApp)
            dalviVoApp = (DalviVoApp) getApplication();
        return dalviVoApp;
    }

    protected MaterialDialog getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = DialogUtil.createLoadingDialog(this);
        }
        return loadingDialog;
    }

    protected MaterialDialog getAlertDialog() {
        if (null == alertDialog) {
            // Built by DialogUtil.createNoCancelLoadingDialog and reused on every later call.
            alertDialog = DialogUtil.createNoCancelLoadingDialog(this);
        }
        return alertDialog;
    }

    protected MaterialDialog getConfirmDialog() {
        if (null == confirmDialog) {
            confirmDialog = DialogUtil.createNoCancelSubmit(this);
        }
        return confirmDialog;
    }

    protected MaterialDialog getTipDialog() {
        if (null == tipDialog) {
            tipDialog = DialogUtil.createNoCancelUploadImgDialog(this);
        }
        return tipDialog;
    }

    /**
     * 隐藏正在显示的弹出框
     *
     * @param dialog
     */
    protected void hideDialog(MaterialDialog dialog) {
        // A null dialog was never created, and a hidden one needs no action, so both are skipped.
        if (null != dialog && dialog.isShowing()) {
            dialog.hide();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // hide rather than dismiss keeps the instance usable, so the same dialog can be shown
        // again when the activity returns to the foreground.
        hideDialog(loadingDialog);
        hideDialog(alertDialog);
        hideDialog(confirmDialog);
        hideDialog(tipDialog);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy means no dialog window is still attached when the
        // activity is destroyed.
        if (null != loadingDialog) loadingDialog.dismiss();
        if (null != alertDialog) alertDialog.dismiss();
        if (null != confirmDialog) confirmDialog.dismiss();
        if (null != tipDialog) tipDialog.dismiss();
        super.onDestroy();
    }
}
