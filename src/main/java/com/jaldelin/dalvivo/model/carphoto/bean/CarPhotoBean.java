/*
 * One photo slot on the car-photo screen. The Builder sets the fixed parts: the label, the default
 * picture resource and whether a photo is taken. After an upload, the setters fill in path and url
 * and set cameraPhoto. showText and defaultPicRes have no setters, so they keep their built
 * values.
 */
package com.jaldelin.dalvivo.model.carphoto.bean;

/**
 * 一个拍照位：未拍照时显示默认图，拍照上传后保存路径和地址
 */
public class CarPhotoBean {
    // 是否已拍照
    private boolean cameraPhoto;
    // 上传后服务端的文件路径
    private String path;
    // 上传后的图片地址
    private String url;
    private String showText;
    private int defaultPicRes;

    /**
     * path and url are not taken from the builder; they start as null until an upload sets them.
     */
    private CarPhotoBean(Builder builder) {
        cameraPhoto = builder.cameraPhoto;
        showText = builder.showText;
        defaultPicRes = builder.defaultPicRes;
    }

    public boolean isCameraPhoto() {
        return cameraPhoto;
    }

    public void setCameraPhoto(boolean cameraPhoto) {
        this.cameraPhoto = cameraPhoto;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowText() {
        return showText;
    }

    public int getDefaultPicRes() {
        return defaultPicRes;
    }

    public static final class Builder {
        private boolean cameraPhoto;
        private String showText;
        /**
         * Stays 0 if withDefaultPicRes is never called. 0 is not a valid Android resource id.
         */
        private int defaultPicRes;

        public Builder withCameraPhoto(boolean cameraPhoto) {
            this.cameraPhoto = cameraPhoto;
            return this;
        }

        public Builder withShowText(String showText) {
            this.showText = showText;
            return this;
        }

        public Builder withDefaultPicRes(int defaultPicRes) {
            this.defaultPicRes = defaultPicRes;
            return this;
        }

        public CarPhotoBean build() {
            return new CarPhotoBean(this);
        }
    }
}
