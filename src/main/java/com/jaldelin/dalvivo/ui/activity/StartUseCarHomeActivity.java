/*
 * Shows a reserved car that is waiting to be picked up, and lets the user act on it before the
 * rental starts. Order data comes from getCurrentOrder, which runs on resume, after a location fix
 * and every 60 seconds while the screen is visible. orderCallback stores the result in orderEntity
 * and the feature switches, then updateData refreshes the views and the car marker, and either
 * draws a walking route or forwards to another screen based on the order state. The open-door
 * action runs in this order: face check first, then the photo screen, then a confirmation dialog.
 * A successful open replaces this screen with the in-use screen. Route results arrive through the
 * route-plan listener callbacks, which keep one route overlay on the map at a time.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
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
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.appendplug.carphoto.UseCarPhotoBeforeActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.KeyClick;
import com.jaldelin.dalvivo.entity.OrderWaitEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBundleBean;
import com.jaldelin.dalvivo.ui.view.CircleTransform;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.MapNavigator;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.TimeFormatter;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.util.overlay.BaseDrivingRouteOverlay;
import com.jaldelin.dalvivo.util.overlay.BaseWalkingRouteOverlay;
import com.jaldelin.dalvivo.util.overlay.MapOverlay;
import com.stats.agent.StatsAgent;
import com.tendcloud.tenddata.TCAgent;

/**
 * 启动用车主页面
 */
public class StartUseCarHomeActivity extends HomeActivity implements View.OnClickListener, OnGetRoutePlanResultListener{
    private ImageView userHeadImage;
    private TextView parkingNameText;
    private TextView parkingAddressText;
    private TextView timeTipsText;
    private View timeTipsLayout;
    private ImageView carImage;
    private TextView plateNumText;
    private TextView mileageText;
    private ImageView batteryImage;
    private ImageView chargeHelpIcon;
    private LinearLayout batteryTipLayout;
    /**
     * Null until the first successful order fetch; the cancel, use and navigation handlers do
     * nothing while it is null.
     */
    private OrderWaitEntity orderEntity;

    private String orderId;
    public String headImg;
    private Handler handler = new Handler();
    /**
     * The latest planned route and its overlay. Each new route result removes the previous overlay
     * first, so only one route is on the map.
     */
    RouteLine routeLine = null;
    MapOverlay routeOverlay;
    /**
     * Both overlay subclasses read this flag. While it is false they return null instead of the
     * custom start and end drawable.
     */
    boolean useCustomIcon = false;
    // 搜索相关
    RoutePlanSearch routePlanSearch = null;
    /**
     * Created on the first updateData and only moved on later refreshes, so the car is never drawn
     * twice.
     */
    private Marker carMarker;
    private Marker userMarker;
    private RelativeLayout waitingUseCarTip;

    private LinearLayout navLayout;
    /**
     * Filled from each order response and 0 until then. takePictureSwitch chooses the photo path
     * for opening the door, and takePictureForce of 1 hides the skip option on the photo screen.
     */
    private int takePictureSwitch, takePictureForce;
    private String carImageBeforeUrl;
    /**
     * The face check runs only when the switch is 1 and isFacePass is 0. Any other pair goes
     * straight to the photo or confirmation step.
     */
    private int faceRecognitionSwitch, isFacePass;
    /**
     * Set only while the car is charging. onPause stops it.
     */
    private AnimationDrawable batteryAnimation;
    private ImageView returnParkingCancelIcon;
    private RelativeLayout returnParkingHelpLayout;

