/*
 * Runs the screen shown while an order waits for its car to be picked up. It shows the car, pickup
 * point, fence polygon and walking route on a Baidu map, and offers actions such as opening the
 * door, sounding the horn to find the car, calling service and cancelling. onResume polls every
 * second until a valid location exists. It then fetches the current order and schedules a refresh
 * every minute. Each successful response is parsed into waitEntity and handed to bindOrderData,
 * which refills the views and map; click handlers and callbacks then read the shared fields
 * location, waitEntity and orderId. onPause stops the polling, the refresh chain and the
 * countdown.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.android.volley.Response;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.dalvivo.framework.android.net.response.RouterConstants;
import com.dalvivo.framework.android.util.DateUtil;
import com.dalvivo.framework.android.view.MyCountTimer;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.OrderApi;
import com.jaldelin.dalvivo.appendplug.cancelorder.CancelOrderActivity;
import com.jaldelin.dalvivo.appendplug.chargemap.MapOverlayActivity;
import com.jaldelin.dalvivo.appendplug.image.BaiduArNavBean;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomActivity;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomBean;
import com.jaldelin.dalvivo.appendplug.main.marker.MarkerOptionsBuilder;
import com.jaldelin.dalvivo.appendplug.main.holder.DistanceHolderFactory;
import com.jaldelin.dalvivo.appendplug.main.holder.EntranceMarkerHolder;
import com.jaldelin.dalvivo.appendplug.main.holder.NewDistanceHolder;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.core.network.ResponseError;
import com.jaldelin.dalvivo.entity.CityEntity;
import com.jaldelin.dalvivo.entity.KeyClick;
import com.jaldelin.dalvivo.entity.OrderWaitEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.ui.view.CircleTransform;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.PrefsHelper.PrefKey;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.util.overlay.WalkingRouteOverlay;
import com.stats.agent.StatsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.yanzhenjie.permission.AndPermission;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the router path "waituse/:orderid"; the order id arrives as the intent extra
 * "orderid", which initViews reads.
 */
