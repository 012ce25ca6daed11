package com.jaldelin.dalvivo.core.request;

import android.content.Context;

import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * Adds to a DalviVoApi endpoint the query that AuthRequest.getUrl adds to RemoteApi's.
 */
public class UrlBuilder {

    private static UrlBuilder instance;

    private final Context context;

    private UrlBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UrlBuilder getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UrlBuilder(context);
        }
        return instance;
    }

    /**
     * cityCode is added only when it is not empty; it is null before the first location fix.
     */
    public String buildUrl(String url, String cityCode) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?os=android");
        sb.append("&deviceId=").append(AppInfo.getDeviceId(context));
        sb.append("&deviceType=").append(AppInfo.getDeviceModel(context));
        sb.append("&marketId=").append(AppInfo.getUmengChannel(context));
        sb.append("&versionId=").append(AppInfo.getOsVersion(context));
        sb.append("&appVersion=").append(AppInfo.getVersionCode(context));
        if (!ValidateUtils.isEmpty(cityCode)) {
            sb.append("&cityCode=").append(cityCode);
        }
        sb.append("&sourceFor=").append(AppInfo.getSourceFor(context));
        return sb.toString();
    }
}
