package com.jaldelin.dalvivo.module.parking.contract;

import com.jaldelin.dalvivo.module.base.view.BaseView;
import com.jaldelin.dalvivo.module.parking.data.ParkingEvent;

/**
 * 选择还车网点的界面
 */
public interface ParkingView extends BaseView {

    /**
     * 移动地图到定位点或传入的中心点，并请求网点
     */
    void locationMap();

    /**
     * 刷新前清空地图和网点信息
     */
    void reloadViewWhenRefresh();

    /**
     * 网点列表到达
     */
    void onBindView(ParkingEvent event);

    /**
     * 选中网点的还车费用和距离到达
     */
    void showCarAmountView(ParkingEvent event);
}
