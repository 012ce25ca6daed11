package com.jaldelin.dalvivo.module.base.presenter;

/**
 * Presenter的生命周期，由BaseActivity在对应的生命周期中调用
 */
public interface BasePresenter {

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();
}
