/*
 * Describes one download job: the source url, the target savePath, a skip flag, and a result that
 * the service fills in later. Jobs are created through Builder, then parceled into the service's
 * intent and back into the completion broadcast. Only result can change after build. equals and
 * hashCode cover all four fields.
 */
package com.jaldelin.dalvivo.downloadservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：传封装信息，需要进行 Parcelable 序列化
 **/
public class DownloadBean implements Parcelable {

    private String savePath;
    private String url;
    /**
     * When true and the target file already exists, the service reports SUCCESS without
     * downloading.
     */
    private boolean isSkip;
    /**
     * Null until the service assigns an outcome.
     */
    private DownloadConstants.DownloadResult result;

    public String getSavePath() {
        return savePath;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public DownloadConstants.DownloadResult getResult() {
        return result;
    }

    public void setResult(DownloadConstants.DownloadResult result) {
        this.result = result;
    }

    /**
     * Private, so new instances come only from Builder.build or from a Parcel.
     */
    private DownloadBean(Builder builder) {
        savePath = builder.savePath;
        url = builder.url;
        isSkip = builder.skip;
        result = builder.result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: savePath, url, skip as a byte, then result.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.savePath);
        dest.writeString(this.url);
        dest.writeByte(this.isSkip ? (byte) 1 : (byte) 0);
        // A null result is written as -1, otherwise as its ordinal (FAILURE gives 1). Reordering
        // the enum constants changes what parceled values mean.
        dest.writeInt(this.result == null ? -1 : this.result.ordinal());
    }

    /**
     * Reads the fields back in the same order they were written. -1 restores a null result, and
     * any other value indexes values().
     */
    protected DownloadBean(Parcel in) {
        this.savePath = in.readString();
        this.url = in.readString();
        this.isSkip = in.readByte() != 0;
        int tmpResult = in.readInt();
        this.result = tmpResult == -1 ? null : DownloadConstants.DownloadResult.values()[tmpResult];
    }

    /**
     * Parcelable needs this CREATOR. The two extra methods simply forward to the constructor and
     * to array allocation.
     */
    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        public DownloadBean newDownloadBean(Parcel source) {
            return new DownloadBean(source);
        }

        public DownloadBean[] newDownloadBeanArray(int size) {
            return new DownloadBean[size];
        }

        @Override
        public DownloadBean createFromParcel(Parcel source) {
            return newDownloadBean(source);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return newDownloadBeanArray(size);
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof DownloadBean) {
            DownloadBean other = (DownloadBean) obj;
            // result is compared by reference, which works because it is an enum constant.
            return isSkip() == other.isSkip()
                    && getSavePath().equals(other.getSavePath())
                    && getUrl().equals(other.getUrl())
                    && getResult() == other.getResult();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with multiplier 31. A null result adds 0.
        int code = getSavePath().hashCode();
        code = code * 31 + getUrl().hashCode();
        code = code * 31 + (isSkip() ? 1 : 0);
        code = code * 31 + (getResult() == null ? 0 : getResult().hashCode());
        return code;
    }

    @Override
    public String toString() {
        return "DownloadBean{" +
                "savePath='" + savePath + '\'' +
                ", url='" + url + '\'' +
                ", isSkip=" + isSkip +
                ", result=" + result +
                '}';
    }

    /**
     * Fields start as null or false, and build does no validation. The service checks url and
     * savePath before downloading.
     */
    public static final class Builder {
        private String savePath;
        private String url;
        private boolean skip;
        private DownloadConstants.DownloadResult result;

        public Builder() {
        }

        public Builder setSavePath(String val) {
            savePath = val;
            return this;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setSkip(boolean val) {
            skip = val;
            return this;
        }

        public Builder setResult(DownloadConstants.DownloadResult val) {
            result = val;
            return this;
        }

        public DownloadBean build() {
            return new DownloadBean(this);
        }
    }
}
