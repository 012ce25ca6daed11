package com.jaldelin.dalvivo.entity;

/**
 * 押金明细，字段与余额明细相同
 */
public class DepositDetailEntity extends BalanceDetail {
}
