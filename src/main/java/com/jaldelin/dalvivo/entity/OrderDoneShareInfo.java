/*
 * Holds the data for the screen after an order is done and moves it between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor handle six values in one fixed order: a
 * Serializable share entity, a nested Parcelable invitation entity, the order id, two nullable
 * Integers and a string.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDoneShareInfo implements Parcelable {
    private AppShareEntity shareInfo;
    private AppInvitationEntity inviteInfo;
    private String orderId;

    /**
     * Boxed Integer, not int, so null can mean "not set". writeValue and readValue keep that null
     * across the parcel.
     */
    public Integer getUseParkingFeeRefunded() {
        return useParkingFeeRefunded;
    }

    public void setUseParkingFeeRefunded(Integer useParkingFeeRefunded) {
        this.useParkingFeeRefunded = useParkingFeeRefunded;
    }

    private Integer useParkingFeeRefunded;
    private String parkingFeeRefunded;

    public Integer getShowState() {
        return showState;
    }

    public void setShowState(Integer showState) {
        this.showState = showState;
    }

    private Integer showState;

    public AppShareEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(AppShareEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public AppInvitationEntity getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(AppInvitationEntity inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getParkingFeeRefunded() {
        return parkingFeeRefunded;
    }

    public void setParkingFeeRefunded(String parkingFeeRefunded) {
        this.parkingFeeRefunded = parkingFeeRefunded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // shareInfo goes through Java serialization, so AppShareEntity must implement
        // Serializable. inviteInfo is written as a Parcelable together with its class name, so
        // readParcelable can find its CREATOR.
        dest.writeSerializable(shareInfo);
        dest.writeParcelable(this.inviteInfo, flags);
        dest.writeString(this.orderId);
        dest.writeValue(this.useParkingFeeRefunded);
        dest.writeValue(this.showState);
        dest.writeString(this.parkingFeeRefunded);
    }

    public OrderDoneShareInfo() {
    }

    protected OrderDoneShareInfo(Parcel in) {
        this.shareInfo = (AppShareEntity) in.readSerializable();
        // Passes the class loader of AppInvitationEntity so the class name recorded by
        // writeParcelable can be resolved when unparcelling.
        this.inviteInfo = in.readParcelable(AppInvitationEntity.class.getClassLoader());
        this.orderId = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null.
        this.useParkingFeeRefunded = (Integer) in.readValue(Integer.class.getClassLoader());
        this.showState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.parkingFeeRefunded = in.readString();
    }

    public static final Creator<OrderDoneShareInfo> CREATOR = new Creator<OrderDoneShareInfo>() {
        @Override
        public OrderDoneShareInfo createFromParcel(Parcel source) {
            return new OrderDoneShareInfo(source);
        }

        @Override
        public OrderDoneShareInfo[] newArray(int size) {
            return new OrderDoneShareInfo[size];
        }
    };
}
