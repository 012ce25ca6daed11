/*
 * Describes one condition of an authentication screen: whether it is selected, its text, its
 * numeric state and the id of the related authentication or upgrade. Instances arrive inside
 * MainAuthRespBean's list and can be passed between components as a Parcelable.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.framework.android.net.response.BaseRespBean;

/**
 * Only the four fields declared here are written to a Parcel; whatever BaseRespBean holds is not
 * part of the parcel.
 */
public class MainAuthDetailEntity extends BaseRespBean implements Parcelable {


    /**
     * conditonSelected   : 条件是否选中
     * conditonText     : 条件文案
     * conditonState     : 条件状态
     * upgradeId    : 认证或升级Id
     */
    private boolean conditonSelected;
    private String conditonText;
    private int conditonState;
    private int upgradeId;

    public boolean isConditonSelected() {
        return conditonSelected;
    }

    public void setConditonSelected(boolean conditonSelected) {
        this.conditonSelected = conditonSelected;
    }

    public String getConditonText() {
        return conditonText;
    }

    public void setConditonText(String conditonText) {
        this.conditonText = conditonText;
    }

    public int getConditonState() {
        return conditonState;
    }

    public void setConditonState(int conditonState) {
        this.conditonState = conditonState;
    }

    public int getUpgradeId() {
        return upgradeId;
    }

    public void setUpgradeId(int upgradeId) {
        this.upgradeId = upgradeId;
    }

    /**
     * Leaves the flag false, the ints 0 and the text null.
     */
    public MainAuthDetailEntity() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so the flag travels as byte 1 for true and 0 for
        // false.
        dest.writeByte(this.conditonSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.conditonText);
        dest.writeInt(this.conditonState);
        dest.writeInt(this.upgradeId);
    }

    protected MainAuthDetailEntity(Parcel in) {
        // Any nonzero byte reads back as true; the field order matches writeToParcel.
        this.conditonSelected = in.readByte() != 0;
        this.conditonText = in.readString();
        this.conditonState = in.readInt();
        this.upgradeId = in.readInt();
    }

    /**
     * Rebuilds instances and arrays for the Parcelable contract.
     */
    public static final Creator<MainAuthDetailEntity> CREATOR = new Creator<MainAuthDetailEntity>() {
        @Override
        public MainAuthDetailEntity createFromParcel(Parcel source) {
            return new MainAuthDetailEntity(source);
        }

        @Override
        public MainAuthDetailEntity[] newArray(int size) {
            return new MainAuthDetailEntity[size];
        }
    };
}
