/*
 * Describes the visual state of a parking map marker as six booleans and serves as a Glide Key.
 * Instances come either from the Builder or from a Parcel. Both equals and hashCode cover all six
 * flags, so two keys match exactly when every flag matches. The Parcel form is six bytes in
 * declaration order, read back by the protected constructor through CREATOR.
 */
package com.jaldelin.dalvivo.module.parking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class ParkingMarkerKey implements Key, Parcelable {
    private boolean isParkingReturnFull;
    /**
     * These field initialisers are overwritten by both constructors, so the defaults that decide a
     * new key's state are the Builder's.
     */
    private boolean isParkingCharge = false;
    private boolean isParkingEntity = true;
    private boolean isTakingParkSelected;
    private boolean isSelectedParkSelected;
    private boolean isSelected = false;

    /**
     * Each flag is stored as one byte, where any nonzero value means true, in the same order
     * writeToParcel uses.
     */
    protected ParkingMarkerKey(Parcel in) {
        isParkingReturnFull = in.readByte() != 0;
        isParkingCharge = in.readByte() != 0;
        isParkingEntity = in.readByte() != 0;
        isTakingParkSelected = in.readByte() != 0;
        isSelectedParkSelected = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    /**
     * Copies the Builder's values, so a key built with no setter calls has parkingEntity true and
     * every other flag false.
     */
    private ParkingMarkerKey(Builder builder) {
        isParkingReturnFull = builder.parkingReturnFull;
        isParkingCharge = builder.parkingCharge;
        isParkingEntity = builder.parkingEntity;
        isTakingParkSelected = builder.takingParkSelected;
        isSelectedParkSelected = builder.selectedParkSelected;
        isSelected = builder.selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isParkingReturnFull ? 1 : 0));
        dest.writeByte((byte) (isParkingCharge ? 1 : 0));
        dest.writeByte((byte) (isParkingEntity ? 1 : 0));
        dest.writeByte((byte) (isTakingParkSelected ? 1 : 0));
        dest.writeByte((byte) (isSelectedParkSelected ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Treats each flag as a 0 or 1 digit in base 31, with parkingReturnFull as the most
        // significant digit. For example, if only parkingEntity is true, the running result is 0,
        // 0, 1, 31, 961, then 29791. With all six true it peaks at 29583456, so it never
        // overflows, and each of the 64 combinations gets a distinct hash.
        int result = this.isParkingReturnFull() ? 1 : 0;
        result = (this.isParkingCharge() ? 1 : 0) + result * 31;
        result = (this.isParkingEntity() ? 1 : 0) + result * 31;
        result = (this.isTakingParkSelected() ? 1 : 0) + result * 31;
        result = (this.isSelectedParkSelected() ? 1 : 0) + result * 31;
        result = (this.isSelected() ? 1 : 0) + result * 31;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ParkingMarkerKey)) {
            return false;
        } else {
            ParkingMarkerKey that = (ParkingMarkerKey) o;
            // Returns false at the first flag that differs, checking in the same order hashCode
            // folds them. The last comparison decides only when the first five flags agree.
            return that.isParkingReturnFull() != this.isParkingReturnFull() ? false
                    : (that.isParkingCharge() != this.isParkingCharge() ? false
                    : (that.isParkingEntity() != this.isParkingEntity() ? false
                    : (that.isTakingParkSelected() != this.isTakingParkSelected() ? false
                    : (that.isSelectedParkSelected() != this.isSelectedParkSelected() ? false
                    : this.isSelected() == that.isSelected()))));
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {

    }

    public boolean isParkingReturnFull() {
        return isParkingReturnFull;
    }

    /**
     * The setters change fields that feed equals and hashCode, so a key must not be altered while
     * it sits in a map or cache that relies on it.
     */
    public void setParkingReturnFull(boolean parkingReturnFull) {
        isParkingReturnFull = parkingReturnFull;
    }

    public boolean isParkingCharge() {
        return isParkingCharge;
    }

    public void setParkingCharge(boolean parkingCharge) {
        isParkingCharge = parkingCharge;
    }

    public boolean isParkingEntity() {
        return isParkingEntity;
    }

    public void setParkingEntity(boolean parkingEntity) {
        isParkingEntity = parkingEntity;
    }

    public boolean isTakingParkSelected() {
        return isTakingParkSelected;
    }

    public void setTakingParkSelected(boolean takingParkSelected) {
        isTakingParkSelected = takingParkSelected;
    }

    public boolean isSelectedParkSelected() {
        return isSelectedParkSelected;
    }

    public void setSelectedParkSelected(boolean selectedParkSelected) {
        isSelectedParkSelected = selectedParkSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public static final Creator<ParkingMarkerKey> CREATOR = new Creator<ParkingMarkerKey>() {
        @Override
        public ParkingMarkerKey createFromParcel(Parcel in) {
            return new ParkingMarkerKey(in);
        }

        @Override
        public ParkingMarkerKey[] newArray(int size) {
            return new ParkingMarkerKey[size];
        }
    };

    /**
     * Fluent builder in which each method sets one flag and returns the same builder, so calls can
     * be chained before build().
     */
    public static final class Builder {

        private boolean parkingReturnFull;
        private boolean parkingCharge = false;
        /**
         * This is the only flag that defaults to true, so a non-entity marker needs an explicit
         * parkingEntity(false).
         */
        private boolean parkingEntity = true;
        private boolean takingParkSelected;
        private boolean selectedParkSelected;
        private boolean selected = false;

        public Builder parkingReturnFull(boolean isFull) {
            this.parkingReturnFull = isFull;
            return this;
        }

        public Builder parkingCharge(boolean isCharge) {
            this.parkingCharge = isCharge;
            return this;
        }

        public Builder parkingEntity(boolean isEntity) {
            this.parkingEntity = isEntity;
            return this;
        }

        public Builder takingParkSelected(boolean isSelected) {
            this.takingParkSelected = isSelected;
            return this;
        }

        public Builder selectedParkSelected(boolean isSelected) {
            this.selectedParkSelected = isSelected;
            return this;
        }

        public Builder selected(boolean isSelected) {
            this.selected = isSelected;
            return this;
        }

        /**
         * Each call creates a new key from the builder's current values, so one builder can
         * produce several keys.
         */
        public ParkingMarkerKey build() {
            return new ParkingMarkerKey(this);
        }
    }
}
