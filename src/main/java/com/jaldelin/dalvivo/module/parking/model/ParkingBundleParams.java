/*
 * Carries the parameters handed to a parking screen and packs them into a Parcel so they can
 * travel in an Intent or Bundle. Callers fill it through the setters, and the Parcel constructor
 * rebuilds it on the receiving side. The is... helpers turn the raw strings into the flags code
 * branches on, such as night mode, whether an id is present, or whether type matches one of two
 * fixed strings.
 */
package com.jaldelin.dalvivo.module.parking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.jaldelin.dalvivo.util.ValidateUtils;

public class ParkingBundleParams implements Parcelable {
    private String carId;
    private String night;
    private String orderId;
    private String takeParkingId;
    private String selectedParkingId;
    private String type;
    private String changeText;
    private LatLng centerLatLng;

    public ParkingBundleParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: seven strings, then the LatLng.
     * Reordering one side without the other shifts every value into the wrong field.
     */
    protected ParkingBundleParams(Parcel in) {
        carId = in.readString();
        night = in.readString();
        orderId = in.readString();
        takeParkingId = in.readString();
        selectedParkingId = in.readString();
        type = in.readString();
        changeText = in.readString();
        // The LatLng class loader is supplied so the unparcelled object can be instantiated, and a
        // null centre written by writeParcelable comes back as null.
        centerLatLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    public boolean isCarIdValid() {
        return !ValidateUtils.isEmpty(carId);
    }

    /**
     * True only for the text "1", compared ignoring case, so "0", "true" or an empty value all
     * mean not night.
     */
    public boolean isNight() {
        return !ValidateUtils.isEmpty(night)&& night.equalsIgnoreCase("1");
    }

    public boolean isOrderIdValid() {
        return !ValidateUtils.isEmpty(orderId);
    }

    public boolean isTakeParkingIdValid() {
        return !ValidateUtils.isEmpty(takeParkingId);
    }

    public boolean isSelectedParkingIdValid() {
        return !ValidateUtils.isEmpty(selectedParkingId);
    }

    public boolean isTypeValid() {
        return !ValidateUtils.isEmpty(type);
    }

    /**
     * The validity guard runs first, so equals is only reached once ValidateUtils reports a
     * non-empty type. The comparison is exact and case-sensitive, as in isFromHomeActivity.
     */
    public boolean isFromUsingCarActivity() {
        return isTypeValid() && type.equals("UsingCarNewActivity");
    }

    public boolean isFromHomeActivity() {
        return isTypeValid() && type.equals("NormalHomeActivity");
    }

    public boolean isChangeTextValid() {
        return !ValidateUtils.isEmpty(changeText);
    }

    /**
     * Unlike the string checks, only null counts as missing here, so any coordinate, including
     * 0,0, is accepted.
     */
    public boolean isCenterLatLngValid() {
        return centerLatLng != null;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTakeParkingId() {
        return takeParkingId;
    }

    public void setTakeParkingId(String takeParkingId) {
        this.takeParkingId = takeParkingId;
    }

    public String getSelectedParkingId() {
        return selectedParkingId;
    }

    public void setSelectedParkingId(String selectedParkingId) {
        this.selectedParkingId = selectedParkingId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChangeText() {
        return changeText;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public LatLng getCenterLatLng() {
        return centerLatLng;
    }

    public void setCenterLatLng(LatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so a new field must be
        // added at the same position in both.
        dest.writeString(carId);
        dest.writeString(night);
        dest.writeString(orderId);
        dest.writeString(takeParkingId);
        dest.writeString(selectedParkingId);
        dest.writeString(type);
        dest.writeString(changeText);
        // The incoming flags are passed through so the LatLng is written under the same flags as
        // its container.
        dest.writeParcelable(centerLatLng, flags);
    }

    public static final Creator<ParkingBundleParams> CREATOR = new Creator<ParkingBundleParams>() {
        @Override
        public ParkingBundleParams createFromParcel(Parcel in) {
            return new ParkingBundleParams(in);
        }

        @Override
        public ParkingBundleParams[] newArray(int size) {
            return new ParkingBundleParams[size];
        }
    };

}
