// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch); the real SDK is
// not served. It has no place data: it answers (code 1000, on the main looper) with one place
// named by the query's keyword, in the query's city, at the device's last known position
// (0,0 when there is none).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public static class Query {
        final String keyword;
        final String city;

        public Query(String keyword, String type) {
            this(keyword, type, "");
        }

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem(query.keyword, lastKnownPoint(), query.keyword, query.keyword, query.city));
        final PoiResult result = new PoiResult(pois);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, 1000);
            }
        });
    }

    private LatLonPoint lastKnownPoint() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return new LatLonPoint(fix.getLatitude(), fix.getLongitude());
                }
            } catch (RuntimeException e) {
                // No such provider or no permission: try the next one.
            }
        }
        return new LatLonPoint(0, 0);
    }
}
