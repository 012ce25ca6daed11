/*
 * Base for map screens: it shows the home layout with a Baidu map and keeps the map view in step
 * with the activity's resume, pause and destroy. It takes AMap location callbacks and sorts each
 * one into success, failure, or a toast and log entry. Subclasses supply locationSuccess and
 * locationFail. findViewById must run before the lifecycle hooks, which use mapView and mBaiduMap.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * @类描述:界面基类
 */
public abstract class HomeActivity extends BaseActivity implements AMapLocationListener, BaiduMap.OnMarkerClickListener {

  public MapView mapView;
  public BaiduMap mBaiduMap;

  public com.amap.api.location.AMapLocationClient mlocationClient;    //声明mLocationClient对象
  public AMapLocationClientOption mLocationOption = null;    //声明mLocationOption对象
  public AMapLocation location;
  public Marker userMarker;

  @Override
  public void setContentView() {
    setContentView(R.layout.home);
  }

  @Override
  public void findViewById() {
    mapView = findViewById(R.id.map);
    // initMap reads mapView, so it must run after the assignment above.
    initMap();
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
    mBaiduMap.clear();
    mapView = null;
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // The loading dialog hides on every callback, even when responseListener is null and the
    // result is then ignored.
    getLoadingDialog().hide();
    if (responseListener != null) {
      if(aMapLocation != null){
        // A fix counts only with error code 0 and a pass from isValidLocation. It is stored in
        // location before locationSuccess so subclasses can read it, then handed to the app.
        if (aMapLocation.getErrorCode() == 0 && ValidateUtils.isValidLocation(aMapLocation)) {
          //定位成功回调信息，设置相关消息
           location = aMapLocation;
          locationSuccess();
          getDalviVoApp().setLocation(location);
        } else if(aMapLocation.getErrorCode() == 12 && getDalviVoApp().getCurLocation() == null){
          locationFail();
        } else {
          ToastUtil.showToast(HomeActivity.this, "定位失败");
          //定位失败
          Log.e("AmapErr","定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
      }
    }
  }

  public void initMap() {
    mBaiduMap = mapView.getMap();

    // With rotate and overlook gestures off, user gestures cannot turn or tilt the map.
    mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
    //设置是否允许俯视手势
    mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
    mapView.showScaleControl(false);
    mapView.showZoomControls(false);
  }
  /**
   * Called from onLocationChanged for code 12 when the app has no location yet.
   */
  public abstract void locationFail();
  public abstract void locationSuccess();
}
