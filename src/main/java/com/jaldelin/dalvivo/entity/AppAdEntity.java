package com.jaldelin.dalvivo.entity;

/**
 * 首页活动弹窗广告
 */
public class AppAdEntity {
    // 图片地址
    public String imgUrl;
    // 点击后打开的活动页面
    public String activityUrl;
}
