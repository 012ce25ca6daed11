/*
 * Holds seven parking-map marker image paths and a parkingIcon display flag. The paths cover
 * pick-up, return and full-battery markers, each with selected or night variants. Instances come
 * from Builder or from a Parcel, and no setters exist afterwards. Callers pick an image with
 * FileIconSettingEnum: getUrl returns the stored string, getUri wraps it as a file Uri, and
 * isShowCustomImg reports whether the custom image should be used. The stored strings are treated
 * as local file paths. equals and hashCode are value-based over all eight fields.
 */
package com.jaldelin.dalvivo.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.FileUtils;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.io.File;

public class FileIconSetting implements Parcelable {
    /**
     * 取车地图图标
     */
    private String parkingUrl;

    /**
     * 取车地图选择图标
     */
    private String parkingSelectedUrl;

    /**
     * 取车地图暗时图标
     */
    private String parkingNightUrl;

    /**
     * 还车地图图标
     */
    private String returnParkingUrl;

    /**
     * 还车地图选择图标
     */
    private String returnParkingSelectedUrl;

    /**
     * 满电无桩地图图标
     */
    private String returnParkingFullUrl;

    /**
     * 满电无桩地图选择图标
     */
    private String returnParkingFullSelectedUrl;

    /**
     * 地图图标是否显示
     */
    private int parkingIcon;

    /**
     * Copies every Builder field into the new instance, so later Builder calls do not affect
     * objects that are already built.
     */
    private FileIconSetting(Builder builder) {
        parkingUrl = builder.parkingUrl;
        parkingSelectedUrl = builder.parkingSelectedUrl;
        parkingNightUrl = builder.parkingNightUrl;
        returnParkingUrl = builder.returnParkingUrl;
        returnParkingSelectedUrl = builder.returnParkingSelectedUrl;
        returnParkingFullUrl = builder.returnParkingFullUrl;
        returnParkingFullSelectedUrl = builder.returnParkingFullSelectedUrl;
        parkingIcon = builder.parkingIcon;
    }

    public String getParkingUrl() {
        return parkingUrl;
    }

    public String getParkingSelectedUrl() {
        return parkingSelectedUrl;
    }

    public String getParkingNightUrl() {
        return parkingNightUrl;
    }

    public String getReturnParkingUrl() {
        return returnParkingUrl;
    }

    public String getReturnParkingSelectedUrl() {
        return returnParkingSelectedUrl;
    }

    public String getReturnParkingFullUrl() {
        return returnParkingFullUrl;
    }

    public String getReturnParkingFullSelectedUrl() {
        return returnParkingFullSelectedUrl;
    }


    /**
     * Returns null when the selected path is null or empty. Otherwise it builds a file Uri without
     * checking that the file exists; isShowCustomImg is the method that checks the file.
     */
    public Uri getUri(FileIconSettingEnum fise) {
        return !ValidateUtils.isEmpty(getUrl(fise)) ? Uri.fromFile(new File(getUrl(fise))) : null;
    }

    /**
     * The switch has a case for each of the seven constants, so null comes back only when the
     * chosen field is null. Passing a null selector throws NullPointerException, because switching
     * on a null enum throws.
     */
    public String getUrl(FileIconSettingEnum fise) {
        String url = null;
        switch (fise) {
            case PARKING_URL:
                url = parkingUrl;
                break;
            case PARKING_SELECTED_URL:
                url = parkingSelectedUrl;
                break;
            case PARKING_NIGHT_URL:
                url = parkingNightUrl;
                break;
            case RETURN_PARKING_URL:
                url = returnParkingUrl;
                break;
            case RETURN_PARKING_SELECTED_URL:
                url = returnParkingSelectedUrl;
                break;
            case RETURN_PARKING_FULL_URL:
                url = returnParkingFullUrl;
                break;
            case RETURN_PARKING_FULL_SELECTED_URL:
                url = returnParkingFullSelectedUrl;
                break;
        }

        return url;
    }


