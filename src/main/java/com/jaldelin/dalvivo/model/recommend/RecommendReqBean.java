/*
 * Carries a recommended parking location for sending: latitude and longitude as text, an address
 * and a free remark.
 */
package com.jaldelin.dalvivo.model.recommend;

/**
 * 推荐网点地址的请求参数
 */
public class RecommendReqBean {
    /**
     * The coordinates are Strings, so whatever formats them decides the precision; nothing here
     * parses or checks them.
     */
    private String lat;
    private String lon;
    private String address;
    // 备注
    private String remark;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
