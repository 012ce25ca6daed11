package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

/**
 * 付款方式实体
 */
public class PayTypeEntity implements Serializable {
	/**
	 * 支付类型 0：wxPay 1:aliPay
	 */
	public String  payType;
	/**
	 * 名称
	 */
	public String name;
	/**
	 * 是否默认
	 */
	public boolean isDefault;

}
