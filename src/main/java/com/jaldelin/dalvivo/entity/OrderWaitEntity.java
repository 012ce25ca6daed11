/*
 * A pending or in-use order. It combines the site, the car (position, battery, range), the cancel
 * counts and the fence data that the pickup screens show. It implements Serializable, so it can be
 * stored with a map marker.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 待取车订单，地图标记的附加信息里也带着它
 */
public class OrderWaitEntity implements Serializable {
    public String parkingAddress;
    public String parkingName;
    public String plateNum;
    /**
     * 01 待取车 02 用车中
     */
    public String state;
    public String cityCode;
    public String carImg;
    // 续航里程
    public String enmileage;
    public String electronicFenceUrl;
    public String distanceDesc;
    public String picType;
    public String routerUrl;
    public int battery;
    public int isCharging;
    // 当日可取消次数
    public int limitCount;
    // 剩余取消次数
    public int restCount;
    // 网点类型 0 普通 1 实体
    public int parkingKind;
    // 1 电车
    public int energy;
    // 距开始计费的秒数
    public Integer startRest;
    /**
     * The car position uses primitive doubles, so a position missing from the reply reads as 0.0.
     */
    public double carLat;
    public double carLon;
    /**
     * The entrance uses boxed Double, so a missing entrance stays null instead of becoming 0.0.
     */
    public Double entranceLatitude;
    public Double entranceLongitude;
    // 围栏各点，key为latitude、longitude
    public List<HashMap<String, String>> barrier;

    /**
     * Only some fields have getters. The rest are read directly as public fields.
     */
    public double getCarLat() {
        return carLat;
    }

    public double getCarLon() {
        return carLon;
    }

    public int getParkingKind() {
        return parkingKind;
    }

    public int getEnergy() {
        return energy;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getPicType() {
        return picType;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public int getRestCount() {
        return restCount;
    }
}
