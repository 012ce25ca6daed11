/*
 * Turns minute counts, second offsets and Unix timestamps in seconds into Chinese or ISO-style
 * display strings. The date formatters use the device's default time zone and locale.
 */
package com.jaldelin.dalvivo.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    // 使用时长

    public static String formatDuration(int minutes) {
        String result;
        // For example, 125 gives "2小时5分钟" and 120 gives "2小时". 45 gives "45分钟", and so does any
        // value below 60, negatives included.
        if (minutes>=60){
            int hour=minutes/60;
            result=hour+"小时";
            int minute=minutes-hour*60;
            if (minute>0){
                result+=minute+"分钟";
            }
        }else {
            result=minutes+"分钟";
        }
        return result;
    }

    public static String formatBillingStart(int deltaSeconds) {
        String result;
        // A negative value means the start has already passed.
        if (deltaSeconds < 0) {
            result = "即将开始用车";
        } else {
            // Integer division truncates, so 150 seconds gives "2分钟后开始计费", while 0 to 59 seconds
            // give the within-one-minute text.
            int deltaMinutes = deltaSeconds / 60;
            if (deltaMinutes == 0) {
                result = "1分钟之内开始计费";
            } else {
                result = deltaMinutes + "分钟后开始计费";
            }
        }
        return result;
    }

    public static String formatMonthDayTime(int senconds) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        DateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH时mm分");
        // 1000L makes the product a long. An int product would overflow for any input above
        // 2147483 seconds.
        return dateFormat.format(new Date(senconds * 1000L));
    }

    /**
     * Uses the same pattern as formatMonthDayTime, so the output is identical.
     */
    public static String formatMonthDayTimeShort(int senconds) {
        DateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH时mm分");
        return dateFormat.format(new Date(senconds * 1000L));
    }

    public static String formatYearMonthDay(int senconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(new Date(senconds * 1000L));
    }

    public static String formatChineseDateTime(int senconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        return dateFormat.format(new Date(senconds * 1000L));
    }

    /**
     * This method and the next use the same pattern as formatChineseDateTime.
     */
    public static String formatChineseDateTimeSeconds(int senconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        return dateFormat.format(new Date(senconds * 1000L));
    }

    public static String formatChineseDateTimeSecondsAlt(int senconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        return dateFormat.format(new Date(senconds * 1000L));
    }

    public static String formatIsoDateTime(int senconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(senconds * 1000L));
    }

    public static String formatIsoDate(int senconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(senconds * 1000L));
    }
}
