/*
 * Base for screens that work with a presenter. onCreate sets the layout from getLayoutId and binds
 * ButterKnife views, then calls initData, initPresenter and initViews in that order. onStart,
 * onResume, onPause and onDestroy forward to the presenter. The BaseView feedback calls are served
 * by three lazily built MaterialDialogs and by toasts, and showError picks a message by code. A
 * token failure also wipes the stored user info and opens the home screen.
 */
package com.jaldelin.dalvivo.module.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivo.framework.android.util.DialogUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.module.base.presenter.BasePresenter;
import com.jaldelin.dalvivo.module.base.view.BaseView;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.PrefsHelper;

/**
 * 抽象类，负责加载布局及Presenter的注入
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Must be assigned by initPresenter during onCreate, because every lifecycle forwarder
     * dereferences it; a subclass that leaves it null fails in onStart.
     */
    protected P presenter;
    private MaterialDialog submitDialog;
    private MaterialDialog loadingDialog;
    private MaterialDialog noCancelLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view binding come first so that initData, initPresenter and initViews can
        // already use the bound fields.
        initContentView();
        initData(savedInstanceState);
        initPresenter();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each hide goes through a getter that builds the dialog if it was never created, so the
        // dialog exists when it is hidden; the field is then nulled to drop the reference.
        hideNoCancelProgressDialog();
        noCancelLoadingDialog = null;
        hideNoCancelSubmitDialog();
        submitDialog = null;
        hideProgressDialog();
        loadingDialog = null;
        // The presenter is told last, after all three dialogs are dismissed.
        presenter.onDestroy();
    }

    protected void initViews() {

    }

    /**
     * 设置layout布局
     */
    private void initContentView() {
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    /**
     * 设置布局id
     *
     * @return 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化Presenter
     */
    protected abstract void initPresenter();

    /**
     * 获取当前Activity
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Built on first use and reused afterwards. getLoadingDialog and getNoCancelLoadingDialog
     * follow the same pattern, so repeated show and hide calls act on one dialog each.
     */
    protected MaterialDialog getNoCancelSubmitDialog() {
        if (submitDialog == null) {
            submitDialog = DialogUtil.createNoCancelSubmit(this);
        }
        return submitDialog;
    }

    protected MaterialDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this);
        }
        return loadingDialog;
    }

    protected MaterialDialog getNoCancelLoadingDialog() {
        if (noCancelLoadingDialog == null) {
            noCancelLoadingDialog = DialogUtil.createNoCancelLoadingDialog(this);
        }
        return noCancelLoadingDialog;
    }

    @Override
    public void showProgressDialog() {
        DialogUtil.showIndeterminateProgress(getLoadingDialog());
    }

    @Override
    public void hideProgressDialog() {
        DialogUtil.hideIndeterminateProgress(getLoadingDialog());
    }

    @Override
    public void showNoCancelProgressDialog() {
        DialogUtil.showIndeterminateProgress(getNoCancelLoadingDialog());
    }

    @Override
    public void hideNoCancelProgressDialog() {
        DialogUtil.hideIndeterminateProgress(getNoCancelLoadingDialog());
    }

    @Override
    public void showNoCancelSubmitDialog() {
        DialogUtil.showIndeterminateProgress(getNoCancelSubmitDialog());
    }

    @Override
    public void hideNoCancelSubmitDialog() {
        DialogUtil.hideIndeterminateProgress(getNoCancelSubmitDialog());
    }

    @Override
    public void showNetworkError() {
        DialogUtil2.showToast(this, getResources().getString(R.string.network_error));
    }

    @Override
    public void showServerDataError() {
        DialogUtil2.showToast(this, getResources().getString(R.string.server_data_error));
    }

    @Override
    public void showConnectionError() {
        DialogUtil2.showToast(this, getResources().getString(R.string.connection_timeout));
    }

    @Override
    public void showTokenExpiredError() {
        DialogUtil2.showToast(this, getResources().getString(R.string.token_expired));
    }

    @Override
    public void showErrorToast(String errorMsg) {
        DialogUtil2.showToast(this, errorMsg);
    }

    /** 1: 连接超时, 0: 网络错误, 1003: 登录失效 */
    @Override
    public void showError(int code, String errorMsg) {
        // Codes are checked in this order, so 1 and 0 never reach the token check. Any other code,
        // unknown ones included, shows errorMsg as given; for example, code 500 with "busy" toasts
        // "busy".
        if (code == 1) {
            showConnectionError();
        } else if (code == 0) {
            showNetworkError();
        } else if (code == ResponseEntity.TOKEN_FAIL) {
            showTokenExpiredError();
            // The expiry toast is shown first, and then forceLogoutToHome puts the same text into
            // the home intent's extra.
            forceLogoutToHome();
        } else {
            showErrorToast(errorMsg);
        }
    }


    /**
     * Clears the stored user info and resets the three push message state flags to "1". Then it
     * opens NormalHomeActivity with the expiry text in the "content" extra. This activity is not
     * finished here.
     */
    protected void forceLogoutToHome() {
        // The stored user info is cleared before the home screen is started, so it is already gone
        // when that screen opens.
        PrefsHelper.clearPrefs(this, "user_info");
        String content = getResources().getString(R.string.token_expired);
        Intent intent = new Intent(this, NormalHomeActivity.class);
        intent.putExtra("content", content);
        PrefsHelper.putString(this, PrefsHelper.PrefKey.PROP_GT_PUSH_MESSAGE_STATE_HD, "1");
        PrefsHelper.putString(this, PrefsHelper.PrefKey.PROP_GT_PUSH_MESSAGE_STATE_ZX, "1");
        PrefsHelper.putString(this, PrefsHelper.PrefKey.PROP_GT_PUSH_MESSAGE_STATE_XT, "1");
        startActivity(intent);
    }
}
