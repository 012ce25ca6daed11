/*
 * Declares what presenters may ask of a screen: its Activity, showing and hiding three kinds of
 * progress dialog, several error displays, and a showError that takes a code.
 */
package com.jaldelin.dalvivo.module.base.view;

import android.app.Activity;

/**
 * 视图的公共能力：进度框和错误提示
 */
public interface BaseView {

    /**
     * 当前Activity，Presenter用它发起请求
     */
    Activity getActivity();

    void showProgressDialog();

    void hideProgressDialog();

    void showNoCancelProgressDialog();

    void hideNoCancelProgressDialog();

    void showNoCancelSubmitDialog();

    void hideNoCancelSubmitDialog();

    void showNetworkError();

    void showServerDataError();

    void showConnectionError();

    void showTokenExpiredError();

    void showErrorToast(String errorMsg);

    /**
     * 1: 连接超时, 0: 网络错误, 1003: 登录失效, 其他: 显示errorMsg
     */
    void showError(int code, String errorMsg);
}
