/*
 * One picture of a site's charging piles; md5Url is its only field.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 网点充电桩图片
 */
public class ChargeStubImgInfo {
    public String md5Url;
}
