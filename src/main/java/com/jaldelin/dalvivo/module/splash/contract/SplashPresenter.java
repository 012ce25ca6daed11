/*
 * Splash presenter contract with a single start call that takes whether this is the first launch.
 */
package com.jaldelin.dalvivo.module.splash.contract;

import com.jaldelin.dalvivo.module.base.presenter.BasePresenter;

public interface SplashPresenter extends BasePresenter {

    void start(boolean firstStart);
}
