/*
 * Carries the order id and five after-use photos (left front, right front, behind, front seats and
 * back seats), each held twice: once as the path returned by the upload and once as the local file
 * still to send. The three exterior shots are the same ones the before-use request carries, and
 * the two seat shots are added here.
 */
package com.jaldelin.dalvivo.model.carphoto.bean;

/**
 * 用车后拍照的提交参数。o开头的是上传后的图片路径，*Path是尚未上传的本地文件
 */
public class UseCarAfterReqBean {
    private String orderId;
    private String oLeftFront;
    private String oRightFront;
    private String oBehind;
    private String oFrontSeats;
    private String oBehindSeats;
    private String oLeftFrontPath;
    private String oRightFrontPath;
    private String oBehindPath;
    private String oFrontSeatsPath;
    private String oBehindSeatsPath;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The lower-case o after get keeps the JavaBeans property name equal to the field, oLeftFront.
     * A getter named getOLeftFront would yield OLeftFront instead, because a name starting with
     * two capitals is not decapitalized.
     */
    public String getoLeftFront() {
        return oLeftFront;
    }

    public void setoLeftFront(String oLeftFront) {
        this.oLeftFront = oLeftFront;
    }

    public String getoRightFront() {
        return oRightFront;
    }

    public void setoRightFront(String oRightFront) {
        this.oRightFront = oRightFront;
    }

    public String getoBehind() {
        return oBehind;
    }

    public void setoBehind(String oBehind) {
        this.oBehind = oBehind;
    }

    public String getoFrontSeats() {
        return oFrontSeats;
    }

    public void setoFrontSeats(String oFrontSeats) {
        this.oFrontSeats = oFrontSeats;
    }

    public String getoBehindSeats() {
        return oBehindSeats;
    }

    public void setoBehindSeats(String oBehindSeats) {
        this.oBehindSeats = oBehindSeats;
    }

    public String getoLeftFrontPath() {
        return oLeftFrontPath;
    }

    public String getoRightFrontPath() {
        return oRightFrontPath;
    }

    public String getoBehindPath() {
        return oBehindPath;
    }

    public String getoFrontSeatsPath() {
        return oFrontSeatsPath;
    }

    public String getoBehindSeatsPath() {
        return oBehindSeatsPath;
    }
}
