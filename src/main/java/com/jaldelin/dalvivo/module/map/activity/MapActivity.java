/*
 * Base activity for Baidu map screens that draws the user's position and can follow it. initData
 * configures the map from the bound MapView, and the MapView lifecycle is forwarded from onResume,
 * onPause and onDestroy. Location comes from LocationManager2: a LocationTask that reposts itself
 * reads the latest fix each refresh interval. It stores a valid fix in lastLocation and pushes it
 * to the map's location layer only while following, or it asks the user to open the location
 * settings. Orientation sensor events redraw lastLocation with a new heading; initSensor must run
 * before the sensor is registered or unregistered.
 */
package com.jaldelin.dalvivo.module.map.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dalvivo.framework.android.util.EnvUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.module.base.presenter.BasePresenter;
import com.jaldelin.dalvivo.module.base.activity.BaseActivity;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.module.map.MapInjector;
import com.jaldelin.dalvivo.util.AppExecutor;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

public abstract class MapActivity<P extends BasePresenter> extends BaseActivity<P>
        implements SensorEventListener {

    /**
     * Zoom used by moveToMyLocation when keepZoom is false.
     */
    protected static final float DEFAULT_ZOOM = 17F;
    /**
     * Delay passed to AppExecutor.postDelayed between LocationTask runs unless
     * startLocatingWithInterval gets another value.
     */
    private static final int DEFAULT_REFRESH_INTERVAL = 3000;
    @BindView(R.id.map)
    protected MapView mMapView;
    protected BaiduMap map;
    /**
     * Last fix LocationTask accepted; onSensorChanged redraws with it, so heading changes have no
     * effect on the map until the first accepted fix.
     */
    private AMapLocation lastLocation;
    /**
     * Latest sensor heading, truncated to a whole number and sent as the direction with every
     * location update.
     */
    private float heading;
    private MaterialDialog locationDialog;
    private SensorManager sensorManager;
    /**
     * When true, each fix LocationTask accepts is pushed to the map; only
     * startLocatingWithInterval sets it.
     */
    private boolean followLocation = false;
    private int refreshInterval = DEFAULT_REFRESH_INTERVAL;
    /**
     * Task last started; stopLocating removes this instance from AppExecutor.
     */
    private MapActivity<P>.LocationTask locationTask;
    private MyLocationConfiguration locationConfig;
    /**
     * Previous sensor reading; each new reading is compared with it to skip small changes.
     */
    private Double lastSensorValue = 0d;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initContentView dereferences mMapView, so the view must already be bound when this runs.
        new MapInjector().inject(this);
        initContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive while mMapView is not bound.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // map is set only by initContentView, so reaching here before it has run throws a
        // NullPointerException.
        clearOverlay();
    }

    protected MyLocationConfiguration getLocationConfig() {
        // Built once and reused: normal mode, direction enabled and the app's location icon.
        if (locationConfig==null){
            locationConfig=new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                    .fromResource(R.drawable.img_location));
        }
        return locationConfig;
    }

    /**
     * 清除所有覆盖物
     */
    public void clearOverlay() {
        map.clear();
    }

    /**
     * 初始化视图
     */
    protected void initContentView() {
        mMapView.showScaleControl(false);
         mMapView.showZoomControls(false);

        map = mMapView.getMap();
        // Users cannot rotate or tilt the map by gesture, so it stays north-up and flat.
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setOverlookingGesturesEnabled(false);
        mMapView.setMapCustomEnable(true);
    }

    public BaiduMap getBaiduMap() {
        return map;
    }

    public MapView getMapView() {
        return mMapView;
    }

    /**
     * 开始定位
     *
     * @param refreshInterval          刷新间隔
     * @param isLocationEnabledWhenEnd 是否显示并跟随定位
     */
    protected void startLocatingWithInterval(int refreshInterval, boolean isLocationEnabledWhenEnd) {
        // Each LocationTask run reads this field when it reposts, so the new value also changes
        // the delay of a task already posted.
        this.refreshInterval = refreshInterval;
        followLocation = isLocationEnabledWhenEnd;
        // Turning the layer on also draws the last known fix at once, before the first task run.
        setLocationEnabled(isLocationEnabledWhenEnd);
        locationTask = new LocationTask();
        AppExecutor.post(locationTask);
    }

    protected void setLocationEnabled(boolean locationEnabled) {
        if (locationEnabled) {
            enableMyLocation();
            // Pushes LocationManager2's current fix with the current heading; updateLocationData
            // ignores a null fix.
            updateLocation(LocationManager2.getInstance().getLastLocation());
        } else {
            disableMyLocation();
        }
    }

    protected void startLocating(boolean isLocationEnabledWhenEnd) {
        startLocatingWithInterval(DEFAULT_REFRESH_INTERVAL, isLocationEnabledWhenEnd);
    }

    /**
     * 后台定位
     */
    protected void startBackgroundLocating() {
        // Polls and records fixes without showing or following them on the map.
        startLocatingWithInterval(DEFAULT_REFRESH_INTERVAL, false);
    }

    protected void stopLocating() {
        // Removes the task stored by the latest start call; before any start, this does nothing.
        if (locationTask != null) {
            AppExecutor.remove(locationTask);
        }
    }

    /**
     * 移动到指定位置
     */
    protected void moveTo(double latitude, double longitude, float zoom) {
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatusUpdate update = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(latLng).zoom(zoom).build());
        // Animates to the given point and zoom rather than jumping there.
        map.animateMapStatus(update);
    }

    /**
     * 移动到当前定位点，keepZoom为true时保持当前缩放级别；尚无定位时不移动
     */
    protected void moveToMyLocation(boolean keepZoom) {
        AMapLocation location = LocationManager2.getInstance().getLastLocation();
        if (location != null) {
            moveTo(location.getLatitude(), location.getLongitude(), keepZoom ? getZoom() : DEFAULT_ZOOM);
        }
    }

    /**
     * 移动到指定位置，使用当前缩放级别
     */
    protected void moveToCurrentZoom(double latitude, double longitude) {
        moveTo(latitude, longitude, map.getMapStatus().zoom);
    }

    /**
     * 获取当前缩放级别
     *
     * @return 缩放级别
     */
    protected float getZoom() {
        return map.getMapStatus().zoom;
    }

    /**
     * 创建InfoWindow
     *
     * @param marker 要悬挂的Marker
     * @param view   显示的布局
     * @param offset y方向偏移
     */
    protected InfoWindow createInfoWindow(Marker marker, View view, int offset) {
        // 计算标点Logo距离底部的误差
        int heightRounded = (int) (-marker.getIcon().getBitmap().getHeight() * 0.78) - offset;
        // For an icon 100 pixels high and offset 10, (int)(-78.0) - 10 gives -88, which InfoWindow
        // receives as its y offset.
        return new InfoWindow(view, marker.getPosition(), heightRounded);
    }

    /**
     * 如果跟随定位时，则更新定位
     */
    protected void updateLocationIfFollowing(AMapLocation aMapLocation) {
        if (followLocation) {
            updateLocation(aMapLocation);
        }
    }

    /**
     * 更新GPS位置
     */
    protected void updateLocation(Location location) {
        updateLocationData(location, heading);
    }

    protected void updateLocationData(Location aMapLocation, float heading) {
        // A null fix, such as before LocationManager2 has one, leaves the location layer
        // unchanged.
        if (aMapLocation == null)
            return;

        MyLocationData locationData = new MyLocationData.Builder()//
                .accuracy(aMapLocation.getAccuracy())// 设置定位数据的精度信息，单位：米
                .direction(aMapLocation.getBearing())// 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(aMapLocation.getLatitude())//
                .direction(heading)//
                .longitude(aMapLocation.getLongitude())//
                .build();
        map.setMyLocationData(locationData);
    }

    /**
     * 启动定位
     */
    protected void enableMyLocation() {
        // 开启定位图层
        if (!map.isMyLocationEnabled()) {
            map.setMyLocationEnabled(true);
            map.setMyLocationConfiguration(getLocationConfig());
        }
    }

    /**
     * 关闭定位
     */
    protected void disableMyLocation() {
        map.setMyLocationEnabled(false);
    }

    /**
     * 获取传感器服务
     */
    protected void initSensor() {
        // Must run before registerSensor or unregisterSensor, which both dereference
        // sensorManager.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    protected void registerSensor() {
        // Registers this activity for orientation updates at UI rate; unregisterSensor stops the
        // callbacks.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    protected void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor, the X value is the azimuth in degrees.
        double x = event.values[SensorManager.DATA_X];
        // Changes of 1 or less are skipped: after a reading of 90.0, a reading of 90.6 does
        // nothing, while 91.5 sets heading to 91 by truncation and redraws lastLocation.
        if (Math.abs(x - lastSensorValue) > 1.0) {
            heading = (int) x;
            updateLocationData(lastLocation, heading);
        }
        // Stored on every event, so the threshold compares consecutive readings, not the heading
        // last applied.
        lastSensorValue = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Reads the latest fix, handles it and then reposts itself, so it keeps running until
     * stopLocating removes it.
     */
    private class LocationTask implements Runnable {

        @Override
        public void run() {
            AMapLocation aMapLocation = LocationManager2.getInstance().getLastLocation();

            if (aMapLocation != null) {

                // A fix with error code 12 prompts only when EnvUtil reports the location service
                // off; with the service on, such a fix is dropped.
                if (aMapLocation.getErrorCode() == 12
                        && !EnvUtil.getLocationService(MapActivity.this)) {
                    showLocationSettingDialog();
                } else if (aMapLocation.getErrorCode() == 0
                        && ValidateUtils.isValidLocation(aMapLocation)) {

                    // Accepted only with error code 0 and a location that ValidateUtils approves;
                    // any other code leaves lastLocation unchanged.
                    lastLocation = aMapLocation;

                    updateLocationIfFollowing(aMapLocation);
                }
            }
            // Reposted even when there is no fix, so polling continues while no location is
            // available.
            AppExecutor.postDelayed(this, refreshInterval);
        }
    }

    public void showLocationSettingDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (locationDialog == null) {
            locationDialog = ToastUtil
                    .createDialog(MapActivity.this, "开启位置服务", "去设置", "取消").getBuilder()
                    .onPositive(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog,
                                @NonNull DialogAction dialogAction) {
                            // The positive button opens the system location source settings
                            // screen.
                            final Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);

                        }
                    })
                    .build();
        }
        // Skips show while the dialog is visible, so every task run can call this without showing
        // it twice.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    public void hiddenLocationSettingDialog() {
        // Keeps the dialog instance, so a later showLocationSettingDialog reuses it.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.hide();
        }
    }
}