@Router("waituse/:orderid")
public class StartUseCarHomeNewActivity extends MapOverlayActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener {

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.user)
    ImageView user;
    @BindView(R.id.carInfo)
    RelativeLayout carInfo;
    @BindView(R.id.sch_parking_layout)
    LinearLayout schParkingLayout;
    @BindView(R.id.sch_btn_startUseCar)
    TextView schBtnStartUseCar;
    @BindView(R.id.sch_layout_call_service)
    LinearLayout schLayoutCallService;
    @BindView(R.id.sch_layout_sound_find_car)
    LinearLayout schLayoutSoundFindCar;
    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    @BindView(R.id.waiting_use_car_tip_iv)
    RelativeLayout waiting_use_car_tip_iv;
    @BindView(R.id.sch_img_Parkinglot)
    ImageView schImgParkinglot;
    @BindView(R.id.sch_layout_location)
    LinearLayout schLayoutLocation;
    @BindView(R.id.sch_imgFun)
    ImageView schImgFun;
    @BindView(R.id.sch_tvFreeWaitLong)
    TextView schTvFreeWaitLong;
    @BindView(R.id.sch_img_plateNum)
    TextView schImgPlateNum;
    @BindView(R.id.sch_car_item_charge)
    RelativeLayout schCarItemCharge;
    @BindView(R.id.sch_img_enmileage)
    TextView schImgEnmileage;
    @BindView(R.id.sch_tvPickUp)
    TextView schTvPickUp;
    @BindView(R.id.sch_tvReturn)
    TextView schTvReturn;
    /**
     * Sixty thousand milliseconds, one minute: both the first delay set in startRefresh and each
     * re-post inside RefreshTask use it.
     */
    private static final int REFRESH_INTERVAL_MS = 60000;
    /**
     * Last valid location taken by the poller in onResume; getCurrentOrder sends its coordinates
     * and drawRoute uses it as the walking start, so it must be set before either runs.
     */
    public AMapLocation location;
    /**
     * Free-wait countdown; bindOrderData cancels and replaces it on every refresh so only one
     * ticks, and onPause cancels it.
     */
    private MyCountTimer countTimer;
    private int statusCode;
    /**
     * Latest order parsed in orderCallback and replaced on each successful refresh; click
     * handlers, onMarkerClick and onNewIntent read it.
     */
    private OrderWaitEntity waitEntity;
    private AnimationDrawable animationDrawable;
    /**
     * Kept as one instance so stopRefresh can remove exactly the Runnable that startRefresh and
     * RefreshTask itself posted.
     */
    private RefreshTask refreshTask;
    /**
     * Held so onPause can remove a poller that is still retrying.
     */
    private Runnable locationPoller;
    /**
     * Overlays from the last entrance draw; they are removed before new ones are added, so
     * refreshes do not stack entrance markers.
     */
    private List<Overlay> entranceOverlays;
    private String orderId;
    public String headImg;
    private int counter;
    /**
     * This screen's router path with the order id appended, sent along with every order query.
     */
    private String routerUrl;
    /**
     * Copied from the "findCarPageUrl" entry of each successful order response.
     */
    private String findCarPageUrl;

    private String extraText;

    private int extraCode;
    /**
     * onNewIntent compares it with IntentKeys.CAMERA_STATE.code to choose between the camera page
     * and the open-door confirmation.
     */
    private int cameraState;
    private CityEntity cityEntity;

    private EntranceMarkerHolder entranceMarkerHolder;
    private MarkerOptionsBuilder markerOptionsBuilder;

    private DistanceHolderFactory distanceHolderFactory;
    /**
     * Created on the first bind and only moved on later binds.
     */
    private Marker carMarker;
    /**
     * The walking route currently drawn; drawRoute removes it before starting a new search.
     */
    WalkingRouteOverlay routeOverlay;
    /**
     * 搜索相关
     */
    private RoutePlanSearch routePlanSearch;

    RouteLine routeLine = null;
    boolean routeFlag = false;
    RoutePlanSearch secondRouteSearch = null;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption;

    /**
     * Views are bound by ButterKnife before anything reads them, and the route search is set up
     * after setupMap(map). No order data is fetched here; that starts in onResume once a location
     * is available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_car);
        ButterKnife.bind(this);
        initHolders();

        setupMap(map);

        initRouteSearch();

        initViews();
    }

    /**
     * Registers this activity as both the marker click listener and the route-plan result
     * listener, so onMarkerClick and onGetWalkingRouteResult are called back on it.
     */
    private void initRouteSearch() {
        baiduMap.setOnMarkerClickListener(this);
        routePlanSearch = RoutePlanSearch.newInstance();
        //步行路线
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * 初始化
     */
    private void initHolders() {
        // These holders supply the views used for the distance info window in showMarkerInfo and
        // for the entrance marker icon in bindOrderData.
        distanceHolderFactory = new DistanceHolderFactory(this);
        markerOptionsBuilder = new MarkerOptionsBuilder();
        entranceMarkerHolder = new EntranceMarkerHolder(this);
    }

    private Handler handler = new Handler();

    /**
     * The order id comes from the router parameter, and routerUrl is the path prefix plus that id.
     * For example, id "123" gives the prefix followed by "123". The avatar is cropped to a circle,
     * with the default header image as both placeholder and error image. The tip preference
     * defaults to true, so the tip shows until the user dismisses it.
     */
    private void initViews() {
        if (refreshTask == null) {
            refreshTask = new RefreshTask();
        }
        orderId = getIntent().getStringExtra("orderid");
        routerUrl = RouterConstants.getRouterUrlNoColon("waituse/:") + orderId;
        headImg = PrefsHelper.getString(this, PrefKey.USER_HEAD_IMG, "");
        if (!ValidateUtils.isEmpty(headImg)) {
            Glide.with(this).load(headImg)
                    .transform(new CircleTransform(this)).placeholder(R.drawable.icon_header_default).error(R.drawable.icon_header_default)
                    .into(user);
        }
        //判断是否显示 温馨提示
        if (PrefsHelper.getBoolean(this, PrefKey.WAITING_USE_CAR_TIP, true)) {
            waiting_use_car_tip_iv.setVisibility(View.VISIBLE);
        } else {
            waiting_use_car_tip_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every successful order response. It re-registers the click listeners, fills the
     * text views, picks the status screen, the rules icon and the battery or fuel icon, and
     * restarts the countdown. It then places the car marker, requests the walking route, draws the
     * fence polygon and draws the entrance marker. waitEntity must already be set.
     */
    private void bindOrderData() {
        schLayoutSoundFindCar.setOnClickListener(this);
        schLayoutCallService.setOnClickListener(this);
        feedbackTv.setOnClickListener(this);
        user.setOnClickListener(this);
        schImgParkinglot.setOnClickListener(this);
        schBtnStartUseCar.setOnClickListener(this);
        waiting_use_car_tip_iv.setOnClickListener(this);
        schLayoutLocation.setOnClickListener(this);
        schImgFun.setOnClickListener(this);
        schTvReturn.setText(waitEntity.parkingAddress);
        schImgPlateNum.setText(waitEntity.plateNum);
        schTvPickUp.setText(waitEntity.parkingName);
        // State "02" opens the in-use screen for the same order, state "01" stays here, and any
        // other state goes to the normal home screen.
        if (waitEntity.state.equals("02")) {
            Intent intent = new Intent(this, UsingCarActivityNew.class);
            intent.putExtra("orderid", orderId);
            startActivity(intent);
        } else if (!waitEntity.state.equals("01")) {
            startActivity(new Intent(this, NormalHomeActivity.class));
        }
        // Parking kind 0 hides the rules icon and 1 shows it; any other value leaves its
        // visibility as it was.
        if (waitEntity.getParkingKind() == 0) {
            schImgFun.setVisibility(View.GONE);
        } else if (1 == waitEntity.getParkingKind()) {
            schImgFun.setVisibility(View.VISIBLE);
        }
        schImgEnmileage.setText(waitEntity.enmileage); //续航里程
        // Energy 1 selects the electric icon set and anything else the petrol set. The level is
        // picked in buckets of ten: 75 matches ">= 70" and gives lv8, and 9 gives lv1. A negative
        // value matches no branch and keeps the previous background.
        if (waitEntity.getEnergy() == 1) {//电
            if (waitEntity.battery >= 90) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv10);
            } else if (waitEntity.battery >= 80) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv9);
            } else if (waitEntity.battery >= 70) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv8);
            } else if (waitEntity.battery >= 60) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv7);
            } else if (waitEntity.battery >= 50) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv6);
            } else if (waitEntity.battery >= 40) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv5);
            } else if (waitEntity.battery >= 30) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv4);
            } else if (waitEntity.battery >= 20) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv3);
            } else if (waitEntity.battery >= 10) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv2);
            } else if (waitEntity.battery >= 0) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv1);
            }
        } else {//油
            if (waitEntity.battery >= 90) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv10);
            } else if (waitEntity.battery >= 80) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv9);
            } else if (waitEntity.battery >= 70) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv8);
            } else if (waitEntity.battery >= 60) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv7);
            } else if (waitEntity.battery >= 50) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv6);
            } else if (waitEntity.battery >= 40) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv5);
            } else if (waitEntity.battery >= 30) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv4);
            } else if (waitEntity.battery >= 20) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv3);
            } else if (waitEntity.battery >= 10) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv2);
            } else if (waitEntity.battery >= 0) {
                schCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv1);
            }
        }

        // The fence image replaces the default entrance picture only when a URL is present.
        String electronicFenceUrl = waitEntity.electronicFenceUrl;
        if (!ValidateUtils.isEmpty(electronicFenceUrl)) {
            Glide.with(this).load(electronicFenceUrl)
                    .placeholder(R.drawable.img_entrance_default).error(R.drawable.img_entrance_default)
                    .into(schImgParkinglot);
        }

        // startRest is in seconds and is converted to milliseconds. For example, 300 becomes a
        // 300000 ms countdown ticking every 1000 ms. When it finishes, the listener fetches the
        // order again. A null or zero value leaves the text and any running timer untouched.
        if (waitEntity.startRest != null && waitEntity.startRest > 0) {
            Long time = new Long(waitEntity.startRest * 1000L);
            schTvFreeWaitLong.setText(DateUtil.remainingTimeStr(time));
            if (countTimer != null) {
                countTimer.cancel();
            }
            countTimer = new MyCountTimer(time, 1000L, schTvFreeWaitLong, true);
            countTimer.start();
            countTimer.setListener(() -> {
                getCurrentOrder();
            });
        }

        LatLng LatLng = new LatLng(waitEntity.getCarLat(), waitEntity.getCarLon());

        // On the first bind the marker is built from an inflated layout and carries the entity
        // under "curMarker"; later binds only move it, so that bundle keeps the first entity.
        if (carMarker == null) {
            View view = getLayoutInflater().inflate(R.layout.return_marker_car_select, null);
            MarkerOptions options = new MarkerOptions().position(LatLng).icon(BitmapDescriptorFactory.fromView(view));
            Marker marker = (Marker) baiduMap.addOverlay(options);
            Bundle bundle = new Bundle();
            bundle.putSerializable("curMarker", waitEntity);
            marker.setExtraInfo(bundle);
            carMarker = marker;
        } else {
            carMarker.setPosition(LatLng);
        }

        // The walking route is requested only when the order's city code equals the current city
        // code from LocationManager2.
        if (waitEntity != null) {
            if (isCityMatched(waitEntity.cityCode)) {
                drawRoute(waitEntity);
            }
        }

        // Each barrier entry must hold numeric strings under both "latitude" and "longitude"; a
        // missing key or non-numeric text makes the parsing throw. The polygon gets a translucent
        // fill and a stroke 4 pixels wide.
        if (!ValidateUtils.isEmpty(waitEntity.barrier)) {
            List<LatLng> list = new ArrayList<LatLng>();
            for (int i = 0; i < waitEntity.barrier.size(); i++) {
                list.add(new LatLng(Double.parseDouble(waitEntity.barrier.get(i).get("latitude")),
                        Double.parseDouble(waitEntity.barrier.get(i).get("longitude"))));
            }
            drawPolygon(list, ColorUtils.getColor(this, R.color.nD90DB95F), new Stroke(4, ColorUtils.getColor(this, R.color.n0db95f)));
        }

        // Both entrance coordinates are required. The map centres on the entrance at zoom 17 and
        // an entrance marker is added there, replacing any earlier one.
        if (waitEntity.entranceLatitude != null && waitEntity.entranceLongitude != null) {
            animateToLocation(waitEntity.entranceLatitude, waitEntity.entranceLongitude, 17.0F);
            List<OverlayOptions> list = new ArrayList<>();
            list.add(markerOptionsBuilder.build(getBitmapDescriptorFromCache(new Key() {
                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {

                }
            }, entranceMarkerHolder.getHolder().getHolderView()), waitEntity.entranceLatitude, waitEntity.entranceLongitude, null));
            if (entranceOverlays != null) {
                for (Overlay overlay : entranceOverlays) {
                    overlay.remove();
                }
            }
            entranceOverlays = baiduMap.addOverlays(list);
        }
    }

    /**
     * A null code never matches; otherwise the result is plain string equality with the current
     * city code.
     */
    private boolean isCityMatched(String cityCode) {
        if (cityCode == null) {
            return false;
        }
        return cityCode.equals(LocationManager2.getInstance().getCityCode());
    }

    /**
     * The old route is removed first. If no location is known yet, no search starts, so the map
     * shows no route. The new route is drawn asynchronously in onGetWalkingRouteResult.
     */
    private void drawRoute(OrderWaitEntity entity) {
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        if (location != null) {
            searchWalkingRoute(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(entity.carLat, entity.carLon));
        }
    }

    /**
     * 步行路线规划
     */
    private void searchWalkingRoute(LatLng startPoint, LatLng endPoint) {
        //规划路线 起终点
        PlanNode startNode = PlanNode.withLocation(startPoint);
        // The route runs from the user's point to the car's point; the result comes back through
        // the listener registered in initRouteSearch.
        PlanNode endNode = PlanNode.withLocation(endPoint);
        //实际检索发起函数
        routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(startNode)
                .to(endNode));
    }

    /**
     * The first refresh runs one minute after this call. RefreshTask re-posts itself, so the chain
     * continues until stopRefresh removes it.
     */
    private void startRefresh() {
        getUiHandler().postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    private void stopRefresh() {
        getUiHandler().removeCallbacks(refreshTask);
    }

    /**
     * The poller retries every 1000 ms until a valid location exists. It then stores the location,
     * fetches the order once and starts the refresh chain. For example, if the location arrives
     * after 3 s, the fetches happen at about 3 s, 63 s, 123 s and so on. The avatar is read again
     * here, so a newer value in preferences replaces the image from initViews.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLocationEnabled(true);
        getUiHandler().post(locationPoller = new Runnable() {
            @Override
            public void run() {
                if (getCurValidAndCityLocation() != null) {
                    location = getCurValidAndCityLocation();
                    getProgressDialog().show();
                    getCurrentOrder();
                    startRefresh();
                } else {
                    getUiHandler().postDelayed(this, 1000L);
                }
            }
        });

        headImg = PrefsHelper.getString(this, PrefKey.USER_HEAD_IMG, "");
        if (!ValidateUtils.isEmpty(headImg)) {
            Glide.with(this).load(headImg)
                    .transform(new CircleTransform(this)).placeholder(R.drawable.icon_header_default).error(R.drawable.icon_header_default)
                    .into(user);
        }
    }

    /**
     * It can be called from the countdown listener and from RefreshTask, so the dialog is shown on
     * the UI thread and skipped once the activity is destroyed. It sends the order id, the stored
     * location's latitude and longitude as strings, and routerUrl. Results go to orderCallback or
     * errorCallback. It reads location, so it must not run before the poller has set it.
     */
    public void getCurrentOrder() {
        if (!lifeCycleIsDestroy()) {
            runOnUiThread(() -> DialogUtil2.showDialog(getProgressDialog()));
        }
        OrderApi.getCurrentOrder(this, orderId, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), routerUrl, orderCallback, errorCallback);
    }

    /**
     * 信息请求成功返回
     */
    private Response.Listener<ResponseEntity> orderCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            DialogUtil2.dismissDialog(getProgressDialog());
            // modelData is serialised and parsed again so fastjson maps it onto OrderWaitEntity.
            // The response must also carry "findCarPageUrl", because toString is called on it
            // directly.
            waitEntity = JSON.parseObject(JSON.toJSONString(responseEntity.modelData), OrderWaitEntity.class);
            findCarPageUrl = responseEntity.modelData.get("findCarPageUrl").toString();
            bindOrderData();
        }
    };

    /**
     * Hides the progress dialog and then applies the shared handling in commonErrorListener.
     */
    private ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onError(ResponseError responseError) {
            DialogUtil2.dismissDialog(getProgressDialog());
            commonErrorListener.onError(responseError);
        }
    };

    /**
     * The caller shows the progress dialog; success is handled by findCarCallback and failure by
     * errorCallback, both of which dismiss it.
     */
    public void findCar(String orderId) {
        OrderApi.findCar(this, orderId, findCarCallback, errorCallback);
    }

    /**
     * 寻车 成功回调
     */
    private Response.Listener<ResponseEntity> findCarCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity entity) {
            // Dismisses the dialog that the find-car click showed before the request.
            DialogUtil2.dismissDialog(getProgressDialog());
            DialogUtil2.showToast(StartUseCarHomeNewActivity.this, "寻车指令发送成功");
        }
    };

    /**
     * Uses its own error callback, so order-status errors from the cancel request are shown as
     * plain messages.
     */
    public void cancelOrder(String orderId) {
        OrderApi.cancelOrder(this, orderId, cancelCallback, cancelErrorCallback);
    }

    /**
     * 取消成功
     */
    private Response.Listener<ResponseEntity> cancelCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity o) {
            // A successful cancel sends the user to the normal home screen with the home refresh
            // action.
            DialogUtil2.dismissDialog(getProgressDialog());
            Intent homeIntent = new Intent(StartUseCarHomeNewActivity.this, NormalHomeActivity.class);
            homeIntent.setAction("com.jaldelin.dalvivo.home_refresh_action");
            startActivity(homeIntent);
        }
    };
    /**
     * 取消失败
     */
    private ErrorCallback cancelErrorCallback = new ErrorCallback() {
        // An ORDER_STATUS_ERROR code shows the server message as is; every other error goes
        // through commonErrorListener.
        @Override
        public void onError(ResponseError responseError) {
            DialogUtil2.dismissDialog(getProgressDialog());
            if (ResponseEntity.ORDER_STATUS_ERROR == responseError.code) {
                DialogUtil2.showToast(StartUseCarHomeNewActivity.this, responseError.message);
            } else {
                commonErrorListener.onError(responseError);
            }
        }
    };

    public ErrorCallback commonErrorListener = new ErrorCallback(){
        @Override
        public void onError(ResponseError responseError) {
            // There are three outcomes: a server reply with TOKEN_FAIL logs the user out and back
            // in; any other server reply shows its message; and no reply at all shows the network
            // error string.
            if (responseError.hasResponse) {
                if (responseError.code == ResponseEntity.TOKEN_FAIL) {
                    logoutAndLogin();
                } else {
                    DialogUtil2.showToast(StartUseCarHomeNewActivity.this, responseError.message);
                }
            } else {
                DialogUtil2.showToast(StartUseCarHomeNewActivity.this, getResources().getString(R.string.network_error));
            }
        }
    };

    /**
     * The caller shows the progress dialog first. Success opens the in-use screen, and failure
     * goes to errorCallback, which dismisses the dialog.
     */
    public void openDoor(String orderId) {
        OrderApi.openDoor(this, orderId, openDoorCallback, errorCallback);
    }

    private Response.Listener<ResponseEntity> openDoorCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity entity) {
            //开门成功
            Intent intent = new Intent(StartUseCarHomeNewActivity.this, UsingCarActivityNew.class);
            intent.putExtra("orderid", orderId);
            startActivity(intent);
        }
    };



    /**
     * Click listeners are attached only in bindOrderData, so waitEntity has been set by the time
     * any of these branches reads it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_tv:
                // The cancel screen receives the order id and the order's remaining count.
                Intent intent = new Intent();
                intent.setClass(this, CancelOrderActivity.class);
                intent.putExtra(IntentKeys.KEY_DATA, orderId);
                intent.putExtra(IntentKeys.KEY_EXTRA, waitEntity.getRestCount());
                startActivity(intent);
                break;
            // The branch is chosen by the order's router path. An empty path shows a retry toast
            // and stops. An in-use-detail path asks for confirmation and then opens the door. A
            // before-use-car-image path needs camera permission: with it, the web page opens using
            // picType as its url; without it, the permission is requested with code 4002. Any
            // other path is opened through the router with the app's callback.
            case R.id.sch_btn_startUseCar:
                StatsAgent.onEvent(this, KeyClick.WAIT_OPEN_DOOR.key);
                TCAgent.onEvent(this, KeyClick.WAIT_OPEN_DOOR.key);
                if (ValidateUtils.isEmpty(waitEntity.getRouterUrl())) {
                    DialogUtil2.showToast(this, "请求参数为空,请稍后重试");
                    return;
                }
                if (RouterConstants.isEqualInUseDetail(waitEntity.getRouterUrl())) {
                    ToastUtil.createDialog(this, getString(R.string.before_use_car_warn), "确定", "取消")
                            .getBuilder()
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    getProgressDialog().show();
                                    openDoor(orderId);
                                }
                            })
                            .show();
                    return;
                }
                if (RouterConstants.isEqualBeforeUseCarImg(waitEntity.getRouterUrl())) {
                    if (AndPermission.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
                        Intent photoPageIntent = new Intent(this, WebActivity.class);
                        photoPageIntent.putExtra("url", waitEntity.getPicType());
                        photoPageIntent.putExtra("orderId", orderId);
                        startActivity(photoPageIntent);
                    } else {
                        AndPermission.with(this).requestCode(4002).permission(new String[]{Manifest.permission.CAMERA}).send();
                    }
                    return;
                }
                Routers.open(this, waitEntity.getRouterUrl(), ((DalviVoApp) getApplication()).provideRouterCallback());
                break;
            // The zoom screen gets the fence photo. It also gets a navigation bean from the user
            // to the car, but only when a location is known. From Lollipop on, the photo view is
            // shared under the name "share_panorama".
            case R.id.sch_img_Parkinglot:
                //取车点照片
                if (!ValidateUtils.isEmpty(waitEntity.electronicFenceUrl)) {
                    Intent zoomIntent = new Intent();
                    zoomIntent.setClass(this, ImageZoomActivity.class);
                    Bundle b = new Bundle();
                    ArrayList<ImageZoomBean> paths = new ArrayList<>();
                    paths.add(new ImageZoomBean(waitEntity.electronicFenceUrl));
                    if (location != null) {
                        LatLng startLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        LatLng endLatLng = new LatLng(waitEntity.getCarLat(), waitEntity.getCarLon());
                        BaiduArNavBean bdNavBean = new BaiduArNavBean();
                        bdNavBean.setStartLocation(startLatLng);
                        bdNavBean.setEndLocation(endLatLng);
                        bdNavBean.setStartName(getResources().getString(R.string.my_location));
                        bdNavBean.setEndName(waitEntity.getParkingName());
                        b.putParcelable(IntentKeys.KEY_EXTRA, bdNavBean);
                    }
                    b.putParcelableArrayList(IntentKeys.KEY_DATA, paths);
                    zoomIntent.putExtras(b);

                    if (ColorUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                        startActivity(zoomIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                                new Pair<View, String>(schImgParkinglot, "share_panorama")).toBundle());
                    } else {
                        startActivity(zoomIntent);
                    }
                }
                break;
            case R.id.sch_layout_call_service:
                StatsAgent.onEvent(this, KeyClick.WAIT_CALL_SERVICE.key);
                TCAgent.onEvent(this, KeyClick.WAIT_CALL_SERVICE.key);
                //呼叫客服
                ToastUtil.createDialog(this, "4001234567", "呼叫", "取消")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                stepToCallPhone("4001234567");
                            }
                        })
                        .show();
                break;
            case R.id.sch_layout_location:
                // Recentres on the current location and keeps the current zoom; nothing happens
                // when no valid location exists.
                AMapLocation aMapLocation = getCurValidAndCityLocation();
                if (aMapLocation != null) {
                    animateToLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), baiduMap.getMapStatus().zoom);
                }
                break;
            case R.id.sch_layout_sound_find_car:
                StatsAgent.onEvent(this, KeyClick.WAIT_SOUND_FIND_CAR.key);
                TCAgent.onEvent(this, KeyClick.WAIT_SOUND_FIND_CAR.key);
                // The dialog stays up until findCarCallback or errorCallback dismisses it.
                getProgressDialog().show();
                findCar(orderId);
                break;
            case R.id.user:
                startActivity(new Intent(this, UserCenterActivity.class));
                break;
            case R.id.waiting_use_car_tip_iv:
                // Saving false hides the tip on later visits too.
                PrefsHelper.putBoolean(this, PrefKey.WAITING_USE_CAR_TIP, false);
                waiting_use_car_tip_iv.setVisibility(View.GONE);
                break;
            case R.id.sch_imgFun:
                Intent rulesIntent = new Intent(this, WebActivity.class);
                rulesIntent.putExtra("url", "https://h5.rental.example/app/rules/carRules/getCar.html");
                startActivity(rulesIntent);
                break;
            default:
                break;
        }
    }

    /**
     * While the tip is shown, the first back press only dismisses it and saves that choice.
     * Otherwise a confirmation dialog is shown, and confirming starts the home screen with the
     * exit action. super is never called, so back never finishes this screen directly.
     */
    @Override
    public void onBackPressed() {
        //待取车界面功能键(返回)
        if (PrefsHelper.getBoolean(this, PrefKey.WAITING_USE_CAR_TIP, true)) {
            PrefsHelper.putBoolean(this, PrefKey.WAITING_USE_CAR_TIP, false);
            waiting_use_car_tip_iv.setVisibility(View.GONE);
        } else {
            ToastUtil.createDialog(this, "是否退出" + getResources().getString(R.string.app_name), "确定", "取消")
                    .getBuilder()
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent exitIntent = new Intent(StartUseCarHomeNewActivity.this, NormalHomeActivity.class);
                            exitIntent.setAction("com.jaldelin.dalvivo.exit_action");
                            startActivity(exitIntent);
                        }
                    })
                    .show();
        }
    }

    private void moveMapTo(double latitude, double longitude, float zoom) {
        LatLng latLng = new LatLng(latitude, longitude); // 要移动的目标地点
        MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom) // 缩放等级
                .build());
        baiduMap.animateMapStatus(center);
    }

    // 打电话
    public void stepToCallPhone(String phoneNumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * The refresh chain, any pending poller and the countdown are all stopped. The next onResume
     * starts a new poller, which fetches and binds again and so restarts the timer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopRefresh();
        getUiHandler().removeCallbacks(locationPoller);
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

    }

    /**
     * The route search is released before the base class tears down the rest.
     */
    @Override
    protected void onDestroy() {
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * Any marker, whether the car or the entrance, shows the order's distance text in an info
     * window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        showMarkerInfo(marker, getString(R.string.marker_distance, waitEntity.distanceDesc));
        return false;
    }

    /**
     * Reuses the holder view from the factory, sets its text and shows it as the map's info window
     * anchored on the marker.
     */
    private void showMarkerInfo(Marker marker, String distance) {
        NewDistanceHolder holder = distanceHolderFactory.getDistanceHolder();
        holder.getDistanceText().setText(distance);
        InfoWindow mInfoWindow = createInfoWindow(marker, holder.getHolderView());
        getBaiduMap().showInfoWindow(mInfoWindow);
    }

    /**
     * A null result or any error code shows a route-planning failure toast. Otherwise the first
     * route line is drawn and the map is zoomed to fit it. Because the result arrives after
     * bindOrderData has centred on the entrance, this usually reframes the map.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            DialogUtil2.showToast(this, "路径规划失败");
        } else {
            if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                routeOverlay = new WalkingRouteOverlay(baiduMap);
                routeOverlay.setData(walkingRouteResult.getRouteLines().get(0));
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
            }
        }
    }

    /**
     * Only walkingSearch is issued in this class, so this and the other non-walking route
     * callbacks below have nothing to handle.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Only the camera action is handled; other actions are ignored. The camera branch mirrors the
     * start button's image path and the other branch mirrors its open-door confirmation. Both read
     * waitEntity, so an order must already be loaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction() != null && intent.getAction().toString().equals("com.jaldelin.dalvivo.to_cemera_action")) {
            if (cameraState == IntentKeys.CAMERA_STATE.code) {//走到相机逻辑
                if (AndPermission.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
                    Intent photoPageIntent = new Intent(this, WebActivity.class);
                    photoPageIntent.putExtra("url", waitEntity.getPicType());
                    photoPageIntent.putExtra("orderId", orderId);
                    startActivity(photoPageIntent);
                } else {
                    AndPermission.with(this).requestCode(4002).permission(new String[]{Manifest.permission.CAMERA}).send();
                }
            } else {
                ToastUtil.createDialog(this, getString(R.string.before_use_car_warn), "确定", "取消")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getProgressDialog().show();
                                openDoor(orderId);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Each run fetches the order and posts itself again one minute later; stopRefresh breaks the
     * chain by removing this same instance.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            getCurrentOrder();
            getUiHandler().postDelayed(this, REFRESH_INTERVAL_MS);
        }
    }
}
