/*
 * Presenter side of the return-parking picker: it requests nearby parkings, refreshes them,
 * fetches the selected parking's fee and distance, and keeps the selection inside the shared
 * ParkingEvent that the view reads.
 */
package com.jaldelin.dalvivo.module.parking.contract;

import com.baidu.mapapi.model.LatLng;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.module.base.presenter.BasePresenter;
import com.jaldelin.dalvivo.module.parking.data.ParkingEvent;

public interface ParkingPresenter extends BasePresenter {

    /**
     * 请求中心点附近可还车的网点，first为true时以传入的中心点(没有时以定位点)为中心，否则以地图中心为中心
     */
    void requestParkings(boolean first);

    /**
     * 界面数据，不为null
     */
    ParkingEvent getParkingEvent();

    /**
     * 清空界面后重新请求地图中心附近的网点
     */
    void refresh();

    /**
     * 上次请求网点时的中心点，还没有请求过时为null
     */
    LatLng getLastCenter();

    /**
     * 请求选中网点的还车费用和距离
     */
    void requestParkingDetail(String carId, String parkingId);

    /**
     * Must name the same parking as requestParkingDetail's parkingId, or the event treats the
     * arriving fee as belonging to another parking and reports the distance as unavailable.
     */
    void setSelectedParking(ParkingEntity parking);
}
