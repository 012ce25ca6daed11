/*
 * Turns parking entities into Baidu map markers, either one at a time (returned to the caller) or
 * as a batch. Each icon is rendered from a single reused view holder bound to a ParkingMarkerKey
 * built from parking kind, pickup match and selection, and bitmapHelper gets that key together
 * with the view. The parking itself travels in the marker's extraInfo under "curMarker".
 */
package com.jaldelin.dalvivo.module.parking.helper;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.module.parking.holder.BaseParkingViewHolder;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.module.parking.model.ParkingMarkerKey;
import com.jaldelin.dalvivo.util.HolderBitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 把还车网点画成地图标记，标记的extraInfo中"curMarker"为网点。同样状态的图标只绘制一次
 */
public class ParkingMarkerHelper {
    private final HolderBitmapHelper bitmapHelper;
    /**
     * Created on the first marker and rebound for each one after that, so icons are built one
     * after another from shared view state.
     */
    private BaseParkingViewHolder holder;

    public ParkingMarkerHelper(HolderBitmapHelper bitmapHelper) {
        this.bitmapHelper = bitmapHelper;
    }

    public Marker drawParkingMarker(Context context, ParkingBundleParams params, ParkingEntity parking,
            BaiduMap map, boolean selected) {
        return (Marker) map.addOverlay(buildMarker(context, params, parking, selected));
    }

    public void drawParkingMarkers(Context context, ParkingBundleParams params, List<ParkingEntity> parkings,
            BaiduMap map) {
        List<OverlayOptions> options = new ArrayList<>();
        // Batch markers are always unselected; only drawParkingMarker takes a selected flag.
        for (ParkingEntity parking : parkings) {
            options.add(buildMarker(context, params, parking, false));
        }
        map.addOverlays(options);
    }

    private MarkerOptions buildMarker(Context context, ParkingBundleParams params, ParkingEntity parking,
            boolean selected) {
        // Kind 1 selects the entity-parking look. The pickup flag needs a non-null id equal to the
        // pickup id in the launch parameters.
        ParkingMarkerKey key = new ParkingMarkerKey.Builder()
                .parkingEntity(parking.parkingKind == 1)
                .takingParkSelected(parking.parkingId != null && parking.parkingId.equals(params.getTakeParkingId()))
                .selected(selected)
                .build();
        // One view draws every icon, so it takes the key's state before each icon is drawn.
        if (holder == null) {
            holder = new BaseParkingViewHolder(context, R.layout.marker_parking);
        }
        holder.bind(key);
        Bundle extraInfo = new Bundle();
        // Stored as Serializable, so a marker click can read the whole entity back from the
        // marker.
        extraInfo.putSerializable("curMarker", parking);
        return new MarkerOptions().position(new LatLng(parking.parkingLat, parking.parkingLon))
                .icon(bitmapHelper.fromView(key, holder.getHolderView()))
                .extraInfo(extraInfo);
    }
}
