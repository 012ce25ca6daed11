package com.jaldelin.dalvivo.util;

/**
 * Lets through one click per interval, for click handlers that cannot be a ThrottledClickListener.
 */
public class FastClickUtils {

    private static long lastClickTime;

    /**
     * True for a click more than ThrottledClickListener.CLICK_INTERVAL_MS after the last one that
     * was let through; that click is then the last one.
     */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > ThrottledClickListener.CLICK_INTERVAL_MS) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
