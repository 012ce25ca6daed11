package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

/**
 * All four fields are plain strings that may be null; nothing here checks them.
 */
public class AppShareEntity implements Serializable {
    /**
     * title : String 分享标题
     * desc : String 分享描述
     * link : String 分享链接
     * imgUrl : String 分享图片
     */

    public String title;
    public String desc;
    public String link;
    public String imgUrl;
}
