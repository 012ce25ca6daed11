/*
 * Provides the shared map layer for screens that show a Baidu map. In onCreate it copies a style
 * file from assets and applies it, then starts a main-thread handler and a background
 * HandlerThread handler. Subclasses hand their MapView to setupMap, and the baiduMap it stores
 * then backs the camera, location, polygon and info-window helpers. Marker icons are built from
 * views or resources and kept in a BitmapCache keyed by Glide Keys; the cache is emptied in onStop
 * and refilled on demand. Both handlers hold the activity weakly and drop messages once it is
 * destroyed, and onDestroy tears down the map view, overlays and background thread.
 */
package com.jaldelin.dalvivo.appendplug.chargemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.dalvivo.framework.android.activity.holder.BaseOverlayHolder;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.core.cache.BitmapCache;
import com.jaldelin.dalvivo.core.cache.BitmapCacheEntry;
import com.jaldelin.dalvivo.util.ColorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base activity for map screens. It forwards lifecycle calls to the map view and keeps a cache of
 * marker icons keyed by Key. It also runs a background handler thread next to a main-thread
 * handler.
 */
public class MapOverlayActivity extends BaseRequestActivity {
    protected static final float DEFAULT_ZOOM = 17;

    private static final String THREAD_NAME = "mythread";
    private static final String MAP_STYLE_FILE = "map_style_json.json";
    /**
     * Replaced on every startHandlers call, after the previous thread has been asked to quit.
     */
    private HandlerThread handlerThread;
    protected MapView mapView;
    protected BaiduMap baiduMap;
    /**
     * Created lazily by getBitmapCache, so it stays null until the first icon lookup or the first
     * onStop.
     */
    private BitmapCache bitmapCache;
    /**
     * Both hold this activity weakly; threadHandler runs on handlerThread's looper and uiHandler
     * on the main looper.
     */
    private ActivityHandler threadHandler, uiHandler;

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is null until a subclass calls setupMap, so each lifecycle forward is guarded.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before startHandlers and before a subclass can call setupMap, so the custom style
        // path is already registered when the map is configured.
        loadMapStyle(this);
        startHandlers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the icon cache while the screen is hidden; later lookups rebuild icons from
        // views or resources. If no cache exists yet, getBitmapCache creates one here first.
        getBitmapCache().clearMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Overlays are cleared after the map view's own onDestroy, and then the background looper
        // is stopped.
        clearOverlay();
        stopHandlerThread();
    }

    public void clearOverlay() {
        // baiduMap is only assigned in setupMap, so this needs setupMap to have run first.
        baiduMap.clear();
    }

    private void startHandlers() {
        // The main-thread handler is kept across calls; only the background thread and its handler
        // are rebuilt.
        if (uiHandler == null) {
            uiHandler = new ActivityHandler(this, getMainLooper());
        }
        // Quits any earlier thread before creating a new one, so an old looper is not left running
        // beside the new one.
        stopHandlerThread();
        handlerThread = new HandlerThread(THREAD_NAME);
        handlerThread.start();
        threadHandler = new ActivityHandler(this, handlerThread.getLooper());
    }

    private void stopHandlerThread() {
        if (handlerThread != null) {
            // When the isSdkAtLeast check passes for JELLY_BEAN_MR2, quitSafely lets messages that
            // are already due finish before the looper stops; otherwise quit drops every pending
            // message.
            if (ColorUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
    }

    public ActivityHandler getThreadHandler() {
        return threadHandler;
    }

    public ActivityHandler getUiHandler() {
        return uiHandler;
    }

    protected void setupMap(MapView mapView) {
        this.mapView = mapView;
        // Hides the built-in scale and zoom controls and turns off rotate and tilt gestures, so
        // the map stays flat and unrotated under the overlays.
        this.mapView.showScaleControl(false);
        this.mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // This switch is static, so it applies to every MapView; it enables the style whose path
        // loadMapStyle registered.
        MapView.setMapCustomEnable(true);
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    public MapView getMapView() {
        return mapView;
    }

    protected BitmapCache getBitmapCache() {
        if (bitmapCache == null) {
            // Glide's MemorySizeCalculator derives the cache size from this device's memory.
            MemorySizeCalculator factory = new MemorySizeCalculator(this);
            bitmapCache = new BitmapCache(factory.getMemoryCacheSize());
        }
        return bitmapCache;
    }

    protected void cacheBitmap(Key key, BitmapDescriptor descriptor) {
        getBitmapCache().put(key, BitmapCacheEntry.of(descriptor));
    }

    protected BitmapDescriptor getCachedBitmap(Key key) {
        BitmapDescriptor descriptor = null;
        // A null key returns null without touching the cache. getBitmapCache creates the cache
        // when it is missing, so the second check is never true.
        if (key == null || getBitmapCache() == null) {
            return descriptor;
        }

        // An absent key leaves descriptor null. A present entry still counts as a miss when its
        // descriptor or bitmap is null or the bitmap has been recycled, and callers then build a
        // new icon.
        if (getBitmapCache().contains(key)) {
            BitmapCacheEntry entry = getBitmapCache().get(key);
            if (entry == null) {
                return null;
            }
            descriptor = entry.getDescriptor();
            if (descriptor == null) {
                return null;
            }
            Bitmap bp = descriptor.getBitmap();
            if (bp == null || bp.isRecycled()) {
                return null;
            }
        }
        return descriptor;
    }

    public BitmapDescriptor getBitmapDescriptorFromCache(Key key, View view) {
        BitmapDescriptor descriptor = getCachedBitmap(key);
        // On a miss with a null view, nothing is created or cached and null is returned.
        if (descriptor == null) {
            descriptor = createBitmapFromView(view);
            if (descriptor != null) {
                getBitmapCache().put(key, BitmapCacheEntry.of(descriptor));
            }
        }
        return descriptor;
    }

    public BitmapDescriptor getBitmapDescriptorFromCache(Key key, BaseOverlayHolder holder) {
        // A cache hit ignores the holder's current view, so the key must change whenever the
        // view's content changes.
        View view = holder.getHolderView();
        return getBitmapDescriptorFromCache(key, view);
    }

    protected BitmapDescriptor getBitmapByResource(Key key, int event) {
        BitmapDescriptor descriptor = getCachedBitmap(key);
        if (descriptor == null) {
            descriptor = createBitmapFromResource(event);
            getBitmapCache().put(key, BitmapCacheEntry.of(descriptor));
        }
        return descriptor;
    }


    protected BitmapDescriptor createBitmapFromView(View view) {
        return view != null ? BitmapDescriptorFactory.fromView(view) : null;
    }

    protected BitmapDescriptor createBitmapFromResource(int resId) {
        return BitmapDescriptorFactory.fromResource(resId);
    }

    protected void animateToLocation(double latitude, double longitude, float zoom) {
        LatLng lat = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        MapStatus status = builder.target(lat).zoom(zoom).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(status);
        baiduMap.animateMapStatus(update);
    }

    protected void moveToLocation(double latitude, double longitude) {
        // Does nothing until the map and its status exist; the current zoom is passed on so only
        // the centre moves.
        if (baiduMap == null || baiduMap.getMapStatus() == null) {
            return;
        }
        animateToLocation(latitude, longitude, baiduMap.getMapStatus().zoom);
    }

    /**
     * The app's last accepted fix, once it knows its city code; null before that.
     */
    public AMapLocation getCurValidAndCityLocation() {
        AMapLocation location = ((DalviVoApp) getApplication()).getCurLocation();
        // A location whose city code is null or empty counts as not yet valid.
        return location != null && location.getCityCode() != null && location.getCityCode().length() > 0 ? location : null;
    }

    /**
     * Turns the my-location layer on or off; on, it shows the current fix when there is one.
     */
    protected void setLocationEnabled(boolean enabled) {
        // Turning the layer off skips the data update, and turning it on without a valid fix
        // enables the layer but sets no location data.
        baiduMap.setMyLocationEnabled(enabled);
        AMapLocation location = getCurValidAndCityLocation();
        if (enabled && location != null) {
            baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getAccuracy())
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
        }
    }

    protected Overlay drawPolygon(List<LatLng> pointList, int color, Stroke stroke) {
        return baiduMap.addOverlay(new PolygonOptions().fillColor(color).stroke(stroke).points(pointList));
    }

    protected float getZoomLevel() {
        if (baiduMap == null || baiduMap.getMapStatus() == null) {
            // -1 means the map is not ready yet; callers must check for it before using the value
            // as a zoom.
            return -1;
        }
        return baiduMap.getMapStatus().zoom;
    }

    /**
     * The offset is the icon height times 0.78, negated and truncated: a 64 px icon gives (int)
     * -49.92 = -49. The marker must have an icon that holds a bitmap.
     */
    protected InfoWindow createInfoWindow(Marker marker, View view) {
        // Shift the window upwards so it sits above the marker icon.
        return new InfoWindow(view, marker.getPosition(), (int) (-marker.getIcon().getBitmap().getHeight() * 0.78));
    }

    /**
     * Holds the activity through a WeakReference, so messages still queued on either looper do not
     * keep a finished activity in memory.
     */
    public static class ActivityHandler extends Handler {
        WeakReference<MapOverlayActivity> activityRef;

        public ActivityHandler(MapOverlayActivity act, Looper looper) {
            super(looper);
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Checked before dispatch, so neither callbacks nor handleMessage run once the
            // activity has been collected or reports that it is destroyed.
            if (activityRef == null || activityRef.get() == null || activityRef.get().lifeCycleIsDestroy()) {
                return;
            }
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null || activityRef.get() == null || activityRef.get().lifeCycleIsDestroy()) {
                return;
            }
            // Runs the message's Runnable here when one is attached; a message without one does
            // nothing beyond the base handler.
            if (msg.getCallback() != null) {
                msg.getCallback().run();
            }
        }
    }

    // Copies the custom map style from assets into internal storage and applies it.
    private void loadMapStyle(Context context) {
        InputStream is = null;
        FileOutputStream fos = null;
        String mapStylePath = null;
        try {
            is = context.getAssets().open(MAP_STYLE_FILE);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);

            String dirPath = context.getFilesDir().getAbsolutePath();

            File file = new File(dirPath + File.separator + MAP_STYLE_FILE);
            // Deleting first means each launch writes a fresh copy instead of keeping a file from
            // an earlier run.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            fos = new FileOutputStream(file);
            fos.write(buffer);
            // Set only after the write returns, so any IOException leaves it null and the style is
            // not applied.
            mapStylePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy succeeded; a failure while
            // closing is only logged.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mapStylePath != null) {
            MapView.setCustomMapStylePath(mapStylePath);
        }
    }
}
