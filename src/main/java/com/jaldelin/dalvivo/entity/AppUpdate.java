package com.jaldelin.dalvivo.entity;

/**
 * 新版本信息
 */
public class AppUpdate {
    /**
     * 是否强制更新 1 是
     */
    public int forceUpdate;
    // 安装包下载地址
    public String url;
    public String versionName;
    // 更新内容
    public String changeLog;
}
