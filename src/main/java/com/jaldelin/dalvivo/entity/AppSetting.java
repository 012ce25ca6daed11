/*
 * Holds the app-wide map icon setting. It starts as a FileIconSetting built with the Builder's
 * defaults, so the getter returns null only if null is passed to the setter.
 */
package com.jaldelin.dalvivo.entity;

/**
 * App级别的设置。地图图标设置在服务端开启自定义图标之前为空设置，不显示自定义图标
 */
public class AppSetting {

    private FileIconSetting fileIconSetting = new FileIconSetting.Builder().build();

    public FileIconSetting getFileIconSetting() {
        return fileIconSetting;
    }

    public void setFileIconSetting(FileIconSetting fileIconSetting) {
        this.fileIconSetting = fileIconSetting;
    }
}
