package com.jaldelin.dalvivo.appendplug.main.marker;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * Builds the options of a marker at a position, with its icon and the extra info it carries
 * (null for none).
 */
public class MarkerOptionsBuilder {

    public OverlayOptions build(BitmapDescriptor icon, double latitude, double longitude, Bundle extraInfo) {
        return new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(icon)
                .extraInfo(extraInfo);
    }
}
