/*
 * The two marker states, each cached as its own icon through ChargeIconDescriptor.
 */
package com.jaldelin.dalvivo.appendplug.chargemap;

/**
 * 充电站标记图标的状态
 */
public enum ChargeIconType {
    NORMAL_CHARGE_ICON,
    SELECT_CHARGE_ICON
}
