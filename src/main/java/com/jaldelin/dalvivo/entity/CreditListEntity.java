/*
 * Serializable card record; all four values, including verifyCredit, are strings.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

public class CreditListEntity implements Serializable {
    public String lastFourNo;
    public String issuer;
    public String storableCardNo;
    public String verifyCredit;
}
