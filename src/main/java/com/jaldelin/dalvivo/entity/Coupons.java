/*
 * Serializable coupon record with public fields. Getter and setter pairs exist for five fields
 * only; status, priceType, amountDesc and memo have no accessors and are read directly.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

public class Coupons implements Serializable {

    public String usercouponid;
    public String name;
    public int status;
    public String amount;
    public int priceType;
    public String amountDesc;
    public String memo;
    public String useAbleEnd;
    public String cityname;

    public String getUsercouponid() {
        return usercouponid;
    }

    public void setUsercouponid(String usercouponid) {
        this.usercouponid = usercouponid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The accessor pair is spelled getuseAbleEnd/setuseAbleEnd, with a lower-case u after get/set,
     * so callers must use that exact spelling.
     */
    public String getuseAbleEnd() {
        return useAbleEnd;
    }

    public void setuseAbleEnd(String useAbleEnd) {
        this.useAbleEnd = useAbleEnd;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

}
