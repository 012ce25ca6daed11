/*
 * Describes one deposit entry: an upgrade id and name, a deposit amount and unit, a numeric state
 * with its text, a description, a numeric type and two pieces of operation text. The fields are
 * public and also have accessors. The entry travels between components as a Parcelable whose write
 * and read sequences mix ints and strings in one fixed order.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositListEntity implements Parcelable {

    /**
     * The type field is not in the field list below; it is parcelled between desc and operate1.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpgradeName() {
        return upgradeName;
    }

    public void setUpgradeName(String upgradeName) {
        this.upgradeName = upgradeName;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOperate1() {
        return operate1;
    }

    public void setOperate1(String operate1) {
        this.operate1 = operate1;
    }

    public String getOperate2() {
        return operate2;
    }

    public void setOperate2(String operate2) {
        this.operate2 = operate2;
    }

    /**
     * upgradeId         : 认证ID
     * upgradeName       : 认证名称
     * depositAmount     : 押金金额
     * unitType          : 金额单位
     * state             : 认证状态
     * stateDesc         : 状态描述
     * desc              : 描述
     * operate1          : 操作文案
     * operate2          : 操作文案
     */


    public int upgradeId;
    /**
     * The amount is kept as a string, so no numeric parsing or rounding happens here; unitType
     * travels alongside it as separate text.
     */
    public String upgradeName;
    public String depositAmount;
    public String unitType;
    /**
     * Numeric state paired with stateDesc for display; this class does not check that the two
     * agree.
     */
    public int state;
    public String stateDesc;
    public String desc;
    public int type;

    public int getUpgradeId() {
        return upgradeId;
    }

    public void setUpgradeId(int upgradeId) {
        this.upgradeId = upgradeId;
    }

    /**
     * Two separate operation texts that are parcelled last, after type.
     */
    public String operate1;
    public String operate2;

    /**
     * Leaves ints at 0 and strings null; values come from setters or direct field writes.
     */
    public DepositListEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved, so the reader must follow exactly this order; reading
        // a string where an int was written would misalign every later field.
        dest.writeInt(this.upgradeId);
        dest.writeString(this.upgradeName);
        dest.writeString(this.depositAmount);
        dest.writeString(this.unitType);
        dest.writeInt(this.state);
        dest.writeString(this.stateDesc);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
        dest.writeString(this.operate1);
        dest.writeString(this.operate2);
    }

    /**
     * Mirrors writeToParcel field by field: upgradeId, upgradeName, depositAmount, unitType,
     * state, stateDesc, desc, type, operate1, operate2.
     */
    protected DepositListEntity(Parcel in) {
        this.upgradeId = in.readInt();
        this.upgradeName = in.readString();
        this.depositAmount = in.readString();
        this.unitType = in.readString();
        this.state = in.readInt();
        this.stateDesc = in.readString();
        this.desc = in.readString();
        this.type = in.readInt();
        this.operate1 = in.readString();
        this.operate2 = in.readString();
    }

    /**
     * Used by the Parcelable machinery to rebuild entries and arrays.
     */
    public static final Creator<DepositListEntity> CREATOR = new Creator<DepositListEntity>() {
        @Override
        public DepositListEntity createFromParcel(Parcel source) {
            return new DepositListEntity(source);
        }

        @Override
        public DepositListEntity[] newArray(int size) {
            return new DepositListEntity[size];
        }
    };
}
