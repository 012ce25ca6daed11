/*
 * Carries a credit result as an Android Parcelable so it can travel between components: a score,
 * watch status and detail text, a message, an int result code, two URL strings and an int switch.
 * Every field is public and also has a getter and setter, so direct access and accessors read and
 * write the same state. writeToParcel and the protected Parcel constructor must walk the same
 * eight slots in the same order. CREATOR routes framework unmarshalling into that constructor.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 芝麻信用实体类
 */

public class ZhimaCredit implements Parcelable {
    public String zmWatch;
    public String message;
    public String zmScore;
    public int resultCode;
    public String zmWatchListDetail;
    public String zhimaCreditUrl;

    public String getFreeSwitchUrl() {
        return freeSwitchUrl;
    }

    public void setFreeSwitchUrl(String freeSwitchUrl) {
        this.freeSwitchUrl = freeSwitchUrl;
    }

    public String freeSwitchUrl;

    public int getFreeSwitch() {
        return freeSwitch;
    }

    public void setFreeSwitch(int freeSwitch) {
        this.freeSwitch = freeSwitch;
    }

    public int freeSwitch;

    public String getZmWatch() {
        return zmWatch;
    }

    public void setZmWatch(String zmWatch) {
        this.zmWatch = zmWatch;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getZmScore() {
        return zmScore;
    }

    public void setZmScore(String zmScore) {
        this.zmScore = zmScore;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getZmWatchListDetail() {
        return zmWatchListDetail;
    }

    public void setZmWatchListDetail(String zmWatchListDetail) {
        this.zmWatchListDetail = zmWatchListDetail;
    }

    public String getZhimaCreditUrl() {
        return zhimaCreditUrl;
    }

    public void setZhimaCreditUrl(String zhimaCreditUrl) {
        this.zhimaCreditUrl = zhimaCreditUrl;
    }

    /**
     * Returns the same static CREATOR instance that the Parcelable machinery uses.
     */
    public static Creator<ZhimaCredit> getCREATOR() {
        return CREATOR;
    }

    /**
     * The framework finds this static field by name to rebuild instances and arrays, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ZhimaCredit> CREATOR = new Creator<ZhimaCredit>() {
        @Override
        public ZhimaCredit createFromParcel(Parcel source) {
            return new ZhimaCredit(source);
        }

        @Override
        public ZhimaCredit[] newArray(int size) {
            return new ZhimaCredit[size];
        }
    };

    public ZhimaCredit() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is three strings, resultCode, three strings, then freeSwitch; adding or moving a
        // field here without the same change in the Parcel constructor makes every later slot land
        // in the wrong field.
        dest.writeString(this.zmWatch);
        dest.writeString(this.message);
        dest.writeString(this.zmScore);
        dest.writeInt(this.resultCode);
        dest.writeString(this.zmWatchListDetail);
        dest.writeString(this.zhimaCreditUrl);
        dest.writeString(this.freeSwitchUrl);
        dest.writeInt(this.freeSwitch);
    }

    /**
     * Reached through CREATOR and reads in exactly the order writeToParcel wrote; a null string
     * written there comes back as null.
     */
    protected ZhimaCredit(Parcel in) {
        this.zmWatch = in.readString();
        this.message = in.readString();
        this.zmScore = in.readString();
        this.resultCode = in.readInt();
        this.zmWatchListDetail = in.readString();
        this.zhimaCreditUrl = in.readString();
        this.freeSwitchUrl = in.readString();
        this.freeSwitch = in.readInt();
    }
}
