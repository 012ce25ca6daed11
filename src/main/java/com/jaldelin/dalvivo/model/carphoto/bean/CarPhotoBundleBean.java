/*
 * Options for opening the photo screen: the order id and three flags, one for the commit
 * confirmation, one for the skip confirmation and one for whether skipping is allowed. It is built
 * through Builder and passed between screens as a Parcelable. Each flag is false unless its
 * with-method is called with true.
 */
package com.jaldelin.dalvivo.model.carphoto.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开拍照页面的参数
 */
public class CarPhotoBundleBean implements Parcelable {
    private String orderID;
    // 提交前是否弹确认框，确认后开门
    private boolean isCommitDialog;
    // 跳过前是否弹确认框
    private boolean isSkipDialog;
    // 是否可以跳过拍照
    private boolean isShowSkip;

    private CarPhotoBundleBean(Builder builder) {
        orderID = builder.orderID;
        isCommitDialog = builder.isCommitDialog;
        isSkipDialog = builder.isSkipDialog;
        isShowSkip = builder.isShowSkip;
    }

    /**
     * Reads in the order writeToParcel writes: the order id, then one byte for each flag. Any
     * non-zero byte means true.
     */
    protected CarPhotoBundleBean(Parcel in) {
        orderID = in.readString();
        isCommitDialog = in.readByte() != 0;
        isSkipDialog = in.readByte() != 0;
        isShowSkip = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderID);
        // Each flag is written as one byte, 1 or 0, which the Parcel constructor reads back with
        // != 0. Changing the order of these writes breaks that read.
        dest.writeByte((byte) (isCommitDialog ? 1 : 0));
        dest.writeByte((byte) (isSkipDialog ? 1 : 0));
        dest.writeByte((byte) (isShowSkip ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarPhotoBundleBean> CREATOR = new Creator<CarPhotoBundleBean>() {
        @Override
        public CarPhotoBundleBean createFromParcel(Parcel in) {
            return new CarPhotoBundleBean(in);
        }

        @Override
        public CarPhotoBundleBean[] newArray(int size) {
            return new CarPhotoBundleBean[size];
        }
    };

    public String getOrderID() {
        return orderID;
    }

    public boolean isCommitDialog() {
        return isCommitDialog;
    }

    public boolean isSkipDialog() {
        return isSkipDialog;
    }

    public boolean isShowSkip() {
        return isShowSkip;
    }

    public static final class Builder {
        private String orderID;
        private boolean isCommitDialog;
        private boolean isSkipDialog;
        private boolean isShowSkip;

        public Builder withOrderID(String orderID) {
            this.orderID = orderID;
            return this;
        }

        public Builder withIsCommitDialog(boolean isCommitDialog) {
            this.isCommitDialog = isCommitDialog;
            return this;
        }

        public Builder withIsSkipDialog(boolean isSkipDialog) {
            this.isSkipDialog = isSkipDialog;
            return this;
        }

        public Builder withIsShowSkip(boolean isShowSkip) {
            this.isShowSkip = isShowSkip;
            return this;
        }

        /**
         * Nothing is checked here. orderID may be left null and is still written, since
         * Parcel.writeString accepts null.
         */
        public CarPhotoBundleBean build() {
            return new CarPhotoBundleBean(this);
        }
    }
}
