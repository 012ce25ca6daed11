/*
 * Describes one charging station from the server: name, address, distance text, brand and logo,
 * parking fee text, prompt and service phone, slow and fast stub counts, field image count and
 * coordinates. It implements Parcelable so a station can be passed between Android components. The
 * Parcel constructor reads the fields back in exactly the order writeToParcel writes them, and
 * CREATOR is the factory the platform uses to rebuild a station.
 */
package com.jaldelin.dalvivo.model.charge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充电站（一组充电桩）
 */
public class ChargeStubGroupRespBean implements Parcelable {
    /**
     * Station id; the panorama query sends it as the stubGroupId parameter.
     */
    private int id;
    private String stubGroupName;
    private String stubGroupAddress;
    /**
     * Kept as ready text rather than a number; nothing here computes it from lat and lng.
     */
    private String distanceStr;
    private String logoImgUrl;
    private String stubBrandName;
    // 停车费说明
    private String parkingFee;
    private String promptInfo;
    private String serviceTelephone;
    private int slowStubCount;
    private int fastStubCount;
    // 实景图数量
    private int fieldMap;
    /**
     * Plain doubles, so an instance made by the no-arg constructor holds 0.0 here, not null.
     */
    private double lat;
    private double lng;

    public ChargeStubGroupRespBean() {
    }

    /**
     * Reads in the same order as writeToParcel: the int id, eight strings, three ints, then two
     * doubles. Adding a field means adding it at the same position in both methods; otherwise
     * every later value is read from the wrong slot.
     */
    protected ChargeStubGroupRespBean(Parcel in) {
        id = in.readInt();
        stubGroupName = in.readString();
        stubGroupAddress = in.readString();
        distanceStr = in.readString();
        logoImgUrl = in.readString();
        stubBrandName = in.readString();
        parkingFee = in.readString();
        promptInfo = in.readString();
        serviceTelephone = in.readString();
        slowStubCount = in.readInt();
        fastStubCount = in.readInt();
        fieldMap = in.readInt();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(stubGroupName);
        dest.writeString(stubGroupAddress);
        dest.writeString(distanceStr);
        dest.writeString(logoImgUrl);
        dest.writeString(stubBrandName);
        dest.writeString(parkingFee);
        dest.writeString(promptInfo);
        dest.writeString(serviceTelephone);
        dest.writeInt(slowStubCount);
        dest.writeInt(fastStubCount);
        dest.writeInt(fieldMap);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild stations from a Parcel, one at a time or as arrays, for example
     * when a list of stations is put in an Intent.
     */
    public static final Creator<ChargeStubGroupRespBean> CREATOR = new Creator<ChargeStubGroupRespBean>() {
        @Override
        public ChargeStubGroupRespBean createFromParcel(Parcel in) {
            return new ChargeStubGroupRespBean(in);
        }

        @Override
        public ChargeStubGroupRespBean[] newArray(int size) {
            return new ChargeStubGroupRespBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStubGroupName() {
        return stubGroupName;
    }

    public void setStubGroupName(String stubGroupName) {
        this.stubGroupName = stubGroupName;
    }

    public String getStubGroupAddress() {
        return stubGroupAddress;
    }

    public void setStubGroupAddress(String stubGroupAddress) {
        this.stubGroupAddress = stubGroupAddress;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getStubBrandName() {
        return stubBrandName;
    }

    public void setStubBrandName(String stubBrandName) {
        this.stubBrandName = stubBrandName;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public int getSlowStubCount() {
        return slowStubCount;
    }

    public void setSlowStubCount(int slowStubCount) {
        this.slowStubCount = slowStubCount;
    }

    public int getFastStubCount() {
        return fastStubCount;
    }

    public void setFastStubCount(int fastStubCount) {
        this.fastStubCount = fastStubCount;
    }

    public int getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(int fieldMap) {
        this.fieldMap = fieldMap;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
