package com.jaldelin.dalvivo.core;

import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.g;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.util.ToastUtil;

/**
 * Base activity that lazily creates four reusable dialogs and hides any of them that are still
 * showing when the activity stops.
 */
public class MyBaseActivity extends AppCompatActivity {
    private DalviVoApp dalviVoApp;
    private g loadingDialog;
    private g alertDialog;
    private g confirmDialog;
    private g tipDialog;

    /**
     * Cached after the first call. The application object is cast to DalviVoApp, so the manifest
     * must declare that class.
     */
    protected DalviVoApp getDalviVoApp() {
        if (null == dalviVoApp)
            dalviVoApp = (DalviVoApp) getApplication();
        return dalviVoApp;
    }

    /**
     * Each dialog getter builds its dialog once per activity instance and then returns the same
     * object.
     */
    protected g getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = ToastUtil.createLoadingDialog(this);
        }
        return loadingDialog;
    }

    protected g getAlertDialog() {
        if (null == alertDialog) {
            alertDialog = ToastUtil.createAlertDialog(this);
        }
        return alertDialog;
    }

    protected g getConfirmDialog() {
        if (null == confirmDialog) {
            confirmDialog = ToastUtil.createConfirmDialog(this);
        }
        return confirmDialog;
    }

    protected g getTipDialog() {
        if (null == tipDialog) {
            tipDialog = ToastUtil.createTipDialog(this);
        }
        return tipDialog;
    }

    /**
     * 隐藏正在显示的弹出框
     *
     * @param dialog
     */
    protected void hideDialog(g dialog) {
        // Null-safe, so dialogs that were never created are skipped. Only dialogs that are
        // currently showing get hidden.
        if (null != dialog && dialog.isShowing()) {
            dialog.hide();
        }
    }

    @Override
    protected void onStop() {
        // Dialogs are hidden, not dismissed, so the cached instances can be shown again after the
        // activity returns.
        super.onStop();
        hideDialog(loadingDialog);
        hideDialog(alertDialog);
        hideDialog(confirmDialog);
        hideDialog(tipDialog);
    }
}