    /**
     * Comes from the order response, so the help page gets a null URL if it is opened before the
     * first fetch returns.
     */
    private String findCarPageUrl;
    @Override
    protected void onResume() {
        // Fetching and polling start only when the application already holds a location fix;
        // otherwise locationSuccess starts the first fetch.
        super.onResume();
        AMapLocation curLocation = ((DalviVoApp)getApplication()).getCurLocation();
        if (curLocation != null) {
            getLoadingDialog().show();
            getCurrentOrder();
            // Schedules the first refresh in 60 s. onPause removes the callback, so each resume
            // starts one polling chain.
            handler.postDelayed(refreshRunnable, 60000);
            location = curLocation;
            // The user marker is added only once here; the location field is replaced with the
            // application's latest fix on every resume.
            if (location != null && userMarker == null) {
                LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_user_location);
                OverlayOptions option = new MarkerOptions()
                        .position(p).icon(bitmap);
                userMarker = (Marker)mBaiduMap.addOverlay(option);
            }

        }
        // The avatar is reloaded on every resume, not only in initData. An empty stored value
        // leaves the view as it is.
        headImg = PrefsHelper.getObject(this, PrefsHelper.PrefKey.USER_HEAD_IMG,"");
        if(!ValidateUtils.isEmpty(headImg)){
            Glide.with(this).load(headImg)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.icon_header_default).error(R.drawable.icon_header_default)
                    .into(userHeadImage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the 60-second polling and the charging animation while the screen is hidden.
        handler.removeCallbacks(refreshRunnable);
        if (batteryAnimation != null) {
            batteryAnimation.stop();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_home_start_user_car);
    }

    @Override
    public void findViewById() {
        // mapView is assigned before initMap is called.
        mapView = findViewById(R.id.map);
        initMap();
        userHeadImage = findViewById(R.id.user);
        parkingNameText = findViewById(R.id.parkingName);
        parkingAddressText = findViewById(R.id.parkingAddress);
        timeTipsText = findViewById(R.id.timeTips_tv);
        timeTipsLayout = findViewById(R.id.timeTips_layout);
        carImage = findViewById(R.id.image);
        plateNumText = findViewById(R.id.platenum);
        mileageText = findViewById(R.id.mileage);
        batteryImage = findViewById(R.id.battery);
        chargeHelpIcon = findViewById(R.id.charge_help_icon);
        batteryTipLayout = findViewById(R.id.battery_tip_layout);
        // The search client is created here, before initListener registers this activity as its
        // result listener. onDestroy releases it.
        routePlanSearch = RoutePlanSearch.newInstance();
        returnParkingCancelIcon = findViewById(R.id.return_parking_cancel_icon_iv);
        returnParkingHelpLayout = findViewById(R.id.retrurn_parking_help_layout);
        navLayout = findViewById(R.id.nav_layout);
        waitingUseCarTip = findViewById(R.id.waiting_use_car_tip_iv);
        // The tip overlay shows until its preference is set to false, either by tapping the tip or
        // by the first back press.
        if (PrefsHelper.getBoolean(this, PrefsHelper.PrefKey.WAITING_USE_CAR_TIP, true)) {
            waitingUseCarTip.setVisibility(View.VISIBLE);
        } else {
            waitingUseCarTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Every remote call on this screen sends this order id, taken from the "orderid" extra.
        orderId = getIntent().getStringExtra("orderid");
        headImg = PrefsHelper.getObject(this, PrefsHelper.PrefKey.USER_HEAD_IMG,"");
        if(!ValidateUtils.isEmpty(headImg)){
            Glide.with(this).load(headImg)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.icon_header_default).error(R.drawable.icon_header_default)
                    .into(userHeadImage);
        }
    }

