// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location); the real SDK
// is not served. Fixes come from Android's LocationManager (GPS and network providers, as the
// host gives them): the newest last known fix first, then each update, delivered on the main
// looper as AMapLocation with error code 0. Without location permission it delivers error 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient implements LocationListener {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        Location last = null;
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, option.interval, 0, this, Looper.getMainLooper());
                    Location fix = locationManager.getLastKnownLocation(provider);
                    if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                        last = fix;
                    }
                }
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(12, "no location permission: " + e.getMessage()));
            return;
        }
        if (last != null) {
            deliver(new AMapLocation(last));
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    @Override
    public void onLocationChanged(Location fix) {
        deliver(new AMapLocation(fix));
    }

    private void deliver(final AMapLocation location) {
        if (option.onceLocation) {
            stopLocation();
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
