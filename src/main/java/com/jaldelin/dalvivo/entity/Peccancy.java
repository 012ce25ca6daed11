package com.jaldelin.dalvivo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 违章
 */
public class Peccancy implements Serializable {

	/**
	 * 违章编号
	 */
	public String peccancyId;
	/**
	 * 车牌号
	 */
	public String plateNum;
	/**
	 * 违章时间
	 */
	public String peccancyTime;
	/**
	 * 违章描述
	 */
	public String content = "";
	/**
	 * 扣分
	 */
	public String deductPoints;
	/**
	 * 违章类型：0等待车辆查询违章类型  1 匹配违章记录中  2 匹配失败  3 违章成功
	 */
	public Integer peccancyType;
	/**
	 * 违章类型展示
	 */
	public String peccancyTypeDesc;
	/**
	 * 扣分描述（有交罚款）
	 */
	public String deductPointsDesc;
	/**
	 * 罚款
	 */
	public String forfeit;
	/**
	 * 罚款名称（限行）
	 */
	public String forfeitName;
	/**
	 * 支付按钮展示   1 已支付  2 缴费 3 违章处理
	 */
	public Integer payButton;
	/**
	 * 图片列表
	 */
	public ArrayList<String> imageList;
}
