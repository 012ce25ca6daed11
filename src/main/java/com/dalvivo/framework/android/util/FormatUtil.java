/*
 * Formats distances given in meters for display. Values below 1000 become whole meters with an "m"
 * suffix. Larger values become kilometers with one decimal and "km". The overloads accept text,
 * double or int.
 */
package com.dalvivo.framework.android.util;

import com.jaldelin.dalvivo.util.ValidateUtils;

import java.text.DecimalFormat;

/**
 * 常用格式处理工具包装类
 */

public class FormatUtil {


    /**
     * 单位：米 距离格式化
     */
    public static String formatMeter(String t1) {
        String result = "m";
        // Empty or non-numeric text such as "abc" returns the fallback "m". For example, "850"
        // gives "850m" and "1500" gives "1.5km".
        if (!ValidateUtils.isEmpty(t1)) {
            try {
                int dis = Integer.parseInt(t1);
                DecimalFormat format = new DecimalFormat("#.0");
                if (dis < 1000) {
                    result = dis + "m";
                } else {
                    result = format.format(dis / 1000.0d) + "km";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 单位：米 距离格式化
     */
    public static String formatMeter(double t1) {
        String result = "m";
        try {
            DecimalFormat format = new DecimalFormat("#.0");
            DecimalFormat format2 = new DecimalFormat("#");
            // The "#" pattern rounds to whole meters, e.g. 12.7 gives "13m", while 2500.0 gives
            // "2.5km".
            if (t1 < 1000.0d) {
                result = format2.format(t1) + "m";
            } else {
                result = format.format(t1 / 1000.0d) + "km";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 单位：米 距离格式化
     */
    public static String formatMeter(int t1) {
        String result = "m";
        try {
            DecimalFormat format = new DecimalFormat("#.0");
            // For example, 999 gives "999m" and 1000 gives "1.0km", because the pattern always
            // prints one decimal.
            if (t1 < 1000) {
                result = t1 + "m";
            } else {
                result = format.format(t1 / 1000.0d) + "km";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


}
