/*
 * Normalises a place into one Parcelable holding an id, latitude, longitude, title, snippet and
 * city code. The source can be a Baidu search result (PoiInfo), an AMap search result (PoiItem),
 * an AMap location fix, or plain coordinates with a title. Each constructor copies its source's
 * values at build time. writeToParcel and CREATOR move the six values through a Parcel in one
 * fixed order.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 地理信息item
 */
public class DalvivoPoiItem implements Parcelable{

    /**
     * Rebuilds an item through the no-arg constructor and reads the fields in the same order that
     * writeToParcel writes them; changing the order on one side only would shift every later
     * value.
     */
    public static final Creator<DalvivoPoiItem> CREATOR = new Creator<DalvivoPoiItem>() {
        @Override
        public DalvivoPoiItem createFromParcel(Parcel source) {
            DalvivoPoiItem dalvivoPoiItem = new DalvivoPoiItem();
            dalvivoPoiItem.poiId = source.readString();
            dalvivoPoiItem.lat = source.readDouble();
            dalvivoPoiItem.lon = source.readDouble();
            dalvivoPoiItem.title = source.readString();
            dalvivoPoiItem.snippet = source.readString();
            dalvivoPoiItem.cityCode = source.readString();
            return dalvivoPoiItem;
        }

        @Override
        public DalvivoPoiItem[] newArray(int size) {
            return new DalvivoPoiItem[size];
        }
    };

    private String poiId;
    /**
     * lat and lon are boxed Doubles, and writeDouble unboxes them, so both must be set before the
     * item is parcelled.
     */
    private Double lat;//纬度
    private Double lon;//经度
    private String title;//标题
    private String snippet;//内容
    private String cityCode;//城市代码

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(cityCode);
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public DalvivoPoiItem() {
    }

    /**
     * Requires poiInfo.location to be non-null. The uid becomes poiId, the address becomes the
     * snippet, and the city field is stored in cityCode.
     */
    public DalvivoPoiItem(PoiInfo poiInfo){
        poiId = poiInfo.uid;
        lat = poiInfo.location.latitude;
        lon = poiInfo.location.longitude;
        title = poiInfo.name;
        snippet = poiInfo.address;
        cityCode = poiInfo.city;
    }

    /**
     * Requires a non-null getLatLonPoint(), which supplies both coordinates.
     */
    public DalvivoPoiItem(PoiItem poiItem){
        poiId = poiItem.getPoiId();
        lat = poiItem.getLatLonPoint().getLatitude();
        lon = poiItem.getLatLonPoint().getLongitude();
        title = poiItem.getTitle();
        snippet = poiItem.getSnippet();
        cityCode = poiItem.getCityCode();
    }

    /**
     * The address is used for both title and snippet, and the building id fills poiId.
     */
    public DalvivoPoiItem(AMapLocation aMapLocation){
        poiId = aMapLocation.getBuildingId();
        lat = aMapLocation.getLatitude();
        lon = aMapLocation.getLongitude();
        title = aMapLocation.getAddress();
        snippet = aMapLocation.getAddress();
        cityCode = aMapLocation.getCityCode();
    }

    /**
     * Sets only the coordinates and title; poiId, snippet and cityCode stay null, which
     * Parcel.writeString accepts.
     */
    public DalvivoPoiItem(Double lat, Double lon, String title) {
        this.lat = lat;
        this.lon = lon;
        this.title = title;
    }
}
