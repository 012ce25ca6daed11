package com.dalvivo.framework.android.net.response;

/**
 * 描述：不能继承BaseRespBean的返回数据（如数据库对象）用来标记的接口
 */
public interface BaseRespInterface {
}
