/*
 * Describes one car type as a Parcelable so it can be passed between Android components.
 * writeToParcel writes nine values, seven strings and two ints, in declaration order. The Parcel
 * constructor reads them back in that same order, and CREATOR connects the two for the framework.
 */
package com.jaldelin.dalvivo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UseAbleCarTypeListBean implements Parcelable {
    private String brand;
    private String series;
    private String transmission;
    /**
     * Held as an int next to the text field seatsDesc; the two are set and parcelled
     * independently.
     */
    private int seats;
    private String carImg;
    private String transmissionDesc;
    private String seatsDesc;
    private int energy;
    private String energyDesc;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getTransmissionDesc() {
        return transmissionDesc;
    }

    public void setTransmissionDesc(String transmissionDesc) {
        this.transmissionDesc = transmissionDesc;
    }

    public String getSeatsDesc() {
        return seatsDesc;
    }

    public void setSeatsDesc(String seatsDesc) {
        this.seatsDesc = seatsDesc;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public String getEnergyDesc() {
        return energyDesc;
    }

    public void setEnergyDesc(String energyDesc) {
        this.energyDesc = energyDesc;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved: seats is the fourth value and energy the eighth.
        // Reading an int where a string was written would misalign every later value, so a new
        // field must go into both methods at the same position.
        dest.writeString(this.brand);
        dest.writeString(this.series);
        dest.writeString(this.transmission);
        dest.writeInt(this.seats);
        dest.writeString(this.carImg);
        dest.writeString(this.transmissionDesc);
        dest.writeString(this.seatsDesc);
        dest.writeInt(this.energy);
        dest.writeString(this.energyDesc);
    }

    public UseAbleCarTypeListBean() {
    }

    /**
     * Reads in the order written; a null string comes back as null, and an int written as 0 comes
     * back as 0.
     */
    protected UseAbleCarTypeListBean(Parcel in) {
        this.brand = in.readString();
        this.series = in.readString();
        this.transmission = in.readString();
        this.seats = in.readInt();
        this.carImg = in.readString();
        this.transmissionDesc = in.readString();
        this.seatsDesc = in.readString();
        this.energy = in.readInt();
        this.energyDesc = in.readString();
    }

    /**
     * Public static CREATOR, the field the Parcelable contract requires; the framework uses it to
     * rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<UseAbleCarTypeListBean> CREATOR = new Parcelable.Creator<UseAbleCarTypeListBean>() {
        @Override
        public UseAbleCarTypeListBean createFromParcel(Parcel source) {
            return new UseAbleCarTypeListBean(source);
        }

        @Override
        public UseAbleCarTypeListBean[] newArray(int size) {
            return new UseAbleCarTypeListBean[size];
        }
    };
}