    /**
     * Always returns false unless parkingIcon equals Constants.ShowFlags.CUSTOM_IMG, whatever the
     * paths are. With that flag set, the chosen path must be non-empty and must exist on disk at
     * call time. For example, PARKING_NIGHT_URL with parkingNightUrl "/x/night.png" is true only
     * while that file is present.
     */
    public boolean isShowCustomImg(FileIconSettingEnum fise) {
        if (Constants.ShowFlags.CUSTOM_IMG == parkingIcon) {

            switch (fise) {
                case PARKING_URL:
                    return !ValidateUtils.isEmpty(parkingUrl) && FileUtils.fileExists(parkingUrl);
                case PARKING_SELECTED_URL:
                    return !ValidateUtils.isEmpty(parkingSelectedUrl) && FileUtils.fileExists(parkingSelectedUrl);
                case PARKING_NIGHT_URL:
                    return !ValidateUtils.isEmpty(parkingNightUrl) && FileUtils.fileExists(parkingNightUrl);
                case RETURN_PARKING_URL:
                    return !ValidateUtils.isEmpty(returnParkingUrl) && FileUtils.fileExists(returnParkingUrl);
                case RETURN_PARKING_SELECTED_URL:
                    return !ValidateUtils.isEmpty(returnParkingSelectedUrl) && FileUtils.fileExists(returnParkingSelectedUrl);
                case RETURN_PARKING_FULL_URL:
                    return !ValidateUtils.isEmpty(returnParkingFullUrl) && FileUtils.fileExists(returnParkingFullUrl);
                case RETURN_PARKING_FULL_SELECTED_URL:
                    return !ValidateUtils.isEmpty(returnParkingFullSelectedUrl) && FileUtils.fileExists(returnParkingFullSelectedUrl);
            }
        }
        return false;
    }

    /**
     * Compares parkingIcon and all seven paths. TextUtils.equals treats two nulls as equal, so
     * unset paths on both sides still match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileIconSetting)) return false;

        FileIconSetting setting = (FileIconSetting) o;

        return getParkingIcon() == setting.getParkingIcon() &&
                TextUtils.equals(getParkingUrl(), setting.getParkingUrl()) &&
                TextUtils.equals(getParkingNightUrl(), setting.getParkingNightUrl()) &&
                TextUtils.equals(getParkingSelectedUrl(), setting.getParkingSelectedUrl()) &&
                TextUtils.equals(getReturnParkingUrl(), setting.getReturnParkingUrl()) &&
                TextUtils.equals(getReturnParkingSelectedUrl(), setting.getReturnParkingSelectedUrl()) &&
                TextUtils.equals(getReturnParkingFullUrl(), setting.getReturnParkingFullUrl()) &&
                TextUtils.equals(getReturnParkingFullSelectedUrl(), setting.getReturnParkingFullSelectedUrl());
    }

    /**
     * Combines the same eight fields as equals, using multiplier 31 and counting a null path as 0.
     * The fields are hashed in a different order than equals compares them, which is consistent
     * because both use the same set. For example, all paths null with parkingIcon 1 gives 0
     * through the six path steps, then 31*0+1 = 1.
     */
    @Override
    public int hashCode() {
        int result = getParkingUrl() != null ? getParkingUrl().hashCode() : 0;
        result = 31 * result + (getParkingSelectedUrl() != null ? getParkingSelectedUrl().hashCode() : 0);
        result = 31 * result + (getReturnParkingUrl() != null ? getReturnParkingUrl().hashCode() : 0);
        result = 31 * result + (getParkingNightUrl() != null ? getParkingNightUrl().hashCode() : 0);
        result = 31 * result + (getReturnParkingSelectedUrl() != null ? getReturnParkingSelectedUrl().hashCode() : 0);
        result = 31 * result + (getReturnParkingFullUrl() != null ? getReturnParkingFullUrl().hashCode() : 0);
        result = 31 * result + (getReturnParkingFullSelectedUrl() != null ? getReturnParkingFullSelectedUrl().hashCode() : 0);
        result = 31 * result + getParkingIcon();
        return result;
    }


