/*
 * Holds six authorisation result strings, which can be set through the constructor, public fields
 * or accessors, and passed between Android components as a Parcelable that writes and reads them
 * in one fixed order.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthResultEntity implements Parcelable{
    /**
     * The fields are public, so callers may bypass the setters; app_id, scope and alipay_open_id
     * are declared further down.
     */
    public String user_id;
    public String result_code;
    public String auth_code;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getAlipay_open_id() {
        return alipay_open_id;
    }

    public void setAlipay_open_id(String alipay_open_id) {
        this.alipay_open_id = alipay_open_id;
    }

    /**
     * Returns the same CREATOR used for unparcelling.
     */
    public static Creator<AuthResultEntity> getCREATOR() {
        return CREATOR;
    }

    public String app_id;
    public String scope;
    public String alipay_open_id;

    /**
     * There is no no-argument constructor, so every instance is built from six values or from a
     * Parcel.
     */
    public AuthResultEntity(String user_id, String result_code, String auth_code, String app_id, String scope, String alipay_open_id) {
        this.user_id = user_id;
        this.result_code = result_code;
        this.auth_code = auth_code;
        this.app_id = app_id;
        this.scope = scope;
        this.alipay_open_id = alipay_open_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor below: user_id, result_code, auth_code, app_id,
        // scope, alipay_open_id.
        dest.writeString(this.user_id);
        dest.writeString(this.result_code);
        dest.writeString(this.auth_code);
        dest.writeString(this.app_id);
        dest.writeString(this.scope);
        dest.writeString(this.alipay_open_id);
    }

    /**
     * Public, unlike the usual protected form, so code outside the package can also rebuild an
     * instance directly from a Parcel.
     */
    public AuthResultEntity(Parcel in) {
        this.user_id = in.readString();
        this.result_code = in.readString();
        this.auth_code = in.readString();
        this.app_id = in.readString();
        this.scope = in.readString();
        this.alipay_open_id = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor for the Parcelable contract.
     */
    public static final Creator<AuthResultEntity> CREATOR = new Creator<AuthResultEntity>() {
        @Override
        public AuthResultEntity createFromParcel(Parcel source) {
            return new AuthResultEntity(source);
        }

        @Override
        public AuthResultEntity[] newArray(int size) {
            return new AuthResultEntity[size];
        }
    };
}
