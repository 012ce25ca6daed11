package com.dalvivo.framework.android.net.response;

import android.net.Uri;

import com.jaldelin.dalvivo.util.ValidateUtils;

public class RouterConstants {

    // router url 的固定开头style
    public static final String ROUTER_SCHEME = "dalvivo://";

    public static String getRouterUrl(String router) {
        return ValidateUtils.isEmpty(router) ? ROUTER_SCHEME : ROUTER_SCHEME + router;
    }

    /**
     * 获取没有：结尾的router url
     */
    public static String getRouterUrlNoColon(String router) {
        String routerUrl = getRouterUrl(router);
        return routerUrl.lastIndexOf(':') == routerUrl.length() - 1 ? routerUrl.substring(0, routerUrl.length() - 1) : routerUrl;
    }

    /**
     * 获取相同的路由
     */
    public static boolean isEqualRouter(String url, String router) {

        if (!ValidateUtils.isEmpty(url)) {
            String routerUrlWithoutColon = getRouterUrl(router).substring(0, getRouterUrl(router).length() - 1);
            return url.startsWith(routerUrlWithoutColon);
        }

        return false;
    }


    /**
     * 租车详情
     **/
    public static final String IN_USE_DETAIL = "inusedetail/:";

    /**
     * 拍照页面的router缩写
     **/
    public static final String USE_CAR_BEFORE_TAKE_PIC = "beforeusepic/:";

    public static final String FACE_ID_RECO = "faceid/:";

    /**
     * The argument is the full URL to test, not a route name.
     */
    public static boolean isEqualInUseDetail(String router) {
        return isEqualRouter(router, IN_USE_DETAIL);
    }

    public static boolean isEqualBeforeUseCarImg(String router) {
        return isEqualRouter(router, USE_CAR_BEFORE_TAKE_PIC);
    }

    /**
     * 待用车
     */
    public static final String WAIT_USE_CAR = "waituse/:";

    /**
     * 用于存储原来的url
     */
    public static final String ORIGIN_ROUTER_URL = "originRouterUrl";


    /**
     * 临时跳转使用
     **/
    public static final String SKIP_URL = "skipUrl";


    /**
     * 添加参数，router或name为空时返回空串
     */
    public static String addParam(String router, String name, String value) {
        if (ValidateUtils.isEmpty(router) || ValidateUtils.isEmpty(name))
            return "";
        value = ValidateUtils.isEmpty(value) ? "" : value;

        return Uri.parse(router).buildUpon().appendQueryParameter(name, value).build().toString();
    }
}
