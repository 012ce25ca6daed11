/*
 * A thin static front end over the orhanobut Logger. initLog must run first: it clears earlier
 * adapters and installs one pretty-printing Android adapter tagged APPLOG. That adapter's
 * isLoggable returns the given flag for every priority and tag. The overloads that take a Class
 * log under the class's full name, set for that one call through Logger.t. The other overloads use
 * the adapter's default tag.
 */
package com.dalvivo.framework.android.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogUtil {
    private static final String DEFAULT_TAG = "APPLOG";

    /**
     * Logger 工具初始化
     */
    public static void initLog(boolean enableProduct) {
        // Passing false makes the adapter log nothing. The name enableProduct does
        // not mean production mode; true turns logging on.
        Logger.clearLogAdapters();
        // Each entry prints five stack method lines, shifted by an offset of two frames.
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .tag(DEFAULT_TAG)
                .methodCount(5)
                .methodOffset(2).build()) {
            // The flag is captured once at init, so turning logging on or off needs another
            // initLog call.
            @Override
            public boolean isLoggable(int priority, String tag) {
                return enableProduct;
            }
        });
    }

    public static void json(String jsonStr) {
        Logger.json(jsonStr);
    }

    public static void json(Class<?> c, String jsonStr) {
        // The tag is the fully qualified name, e.g. "com.dalvivo.framework.android.util.EnvUtil".
        final String tag = c.getName();
        Logger.t(tag).json(jsonStr);
    }

    public static void xml(String xmlStr) {
        Logger.xml(xmlStr);
    }

    public static void xml(Class<?> c, String xmlStr) {
        final String tag = c.getName();
        Logger.t(tag).xml(xmlStr);
    }

    public static void exception(Exception e, String str) {
        Logger.e(e, str);
    }

    public static void exception(Class<?> c, Exception e, String str) {
        final String tag = c.getName();
        Logger.t(tag).e(e, str);
    }

    public static void exception(Class<?> c, Exception e) {
        final String tag = c.getName();
        // The empty message means only the throwable and its stack trace carry information.
        Logger.t(tag).e(e, "");
    }

    public static void exception(Exception e) {
        Logger.e(e, "");
    }


    public static void i(Class<?> c, String str) {
        final String tag = c.getName();
        Logger.t(tag).i(str);
    }

    public static void i(String message) {
        // The empty array selects the varargs overload explicitly.
        Logger.i(message, new Object[0]);
    }

    public static void i(String message, Object... args) {
        Logger.i(message, args);
    }

    public static void i(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.t(tag).i(message, args);
    }


    public static void d(Object... data) {
        // The array goes to Logger.d(Object), which prints it as a value rather than using it as a
        // format string.
        Logger.d(data);
    }

    public static void d(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void d(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.t(tag).d(message, args);
    }

    public static void d(Class<?> c, String data) {
        final String tag = c.getName();
        // The cast selects the Object overload, so the text is logged as is and '%' characters are
        // not read as format specifiers.
        Logger.t(tag).d((Object) data);
    }

    public static void d(String data) {
        Logger.d((Object) data);
    }


    public static void w(Class<?> c, String data) {
        final String tag = c.getName();
        // Here data goes through the format overload with no arguments.
        Logger.t(tag).w(data, new Object[0]);
    }

    public static void w(String data) {
        Logger.w(data);
    }

    public static void w(String message, Object... args) {
        Logger.w(message, args);
    }

    public static void w(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.t(tag).w(message, args);
    }

    public static void e(Class<?> c, String data) {
        final String tag = c.getName();
        Logger.t(tag).e(data, new Object[0]);
    }

    public static void e(String message) {
        Logger.e(message, new Object[0]);
    }

    public static void e(String message, Object... args) {
        Logger.e(message, args);
    }

    public static void e(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.t(tag).e(message, args);
    }

    public static void v(Class<?> c, String data) {
        final String tag = c.getName();
        Logger.t(tag).v(data);
    }

    public static void v(String message) {
        Logger.v(message, new Object[0]);
    }

    public static void v(String message, Object... args) {
        Logger.v(message, args);
    }

    public static void v(Class<?> c, String message, Object... args) {
        final String tag = c.getName();
        Logger.t(tag).v(message, args);
    }


}
