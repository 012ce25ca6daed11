/*
 * Wraps a single image URL so it can travel through a Parcel. The public constructor sets it, and
 * CREATOR rebuilds it from the one string that writeToParcel writes.
 */
package com.jaldelin.dalvivo.appendplug.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of ImageZoomActivity's pager, handed over in an ArrayList extra.
 */
public class ImageZoomBean implements Parcelable {
    private String imgUrl;

    public ImageZoomBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Reads back the one string that writeToParcel wrote; a null URL is written and read back as
     * null.
     */
    protected ImageZoomBean(Parcel in) {
        imgUrl = in.readString();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageZoomBean> CREATOR = new Creator<ImageZoomBean>() {
        @Override
        public ImageZoomBean createFromParcel(Parcel in) {
            return new ImageZoomBean(in);
        }

        @Override
        public ImageZoomBean[] newArray(int size) {
            return new ImageZoomBean[size];
        }
    };
}
