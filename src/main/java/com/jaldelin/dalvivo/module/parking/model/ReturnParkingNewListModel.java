/*
 * Holds a list of parking entries together with appointment settings and two time strings, and can
 * be passed between components as a Parcelable. The Parcel constructor must read fields in the
 * order writeToParcel writes them: two strings, an int, a string, the typed list, then a string.
 */
package com.jaldelin.dalvivo.module.parking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.framework.android.net.response.BaseReqBean;
import com.jaldelin.dalvivo.entity.ParkingEntity;

import java.util.ArrayList;
import java.util.List;

public class ReturnParkingNewListModel extends BaseReqBean implements Parcelable {
    private String appointmentTime;
    private String returnCarDescPageUrl;
    /**
     * Kept as an Integer so it can be unset inside the object, but getAppointmentSwitch reports
     * null as 0.
     */
    private Integer appointmentSwitch;
    private String parkingId;
    private List<ParkingEntity> parkingList;
    private String nowTime;


    public ReturnParkingNewListModel() {
    }

    protected ReturnParkingNewListModel(Parcel in) {
        appointmentTime = in.readString();
        returnCarDescPageUrl = in.readString();
        // Always yields a concrete int, so after a round trip a null switch becomes 0, because
        // writeToParcel writes through the getter.
        appointmentSwitch = in.readInt();
        parkingId = in.readString();
        // readTypedList fills an existing list rather than returning one, so a list must exist
        // first. A null list written by writeTypedList comes back as an empty list.
        if (parkingList == null) {
            parkingList = new ArrayList<>();
        }
        // ParkingEntity.CREATOR rebuilds each element, so the element format is defined by
        // ParkingEntity.
        in.readTypedList(parkingList, ParkingEntity.CREATOR);
        nowTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appointmentTime);
        dest.writeString(returnCarDescPageUrl);
        dest.writeInt(getAppointmentSwitch());
        dest.writeString(parkingId);
        dest.writeTypedList(parkingList);
        dest.writeString(nowTime);
    }


    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getReturnCarDescPageUrl() {
        return returnCarDescPageUrl;
    }

    public void setReturnCarDescPageUrl(String returnCarDescPageUrl) {
        this.returnCarDescPageUrl = returnCarDescPageUrl;
    }

    public int getAppointmentSwitch() {
        return appointmentSwitch == null ? 0 : appointmentSwitch;
    }

    public void setAppointmentSwitch(int appointmentSwitch) {
        this.appointmentSwitch = appointmentSwitch;
    }

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public List<ParkingEntity> getParkingList() {
        return parkingList;
    }

    public void setParkingList(List<ParkingEntity> parkingList) {
        this.parkingList = parkingList;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public static final Creator<ReturnParkingNewListModel> CREATOR = new Creator<ReturnParkingNewListModel>() {
        @Override
        public ReturnParkingNewListModel createFromParcel(Parcel in) {
            return new ReturnParkingNewListModel(in);
        }

        @Override
        public ReturnParkingNewListModel[] newArray(int size) {
            return new ReturnParkingNewListModel[size];
        }
    };

    /**
     * Returns the same CREATOR instance that the public static field holds.
     */
    public static Parcelable.Creator<ReturnParkingNewListModel> getCREATOR() {
        return CREATOR;
    }
}
