package com.jaldelin.dalvivo.util;

import com.amap.api.location.AMapLocation;

import java.util.Collection;
import java.util.Map;

/**
 * Empty checks shared by the app (the framework's CheckLogicUtil callers use it too).
 */
public class ValidateUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * A fix is usable when it is there and has a position: an unset fix reads 0,0.
     */
    public static boolean isValidLocation(AMapLocation location) {
        return location != null && location.getLatitude() != 0 && location.getLongitude() != 0;
    }
}
