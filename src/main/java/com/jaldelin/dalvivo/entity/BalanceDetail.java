/*
 * Serializable record of one balance movement; the type, time, amount and inOut values are held as
 * plain strings.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

/**
 * 余额明细实体
 */
public class BalanceDetail implements Serializable {
    /**
     * 收支类型
     */
    public int inOutType;
    public String type;
    public String time;
    public String amount;
    public String inOut;
}
