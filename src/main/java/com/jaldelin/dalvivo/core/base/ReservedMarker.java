package com.jaldelin.dalvivo.core.base;

/**
 * 描述：返回数据bean的基类
 */
public class ReservedMarker {
}
