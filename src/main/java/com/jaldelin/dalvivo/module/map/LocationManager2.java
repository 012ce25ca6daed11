/*
 * A singleton that reads location from the application object on every call instead of caching it,
 * so isLocated and getCity reflect the latest stored fix. getCity returns null before any fix
 * exists, and the city code is read from the application separately.
 */
package com.jaldelin.dalvivo.module.map;

import com.amap.api.location.AMapLocation;
import com.jaldelin.dalvivo.DalviVoApp;

/**
 * 定位数据的统一入口：应用(DalviVoApp)保存的最近一次有效定位，尚未定位时为null
 */
public class LocationManager2 {
    private static final LocationManager2 INSTANCE = new LocationManager2();

    private LocationManager2() {
    }

    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    public AMapLocation getLastLocation() {
        return DalviVoApp.getMyApplication().getCurLocation();
    }

    public boolean isLocated() {
        return getLastLocation() != null;
    }

    public String getCity() {
        AMapLocation location = getLastLocation();
        return location == null ? null : location.getCity();
    }

    public String getCityCode() {
        return DalviVoApp.getMyApplication().getCityCode();
    }
}
