/*
 * The overlays for the zoom range from min to max. type says which of the three lists carries
 * them.
 */
package com.jaldelin.dalvivo.entity;

import java.util.List;

/**
 * 地图某一缩放范围内显示的覆盖物
 */
public class OverLayEntity {
    /**
     * 0 业务区域 -1 城市 其他 网点
     */
    public Integer type;
    // 适用的缩放级别范围
    public float max;
    public float min;
    public List<ParkingMapListEntity> businessList;
    public List<CityEntity> cityList;
    public List<ParkingEntity> parkingList;
}
