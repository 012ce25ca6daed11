/*
 * Splash-screen ad: the image, the route opened when it is tapped, and how many seconds it shows.
 * playTime stays 0 when the reply leaves it out.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 闪屏广告
 */
public class SplashAd {
    private String imgUrl;
    // 点击后的路由地址
    private String actionUrl;
    // 显示秒数
    private int playTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }
}
