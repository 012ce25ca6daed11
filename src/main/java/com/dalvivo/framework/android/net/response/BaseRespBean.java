package com.dalvivo.framework.android.net.response;

/**
 * 描述：服务端返回数据bean的基类
 */
public class BaseRespBean {
}
