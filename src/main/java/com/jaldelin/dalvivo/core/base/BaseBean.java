package com.jaldelin.dalvivo.core.base;

/**
 * 描述：请求数据bean的基类
 */
public class BaseBean {
}
