/*
 * Describes one charging-stub brand for a city (city code, int brand id, name, logo image URL and
 * numbering-example image URL) and makes it Parcelable for passing between Android components.
 * Accessors expose each private field directly with no checks. writeToParcel and the protected
 * Parcel constructor share one five-slot order, and CREATOR calls that constructor when the
 * framework rebuilds an instance or needs an array.
 */
package com.jaldelin.dalvivo.model.chargingbrand.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.framework.android.net.response.BaseRespBean;

/**
 * ClassName: ChargingBrandBean
 * Description: 充电桩品牌
 */
public class ChargingBrandBean extends BaseRespBean implements Parcelable {
    /**
     * 城市代码
     */
    private String cityCode;
    /**
     * 品牌Id
     */
    private int stubBrandId;
    /**
     * 品牌名称
     */
    private String stubBrandName;
    /**
     * logo图片地址
     */
    private String logoImgUrl;
    /**
     * 桩编号示例图片地址
     */
    private String numberingExampleImgUrl;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * stubBrandId is a primitive int, so an unset brand reads as 0 rather than null.
     */
    public int getStubBrandId() {
        return stubBrandId;
    }

    public void setStubBrandId(int stubBrandId) {
        this.stubBrandId = stubBrandId;
    }

    public String getStubBrandName() {
        return stubBrandName;
    }

    public void setStubBrandName(String stubBrandName) {
        this.stubBrandName = stubBrandName;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getNumberingExampleImgUrl() {
        return numberingExampleImgUrl;
    }

    public void setNumberingExampleImgUrl(String numberingExampleImgUrl) {
        this.numberingExampleImgUrl = numberingExampleImgUrl;
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slot order is cityCode, stubBrandId, then three strings; the int sits second, so the
        // reader must call readInt at exactly that point or every string after it is misread.
        // Fields from BaseRespBean are not written.
        dest.writeString(this.cityCode);
        dest.writeInt(this.stubBrandId);
        dest.writeString(this.stubBrandName);
        dest.writeString(this.logoImgUrl);
        dest.writeString(this.numberingExampleImgUrl);
    }

    public ChargingBrandBean() {
    }

    /**
     * Mirrors writeToParcel slot for slot: string, int, string, string, string.
     */
    protected ChargingBrandBean(Parcel in) {
        this.cityCode = in.readString();
        this.stubBrandId = in.readInt();
        this.stubBrandName = in.readString();
        this.logoImgUrl = in.readString();
        this.numberingExampleImgUrl = in.readString();
    }

    /**
     * The framework finds this field by name; it must remain public, static and called CREATOR.
     */
    public static final Creator<ChargingBrandBean> CREATOR = new Creator<ChargingBrandBean>() {
        @Override
        public ChargingBrandBean createFromParcel(Parcel source) {
            return new ChargingBrandBean(source);
        }

        @Override
        public ChargingBrandBean[] newArray(int size) {
            return new ChargingBrandBean[size];
        }
    };
}
