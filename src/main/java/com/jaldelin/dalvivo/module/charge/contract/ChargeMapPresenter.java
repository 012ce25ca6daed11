/*
 * Declares the charge map screen's actions beyond the BasePresenter lifecycle: loading nearby
 * stations, handling confirm, and showing a station's panorama.
 */
package com.jaldelin.dalvivo.module.charge.contract;

import com.jaldelin.dalvivo.model.charge.bean.ChargeStubGroupRespBean;
import com.jaldelin.dalvivo.module.base.presenter.BasePresenter;

public interface ChargeMapPresenter extends BasePresenter {

    /**
     * 查询附近的充电站
     */
    void loadChargeStubs();

    void onConfirmClick();

    /**
     * 查询充电站的实景图并展示
     */
    void showPanorama(ChargeStubGroupRespBean group);
}
