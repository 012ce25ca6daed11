/*
 * Keeps the splash view but does no work: start returns at once for either value of firstStart and
 * never calls the view.
 */
package com.jaldelin.dalvivo.module.splash.presenter;

import com.jaldelin.dalvivo.module.splash.contract.SplashPresenter;
import com.jaldelin.dalvivo.module.splash.contract.SplashView;

/**
 * 闪屏页只展示欢迎图：启动的工作(权限、推送、用户信息、广告、跳转)由WelcomeActivity完成，这里没有要加载的数据
 */
public class SplashPresenterImpl implements SplashPresenter {
    private final SplashView view;

    public SplashPresenterImpl(SplashView view) {
        this.view = view;
    }

    @Override
    public void start(boolean firstStart) {
    }
}
