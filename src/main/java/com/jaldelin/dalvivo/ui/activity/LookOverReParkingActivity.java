/*
 * Shows a parking lot on a Baidu map with its name, address, entrance image, fence outline, a
 * marker and a driving route from the user's position. onCreate binds the views, builds the marker
 * helpers, sets up the map and the route search, and then loadParkingInfo reads a
 * LookOverReParkingBean from the intent. It polls every second until a location is available, then
 * sends that location with the parking and car IDs to the server. The returned
 * LookOverReParkingEntity drives showParkingInfo, and the route it requests is drawn later in
 * onGetDrivingRouteResult. The route, the AR endpoint and the navigation target use the entity's
 * entrance when both its coordinates are set, and otherwise the lot coordinates from the bean.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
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
import com.bumptech.glide.load.Key;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.appendplug.chargemap.MapOverlayActivity;
import com.jaldelin.dalvivo.appendplug.image.BaiduArNavBean;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomActivity;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomBean;
import com.jaldelin.dalvivo.appendplug.main.holder.DistanceHolderFactory;
import com.jaldelin.dalvivo.appendplug.main.holder.EntranceMarkerHolder;
import com.jaldelin.dalvivo.appendplug.main.holder.NewDistanceHolder;
import com.jaldelin.dalvivo.appendplug.main.holder.ParkingHolderFactory;
import com.jaldelin.dalvivo.appendplug.main.marker.MarkerOptionsBuilder;
import com.jaldelin.dalvivo.appendplug.main.marker.MarkerOverlayManager;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.LookOverReParkingEntity;
import com.jaldelin.dalvivo.model.lookover.bean.LookOverReParkingBean;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.MapNavigator;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.util.overlay.DrivingRouteOverlay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class LookOverReParkingActivity extends MapOverlayActivity implements BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.map)
    MapView baidumapView;
    private DistanceHolderFactory distanceHolderFactory;
    private MarkerOptionsBuilder markerOptionsFactory;
    private RoutePlanSearch routePlanSearch;
    private EntranceMarkerHolder entranceHolder;
    private ParkingHolderFactory parkingHolder;
    private MarkerOverlayManager markerOverlayManager;
    /**
     * Holds the last drawn route. showParkingInfo removes it before a new route is requested, and
     * the callback replaces it, so only one route stays on the map.
     */
    private DrivingRouteOverlay routeOverlay;
    @BindView(R.id.lookover_reparking_name)
    TextView lookoverReparkingName;
    @BindView(R.id.lookover_reparking_address)
    TextView lookoverReparkingAddress;
    @BindView(R.id.lookover_nav_btn)
    TextView lookoverNavBtn;
    @BindView(R.id.sch_parking_layout)
    RelativeLayout schParkingLayout;
    @BindView(R.id.carInfo)
    RelativeLayout carInfo;
    @BindView(R.id.lookover_img_parking_in_iv)
    ImageView lookoverImgParkingInIv;
    @BindView(R.id.lookover_img_tag_fundot2)
    ImageView lookoverImgTagFundot2;
    // 定位相关
    private AMapLocation currentLocation = null;
    /**
     * Read once from the intent extra. It supplies the name, address, IDs, the show flag and the
     * fallback lot coordinates.
     */
    private LookOverReParkingBean parkingBean;

    /**
     * Server detail for the lot. It stays null until fetchParkingEntity succeeds, which is why the
     * click handlers test it.
     */
    private LookOverReParkingEntity parkingEntity;

    private void loadParkingInfo() {
        // The progress dialog stays up through the whole location wait and is dismissed only when
        // the fetch responds.
        DialogUtil2.showDialog(getProgressDialog());
        setLocationEnabled(true);
        parkingBean = getIntent().getParcelableExtra(IntentKeys.EXTRA_DATA);
        if (parkingBean.isShow()) {
            lookoverImgTagFundot2.setVisibility(View.VISIBLE);
        } else {
            lookoverImgTagFundot2.setVisibility(View.GONE);
        }
        // 等待定位结果，未取得时每秒重试
        getThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // Once a location is found the task fetches once and stops re-posting.
                // currentLocation is assigned before the fetch, so the response handlers can rely
                // on it being set.
                if (getCurValidAndCityLocation() != null) {
                    currentLocation = getCurValidAndCityLocation();
                    fetchParkingEntity(currentLocation);
                } else {
                    getThreadHandler().postDelayed(this, 1000);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookover_reparking_car);
        ButterKnife.bind(this);
        initHelpers();
        setupMap(baidumapView);
        // The route search must exist before loadParkingInfo, because a successful fetch draws the
        // route through it.
        initRoutePlanner();
        loadParkingInfo();
    }

    private void initHelpers() {
        distanceHolderFactory = new DistanceHolderFactory(this);
        markerOptionsFactory = new MarkerOptionsBuilder();
        entranceHolder = new EntranceMarkerHolder(this);
        parkingHolder = new ParkingHolderFactory(this);
        markerOverlayManager = new MarkerOverlayManager(this, baiduMap, distanceHolderFactory);
    }

    private void showParkingInfo() {


        // Runs only from a successful fetch, so parkingEntity and currentLocation are both set
        // here.
        lookoverReparkingName.setText(parkingBean.getParkingName());
        lookoverReparkingAddress.setText(parkingBean.getParkingAddress());


        Glide.with(this).load(parkingEntity.electronicFenceUrl).placeholder(R.drawable.img_entrance_default).error(R.drawable.img_entrance_default).into(lookoverImgParkingInIv);
        /**
         * path planning
         */
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }

        // The route ends at the entrance only when both entrance coordinates are non-null. For
        // example, a set entranceLatitude with a null entranceLongitude falls back to parkingLat
        // and parkingLon from the bean.
        drawDrivingRoute(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), (parkingEntity.entranceLatitude != null && parkingEntity.entranceLongitude != null) ? new LatLng(parkingEntity.entranceLatitude, parkingEntity.entranceLongitude) : new LatLng(parkingBean.parkingLat, parkingBean.parkingLon));


        // barrier holds maps with latitude and longitude strings, which are parsed in order into
        // the vertices of a filled polygon. Double.parseDouble throws on a missing or non-numeric
        // value.
        if (!ValidateUtils.isEmpty(parkingEntity.barrier)) {
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < parkingEntity.barrier.size(); i++) {
                latLngs.add(new LatLng(Double.parseDouble(parkingEntity.barrier.get(i).get("latitude")), Double.parseDouble(parkingEntity.barrier.get(i).get("longitude"))));
            }
            //draw a polygon
            drawPolygon(latLngs, ColorUtils.getColor(this, R.color.nD90DB95F), new Stroke(4, ColorUtils.getColor(this, R.color.n0db95f)));
        }
        // Exactly one marker is added. The entrance holder's view goes at the entrance, or the
        // parking holder's view goes at the lot, following the same both-coordinates rule as the
        // route.
        if (parkingEntity.entranceLatitude != null && parkingEntity.entranceLongitude != null) {
            final List<OverlayOptions> options = new ArrayList<>();
            options.add(markerOptionsFactory.build(
                    getBitmapDescriptorFromCache(new Key() {
                        @Override
                        public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {

                        }
                    }
                            , entranceHolder.getHolder().getHolderView())
                    , parkingEntity.entranceLatitude
                    , parkingEntity.entranceLongitude, null));
            baiduMap.addOverlays(options);
        } else {
            final List<OverlayOptions> options = new ArrayList<>();
            options.add(markerOptionsFactory.build(
                    getBitmapDescriptorFromCache(new Key() {
                        @Override
                        public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {

                        }
                    }
                            , parkingHolder.getHolder().getHolderView())
                    , parkingBean.parkingLat
                    , parkingBean.parkingLon, null));
            baiduMap.addOverlays(options);
        }


    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any marker tap shows the entity's distanceDesc, formatted through the marker_distance
        // string, in an info window anchored to the tapped marker.
        showDistanceInfoWindow(marker, getString(R.string.marker_distance, parkingEntity.distanceDesc));
        return false;
    }


    @OnClick({R.id.back, R.id.lookover_function_location, R.id.lookover_img_parking_in_iv, R.id.lookover_img_tag_fundot2, R.id.lookover_nav_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lookover_function_location:
                // Re-centres on the stored location. Before the first location arrives the tap
                // does nothing.
                if (currentLocation != null) {
                    moveToLocation(
                            currentLocation.getLatitude()
                            , currentLocation.getLongitude());
                }
                break;
            case R.id.lookover_img_parking_in_iv:
                // Opens the fence image full screen, and does so only once the entity has loaded
                // and has an image URL. When a location is known, AR navigation endpoints are
                // added using the same entrance-or-lot rule as the route.
                if (parkingEntity != null && !ValidateUtils.isEmpty(parkingEntity.electronicFenceUrl)) {
                    Intent intent = new Intent();
                    intent.setClass(this, ImageZoomActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<ImageZoomBean> urLs = new ArrayList<>();
                    urLs.add(new ImageZoomBean(parkingEntity.electronicFenceUrl));
                    // AR导航参数
                    if (currentLocation != null) {
                        BaiduArNavBean arNavBean = new BaiduArNavBean();
                        LatLng startLatlng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        LatLng endLatLng = (parkingEntity.entranceLatitude != null && parkingEntity.entranceLongitude != null) ? new LatLng(parkingEntity.entranceLatitude, parkingEntity.entranceLongitude) : new LatLng(parkingBean.parkingLat, parkingBean.parkingLon);
                        arNavBean.setStartLocation(startLatlng);
                        arNavBean.setEndLocation(endLatLng);
                        arNavBean.setStartName(getResources().getString(R.string.my_location));
                        arNavBean.setEndName(parkingBean.getParkingName());
                        bundle.putParcelable(IntentKeys.EXTRA_AR_NAV, arNavBean);
                    }
                    bundle.putParcelableArrayList(IntentKeys.EXTRA_DATA, urLs);
                    intent.putExtras(bundle);
                    // On Lollipop and later the image view is shared under the name share_panorama
                    // for a scene transition, and older versions start the activity plainly.
                    if (ColorUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(LookOverReParkingActivity.this, new Pair<View, String>(lookoverImgParkingInIv, "share_panorama")).toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.lookover_img_tag_fundot2:
                //取车问题
                Intent intent = new Intent(this, WebActivity.class);
                // Opens a fixed rules page in WebActivity, passed through the url extra.
                intent.putExtra("url", "https://h5.carshare.example/app/rules/pickup.html");
                startActivity(intent);
                break;
            case R.id.lookover_nav_btn:
                // Hands navigation to MapNavigator's chooser, targeting the entrance. It falls
                // back to the lot coordinates when the entity has not loaded or either entrance
                // coordinate is missing.
                if (parkingEntity != null && parkingEntity.entranceLatitude != null && parkingEntity.entranceLongitude != null) {
                    MapNavigator.showMapChooser(this, new LatLng(parkingEntity.entranceLatitude, parkingEntity.entranceLongitude), 1, 2, parkingBean.getParkingName());
                } else {
                    MapNavigator.showMapChooser(LookOverReParkingActivity.this, new LatLng(parkingBean.parkingLat, parkingBean.parkingLon), 1, 2, parkingBean.getParkingName());
                }
                break;
            default:
                break;
        }
    }

    private void initRoutePlanner() {
        baiduMap.setOnMarkerClickListener(this);
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the route search instance before the base class tears down.
        routePlanSearch.destroy();
        super.onDestroy();
    }

    private void drawDrivingRoute(LatLng start, LatLng end) {
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        // The search runs asynchronously, and its result is delivered to onGetDrivingRouteResult
        // because this activity was registered as the listener.
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    // =================================================== api ===================================================
    private void fetchParkingEntity(AMapLocation currentLocation) {
        // The coordinates are sent as decimal strings taken from the location found by polling.
        AccountApi.getReParkingInfo(this, parkingBean.getParkingId(), parkingBean.getCarId(), String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), new Response.Listener<NetBeanWrapper<LookOverReParkingEntity>>() {
            @Override
            public void onResponse(NetBeanWrapper<LookOverReParkingEntity> response) {
                DialogUtil2.dismissDialog(getProgressDialog());

                // On error the progress dialog is still dismissed, but nothing is drawn and
                // parkingEntity keeps its earlier value.
                if (!checkResponseError(response)) {
                    parkingEntity = response.getModelData();
                    showParkingInfo();
                }
            }
        }, this.getErrorListener());
    }
    // =================================================== draw ===================================================


    private void showDistanceInfoWindow(Marker marker, String distance) {
        // The text is set on the holder view that distanceHolderFactory returns, and that view
        // becomes the info window content.
        NewDistanceHolder distanceHolder = distanceHolderFactory.getDistanceHolder();
        distanceHolder.getDistanceText().setText(distance);
        InfoWindow infoWindow = this.createInfoWindow(marker, distanceHolder.getHolderView());
        getBaiduMap().showInfoWindow(infoWindow);
    }

    // =================================================== 算路回调 ===================================================
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    /**
     * Only driving searches are issued, so this and the other non-driving callbacks are left
     * empty.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code shows a failure toast. On success the first route line
        // is drawn and the map zooms to fit it, and storing the overlay lets a later
        // showParkingInfo remove it.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            DialogUtil2.showToast(LookOverReParkingActivity.this, "路径规划失败");
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            routeOverlay = new DrivingRouteOverlay(baiduMap);
            routeOverlay.setData(result.getRouteLines().get(0));
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
