/*
 * Splash view contract; it binds the parking screen's ParkingEvent as its data type.
 */
package com.jaldelin.dalvivo.module.splash.contract;

import com.jaldelin.dalvivo.module.base.view.BaseView;
import com.jaldelin.dalvivo.module.parking.data.ParkingEvent;

/**
 * 闪屏页
 */
public interface SplashView extends BaseView {

    void onBindView(ParkingEvent event);
}
