/*
 * Bundles what the return-parking view page needs: car id, parking point id, name, address,
 * coordinates and whether it is a physical point. Instances are built through the nested Builder
 * or rebuilt from a Parcel. There are no setters, so after building only the two public coordinate
 * fields can change.
 */
package com.jaldelin.dalvivo.model.lookover.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查看还车网点页面的参数
 */
public class LookOverReParkingBean implements Parcelable {
    private String carId;
    private String parkingId;
    private String parkingName;
    private String parkingAddress;
    /**
     * Boxed Double, so a missing coordinate stays null instead of becoming 0.0; check for null
     * before unboxing.
     */
    public Double parkingLat;
    public Double parkingLon;
    // 是否为实体网点
    private boolean isShow;

    /**
     * Copies every builder field; any builder field left unset arrives as null, or as false for
     * isShow.
     */
    private LookOverReParkingBean(Builder builder) {
        carId = builder.carId;
        parkingId = builder.parkingId;
        parkingName = builder.parkingName;
        parkingAddress = builder.parkingAddress;
        parkingLat = builder.parkingLat;
        parkingLon = builder.parkingLon;
        isShow = builder.isShow;
    }

    /**
     * Reads the coordinates with readValue because they may be null, which readDouble could not
     * carry. isShow is rebuilt from one byte, and any non-zero value means true.
     */
    protected LookOverReParkingBean(Parcel in) {
        carId = in.readString();
        parkingId = in.readString();
        parkingName = in.readString();
        parkingAddress = in.readString();
        parkingLat = (Double) in.readValue(Double.class.getClassLoader());
        parkingLon = (Double) in.readValue(Double.class.getClassLoader());
        isShow = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(parkingId);
        dest.writeString(parkingName);
        dest.writeString(parkingAddress);
        dest.writeValue(parkingLat);
        dest.writeValue(parkingLon);
        // Writes the boolean as one byte, 1 or 0, matching the readByte check in the Parcel
        // constructor.
        dest.writeByte((byte) (isShow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LookOverReParkingBean> CREATOR = new Creator<LookOverReParkingBean>() {
        @Override
        public LookOverReParkingBean createFromParcel(Parcel in) {
            return new LookOverReParkingBean(in);
        }

        @Override
        public LookOverReParkingBean[] newArray(int size) {
            return new LookOverReParkingBean[size];
        }
    };

    public String getCarId() {
        return carId;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Each setter stores its value and returns the same builder, so calls chain. A repeated call
     * to the same setter overwrites the earlier value.
     */
    public static final class Builder {
        private String carId;
        private String parkingId;
        private String parkingName;
        private String parkingAddress;
        private Double parkingLat;
        private Double parkingLon;
        private boolean isShow;

        public Builder carId(String carId) {
            this.carId = carId;
            return this;
        }

        public Builder parkingId(String parkingId) {
            this.parkingId = parkingId;
            return this;
        }

        public Builder parkingName(String parkingName) {
            this.parkingName = parkingName;
            return this;
        }

        public Builder parkingAddress(String parkingAddress) {
            this.parkingAddress = parkingAddress;
            return this;
        }

        public Builder parkingLat(Double parkingLat) {
            this.parkingLat = parkingLat;
            return this;
        }

        public Builder parkingLon(Double parkingLon) {
            this.parkingLon = parkingLon;
            return this;
        }

        public Builder isShow(boolean isShow) {
            this.isShow = isShow;
            return this;
        }

        /**
         * Creates a bean from the current builder values; calling it again after more setter calls
         * gives a second, separate bean.
         */
        public LookOverReParkingBean build() {
            return new LookOverReParkingBean(this);
        }
    }
}
