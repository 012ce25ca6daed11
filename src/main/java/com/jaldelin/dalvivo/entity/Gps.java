/*
 * An immutable latitude and longitude pair. Both values are set once in the constructor and have
 * no setters.
 */
package com.jaldelin.dalvivo.entity;

/**
 * 一个坐标点（纬度，经度）
 */
public class Gps {

    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