    @Override
    public void initListener() {
        // nav_layout is not registered here. updateData attaches it once order data exists, so
        // navigation has no handler before the first response.
        findViewById(R.id.user).setOnClickListener(this);
        findViewById(R.id.waiting_use_car_tip_iv).setOnClickListener(this);
        findViewById(R.id.find).setOnClickListener(this);
        findViewById(R.id.use).setOnClickListener(this);
        findViewById(R.id.call).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.location).setOnClickListener(this);
        findViewById(R.id.charge_help_icon).setOnClickListener(this);
        findViewById(R.id.return_parking_cancel_icon_iv).setOnClickListener(this);
        findViewById(R.id.retrurn_parking_help_layout).setOnClickListener(this);
        routePlanSearch.setOnGetRoutePlanResultListener(this);

    }

    @Override
    public void locationSuccess() {
        // Handles a new location fix: it adds a user marker, centers the map on the user at zoom
        // 15, and starts an order fetch.
        LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_user_location);
        OverlayOptions option = new MarkerOptions()
                .position(p).icon(bitmap);
        userMarker = (Marker)mBaiduMap.addOverlay(option);

        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(p).zoom(15).build());
        mBaiduMap.animateMapStatus(u);

        getLoadingDialog().show();
        getCurrentOrder();

        // The fetch above is asynchronous, so this route uses the order from an earlier response.
        // On the first fix orderEntity is still null, and only updateData draws the route.
        if (orderEntity != null) {
            LatLng locationLatlon = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng carLatlon = new LatLng(orderEntity.getCarLat(), orderEntity.getCarLon());
            PlanNode stNode = PlanNode.withLocation(locationLatlon);
            PlanNode enNode = PlanNode.withLocation(carLatlon);
            routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        }
    }

    @Override
    public void locationFail() {

    }

    @Override
    public void onBackPressed() {
        // The first back press while the tip is showing only dismisses it and stores that choice.
        // Later presses ask whether to leave the app.
        if (PrefsHelper.getBoolean(this, PrefsHelper.PrefKey.WAITING_USE_CAR_TIP, true)) {
            PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.WAITING_USE_CAR_TIP, false);
            waitingUseCarTip.setVisibility(View.GONE);
        } else {
            ToastUtil.createDialog(this,"是否退出" + getResources().getString(R.string.app_name)
                    ,"确定", "取消")
                    .getBuilder()
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // On confirmation, NormalHomeActivity is started with the exit action.
                            // This activity does not finish itself here.
                            Intent intent2=new Intent(StartUseCarHomeActivity.this, NormalHomeActivity.class);
                            intent2.setAction("com.jaldelin.dalvivo.exit_action");
                            startActivity(intent2);
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with the camera action runs the same photo-or-confirm step as the use button,
        // without the face check in front of it.
        if (intent.getAction()!= null && intent.getAction().toString().equals("com.jaldelin.dalvivo.to_cemera_action")) {
            if (takePictureSwitch == Constants.ImageFlags.ENABLED ) {
                Intent intent1 = new Intent(this, UseCarPhotoBeforeActivity.class);
                Bundle bundle = new Bundle();

                // The photo screen gets the order id and both dialog flags. Skip is hidden only
                // when takePictureForce is 1, and shown for any other value, including 0 before
                // the first response.
                CarPhotoBundleBean bundleData
                        = new CarPhotoBundleBean.Builder()
                        .withOrderID(orderId)
                        .withIsCommitDialog(true)
                        .withIsSkipDialog(true)
                        .withIsShowSkip(takePictureForce == 1 ? false : true)
                        .build();
                bundle.putParcelable(Constants.BUNDLE_DATA_KEY, bundleData);
                intent1.putExtras(bundle);
                startActivity(intent1);
            } else {
                ToastUtil.createDialog(this,"将打开车门并正式开始计费\n" +
                        "是否确认？","确定", "取消")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getLoadingDialog().show();
                                // The loading dialog stays up until openDoorCallback or
                                // errorListener hides it.
                                openDoor(orderId);
                            }
                        })
                        .show();
            }
        }



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user:
                startActivity(new Intent(StartUseCarHomeActivity.this, UserCenterActivity.class));
                break;
            // The confirmation text states the daily cancel limit from the order. Cancelling only
            // happens after the user confirms.
            case R.id.cancel:
                if (orderEntity == null) {
                    break;
                }
                ToastUtil.createDialog(this,"当日取消" + String.valueOf(orderEntity.limitCount) + "次将无法再次用车"
                        ,"确定", "取消")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getLoadingDialog().show();
                                cancelOrder(orderId);
                            }
                        })
                        .show();
                break;

            // Opens the help page in WebActivity with the URL from the latest order response.
            case R.id.retrurn_parking_help_layout:
                Intent intent = new Intent(StartUseCarHomeActivity.this, WebActivity.class);
                intent.putExtra("url", findCarPageUrl);
                startActivity(intent);
                break;
            case R.id.return_parking_cancel_icon_iv:
                returnParkingHelpLayout.setVisibility(View.GONE);
                break;

            // The guard checks the location field, but the map is recentered on the application's
            // current fix, keeping the current zoom.
            case R.id.location:
                if (location != null) {
                    AMapLocation curLocation = ((DalviVoApp)getApplication()).getCurLocation();
                    LatLng p = new LatLng(curLocation.getLatitude(), curLocation.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newMapStatus(new MapStatus.Builder().target(p)
                                    .zoom(mBaiduMap.getMapStatus().zoom).build());
                    mBaiduMap.setMapStatus(u);
                }
                break;
            // Logs the event to both analytics agents, then asks the server to flash the car's
            // lights.
            case R.id.find:
                StatsAgent.onEvent(this, KeyClick.WAIT_SOUND_FIND_CAR.key);
                TCAgent.onEvent(this, KeyClick.WAIT_SOUND_FIND_CAR.key);
                getLoadingDialog().show();
                findCar(orderId);
                break;
            // Opens an external map-app chooser aimed at the car's coordinates from the order.
            case R.id.nav_layout:
                if (orderEntity != null) {
                    StatsAgent.onEvent(this, KeyClick.WAIT_NAV.key);
                    TCAgent.onEvent(this, KeyClick.WAIT_NAV.key);
                    MapNavigator.showMapChooser(this, new LatLng(orderEntity.getCarLat(), orderEntity.getCarLon()), 2, 1, "车辆位置");
                }
                break;

            case R.id.use:
                StatsAgent.onEvent(this, KeyClick.WAIT_OPEN_DOOR.key);
                TCAgent.onEvent(this, KeyClick.WAIT_OPEN_DOOR.key);
                if (orderEntity == null) {
                    break;
                }
                // The face check screen gets the order id and this screen's name as "type". The
                // photo or confirm step below is skipped in that case.
                if (faceRecognitionSwitch == 1 && isFacePass == 0) {
                    Intent intents = new Intent(this, FaceIdCheckTipActivity.class);
                    intents.putExtra("orderid", orderId);
                    intents.putExtra("type", "StartUseCarHomeActivity");
                    startActivity(intents);
                } else {
                    // With photos enabled, the user must go through the photo screen; otherwise a
                    // dialog confirms that the door will open and billing will start.
                    if (takePictureSwitch == Constants.ImageFlags.ENABLED) {
                        Intent intent_s = new Intent(this, UseCarPhotoBeforeActivity.class);
                        Bundle bundle = new Bundle();
                        CarPhotoBundleBean bundleData
                                = new CarPhotoBundleBean.Builder()
                                .withOrderID(orderId)
                                .withIsCommitDialog(true)
                                .withIsSkipDialog(true)
                                .withIsShowSkip(takePictureForce == 1 ? false : true)
                                .build();
                        bundle.putParcelable(Constants.BUNDLE_DATA_KEY, bundleData);
                        intent_s.putExtras(bundle);
                        startActivity(intent_s);
                    } else {
                        ToastUtil.createDialog(this,"将打开车门并正式开始计费\n" +
                                "是否确认？","确定", "取消")
                                .getBuilder()
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        getLoadingDialog().show();
                                        openDoor(orderId);
                                    }
                                })
                                .show();
                    }
                }

                break;
            // The call starts only after the user confirms the dialog that shows the number.
            case R.id.call:
                StatsAgent.onEvent(this, KeyClick.WAIT_CALL_SERVICE.key);
                TCAgent.onEvent(this, KeyClick.WAIT_CALL_SERVICE.key);
                ToastUtil.createDialog(this,"4001234567","呼叫","取消")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                stepToCallPhone("4001234567");
                            }
                        })
                        .show();
                break;
            // Toggles the charging tip based on whether it is currently shown.
            case R.id.charge_help_icon:
                if (batteryTipLayout.isShown()) {
                    batteryTipLayout.setVisibility(View.GONE);
                } else {
                    batteryTipLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Hides the tip for good by storing false under the same key that findViewById and
            // onBackPressed read.
            case R.id.waiting_use_car_tip_iv:
                PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.WAITING_USE_CAR_TIP, false);
                waitingUseCarTip.setVisibility(View.GONE);
                break;
        }
    }

    public void updateData() {
        // Registering the listeners again is harmless because setOnClickListener replaces any
        // earlier listener on the same view.
        findViewById(R.id.nav_layout).setOnClickListener(this);
        findViewById(R.id.find).setOnClickListener(this);
        findViewById(R.id.use).setOnClickListener(this);
        findViewById(R.id.call).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.location).setOnClickListener(this);

        parkingAddressText.setText(orderEntity.parkingAddress);
        parkingNameText.setText(orderEntity.parkingName);
        plateNumText.setText(orderEntity.plateNum);
        Glide.with(this)
                .load(orderEntity.carImg)
                .placeholder(R.drawable.icon_car_default).error(R.drawable.icon_car_default)
                .into(carImage);
        // When the car is not charging, the text shows the range and the battery icon comes from
        // the level: 95 gives icon 2, 75 gives icon 1, and 49 gives icon 0. When charging, the
        // text shows the level, such as "63%", and an animated icon plays.
        if (orderEntity.isCharging == 0 ) {
            mileageText.setText(orderEntity.enmileage);
            chargeHelpIcon.setVisibility(View.GONE);
            if (orderEntity.battery >= 90) {
                batteryImage.setImageResource(R.drawable.icon_battery_2);
            } else if (orderEntity.battery >= 50) {
                batteryImage.setImageResource(R.drawable.icon_battery_1);
            } else {
                batteryImage.setImageResource(R.drawable.icon_battery_0);
            }
        } else {
            chargeHelpIcon.setVisibility(View.VISIBLE);
            mileageText.setText(orderEntity.battery + "%");
            batteryImage.setImageResource(R.drawable.charge_confirm_anim);
            // The cast works only because charge_confirm_anim is an animation drawable. Any other
            // resource would fail here.
            batteryAnimation = (AnimationDrawable) batteryImage.getDrawable();
            batteryAnimation.start();
        }
        timeTipsText.setText(TimeFormatter.formatBillingStart(orderEntity.startRest));

        LatLng carPosition = new LatLng(orderEntity.getCarLat(),orderEntity.getCarLon());
        if (carMarker == null) {
            // The car marker is drawn from an inflated layout, and the order entity is stored in
            // its extras under "curMarker".
            View pointView = getLayoutInflater().inflate(R.layout.return_marker_car_select, null);
            OverlayOptions ooB = new MarkerOptions().position(carPosition).icon(BitmapDescriptorFactory.fromView(pointView));
            Marker bMarker = (Marker) mBaiduMap.addOverlay(ooB);
            Bundle bundle = new Bundle();
            bundle.putSerializable("curMarker", orderEntity);
            bMarker.setExtraInfo(bundle);
            carMarker = bMarker;
        } else {
            carMarker.setPosition(carPosition);
        }

        // State "01" keeps this screen, "02" opens UsingCarActivityNew, and any other state returns
        // to NormalHomeActivity. This activity is not finished here, and the route or map move
        // below still runs.
        if(orderEntity.state.equals("02")){
            Intent intent=new Intent(this, UsingCarActivityNew.class);
            intent.putExtra("orderid", orderId);
            startActivity(intent);
        }else if(!orderEntity.state.equals("01")){
            startActivity(new Intent(this, NormalHomeActivity.class));
        }
        // If the order's city matches the user's current city, a walking route from user to car is
        // planned. Otherwise the map only centers on the car at zoom 15, since no walking route is
        // requested.
        if (orderEntity != null) {
            if (isSameCity(orderEntity.cityCode)) {
                LatLng locationLatlon = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng carLatlon = new LatLng(orderEntity.getCarLat(), orderEntity.getCarLon());
                PlanNode stNode = PlanNode.withLocation(locationLatlon);
                PlanNode enNode = PlanNode.withLocation(carLatlon);
                routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
            } else {
                moveMapTo(orderEntity.getCarLat(), orderEntity.getCarLon(), 15);
            }


        }
    }
    /**
     * Fetches the order, then posts itself again for 60 s later, so polling continues until
     * onPause removes it.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            getCurrentOrder();
            handler.postDelayed(this, 60000);
        }
    };
    public void getCurrentOrder() {
        // Each wrapper sends a fixed RemoteApi call: fetchOrderWait here, cancelOrder for
        // cancel, flashLights (the light) for find, openDoor for open and closeDoor for close.
        RemoteApi.fetchOrderWait(StartUseCarHomeActivity.this, orderId,
                orderCallback, errorListener);
    }

    public void cancelOrder(String orderId) {
        RemoteApi.cancelOrder(StartUseCarHomeActivity.this, orderId,
                cancelOrderCallback, cancelErrorListener);
    }

    public void findCar(String orderId) {
        RemoteApi.flashLights(StartUseCarHomeActivity.this, orderId,
                findCarCallback, errorListener);
    }

    public void openDoor(String orderId) {
        RemoteApi.openDoor(StartUseCarHomeActivity.this, orderId,
                openDoorCallback, errorListener);
    }

    public void closeDoor(String orderId) {
        RemoteApi.closeDoor(StartUseCarHomeActivity.this, orderId,
                closeDoorCallback, errorListener);
    }
    private Response.Listener<ResponseEntity> orderCallback
            = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // modelData is converted to JSON text and back to fill OrderWaitEntity. The remaining
            // values are then read key by key.
            getLoadingDialog().hide();
            orderEntity = JSON.parseObject(JSON.toJSONString(response.modelData),
                    OrderWaitEntity.class);
            // Every key read below must be present, because each value is dereferenced with
            // toString. The numeric ones are parsed from their text, so "1" becomes 1. The face
            // switch key is spelled all lowercase.
            takePictureSwitch = Integer.valueOf(response.modelData.get("takePictureSwitch").toString());
            takePictureForce = Integer.valueOf(response.modelData.get("takePictureForce").toString());
            carImageBeforeUrl = response.modelData.get("carImageBeforeUrl").toString();
            findCarPageUrl = response.modelData.get("findCarPageUrl").toString();
            faceRecognitionSwitch = Integer.valueOf(response.modelData.get("facerecognitionswitch").toString());
            isFacePass = Integer.valueOf(response.modelData.get("isFacePass").toString());
            // Views are refreshed only after every field above has been read, so updateData sees
            // the switches from the same response.
            updateData();
        }
    };

    private Response.Listener<ResponseEntity> cancelOrderCallback
            = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getLoadingDialog().hide();
            // After a cancel, the home screen is started with the refresh action and this screen
            // is finished, so back does not return to the cancelled order.
            Intent intent = new Intent(StartUseCarHomeActivity.this, NormalHomeActivity.class);
            intent.setAction("com.jaldelin.dalvivo.home_refresh_action");
            startActivity(intent);
            finish();
        }
    };
    private ResultCallback cancelErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getLoadingDialog().hide();
            // An order-status error shows the server's own description. Every other error goes
            // through the shared handler.
            if (ResponseEntity.ORDER_STATUS_ERROR == result.code) {
                ToastUtil.showToast(StartUseCarHomeActivity.this, result.desc);
            } else {
                commonErrorListener.onResult(result);
            }

        }
    };

    private ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            // The shared error path for the order fetch, find, open and close calls. It hides the
            // loading dialog first so it does not stay on screen after a failure.
            getLoadingDialog().hide();
            commonErrorListener.onResult(result);
        }
    };

    private Response.Listener<ResponseEntity> findCarCallback
            = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getLoadingDialog().hide();
            ToastUtil.showToast(StartUseCarHomeActivity.this, "寻车指令发送成功");
        }
    };

    private Response.Listener<ResponseEntity> openDoorCallback
            = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getLoadingDialog().hide();
            // Once the door is open, the in-use screen takes over and this one finishes.
            Intent intent = new Intent(StartUseCarHomeActivity.this, UsingCarActivityNew.class);
            intent.putExtra("orderid", orderId);
            startActivity(intent);
            finish();
        }
    };

    private Response.Listener<ResponseEntity> closeDoorCallback
            = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getLoadingDialog().hide();
            ToastUtil.showToast(StartUseCarHomeActivity.this, "关门指令发送成功");
        }
    };

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicking any marker replaces its icon with one showing the current order's plate number.
        // The method returns false in every case.
        if (orderEntity != null) {
            updateMarkerInfo(marker, orderEntity);
        }
        return false;
    }

    protected void updateMarkerInfo(Marker marker, OrderWaitEntity orderItem) {
        // Inflates a fresh view on each click and turns it into the marker's bitmap.
        View pointView = getLayoutInflater().inflate(R.layout.marker_select, null);
        TextView plateNumText = pointView.findViewById(R.id.platenum);
        plateNumText.setText(orderItem.plateNum);
        marker.setIcon(BitmapDescriptorFactory.fromView(pointView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search client created in findViewById.
        routePlanSearch.destroy();
    }
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        //获取步行线路规划结果
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        // A null result or any error code shows a failure toast and stops here.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR ) {
            ToastUtil.showToast(this, "路径规划失败");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line of the result is drawn. The map is then zoomed to fit it.
            routeLine = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        //获取驾车线路规划结果
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR ) {
            ToastUtil.showToast(this, "路径规划失败");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            routeLine = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }


    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    // 定制RouteOverly
    private class DrivingRouteOverlay extends BaseDrivingRouteOverlay {

        public DrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartIcon() {
            if (useCustomIcon) {
                return  BitmapDescriptorFactory
                        .fromResource(R.drawable.amap_start_end_default);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalIcon() {
            if (useCustomIcon) {
                return  BitmapDescriptorFactory
                        .fromResource(R.drawable.amap_start_end_default);
            }
            return null;
        }
    }

    private class WalkingRouteOverlay extends BaseWalkingRouteOverlay {
        public WalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartIcon() {
            if (useCustomIcon) {
                return  BitmapDescriptorFactory
                        .fromResource(R.drawable.amap_start_end_default);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalIcon() {
            if (useCustomIcon) {
                return  BitmapDescriptorFactory
                        .fromResource(R.drawable.amap_start_end_default);
            }
            return null;
        }
    }

    private boolean isSameCity(String pickupCityCode) {
        // A null city code counts as a different city, which makes updateData center on the car
        // instead of planning a route.
        if (pickupCityCode == null) {
            return false;
        } else {
            // Compares with the city code of the application's current fix, not the location
            // field.
            String locationCityCode = getDalviVoApp().getCurLocation().getCityCode();
            return pickupCityCode.equals(locationCityCode);
        }
    }

    private void moveMapTo(double lat, double lng, float zoom) {
        // Animates to the target at the given zoom. updateData passes 15.
        LatLng target = new LatLng(lat, lng);

        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(zoom).build());

        mBaiduMap.animateMapStatus(u);
    }
    private void fitBothLocations() {
        // Builds bounds that contain both the user and the car, then sets the map to fit them
        // without animation.
        LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng p2 = new LatLng(orderEntity.getCarLat(), orderEntity.getCarLon());
        LatLngBounds latlngBounds = new LatLngBounds.Builder().include(p).include(p2).build();

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds);

        mBaiduMap.setMapStatus(u);
    }
}
