/*
 * Holds the charges and display data for a car order as an Android Parcelable: parking and return
 * amounts as strings, refunded parking fee and reward amount as doubles, reward type and text, a
 * show flag, a car usage limit with its text, distances to the pick-up and return points, and a
 * list of usable activity cards. Getters and setters read and write the private fields directly
 * with no conversion or checks. The object leaves through writeToParcel and comes back through
 * CREATOR, which calls the protected Parcel constructor; both sides must keep the same twelve-slot
 * order. Fields inherited from BaseRespBean are not written to the parcel.
 */
package com.jaldelin.dalvivo.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.framework.android.net.response.BaseRespBean;

import java.util.List;

/**
 * ClassName: CarAmountRespBean
 */

public class CarAmountRespBean extends BaseRespBean implements Parcelable {
    /**
     * 停车费
     */
    private String parkingAmount;
    /**
     * 还车收费
     */
    private String returnCarAmount;
    //已退停车费
    private double parkingFeeRefunded;
    // 奖励红包 半价卡 各类返还金额
    private double redPacketAmount;
    // 红包类型：1-现金 2-半价卡
    private String redPacketIconType;
    // 说明信息
    private String redPacketInfo;
    // 是否展示
    private int isShow;
    //车辆使用限制：0-无限制，1-车轮胎状况测试审核
    private int carLimit;
    /**
     * Text paired in the parcel right after carLimit; stays null when no value is set.
     */
    private String carLimitDesc;
    // 到取车点的距离
    private String distanceToPickParking;
    // 到还车点的距离
    private String distanceToReturnParking;
    /**
     * 可用的活动卡列表
     */
    private List<String> activityCards;

    /**
     * Leaves both doubles at 0.0, isShow and carLimit at 0 (no restriction, per the carLimit
     * values), and every string and the card list null.
     */
    public CarAmountRespBean() {
    }

    /**
     * Reads in writeToParcel order: two strings, two doubles, two strings, two ints, three
     * strings, then a string list. A type mismatch at any slot shifts every later field.
     */
    protected CarAmountRespBean(Parcel in) {
        this.parkingAmount = in.readString();
        this.returnCarAmount = in.readString();
        this.parkingFeeRefunded = in.readDouble();
        this.redPacketAmount = in.readDouble();
        this.redPacketIconType = in.readString();
        this.redPacketInfo = in.readString();
        this.isShow = in.readInt();
        this.carLimit = in.readInt();
        this.carLimitDesc = in.readString();
        this.distanceToPickParking = in.readString();
        this.distanceToReturnParking = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a bean
        // written without cards reads back with a null list, not an empty one.
        this.activityCards = in.createStringArrayList();
    }

    /**
     * Returns the stored list reference itself, so a caller that changes it changes this bean's
     * list.
     */
    public List<String> getActivityCards() {
        return activityCards;
    }

    /**
     * Stores the given reference without copying; later edits to the caller's list show up here.
     */
    public void setActivityCards(List<String> activityCards) {
        this.activityCards = activityCards;
    }

    public int getCarLimit() {
        return carLimit;
    }

    public void setCarLimit(int carLimit) {
        this.carLimit = carLimit;
    }

    public String getCarLimitDesc() {
        return carLimitDesc;
    }

    public void setCarLimitDesc(String carLimitDesc) {
        this.carLimitDesc = carLimitDesc;
    }

    public String getParkingAmount() {
        return parkingAmount;
    }

    public void setParkingAmount(String parkingAmount) {
        this.parkingAmount = parkingAmount;
    }

    public String getReturnCarAmount() {
        return returnCarAmount;
    }

    public void setReturnCarAmount(String returnCarAmount) {
        this.returnCarAmount = returnCarAmount;
    }


    /**
     * A plain double, so amounts such as 0.1 plus 0.2 can carry binary rounding; format before
     * display.
     */
    public double getParkingFeeRefunded() {
        return parkingFeeRefunded;
    }

    public void setParkingFeeRefunded(double parkingFeeRefunded) {
        this.parkingFeeRefunded = parkingFeeRefunded;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    /**
     * Held as a String, so compare against the text "1" or "2", not ints.
     */
    public String getRedPacketIconType() {
        return redPacketIconType;
    }

    public void setRedPacketIconType(String redPacketIconType) {
        this.redPacketIconType = redPacketIconType;
    }

    public String getRedPacketInfo() {
        return redPacketInfo;
    }

    public void setRedPacketInfo(String redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    /**
     * Read as an int flag; the default is 0 when the field was never set.
     */
    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getDistanceToPickParking() {
        return distanceToPickParking;
    }

    public void setDistanceToPickParking(String distanceToPickParking) {
        this.distanceToPickParking = distanceToPickParking;
    }

    public String getDistanceToReturnParking() {
        return distanceToReturnParking;
    }

    public void setDistanceToReturnParking(String distanceToReturnParking) {
        this.distanceToReturnParking = distanceToReturnParking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slot order: parkingAmount, returnCarAmount, two doubles, two strings, isShow, carLimit,
        // three strings, then the card list; the Parcel constructor must read these same types in
        // the same sequence.
        dest.writeString(this.parkingAmount);
        dest.writeString(this.returnCarAmount);
        dest.writeDouble(this.parkingFeeRefunded);
        dest.writeDouble(this.redPacketAmount);
        dest.writeString(this.redPacketIconType);
        dest.writeString(this.redPacketInfo);
        dest.writeInt(this.isShow);
        dest.writeInt(this.carLimit);
        dest.writeString(this.carLimitDesc);
        dest.writeString(this.distanceToPickParking);
        dest.writeString(this.distanceToReturnParking);
        // Writes a length then each string, or a -1 length for a null list, which
        // createStringArrayList turns back into null.
        dest.writeStringList(this.activityCards);
    }

    /**
     * The framework locates this field by name to rebuild instances; newArray returns an array of
     * nulls.
     */
    public static final Creator<CarAmountRespBean> CREATOR = new Creator<CarAmountRespBean>() {
        @Override
        public CarAmountRespBean createFromParcel(Parcel source) {
            return new CarAmountRespBean(source);
        }

        @Override
        public CarAmountRespBean[] newArray(int size) {
            return new CarAmountRespBean[size];
        }
    };
}
