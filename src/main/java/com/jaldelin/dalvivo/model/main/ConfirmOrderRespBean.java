/*
 * Response for confirming an order: the resulting order id, a text prompt for special vehicle
 * conditions, and app version info as an AppUpdate. Unlike the Parcelable beans beside it, it only
 * stores these values through plain getters and setters.
 */
package com.jaldelin.dalvivo.model.main;

import com.dalvivo.framework.android.net.response.BaseRespBean;
import com.jaldelin.dalvivo.entity.AppUpdate;

/**
 * ClassName: ConfirmOrderRespBean
 * Description: 确认订单Bean，返回订单Id，提示文本
 */

public class ConfirmOrderRespBean extends BaseRespBean {
    private String orderId;
    private String limitTitle;//车辆特殊情况的文案提示
    /**
     * Nested AppUpdate object that stays null until set, so callers must check it before reading
     * its fields.
     */
    private AppUpdate appVersionInfo;

    public String getLimitTitle() {
        return limitTitle;
    }

    public void setLimitTitle(String limitTitle) {
        this.limitTitle = limitTitle;
    }

    public AppUpdate getAppVersionInfo() {
        return appVersionInfo;
    }

    public void setAppVersionInfo(AppUpdate appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
