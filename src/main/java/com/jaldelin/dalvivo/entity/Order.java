package com.jaldelin.dalvivo.entity;

import java.io.Serializable;

/**
 * 用车详情
 */
public class Order implements Serializable {

    public String orderId;
    public String returnParking;
    public float preTime;
    public int createTime;
    public String brand;
    public int seats;
    /**
     * Coordinates are float, which holds about seven significant digits, fewer than the double
     * used in DalvivoPoiItem.
     */
    public float returnParkLon;
    public float preMile;
    public String takeParkingName;
    public float returnParkLat;
    public int minute;
    public float carLon;
    public int startTime;
    public String state;
    public float carLat;
    public int battery;
    public int mileage;
    public int enmileage;
    public int startRest;
    public String carId;
    public String plateNum;
    public String carTypeName;
    public String takeParkingAdd;
    public String returnParkingAdd;
}
