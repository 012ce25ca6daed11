/*
 * A business area that the map shows with its name, city, car count, centre and the zoom level
 * used when it is tapped. It implements Parcelable so it can be passed between screens.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地图上的业务区域
 */
public class ParkingMapListEntity implements Parcelable {
    public String entityName;
    public String cityCode;
    // 区域内车辆数，为空时不显示
    public Integer carCount;
    public double lat;
    public double lon;
    // 点击后地图的缩放级别
    public float zoom;

    public ParkingMapListEntity() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes; the two methods must change together.
     */
    protected ParkingMapListEntity(Parcel in) {
        entityName = in.readString();
        cityCode = in.readString();
        // carCount may be null, so it is written with writeValue and read with readValue. These
        // also carry a type tag, whereas writeInt could not carry null.
        carCount = (Integer) in.readValue(Integer.class.getClassLoader());
        lat = in.readDouble();
        lon = in.readDouble();
        zoom = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityName);
        dest.writeString(cityCode);
        dest.writeValue(carCount);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeFloat(zoom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParkingMapListEntity> CREATOR = new Creator<ParkingMapListEntity>() {
        @Override
        public ParkingMapListEntity createFromParcel(Parcel in) {
            return new ParkingMapListEntity(in);
        }

        @Override
        public ParkingMapListEntity[] newArray(int size) {
            return new ParkingMapListEntity[size];
        }
    };
}
