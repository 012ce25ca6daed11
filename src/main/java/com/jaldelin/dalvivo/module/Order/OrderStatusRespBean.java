/*
 * Holds one order state string and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read fields in the same order, which
 * here is only orderState.
 */
package com.jaldelin.dalvivo.module.Order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStatusRespBean implements Parcelable {

    private String orderState;
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderStatusRespBean> CREATOR = new Creator<OrderStatusRespBean>() {
        @Override
        public OrderStatusRespBean createFromParcel(Parcel in) {
            return new OrderStatusRespBean(in);
        }

        @Override
        public OrderStatusRespBean[] newArray(int size) {
            return new OrderStatusRespBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.orderState);
    }

    /**
     * CREATOR builds instances through this constructor; readString gives back null when null was
     * written.
     */
    protected OrderStatusRespBean(Parcel in) {
        this.orderState = in.readString();
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
