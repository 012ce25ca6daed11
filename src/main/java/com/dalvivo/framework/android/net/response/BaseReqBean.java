package com.dalvivo.framework.android.net.response;

/**
 * 描述：请求数据bean的基类
 */
public class BaseReqBean {
}
