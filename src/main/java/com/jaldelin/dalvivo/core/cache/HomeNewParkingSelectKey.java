/*
 * Immutable value describing how a parking marker is drawn: selected, night, red envelope with its
 * type, fun-drive, and car count. It is made through the Builder, can travel in a Parcel, and is
 * used as a Glide Key. equals and hashCode compare all six fields, so two keys built with the same
 * settings match. The fields are never changed after construction.
 */
package com.jaldelin.dalvivo.core.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * @描述：生成唯一的key
 */

public class HomeNewParkingSelectKey implements Parcelable,Key {

    /**
     * 是否选中状态
     */
    private boolean isSelect;
    /**
     * 是否是晚上
     */
    private  boolean isNight;
    /**
     * 是否是红包状态
     */
    private boolean isRed;
    /**
     * 红包状态
     */
    private String redType;
    /**
     * 是否是兜风状态
     */
    private boolean isFun;
    /**
     * 车数量
     */
    private String carCount;
    public boolean isSelect() {
        return isSelect;
    }

    public boolean isNight() {
        return isNight;
    }

    public boolean isRed() {
        return isRed;
    }

    public boolean isFun() {
        return isFun;
    }

    public String getCarCount() {
        return carCount;
    }

    /**
     * 参数主要是保存视图的几个状态
     * @param builder
     */
    private HomeNewParkingSelectKey(Builder builder) {
        // Copies the Builder's fields, so later Builder calls do not change a key that is already
        // built.
        isSelect = builder.isSelect;
        isNight = builder.isNight;
        isRed = builder.isRed;
        redType = builder.redType;
        isFun = builder.isFun;
        carCount = builder.carCount;
    }

    /**
     * Every field starts as false or null, so a plain new Builder().build() gives an unselected
     * daytime key with no red type or count.
     */
    public static final class Builder {
        /**
         * 是否选中状态
         */
        private boolean isSelect;
        /**
         * 是否是晚上
         */
        private  boolean isNight;
        /**
         * 是否是红包状态
         */
        private boolean isRed;
        /**
         * 红包状态
         */
        private String redType;
        /**
         * 是否是兜风状态
         */
        private boolean isFun;
        /**
         * 车数量
         */
        private String carCount;

        public Builder() {
        }

        public Builder setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        public Builder setNight(boolean night) {
            isNight = night;
            return this;
        }

        public Builder setRed(boolean red) {
            isRed = red;
            return this;
        }

        public Builder setRedType(String redType) {
            this.redType = redType;
            return this;
        }

        public Builder setFun(boolean fun) {
            isFun = fun;
            return this;
        }

        public Builder setCarCount(String carCount) {
            this.carCount = carCount;
            return this;
        }

        public HomeNewParkingSelectKey build() {
            return new HomeNewParkingSelectKey(this);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // 不向摘要写入任何内容
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes 1 or 0. The write order here must match the read order in
        // the Parcel constructor exactly, or fields end up swapped.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRed ? (byte) 1 : (byte) 0);
        dest.writeString(this.redType);
        dest.writeByte(this.isFun ? (byte) 1 : (byte) 0);
        dest.writeString(this.carCount);
    }

    protected HomeNewParkingSelectKey(Parcel in) {
        // Any non-zero byte reads as true; the order of reads mirrors writeToParcel.
        this.isSelect = in.readByte() != 0;
        this.isNight = in.readByte() != 0;
        this.isRed = in.readByte() != 0;
        this.redType = in.readString();
        this.isFun = in.readByte() != 0;
        this.carCount = in.readString();
    }

    /**
     * Parcelable looks up this public static field by the name CREATOR to rebuild keys from a
     * Parcel.
     */
    public static final Parcelable.Creator<HomeNewParkingSelectKey> CREATOR = new Parcelable.Creator<HomeNewParkingSelectKey>() {
        @Override
        public HomeNewParkingSelectKey createFromParcel(Parcel source) {
            return new HomeNewParkingSelectKey(source);
        }

        @Override
        public HomeNewParkingSelectKey[] newArray(int size) {
            return new HomeNewParkingSelectKey[size];
        }
    };

    public String getRedType() {
        return redType;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same six fields that equals compares, with
        // null strings counting as 0. For example, a key that is selected only gives 1, then 31,
        // 961, 29791, 923521 and 28629151.
        int result = (isSelect() ? 1 : 0);
        result = 31 * result + (isNight() ? 1 : 0);
        result = 31 * result + (isRed() ? 1 : 0);
        result = 31 * result + (getRedType() != null ? getRedType().hashCode() : 0);
        result = 31 * result + (isFun ? 1 : 0);
        result = 31 * result + (getCarCount() != null ? getCarCount().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this==o){
            return true;
        }else {
            if (o instanceof HomeNewParkingSelectKey){
                HomeNewParkingSelectKey key = (HomeNewParkingSelectKey) o;

                if (isSelect()==key.isSelect()
                        && isNight()==key.isNight()
                        && isRed()==key.isRed()
                        && isFun()==key.isFun()){
                    boolean ret = true;

                    // Null-safe string comparisons: two null redTypes match, and a null and a
                    // non-null value do not.
                    if (getRedType()!=null){
                        ret = getRedType().equals(key.getRedType());
                    }else {
                        ret = key.getRedType()==null;
                    }

                    if (getCarCount()!=null){
                        ret = ret && getCarCount().equals(key.getCarCount());
                    }else {
                        // When this carCount is null, the keys match only if the other carCount is
                        // also null; if so, the earlier redType result is kept.
                        ret = key.getCarCount()==null?ret:false;
                    }
                    return ret;
                }
            }
        }

        return false;
    }
}
