/*
 * An open city that the map shows as an area, with its centre and the zoom level used when it is
 * tapped. It implements Parcelable so it can be passed between screens.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开通城市，地图上显示为城市区域
 */
public class CityEntity implements Parcelable {
    public String cityCode;
    public String cityName;
    public double lat;
    public double lon;
    // 点击后地图的缩放级别
    public float zoom;

    public CityEntity() {
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. A new field must be
     * added at the same position in both places, or every later field is read wrongly.
     */
    protected CityEntity(Parcel in) {
        cityCode = in.readString();
        cityName = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        zoom = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeFloat(zoom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel in) {
            return new CityEntity(in);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
