/*
 * Runs initDataIntoView only once the view has been created and the fragment has been marked
 * visible, whichever of those two events comes second. After that it runs again on each later
 * visible hint. It also builds its progress dialogs through DialogUtil on first request and keeps
 * each one for reuse.
 */
package com.dalvivo.framework.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivo.framework.android.util.DialogUtil;

public abstract class BaseFragment extends ViewPagerFragment {

    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible;

    /**
     * 标志位，标志已经初始化完成，Loading 等UI
     */
    private boolean isPrepared;

    private MaterialDialog submitNoCancelprogressDialog;

    private MaterialDialog progressDialog;

    private MaterialDialog noCancelprogressDialog;

    private MaterialDialog createNoCancelUploadImgDialog;

    /**
     * 记录弹框
     */
    private MaterialDialog curNoInterruptDialog;

    public BaseFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isPrepared is set before lazyLoad so that a visible hint which arrived before the view
        // existed still triggers loading here. It is never reset, so every later visible hint
        // reloads.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 执行数据加载
     */
    private void lazyLoad() {
        // Example: setUserVisibleHint(true) arrives first, so isPrepared is false and this
        // returns; onViewCreated then finds both flags true and loads.
        if (!(isPrepared && isVisible)) {
            return;
        }
        //填充各控件的数据
        initDataIntoView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass rather than using the parameter, so isVisible
        // follows whatever value super stored.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    private void onVisible() {
        lazyLoad();
    }

    /**
     * 不可见
     */
    private void onInvisible() {
    }

    /**
     * 数据加载完毕，刷新UI
     */
    protected void initDataIntoView() {

    }

    /**
     * Each dialog getter builds its dialog with getContext() on the first call and returns that
     * same instance afterwards.
     */
    protected MaterialDialog getNoCancelSubmitDialog() {
        if (submitNoCancelprogressDialog == null) {
            submitNoCancelprogressDialog =
                    DialogUtil.createNoCancelSubmit(getContext());
        }
        return submitNoCancelprogressDialog;
    }

    protected MaterialDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.createLoadingDialog(getContext());
        }
        return progressDialog;
    }

    protected MaterialDialog getNoCancelProgressDialog() {
        if (noCancelprogressDialog == null) {
            noCancelprogressDialog = DialogUtil.createNoCancelLoadingDialog(getContext());
        }
        return noCancelprogressDialog;
    }

    protected MaterialDialog getUploadImgProgressDialog() {
        if (createNoCancelUploadImgDialog == null) {
            createNoCancelUploadImgDialog = DialogUtil.createNoCancelUploadImgDialog(getContext());
        }
        return createNoCancelUploadImgDialog;
    }

    /**
     * Hiding is left to DialogUtil for any of the dialogs above.
     */
    protected void hidenMaterialDialog(MaterialDialog dialog) {
        DialogUtil.hideIndeterminateProgress(dialog);
    }
}
