/*
 * Carries the order id, a car condition text and three before-use photos (left front, right front
 * and behind), each as an uploaded path plus the local file it came from.
 */
package com.jaldelin.dalvivo.model.carphoto.bean;

/**
 * 用车前拍照的提交参数。p开头的是上传后的图片路径，*Path是尚未上传的本地文件
 */
public class UseCarBeforeReqBean {
    /**
     * Ties the condition text and all three photo pairs to one order.
     */
    private String orderId;
    // 车况
    private String carStatus;
    private String pLeftFront;
    private String pRightFront;
    private String pBehind;
    private String pLeftFrontPath;
    private String pRightFrontPath;
    private String pBehindPath;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    /**
     * As in the after-use request, the lower-case p after get keeps the derived property name
     * pLeftFront rather than PLeftFront.
     */
    public String getpLeftFront() {
        return pLeftFront;
    }

    public void setpLeftFront(String pLeftFront) {
        this.pLeftFront = pLeftFront;
    }

    public String getpRightFront() {
        return pRightFront;
    }

    public void setpRightFront(String pRightFront) {
        this.pRightFront = pRightFront;
    }

    public String getpBehind() {
        return pBehind;
    }

    public void setpBehind(String pBehind) {
        this.pBehind = pBehind;
    }

    public String getpLeftFrontPath() {
        return pLeftFrontPath;
    }

    public String getpRightFrontPath() {
        return pRightFrontPath;
    }

    public String getpBehindPath() {
        return pBehindPath;
    }
}
