/*
 * Password-free payment status. freeSwitch is 1 when the feature is on and reads as 0 when the
 * reply leaves it out; url is where the user goes to turn it on.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 免密支付状态
 */
public class SesameCreditStatusRespBean {
    // 开通免密的授权地址
    private String url;
    // 1 已开通
    private int freeSwitch;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFreeSwitch() {
        return freeSwitch;
    }

    public void setFreeSwitch(int freeSwitch) {
        this.freeSwitch = freeSwitch;
    }
}
