/*
 * Details of a return site: the fence image, the distance text, an optional entrance point, and
 * the fence's corner points, with latitude and longitude given as strings.
 */
package com.jaldelin.dalvivo.entity;

import java.util.HashMap;
import java.util.List;

/**
 * 还车网点详情：电子围栏、入口和围栏各点
 */
public class LookOverReParkingEntity {
    // 电子围栏图片
    public String electronicFenceUrl;
    public String distanceDesc;
    // 入口坐标，可能为空
    public Double entranceLatitude;
    public Double entranceLongitude;
    // 围栏各点，key为latitude、longitude
    public List<HashMap<String, String>> barrier;
}
