/*
 * One car that can be booked. seats and the two unit prices are display text, battery is a
 * percentage, and isCharging is 0 when the car is not charging.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 可预订车辆信息
 */
public class CarInfo {
    public String carId;
    public String brand;
    public String series;
    public String plateNum;
    public String carImg;
    // 座位数，直接显示的文字
    public String seats;
    // 续航里程
    public String enmileage;
    // 电量百分比
    public int battery;
    // 是否充电中 0 否
    public int isCharging;
    // 时长单价
    public String preTime;
    // 里程单价
    public String preMile;
}
