/*
 * Declares what the charge map presenter needs from its screen beyond BaseView: the Baidu map for
 * its centre, a locate hook, binding of the loaded data, and navigation to the QR brand page, the
 * charge map or an image viewer.
 */
package com.jaldelin.dalvivo.module.charge.contract;

import com.baidu.mapapi.map.BaiduMap;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomBean;
import com.jaldelin.dalvivo.module.base.view.BaseView;
import com.jaldelin.dalvivo.module.charge.bean.ChargeMapInfo;

import java.util.ArrayList;

/**
 * 充电地图界面
 */
public interface ChargeMapView extends BaseView {

    /**
     * 地图，充电站按地图中心查询
     */
    BaiduMap getBaiduMap();

    /**
     * 定位后加载充电站
     */
    void locationMap();

    void onBindView(ChargeMapInfo info);

    /**
     * 打开扫码充电的品牌页
     */
    void showQRChargingBrand(String chargeQrId);

    /**
     * 回到首页
     */
    void showChargeMap();

    /**
     * 查看充电站的实景图
     */
    void showZoomImage(ArrayList<ImageZoomBean> images);
}
