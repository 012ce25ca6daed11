package com.dalvivo.framework.android.util;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * Thin wrapper over the orhanobut Logger. Class overloads pass c.getName(), the fully qualified
 * name, to Logger first, so a null class throws NullPointerException.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "APPLOG";

    /**
     * Logger 工具初始化
     */
    public static void initLog(boolean enableProduct) {
        // Passing false selects LogLevel.NONE and silences all output. The name enableProduct does
        // not mean production mode; true turns logging on.
        Logger.a(DEFAULT_TAG)
                .a(5)
                .a(enableProduct ? LogLevel.FULL : LogLevel.NONE)
                .b(2);
    }

    public static void json(String jsonStr) {
        Logger.c(jsonStr);
    }

    public static void json(Class<?> c, String jsonStr) {
        final String tag = c.getName();
        Logger.b(tag).b(jsonStr);
    }

    public static void xml(String xmlStr) {
        Logger.d(xmlStr);
    }

    public static void xml(Class<?> c, String xmlStr) {
        final String tag = c.getName();
        Logger.b(tag).c(xmlStr);
    }

    public static void exception(Exception e, String str) {
        Logger.a(e, str);
    }

    public static void exception(Class<?> c, Exception e, String str) {
        final String tag = c.getName();
        Logger.b(tag).a(e, str);
    }

    public static void exception(Class<?> c, Exception e) {
        final String tag = c.getName();
        // An empty message is passed, so only the exception is reported.
        Logger.b(tag).a(e, "");
    }

    public static void exception(Exception e) {
        Logger.a(e, "");
    }


    public static void i(Class<?> c, String str) {
        final String tag = c.getName();
        Logger.b(tag).d(str);
    }

    public static void i(String message) {
        // A single-String call resolves here rather than to the varargs overload, and both reach
        // the same Logger call.
        Logger.c(message, new Object[0]);
    }

    public static void i(String message, Object... args) {
        Logger.c(message, args);
    }

    public static void i(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.b(tag).d(message, args);
    }


    public static void d(Object... data) {
        Logger.a(data);
    }

    public static void d(String message, Object... args) {
        Logger.a(message, args);
    }

    public static void d(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.b(tag).a(message, args);
    }

    public static void d(Class<?> c, String data) {
        final String tag = c.getName();
        // The Object cast selects the single-Object overload instead of the (String, Object...)
        // one.
        Logger.b(tag).a((Object) data);
    }

    public static void d(String data) {
        Logger.a((Object) data);
    }


    public static void w(Class<?> c, String data) {
        final String tag = c.getName();
        Logger.b(tag).c(data, new Object[0]);
    }

    public static void w(String data) {
        Logger.e(data);
    }

    public static void w(String message, Object... args) {
        Logger.e(message, args);
    }

    public static void w(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.b(tag).c(message, args);
    }

    public static void e(Class<?> c, String data) {
        final String tag = c.getName();
        Logger.b(tag).b(data, new Object[0]);
    }

    public static void e(String message) {
        Logger.b(message, new Object[0]);
    }

    public static void e(String message, Object... args) {
        Logger.b(message, args);
    }

    public static void e(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.b(tag).b(message, args);
    }

    public static void v(Class<?> c, String data) {
        final String tag = c.getName();
        Logger.b(tag).e(data);
    }

    public static void v(String message) {
        Logger.d(message, new Object[0]);
    }

    public static void v(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void v(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.b(tag).e(message, args);
    }


}
