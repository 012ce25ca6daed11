package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

/**
 * 用户个人信息实体类
 */
public class UserInfo implements Serializable{
	//验证证件	 
	// 0未提交审核	 
	// 1待审核	 
	// 2审核失败需重试	 
	// 3审核第三次失败	 
	// 99 审核通过
	public String verifyCard;
	
	//驾照验证未提交审核	 
	//	 0 不需要验证 1 需要验证 2已验证 3 +未提交审核	 
	//	 4 待审核	 
	//	 5 审核失败需重试	 
	//	 6 终审失败	 
	//	 7 临时审核	 
	//	8 车验证成功	 
	//	9 永久审核通过
	public String verifyLicense;
	
	/**
	 * These status codes are Strings, so compare them with equals against values like "0" or "99",
	 * never numerically.
	 */
	public String sim;
	
	//-1 填写信息 0 发短信 1 点短信
	public String state;
	
	//存储类型的卡号
	public String storableCardNo;
	
	//信用金额验证
	public String verifyCredit;
	
	//附加数据
	//发卡行机构名称
	public String issuer;
	//卡所属机构
	public String cardOrg;
	//城市编号
	public String cityCode;
	//头像
	public String headImg;
	//昵称
	public String nickName;
	
}
