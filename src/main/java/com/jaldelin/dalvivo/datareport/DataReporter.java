/*
 * Builds one JSON record per user action and hands it to ReportDataManager.addReportData, which
 * adds it to the stored session array. Every overload starts from record, which fills in page,
 * event, type and desc plus the current time. Each overload then adds its own fields before its
 * single addReportData call.
 */
package com.jaldelin.dalvivo.datareport;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.jaldelin.dalvivo.entity.ParkingEntity;

import java.util.List;

/**
 * Records a user action as one entry of the session data (ReportDataManager): the four texts the
 * screen gives, the time, and what the overload adds (a position, a parking, or the map's centre
 * and the parkings shown on it).
 */
public class DataReporter {

    public static void report(Context context, String page, String event, String type, String desc) {
        ReportDataManager.addReportData(context, record(page, event, type, desc));
    }

    public static void report(Context context, String page, String event, String type, String desc,
            double lat, double lon) {
        JSONObject record = record(page, event, type, desc);
        record.put("lat", lat);
        record.put("lon", lon);
        ReportDataManager.addReportData(context, record);
    }

    public static void report(Context context, String page, String event, String type, String desc,
            ParkingEntity parking) {
        JSONObject record = record(page, event, type, desc);
        // A null parking is accepted and gives a null parkingId value.
        record.put("parkingId", parking != null ? parking.parkingId : null);
        ReportDataManager.addReportData(context, record);
    }

    public static void report(Context context, String page, String event, String type, String desc,
            BaiduMap map, List<ParkingEntity> parkings) {
        JSONObject record = record(page, event, type, desc);
        // Here lat and lon are the map's current centre (its target), not the user's position, and
        // the current zoom level is stored with them.
        MapStatus status = map.getMapStatus();
        record.put("lat", status.target.latitude);
        record.put("lon", status.target.longitude);
        record.put("zoom", status.zoom);
        JSONArray parkingIds = new JSONArray();
        // map and parkings must not be null, and neither may any list entry. An empty list gives
        // an empty parkingIds array.
        for (ParkingEntity parking : parkings) {
            parkingIds.add(parking.parkingId);
        }
        record.put("parkingIds", parkingIds);
        ReportDataManager.addReportData(context, record);
    }

    private static JSONObject record(String page, String event, String type, String desc) {
        JSONObject record = new JSONObject();
        record.put("page", page);
        record.put("event", event);
        record.put("type", type);
        record.put("desc", desc);
        // The time is the device clock in milliseconds when the action is recorded, not when it is
        // sent.
        record.put("time", System.currentTimeMillis());
        return record;
    }
}
