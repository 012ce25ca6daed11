/*
 * Pairs each setting's lookup key with a readable name. Both fields are public and mutable, and
 * because each constant exists only once, a change shows at every use.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 系统变量
 */
public enum SystemSettingKey {
	HELPCENTER("HelpCenter","帮助中心"),
	ABATEMENTDESC("AbatementDesc","不计免赔说明"),
	ABOUTUSECAR("AboutUseCar","首汽用车协议"),
	ABOUTCREDIT("AboutCredit", "信用卡授权说明"),
	INVOICEAMOUNT("InvoiceAmount", "开具发票最低额度"),
	USERAGREEMENT("UserAgreement","Gofun分时租赁服务会员协议");

	public String key;
	public String name;

	SystemSettingKey(String key, String name) {
		this.key = key;
		this.name = name;
	}
}
