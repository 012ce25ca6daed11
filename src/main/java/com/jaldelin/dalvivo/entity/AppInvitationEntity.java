/*
 * Carries an invitation's share title, link and description between Android components as a
 * Parcelable. Fields are written to the Parcel and read back by position, so the write side and
 * the read side must keep the same order.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邀请书
 */
public class AppInvitationEntity implements Parcelable {
    public String shareTitle;
    public String shareLink;
    public String shareDesc;

    public static final Creator<AppInvitationEntity> CREATOR = new Creator<AppInvitationEntity>() {
        @Override
        public AppInvitationEntity createFromParcel(Parcel in) {
            return new AppInvitationEntity(in);
        }

        @Override
        public AppInvitationEntity[] newArray(int size) {
            return new AppInvitationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareTitle);
        dest.writeString(shareLink);
        dest.writeString(shareDesc);
    }

    public AppInvitationEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (title, link, description); reordering
     * either side would put each value into the wrong field.
     */
    protected AppInvitationEntity(Parcel in) {
        shareTitle = in.readString();
        shareLink = in.readString();
        shareDesc = in.readString();
    }
}
