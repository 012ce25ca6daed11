package com.jaldelin.dalvivo;

/**
 * Build values as constants. isDebug drives TalkingData's LOG_ON in DalviVoApp, so SDK logging is
 * off with this configuration.
 */
public final class AppConfig {

    /**
     * 应用包名 applicationId
     */
    public static final String applicationId = "com.jaldelin.dalvivo.chuanjiao";

    /**
     * 构建类型
     */
    public static final String buildType = "release";


    /**
     * 是否是调试模式
     */
    public static final boolean isDebug = false;

    /**
     * 版本代码 versionCode
     */
    public static final int versionCode = 290;

    /**
     * 版本名称 versionName
     */
    public static final String versionName = "2.9.1";

    /**
     * 渠道名称
     */
    public static final String channel = "yingyongbao";
}
