/*
 * Groups the values of one payment result as plain strings and has no behaviour of its own. It is
 * Serializable, so a whole result can be passed between components.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

public class PayResultEntity implements Serializable {

    public String nonceStr;

    public String orderId;

    public String outTradeNo;

    public String thirdPayNo;

    public String packageValue;

    public String prepayId;

    public String sign;

    public String timestamp;

    public String body;

    public String subject;

    /**
     * 订单支付金额
     */
    public String payAmount;

    /**
     * 支付成功的 跳转
     */
    public String callBackUrl;

}