    public int getParkingIcon() {
        return parkingIcon;
    }

    /**
     * Fluent builder: each with-method sets one value and returns the same builder. Any path left
     * unset stays null, and parkingIcon defaults to 0.
     */
    public static final class Builder {
        private String parkingUrl;
        private String parkingSelectedUrl;
        private String parkingNightUrl;
        private String returnParkingUrl;
        private String returnParkingSelectedUrl;
        private String returnParkingFullUrl;
        private String returnParkingFullSelectedUrl;
        private int parkingIcon;

        public Builder() {
        }

        public Builder withParkingUrl(String parkingUrl) {
            this.parkingUrl = parkingUrl;
            return this;
        }

        public Builder withParkingSelectedUrl(String parkingSelectedUrl) {
            this.parkingSelectedUrl = parkingSelectedUrl;
            return this;
        }

        public Builder withParkingNightUrl(String parkingNightUrl) {
            this.parkingNightUrl = parkingNightUrl;
            return this;
        }

        public Builder withReturnParkingUrl(String returnParkingUrl) {
            this.returnParkingUrl = returnParkingUrl;
            return this;
        }

        public Builder withReturnParkingSelectedUrl(String returnParkingSelectedUrl) {
            this.returnParkingSelectedUrl = returnParkingSelectedUrl;
            return this;
        }

        public Builder withReturnParkingFullUrl(String returnParkingFullUrl) {
            this.returnParkingFullUrl = returnParkingFullUrl;
            return this;
        }

        public Builder withReturnParkingFullSelectedUrl(String returnParkingFullSelectedUrl) {
            this.returnParkingFullSelectedUrl = returnParkingFullSelectedUrl;
            return this;
        }

        public Builder withParkingIcon(int parkingIcon) {
            this.parkingIcon = parkingIcon;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several settings.
         */
        public FileIconSetting build() {
            return new FileIconSetting(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven paths and then the int flag; the Parcel constructor reads in exactly this
     * order, so adding a field means changing both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parkingUrl);
        dest.writeString(this.parkingSelectedUrl);
        dest.writeString(this.parkingNightUrl);
        dest.writeString(this.returnParkingUrl);
        dest.writeString(this.returnParkingSelectedUrl);
        dest.writeString(this.returnParkingFullUrl);
        dest.writeString(this.returnParkingFullSelectedUrl);
        dest.writeInt(this.parkingIcon);
    }

    /**
     * Mirrors writeToParcel field for field; any mismatch would shift every later value.
     */
    protected FileIconSetting(Parcel in) {
        this.parkingUrl = in.readString();
        this.parkingSelectedUrl = in.readString();
        this.parkingNightUrl = in.readString();
        this.returnParkingUrl = in.readString();
        this.returnParkingSelectedUrl = in.readString();
        this.returnParkingFullUrl = in.readString();
        this.returnParkingFullSelectedUrl = in.readString();
        this.parkingIcon = in.readInt();
    }

    /**
     * Delegates to the Parcel constructor, so the positional format is defined only by that
     * constructor and writeToParcel.
     */
    public static final Creator<FileIconSetting> CREATOR = new Creator<FileIconSetting>() {
        @Override
        public FileIconSetting createFromParcel(Parcel source) {
            return new FileIconSetting(source);
        }

        @Override
        public FileIconSetting[] newArray(int size) {
            return new FileIconSetting[size];
        }
    };

    /**
     * Selector keys used by getUrl, getUri and isShowCustomImg. A new constant also needs a case
     * in both switches; otherwise getUrl returns null for it and isShowCustomImg returns false.
     */
    public enum FileIconSettingEnum {
        PARKING_URL, PARKING_SELECTED_URL, PARKING_NIGHT_URL,
        RETURN_PARKING_URL, RETURN_PARKING_SELECTED_URL, RETURN_PARKING_FULL_URL,
        RETURN_PARKING_FULL_SELECTED_URL
    }
}
