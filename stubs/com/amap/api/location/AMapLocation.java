// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location); the real SDK is not
// served. A fix from Android's LocationManager; AMap's own additions (city, city code, address,
// building id) are read from the fix's extras under "city", "cityCode", "address", "buildingId".
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    /** A good fix: error code 0. */
    public AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return extra("city");
    }

    public String getCityCode() {
        return extra("cityCode");
    }

    public String getAddress() {
        return extra("address");
    }

    public String getBuildingId() {
        return extra("buildingId");
    }

    private String extra(String key) {
        Bundle extras = getExtras();
        return extras == null ? null : extras.getString(key);
    }
}
