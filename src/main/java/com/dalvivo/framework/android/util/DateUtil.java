package com.dalvivo.framework.android.util;

import java.util.Locale;

/**
 * Formats times for countdowns.
 */
public class DateUtil {

    /**
     * The time left as "mm:ss", or "h:mm:ss" from one hour on; e.g. 900000 ms gives "15:00".
     */
    public static String remainingTimeStr(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
