/*
 * Carries the two endpoints of a walking route, each as a LatLng and a name, between screens in a
 * Parcel. The no-arg constructor and the setters fill it for sending, and CREATOR rebuilds it on
 * the receiving side.
 */
package com.jaldelin.dalvivo.appendplug.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Start and end of the Baidu Maps AR walking navigation that ImageZoomActivity offers.
 */
public class BaiduArNavBean implements Parcelable {
    private LatLng startLocation;
    private LatLng endLocation;
    private String startName;
    private String endName;

    public BaiduArNavBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: start and end location,
     * then start and end name. Changing the order on only one side would swap or corrupt the
     * values.
     */
    protected BaiduArNavBean(Parcel in) {
        // LatLng's own class loader lets the parcel resolve the LatLng type while unparcelling.
        startLocation = in.readParcelable(LatLng.class.getClassLoader());
        endLocation = in.readParcelable(LatLng.class.getClassLoader());
        startName = in.readString();
        endName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startLocation, flags);
        dest.writeParcelable(endLocation, flags);
        dest.writeString(startName);
        dest.writeString(endName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaiduArNavBean> CREATOR = new Creator<BaiduArNavBean>() {
        @Override
        public BaiduArNavBean createFromParcel(Parcel in) {
            return new BaiduArNavBean(in);
        }

        @Override
        public BaiduArNavBean[] newArray(int size) {
            return new BaiduArNavBean[size];
        }
    };

    public LatLng getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(LatLng startLocation) {
        this.startLocation = startLocation;
    }

    public LatLng getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(LatLng endLocation) {
        this.endLocation = endLocation;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }
}
