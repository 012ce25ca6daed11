/*
 * Carries an int flag telling whether payment is password-free and a text describing it, and
 * parcels the int before the string.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FreePayRespBean implements Parcelable {

    /**
     * isFree       是否免密
     * isFreeDesc   是否免密描述
     */
    public int isFree;
    public String isFreeDesc;

    public String getIsFreeDesc() {
        return isFreeDesc;
    }

    public void setIsFreeDesc(String isFreeDesc) {
        this.isFreeDesc = isFreeDesc;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Leaves isFree at 0 and isFreeDesc null until set.
     */
    public FreePayRespBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first; the Parcel constructor reads in the same order.
        dest.writeInt(this.isFree);
        dest.writeString(this.isFreeDesc);
    }

    protected FreePayRespBean(Parcel in) {
        this.isFree = in.readInt();
        this.isFreeDesc = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<FreePayRespBean> CREATOR = new Creator<FreePayRespBean>() {
        @Override
        public FreePayRespBean createFromParcel(Parcel source) {
            return new FreePayRespBean(source);
        }

        @Override
        public FreePayRespBean[] newArray(int size) {
            return new FreePayRespBean[size];
        }
    };
}
