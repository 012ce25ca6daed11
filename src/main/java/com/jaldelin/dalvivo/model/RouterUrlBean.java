/*
 * Response bean holding a router path, a skip path and the original router path, made Parcelable
 * so it can be passed between Android components. writeToParcel and the protected Parcel
 * constructor share one three-string order, and CREATOR hands framework unmarshalling to that
 * constructor.
 */
package com.jaldelin.dalvivo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.framework.android.net.response.BaseRespBean;

public class RouterUrlBean extends BaseRespBean implements Parcelable {

    /**
     * 路由路径
     */
    private String routerUrl;

    /**
     * 跳转路径
     */
    private String skipUrl;

    /**
     * 原路由路径
     */
    private String originRouterUrl;

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getOriginRouterUrl() {
        return originRouterUrl;
    }

    public void setOriginRouterUrl(String originRouterUrl) {
        this.originRouterUrl = originRouterUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the three strings declared in this class are written, so state inherited from
        // BaseRespBean is not part of the parcel and is absent on the rebuilt copy.
        dest.writeString(this.routerUrl);
        dest.writeString(this.skipUrl);
        dest.writeString(this.originRouterUrl);
    }

    public RouterUrlBean() {
    }

    /**
     * Reads routerUrl, skipUrl, originRouterUrl in the order written; any reorder on one side must
     * be mirrored on the other.
     */
    protected RouterUrlBean(Parcel in) {
        this.routerUrl = in.readString();
        this.skipUrl = in.readString();
        this.originRouterUrl = in.readString();
    }

    /**
     * Looked up by name by the framework; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<RouterUrlBean> CREATOR = new Creator<RouterUrlBean>() {
        @Override
        public RouterUrlBean createFromParcel(Parcel source) {
            return new RouterUrlBean(source);
        }

        @Override
        public RouterUrlBean[] newArray(int size) {
            return new RouterUrlBean[size];
        }
    };

}
