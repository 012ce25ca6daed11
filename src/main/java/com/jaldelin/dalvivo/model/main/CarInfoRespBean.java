/*
 * Describes one car on the car-picking page: energy type, battery, night model type, ids, plate,
 * name, image, seats text, range, and the time and mileage unit prices. It extends BaseRespBean
 * and implements Parcelable so a car can be passed between Android components. writeToParcel
 * writes only the fields declared in this class, in the order the Parcel constructor reads them.
 */
package com.jaldelin.dalvivo.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.framework.android.net.response.BaseRespBean;

/**
 * ClassName: CarInfoRespBean
 * Description: 选车页的车辆信息
 */
public class CarInfoRespBean extends BaseRespBean implements Parcelable {
    // 1 电车 2 油车
    private int energy;
    /**
     * Like energy and carNightType, this is an int that a new instance holds as 0; for energy, 0
     * matches neither 1 (electric) nor 2 (fuel).
     */
    private int battery;
    // 夜间车型
    private int carNightType;
    private String carId;
    // 车辆所在网点
    private String parkingIDs;
    private String plateNum;
    private String name;
    private String carImg;
    // 座位数，直接显示的文字
    private String seats;
    // 续航里程
    private String enmileage;
    // 时长单价
    private String preTime;
    // 里程单价
    private String preMile;

    /**
     * Leaves every int at 0 and every string null, for code that fills the bean through setters.
     */
    public CarInfoRespBean() {
    }

    /**
     * Reads three ints (energy, battery, carNightType), then nine strings in the written order.
     * Reordering either method alone would shift every later value.
     */
    protected CarInfoRespBean(Parcel in) {
        energy = in.readInt();
        battery = in.readInt();
        carNightType = in.readInt();
        carId = in.readString();
        parkingIDs = in.readString();
        plateNum = in.readString();
        name = in.readString();
        carImg = in.readString();
        seats = in.readString();
        enmileage = in.readString();
        preTime = in.readString();
        preMile = in.readString();
    }

    /**
     * Writes the ints first, then the strings, as the exact mirror of the Parcel constructor;
     * flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(energy);
        dest.writeInt(battery);
        dest.writeInt(carNightType);
        dest.writeString(carId);
        dest.writeString(parkingIDs);
        dest.writeString(plateNum);
        dest.writeString(name);
        dest.writeString(carImg);
        dest.writeString(seats);
        dest.writeString(enmileage);
        dest.writeString(preTime);
        dest.writeString(preMile);
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild cars from a Parcel, one at a time or as arrays.
     */
    public static final Creator<CarInfoRespBean> CREATOR = new Creator<CarInfoRespBean>() {
        @Override
        public CarInfoRespBean createFromParcel(Parcel in) {
            return new CarInfoRespBean(in);
        }

        @Override
        public CarInfoRespBean[] newArray(int size) {
            return new CarInfoRespBean[size];
        }
    };

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getCarNightType() {
        return carNightType;
    }

    public void setCarNightType(int carNightType) {
        this.carNightType = carNightType;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getParkingIDs() {
        return parkingIDs;
    }

    public void setParkingIDs(String parkingIDs) {
        this.parkingIDs = parkingIDs;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getEnmileage() {
        return enmileage;
    }

    public void setEnmileage(String enmileage) {
        this.enmileage = enmileage;
    }

    public String getPreTime() {
        return preTime;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    public String getPreMile() {
        return preMile;
    }

    public void setPreMile(String preMile) {
        this.preMile = preMile;
    }
}
