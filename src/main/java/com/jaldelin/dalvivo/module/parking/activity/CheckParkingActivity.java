/*
 * Shows one parking spot on a Baidu map: it reads the spot from the launching intent, waits for a
 * location fix, then asks ParkingPresenter to load details that come back through onBindView.
 * onBindView fills the header, draws a driving route from the user's last location to the entrance
 * (or the spot itself when no entrance is known), outlines any barrier polygon and drops a marker.
 * The route search is asynchronous and lands in onGetDrivingRouteResult. parkingBean (from the
 * intent) and parkingEntity (from the presenter) are shared by the drawing code and the click
 * handlers, so clicks that read parkingEntity rely on onBindView having run first.
 */
package com.jaldelin.dalvivo.module.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.appendplug.image.BaiduArNavBean;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomActivity;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomBean;
import com.jaldelin.dalvivo.appendplug.main.marker.MarkerOptionsBuilder;
import com.jaldelin.dalvivo.appendplug.main.holder.DistanceHolderFactory;
import com.jaldelin.dalvivo.appendplug.main.holder.EntranceMarkerHolder;
import com.jaldelin.dalvivo.appendplug.main.holder.NewDistanceHolder;
import com.jaldelin.dalvivo.appendplug.main.holder.ParkingHolderFactory;
import com.jaldelin.dalvivo.entity.LookOverReParkingEntity;
import com.jaldelin.dalvivo.model.lookover.bean.LookOverReParkingBean;
import com.jaldelin.dalvivo.module.map.activity.MapActivity;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.module.parking.presenter.ParkingPresenter;
import com.jaldelin.dalvivo.module.parking.presenter.ParkingPresenter.ParkingView;
import com.jaldelin.dalvivo.ui.activity.WebActivity;
import com.jaldelin.dalvivo.util.AppExecutor;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.HolderBitmapHelper;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.MapNavigator;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.util.overlay.DrivingRouteOverlay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class CheckParkingActivity extends MapActivity<ParkingPresenter> implements BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener, ParkingView {


    /**
     * Used both for the default route stroke and for the barrier outline drawn in drawRoute.
     */
    public final int DEFAULT_STROKE_WIDTH = 4;
    /**
     * Fallback stroke for drawPolygon when the caller passes a null stroke.
     */
    private Stroke routeStroke = new Stroke(DEFAULT_STROKE_WIDTH, Color.BLUE);

    private RoutePlanSearch routeSearch;
    private LocateRetryTask locateTask;
    private DrivingRouteOverlay routeDrawer;
    /**
     * Set from the launching intent in initData(); supplies name, address and fallback coordinates
     * when the entity has no entrance.
     */
    private LookOverReParkingBean parkingBean;
    /**
     * Set only in onBindView, so handlers that read it assume the presenter has already delivered
     * data.
     */
    private LookOverReParkingEntity parkingEntity;

    private MarkerOptionsBuilder markerOptionsBuilder;
    private EntranceMarkerHolder markerFactory;

    private ParkingHolderFactory parkingHolderFactory;
    private HolderBitmapHelper holderBitmapHelper;
    private DistanceHolderFactory infoWindowHelper;

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.map)
    MapView baidumapView;
    @BindView(R.id.lookover_img_tag_fundot2)
    ImageView lookoverImgTagFundot2;
    @BindView(R.id.lookover_reparking_name)
    TextView lookoverReparkingName;
    @BindView(R.id.lookover_reparking_address)
    TextView lookoverReparkingAddress;
    @BindView(R.id.lookover_img_parking_in_iv)
    ImageView lookoverImgParkingInIv;
    @BindView(R.id.sch_parking_layout)
    RelativeLayout schParkingLayout;
    @BindView(R.id.carInfo)
    RelativeLayout carInfo;
    @BindView(R.id.lookover_nav_btn)
    TextView lookoverNavBtn;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // super runs first so the base map setup is in place; initData() must then come before
        // updateFunButton, which reads parkingBean.
        super.initData(savedInstanceState);
        initHelpers();
        initData();
        updateFunButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_parking;
    }

    @Override
    protected void initPresenter() {
        this.presenter = new ParkingPresenter(this, parkingBean);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        getBaiduMap().setOnMarkerClickListener(this);
        // The listener is registered before any search can start, so planDrivingRoute's results
        // always reach onGetDrivingRouteResult.
        this.routeSearch = RoutePlanSearch.newInstance();
        this.routeSearch.setOnGetRoutePlanResultListener(this);
    }

    private void initData() {
        parkingBean = getIntent().getParcelableExtra(IntentKeys.EXTRA_DATA);
        holderBitmapHelper = new HolderBitmapHelper(this);
    }

    private void updateFunButton() {
        // Shows the extra function button only when the bean asks for it; the button opens a web
        // page in onClick.
        lookoverImgTagFundot2.setVisibility(parkingBean.isShow() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void locationMap() {
        // With no fix yet, a retry task is posted instead; it loads data and centres the map once
        // the location arrives.
        if (LocationManager2.getInstance().isLocated()) {
            moveToMyLocation(true);
            presenter.loadParkingData();
        } else {
            AppExecutor.post(locateTask = new LocateRetryTask(17.0F));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending retry so it cannot run against a destroyed activity, then releases the
        // route search.
        AppExecutor.remove(locateTask);
        routeSearch.destroy();
        super.onDestroy();
    }

    // 定位完成前每500ms重试一次
    private class LocateRetryTask implements Runnable {

        /**
         * Polls every 500 ms until LocationManager2 reports a fix, then loads parking data and
         * centres on the user; it reposts itself rather than looping, so removing it in onDestroy
         * ends the chain.
         */
        private float zoomLevel;

        public LocateRetryTask(float zoomLevel) {
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void run() {
            if (LocationManager2.getInstance().isLocated()) {
                presenter.loadParkingData();
                moveToMyLocation(true);
            } else {
                AppExecutor.postDelayed(this, 500);
            }
        }
    }

    private void initHelpers() {
        infoWindowHelper = new DistanceHolderFactory(this);
        markerOptionsBuilder = new MarkerOptionsBuilder();
        markerFactory = new EntranceMarkerHolder(this);
        parkingHolderFactory = new ParkingHolderFactory(this);
    }

    private void addEntranceOverlay(LookOverReParkingEntity data) {
        // Both entrance coordinates must be present; otherwise the generic parking marker is
        // placed at the spot's own coordinates instead.
        if (data.entranceLatitude != null && data.entranceLongitude != null) {

            List<OverlayOptions> optionsList = new ArrayList<>();
            // The marker icon is a bitmap rendered from the holder's view by HolderBitmapHelper.
            optionsList.add(markerOptionsBuilder.build(holderBitmapHelper.
                            fromView(new com.bumptech.glide.load.Key() {
                                @Override
                                public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {

                                }
                            }
                                    , markerFactory.getHolder().getHolderView())
                    , data.entranceLatitude, data.entranceLongitude, null));
            map.addOverlays(optionsList);
        } else {
            List<OverlayOptions> optionsList = new ArrayList<>();
            optionsList.add(markerOptionsBuilder.build(holderBitmapHelper.
                            fromView(new com.bumptech.glide.load.Key() {
                                @Override
                                public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {

                                }
                            }
                                    , parkingHolderFactory.getHolder().getHolderView())
                    , parkingBean.parkingLat.doubleValue(), parkingBean.parkingLon.doubleValue(), null));
            map.addOverlays(optionsList);
        }

    }

    /**
     * Adds a filled polygon to the map and returns its overlay; a null stroke falls back to
     * routeStroke (width 4, blue).
     */
    protected Overlay drawPolygon(List<LatLng> pointList, int color, Stroke stroke) {
        PolygonOptions polygonOptions = new PolygonOptions()
                .fillColor(color)
                .stroke(null == stroke ? routeStroke : stroke)
                .points(pointList);
        return getBaiduMap().addOverlay(polygonOptions);
    }

    /**
     * Clears any previous route, starts an asynchronous driving search toward the entrance or,
     * lacking one, the spot, then outlines the barrier if the entity has one.
     */
    private void drawRoute(LookOverReParkingEntity data) {
        AMapLocation location = LocationManager2.getInstance().getLastLocation();
        // routeDrawer is only set once a search has succeeded, so on first call there is nothing
        // to remove.
        if (this.routeDrawer != null) {
            this.routeDrawer.removeFromMap();
        }
        planDrivingRoute(new LatLng(location.getLatitude(), location.getLongitude()),
                data.entranceLatitude != null && data.entranceLongitude != null ? new LatLng(data.entranceLatitude, data.entranceLongitude) : new LatLng(parkingBean.parkingLat, parkingBean.parkingLon));
        if (!ValidateUtils.isEmpty(data.barrier)) {
            List<LatLng> pointList = new ArrayList<LatLng>();
            // Each barrier entry is a map whose "latitude" and "longitude" strings are parsed to
            // doubles; a non-numeric value throws NumberFormatException. Four entries, for
            // example, give a four-sided outline.
            for (int i = 0; i < data.barrier.size(); i++) {
                pointList.add(new LatLng(Double.parseDouble(data.barrier.get(i).get("latitude")), Double.parseDouble(data.barrier.get(i).get("longitude"))));
            }
            drawPolygon(pointList, ColorUtils.getColor(this, R.color.nD90DB95F),
                    new Stroke(DEFAULT_STROKE_WIDTH, ColorUtils.getColor(this, R.color.n0db95f)));
        }
    }


    @Override
    public void onBindView(LookOverReParkingEntity data) {
        this.parkingEntity = data;
        lookoverReparkingName.setText(parkingBean.getParkingName());
        lookoverReparkingAddress.setText(parkingBean.getParkingAddress());
        // The same image drawable serves as placeholder and error image, so a missing or failed
        // URL still shows a default picture.
        Glide.with(this).load(parkingEntity.electronicFenceUrl)
                .placeholder(R.drawable.img_entrance_default)
                .error(R.drawable.img_entrance_default)
                .into(lookoverImgParkingInIv);
        // The route is requested before the marker is added; the route itself is drawn later, when
        // the search result arrives.
        drawRoute(data);
        addEntranceOverlay(data);
    }

    // marker的点击监听实现
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker shows the same distance text, taken from the loaded entity rather than from
        // the clicked marker.
        showDistanceWindow(marker, getString(R.string.marker_distance, parkingEntity.distanceDesc));
        return false;
    }


    @OnClick({R.id.back, R.id.lookover_function_location, R.id.lookover_img_parking_in_iv, R.id.lookover_nav_btn, R.id.lookover_img_tag_fundot2})
    public void onClick(View view) {
        // Read once for all cases; it is null until a fix exists, which the location and panorama
        // cases check.
        AMapLocation location = LocationManager2.getInstance().getLastLocation();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lookover_function_location:
                if (location != null) {
                    moveTo(location.getLatitude(), location.getLongitude(), map.getMapStatus().zoom);
                }
                break;
            case R.id.lookover_img_parking_in_iv:
                // The zoom screen opens only when there is an image URL; without a location it
                // still opens, just without navigation data.
                if (!ValidateUtils.isEmpty(parkingEntity.electronicFenceUrl)) {
                    Intent rootIntent = new Intent();
                    rootIntent.setClass(this, ImageZoomActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<ImageZoomBean> imageZoomList = new ArrayList<>();
                    ImageZoomBean bean1 = new ImageZoomBean(parkingEntity.electronicFenceUrl);
                    imageZoomList.add(bean1);
                    if (location != null) {
                        BaiduArNavBean navBean = new BaiduArNavBean();
                        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // Same destination rule as drawRoute: entrance coordinates if both are
                        // present, else the spot's own coordinates.
                        LatLng parkingDestLatLng = parkingEntity.entranceLatitude != null && parkingEntity.entranceLongitude != null ? new LatLng(parkingEntity.entranceLatitude, parkingEntity.entranceLongitude) : new LatLng(parkingBean.parkingLat, parkingBean.parkingLon);
                        navBean.setStartLocation(currentLatLng);
                        navBean.setEndLocation(parkingDestLatLng);
                        navBean.setStartName(getResources().getString(R.string.my_location));
                        navBean.setEndName(parkingBean.getParkingName());
                        bundle.putParcelable(IntentKeys.EXTRA_NAV_DATA, navBean);
                    }
                    bundle.putParcelableArrayList(IntentKeys.EXTRA_DATA, imageZoomList);
                    rootIntent.putExtras(bundle);
                    // Shared-element transitions need API 21; the transition name "share_panorama"
                    // has to match the one used on the zoomed image for the animation to link
                    // them.
                    if (ColorUtils.isSdkAtLeast(21)) {
                        startActivity(rootIntent,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(CheckParkingActivity.this, new Pair<View, String>(lookoverImgParkingInIv, "share_panorama")).toBundle());
                    } else {
                        startActivity(rootIntent);
                    }
                }
                break;
            case R.id.lookover_nav_btn:
                // Hands the destination to MapNavigator's chooser, preferring the entrance over
                // the spot coordinates.
                if (parkingEntity.entranceLatitude != null && parkingEntity.entranceLongitude != null) {
                    MapNavigator.showMapChooser(this, new LatLng(parkingEntity.entranceLatitude, parkingEntity.entranceLongitude)
                            , 1, 2, parkingBean.getParkingName());
                } else {
                    MapNavigator.showMapChooser(this, new LatLng(parkingBean.parkingLat, parkingBean.parkingLon)
                            , 1, 2, parkingBean.getParkingName());
                }
                break;
            case R.id.lookover_img_tag_fundot2:
                Intent toFun = new Intent(this, WebActivity.class);
                toFun.putExtra("url", "https://h5.carshare.example/app/rules/getCar.html");
                startActivity(toFun);
                break;
            default:
                break;
        }
    }


    /**
     * Only issues the request; the route is drawn in onGetDrivingRouteResult.
     */
    private void planDrivingRoute(LatLng currentLatLng, LatLng destLatLng) {
        PlanNode stNode = PlanNode.withLocation(currentLatLng);
        PlanNode enNode = PlanNode.withLocation(destLatLng);
        routeSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode));
    }

    // 显示距离弹框
    private void showDistanceWindow(Marker marker, String text) {
        // Reuses the holder from infoWindowHelper, updating its text before wrapping its view in
        // an info window anchored to the marker.
        NewDistanceHolder infoWindowHolder = infoWindowHelper.getDistanceHolder();
        infoWindowHolder.getDistanceText().setText(text);
        InfoWindow verticalInfoWindow = createInfoWindow(marker, infoWindowHolder.getHolderView(), 0);
        getBaiduMap().showInfoWindow(verticalInfoWindow);
    }


    /**
     * Only driving searches are issued by planDrivingRoute, so this and the other non-driving
     * callbacks are left empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code shows a toast and leaves the map without a route.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            DialogUtil2.showToast(this, "路径规划失败");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            this.routeDrawer = new DrivingRouteOverlay(map);
            // Only the first suggested route line is drawn; zoomToSpan then fits the camera around
            // it.
            DrivingRouteLine routeLine = result.getRouteLines().get(0);
            // Stored in routeDrawer so the next drawRoute call can remove this route before
            // requesting another.
            routeDrawer.setData(routeLine);
            routeDrawer.addToMap();
            routeDrawer.zoomToSpan();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
