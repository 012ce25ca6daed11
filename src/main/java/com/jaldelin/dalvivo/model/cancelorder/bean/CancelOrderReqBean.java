/*
 * Parameters of a cancel-order request: the order id, the chosen reason, the user's own text, and
 * up to three image paths from earlier uploads. It has only plain getters and setters. Any field
 * that is never set stays null.
 */
package com.jaldelin.dalvivo.model.cancelorder.bean;

/**
 * 取消订单的请求参数
 */
public class CancelOrderReqBean {
    private String orderid;
    // 选中的取消原因
    private String cancelreasons;
    // 用户填写的原因
    private String customCancelReasons;
    // 上传后的图片路径
    private String img1;
    private String img2;
    private String img3;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCancelreasons() {
        return cancelreasons;
    }

    public void setCancelreasons(String cancelreasons) {
        this.cancelreasons = cancelreasons;
    }

    public String getCustomCancelReasons() {
        return customCancelReasons;
    }

    public void setCustomCancelReasons(String customCancelReasons) {
        this.customCancelReasons = customCancelReasons;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }
}
