/*
 * Shows the home map where the user picks a pick-up parking, may pick a return parking, and starts
 * a reservation. Location callbacks and city picks call loadParkingList. Its server reply fills
 * overlayList, and addMapFitOverlay then picks the overlay for the current zoom. That overlay's
 * city, business-area or parking list is posted to MainLogicHandler on a background HandlerThread,
 * which redraws markers and replies through UiHandler on the main thread to update the bottom
 * panel. Marker taps and picker results change the shared fields parkingId, returnParkingId and
 * selectedParking, and ads, a resume-order prompt, charge stubs and a night-price rule page appear
 * in cached dialogs.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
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
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.github.mzule.activityrouter.router.Routers;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.api.RequestManager;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.AppAdEntity;
import com.jaldelin.dalvivo.entity.AppSetting;
import com.jaldelin.dalvivo.entity.CarInfo;
import com.jaldelin.dalvivo.entity.ChargeStubImgInfo;
import com.jaldelin.dalvivo.entity.ChargeStubInfo;
import com.jaldelin.dalvivo.entity.CityEntity;
import com.jaldelin.dalvivo.entity.FileIconSetting;
import com.jaldelin.dalvivo.entity.KeyClick;
import com.jaldelin.dalvivo.entity.OverLayEntity;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.entity.ParkingMapListEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.module.parking.activity.ParkingActivity;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.ui.adapter.ChargeStubAdapter;
import com.jaldelin.dalvivo.ui.view.CircleTransform;
import com.jaldelin.dalvivo.ui.view.ImageCycleView;
import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.AppUpdater;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.util.overlay.BaseWalkingRouteOverlay;
import com.jaldelin.dalvivo.util.overlay.MapOverlay;
import com.stats.agent.StatsAgent;
import com.taobao.sophix.SophixManager;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own views, to map status changes and to walking-route results; marker taps reach
 * onMarkerClick through the listener registered in initListener.
 */
public class NormalHomeActivity extends HomeActivity implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener, OnGetRoutePlanResultListener {

    private ImageView userHeadIv;
    private Button adBtn;
    private Button locationBtn;
    private RelativeLayout distanceLayout;
    private TextView parkingNameTv;
    private TextView distanceTv;
    private TextView parkingDetailTv;
    private Button confirmBtn;
    private LinearLayout placeLayout;
    private LinearLayout checkBoxLayout;
    private EditText takeParkingNameEt;
    private EditText toParkingNameEt;
    private CheckBox sameParkingCb;
    private RelativeLayout chargeListLayout;
    private ListView chargeListView;
    private ImageView chargeBigIv;
    /**
     * Id of the selected pick-up parking. parkingListCallback seeds it from the server reply,
     * marker taps replace it and clearSelectedParking empties it; an empty value means nothing is
     * selected.
     */
    private String parkingId = "";
    /**
     * Return parking id sent with the reservation. It is empty when none is chosen and equal to
     * parkingId when the same-parking box is checked.
     */
    private String returnParkingId = "";
    /**
     * Ads from the last activity-list reply. The list is cleared and refilled in place, so
     * showAdDialog reads the latest entries when it builds the dialog.
     */
    private ArrayList<AppAdEntity> adList = new ArrayList<AppAdEntity>();
    /**
     * Scratch list of image URLs that both showAdDialog and showChargeDialog clear and rebuild
     * before passing it to an ImageCycleView.
     */
    private ArrayList<String> adImageUrls = new ArrayList<String>();
    private MaterialDialog adDialog;
    private MaterialDialog chargeDialog;
    RoutePlanSearch routePlanSearch = null;
    private Marker currentMarker;
    /**
     * Only the first successful walking route zooms the map to fit the route; later routes keep
     * whatever zoom the user has set.
     */
    private boolean firstRoute = true;
    /**
     * Last zoom seen in onMapStatusChangeFinish. findFitZoomOverlay matches it against each
     * overlay's min and max, and it starts at 15, the zoom that locateUser uses.
     */
    private float zoomLevel = 15;
    /**
     * Zoom-banded overlay data from the parking list reply. It stays null until that reply
     * arrives, and locationSuccess and locationFail use that to act only before the first load.
     */
    private List<OverLayEntity> overlayList = null;
    private OverLayEntity mapInfoOverlay = null;
    /**
     * Overlay last posted to the logic thread. It is compared by reference, so panning inside the
     * same zoom band does not redraw the markers.
     */
    private OverLayEntity currentOverlay;
    private String cityCode = "";
    private ParkingEntity selectedParking;
    /**
     * Return mode from the server. A value of 0 hides the take and return fields and reserves
     * straight away; any other value shows them and needs both names before reserving.
     */
    private int parkingReturnType = 0;
    private MaterialDialog resumeOrderDialog;
    private MaterialDialog nightRuleDialog;
    private String orderId;
    private String orderState;
    /**
     * Holders for marker layouts, created lazily and reused for every marker bitmap instead of
     * inflating a layout per marker.
     */
    private UnselectedMarkerView parkingMarkerView;
    private BusinessMarkerView businessMarkerView;
    private SelectedMarkerView selectedMarkerView;
    private CityEntity selectedCity;
    private List<CityEntity> cityList = null;
    private ChargeStubAdapter chargeListAdapter;
    private Marker userMarker;
    /**
     * Gates the walking route and the confirm button for the selected parking. It is read on both
     * the UI thread and the logic thread, hence the synchronized accessors.
     */
    private boolean showDefaultParking = true;
    /**
     * Set after the first route's zoomToSpan so that the next onMapStatusChangeFinish only clears
     * it instead of redrawing markers. While set, it also makes shouldShowOverlay report a change.
     */
    private boolean suppressStatusUpdate = false;
    private AppSetting appSetting;
    /**
     * UiHandler runs on the main thread. MainLogicHandler runs on mainLogicThread and builds
     * marker overlays away from the main thread.
     */
    private UiHandler uiHandler;
    private MainLogicHandler mainLogicHandler;
    private HandlerThread mainLogicThread;
    /**
     * Server flag isPopupNightRule. A value of 1, together with a night-type parking, opens the
     * night rule dialog when that marker is tapped.
     */
    private int nightRulePopup;
    /**
     * Page shown by the night rule dialog. isNightDescSite also uses it to decide which links stay
     * inside the WebView.
     */
    private String nightDescUrl;
    @BindView(R.id.main_city_name_layout)
    LinearLayout mainCityNameLayout;
    @BindView(R.id.main_city_name_tv)
    TextView mainCityNameTv;
    MapOverlay routeOverlay;
    @BindView(R.id.main_logo_iv)
    ImageView mainLogoIv;
    @BindView(R.id.main_recommend_tip_iv)
    ImageView main_recommend_tip_iv;
    @BindView(R.id.recommend_btn)
    Button recommend_btn;

    /**
     * When false, WalkingRouteOverlay supplies no start or end icon for the route.
     */
    boolean showRouteEndpoints = false;

    @Override
    public void setContentView() {
        // Binds the annotated views right after inflation. It then asks SophixManager for a new
        // patch and loads the channel-specific logo; other channels keep the logo set in the
        // layout.
        setContentView(R.layout.home);
        ButterKnife.bind(this);
        SophixManager.getInstance().queryAndLoadNewPatch();
        if (isDalvivoChannel()) {
            Glide.with(this)
                    .load(R.drawable.main_dalvivo_logo_iv)
                    .into(mainLogoIv);
        } else if (isChuanjiaoChannel()) {
            Glide.with(this)
                    .load(R.drawable.main_chuanjiao_logo_iv)
                    .into(mainLogoIv);
        }
    }

    @Override
    public void findViewById() {
        // Starts the logic thread before any map work can post to it, then shows the loading
        // dialog. That dialog is hidden later by loadParkingList, the parking callbacks or
        // onPause.
        super.findViewById();
        appSetting = ((DalviVoApp) getApplication()).getAppSetting();
        initMainLogicThread();
        userHeadIv = findViewById(R.id.user);
        adBtn = findViewById(R.id.main_ad_btn);
        locationBtn = findViewById(R.id.location);
        distanceLayout = findViewById(R.id.distance_layout);
        parkingNameTv = findViewById(R.id.parking_name);
        distanceTv = findViewById(R.id.distance_txt);
        parkingDetailTv = findViewById(R.id.parking_detail_txt);
        chargeBigIv = findViewById(R.id.show_charge_big_iv);
        confirmBtn = findViewById(R.id.confirm);
        placeLayout = findViewById(R.id.place_layout);
        checkBoxLayout = findViewById(R.id.check_box_layout);
        takeParkingNameEt = findViewById(R.id.take_parking_name_et);
        toParkingNameEt = findViewById(R.id.to_parking_name_et);
        sameParkingCb = findViewById(R.id.same_to_parkingname_cb);
        // Results of this search come back to onGetWalkingRouteResult once initListener registers
        // the activity; onDestroy releases it.
        routePlanSearch = RoutePlanSearch.newInstance();
        getLoadingDialog().show();
        chargeListLayout = findViewById(R.id.main_charge_list_layout);
        chargeListView = findViewById(R.id.main_charge_list);
        // The adapter keeps the chargeStubs list itself, which chargeListCallback refills in place
        // before calling notifyDataSetChanged.
        chargeListAdapter = new ChargeStubAdapter(this, chargeStubs);
        chargeListView.setAdapter(chargeListAdapter);
    }

    private void initMainLogicThread() {
        // UiHandler is created only once and binds to the looper of the calling main thread.
        if (null == uiHandler) {
            uiHandler = new UiHandler(this);
        }

        // Any previous logic thread is stopped before a new one starts, so at most one
        // MainLogicHandler thread serves this activity.
        if (null != mainLogicThread) {
            //Android 4.3(API18)之后才支持该函数，为了兼容，低版本需使用quit()函数退出
            if (ColorUtils.isSdkAtLeast(18)) {
                mainLogicThread.quitSafely();
            } else {
                mainLogicThread.quit();
            }
        }
        // The thread must be started before getLooper can hand back a looper for the handler.
        mainLogicThread = new HandlerThread("main_logic");
        mainLogicThread.start();
        mainLogicHandler = new MainLogicHandler(this, mainLogicThread.getLooper());
    }

    private void quitMainLogicThread() {
        // quitSafely lets messages that are already due finish before the looper stops, while quit
        // drops every pending message.
        if (null != mainLogicThread) {
            //Android 4.3(API18)之后才支持该函数，为了兼容，低版本需使用quit()函数退出
            if (ColorUtils.isSdkAtLeast(18)) {
                mainLogicThread.quitSafely();
            } else {
                mainLogicThread.quit();
            }
        }
    }

    @Override
    public void initData() {
        // Checks for an app update. With a stored user token it asks for a pending order; without
        // one it goes straight to the ad list, because currentOrderCallback fetches ads itself
        // only when no order is found or the prompt is cancelled.
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.checkForUpdate();
        String userToken = PrefsHelper.getString(NormalHomeActivity.this, PrefsHelper.PrefKey.USER_TOKEN, "");
        if (!ValidateUtils.isEmpty(userToken)) {
            getCurrentOrder();
        } else {
            getAdList();
        }
        // Both calls return at once if no location is known yet; locationSuccess repeats them when
        // a fix arrives.
        locateUser();
        loadParkingList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, so a change made elsewhere shows on return. Both
        // branches crop the image to a circle and fall back to the default header image.
        String userHeadImgUrl = PrefsHelper.getString(this, PrefsHelper.PrefKey.USER_HEAD_IMG, "");
        if (!ValidateUtils.isEmpty(userHeadImgUrl)) {
            Glide.with(this)
                    .load(userHeadImgUrl)
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .placeholder(R.drawable.icon_header_default)
                    .error(R.drawable.icon_header_default)
                    .into(userHeadIv);
        } else {
            Glide.with(this)
                    .load(R.drawable.icon_header_default)
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .error(R.drawable.icon_header_default)
                    .into(userHeadIv);
        }
    }

    private void loadParkingList() {
        // Does nothing until the app holds a location; until then the loading dialog shown in
        // findViewById stays up.
        if (null != getDalviVoApp().getCurLocation()) {
            // The recommend tip stays visible until PROP_FIRST_RECOMMEND is stored as true, which
            // happens when the user taps the tip or the recommend button.
            if (PrefsHelper.getBoolean(NormalHomeActivity.this, PrefsHelper.PrefKey.PROP_FIRST_RECOMMEND, false)) {
                main_recommend_tip_iv.setVisibility(View.GONE);
            } else {
                main_recommend_tip_iv.setVisibility(View.VISIBLE);
            }
            recommend_btn.setVisibility(View.VISIBLE);
            // Copies the app location into the inherited location field that later route searches
            // and marker drawing read.
            location = getDalviVoApp().getCurLocation();
            getLoadingDialog().hide();
            // A city chosen in CityListActivity takes precedence over the located city.
            if (null != selectedCity && !ValidateUtils.isEmpty(selectedCity.cityCode)) {
                setCityName(selectedCity.cityName);
                getParkingNewListV2(selectedCity.cityCode,
                        location.getLatitude(),
                        location.getLongitude(), parkingId,
                        returnParkingId);
            } else {
                // If the location has no city code yet, the query is retried once after 2000 ms on
                // the UI handler, using whatever city code the location holds by then.
                if (ValidateUtils.isEmpty(getDalviVoApp().getCurLocation().getCityCode())) {
                    getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NormalHomeActivity.this.setCityName(NormalHomeActivity.this.getDalviVoApp()
                                    .getCurLocation()
                                    .getCity());
                            NormalHomeActivity.this.getParkingNewListV2(NormalHomeActivity.this.getDalviVoApp()
                                            .getCurLocation()
                                            .getCityCode(),
                                    NormalHomeActivity.this.location.getLatitude(),
                                    NormalHomeActivity.this.location.getLongitude(),
                                    NormalHomeActivity.this.parkingId,
                                    NormalHomeActivity.this.returnParkingId);
                        }
                    }, 2000);
                } else {
                    setCityName(getDalviVoApp().getCurLocation().getCity());
                    getParkingNewListV2(getDalviVoApp().getCurLocation().getCityCode(),
                            location.getLatitude(),
                            location.getLongitude(), parkingId,
                            returnParkingId);
                }
            }
        }
    }

    private void locateUser() {
        // Runs only while no user marker exists, so repeated fixes neither stack markers nor keep
        // recentring the map. showNoParkingState resets the reference to null so that a later call
        // can add the marker again.
        if (null != getDalviVoApp().getCurLocation() && null == getUserMarker()) {
            addUserMarker(new LatLng(getDalviVoApp().getCurLocation().getLatitude(), getDalviVoApp().getCurLocation().getLongitude()));
            moveMapTo(getDalviVoApp().getCurLocation().getLatitude(),
                    getDalviVoApp().getCurLocation().getLongitude(),
                    15);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog so it is not left showing while the activity is in the
        // background.
        getLoadingDialog().hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the logic thread and releases the route search that findViewById created.
        quitMainLogicThread();
        if (null != routePlanSearch) {
            routePlanSearch.destroy();
        }
    }


    @Override
    public void initListener() {
        // Marker taps, map status changes and route results all come back to this activity.
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        adBtn.setOnClickListener(this);
        userHeadIv.setOnClickListener(this);
        locationBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        toParkingNameEt.setOnClickListener(this);
        checkBoxLayout.setOnClickListener(this);
        sameParkingCb.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        chargeBigIv.setOnClickListener(this);
        main_recommend_tip_iv.setOnClickListener(this);
        recommend_btn.setOnClickListener(this);
        mainCityNameLayout.setOnClickListener(this);
    }

    @Override
    public void locationSuccess() {
        // Acts only before the first parking list has loaded. After that overlayList is non-null
        // and new fixes are ignored here.
        if (null != getDalviVoApp().getCurLocation() && null == overlayList) {
            getLoadingDialog().hide();
            if (null != location) {
                locateUser();
                loadParkingList();
            }
        }
    }

    @Override
    public void locationFail() {
        if (null == getDalviVoApp().getCurLocation() && null == overlayList) {
            // Offers the system location settings only when location services are off and nothing
            // has been loaded yet.
            if (!AppInfo.isLocationEnabled(this)) {
                ToastUtil.createDialog(this, "开启位置服务", "去设置", "取消")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user:
                stepNextWithCheckLogin(UserCenterActivity.class, 0, null);
                break;
            case R.id.location:
                // Recentres on the user at the current zoom. If another city was being browsed, it
                // resets the global city code, drops the cached dialogs so they are rebuilt from
                // the new city's data, clears the selection and reloads parkings for the located
                // city.
                if (null != getDalviVoApp().getCurLocation()) {
                    AMapLocation location = getDalviVoApp().getCurLocation();
                    moveMapTo(location.getLatitude(), location.getLongitude(), mBaiduMap.getMapStatus().zoom);
                    if (!isCurrentCity(selectedCity)) {
                        Constants.cityCode = "";
                        nightRuleDialog = null;
                        adDialog = null;
                        selectedCity = null;
                        clearSelectedParking();
                        setCityName(location.getCity());
                        getParkingNewListV2(location.getCityCode(),
                                location.getLatitude(), location.getLongitude(),
                                parkingId, returnParkingId);
                    }
                }
                break;
            case R.id.confirm:
                // Needs both a selected parking id and its entity; otherwise the tap is ignored.
                if (ValidateUtils.isEmpty(parkingId) || null == selectedParking) {
                    break;
                }
                // When cars are available, return mode 0 reserves at once and other modes need
                // both the take and return names filled. When no cars are available, the user is
                // offered an availability reminder instead.
                if (Integer.valueOf(selectedParking.carCount) > 0) {
                    if (0 == parkingReturnType) {
                        reserveParking(parkingId, returnParkingId);
                    } else if (!ValidateUtils.isEmpty(takeParkingNameEt.getText().toString())) {
                        if (!ValidateUtils.isEmpty(toParkingNameEt.getText().toString())) {
                            reserveParking(parkingId, returnParkingId);
                        } else {
                            ToastUtil.showToast(this, "请选择还车网点");
                        }
                    } else {
                        ToastUtil.showToast(this, "请选择取车网点");
                    }
                } else {
                    ToastUtil.createDialog(this, "如果该网点60分钟内有车，我们将以短信的形式通知您。", "提醒我", "残忍拒绝")
                            .getBuilder()
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The reminder needs a logged-in user, so without a token the
                                    // login screen opens first.
                                    if (ValidateUtils.isEmpty(PrefsHelper.getString(NormalHomeActivity.this, PrefsHelper.PrefKey.USER_TOKEN, ""))) {
                                        stepToLogin(-1, null);
                                    } else {
                                        remindUser();
                                    }
                                }
                            })
                            .build()
                            .show();
                }
                break;
            case R.id.main_city_name_layout:
                // onActivityResult matches request code 3032 to apply the chosen city.
                startActivityForResult(new Intent(this, CityListActivity.class), 3032);
                break;
            case R.id.main_ad_btn:
                this.showAdDialog();
                break;
            case R.id.show_charge_big_iv:
                this.showChargeDialog();
                break;
            case R.id.main_recommend_tip_iv:
                // Hides the first-use tip for good by storing the flag that loadParkingList
                // checks.
                main_recommend_tip_iv.setVisibility(View.GONE);
                PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.PROP_FIRST_RECOMMEND, true);
                break;
            case R.id.recommend_btn:
                // A known location is needed before the recommendation search can open.
                if (null == location) {
                    break;
                }
                main_recommend_tip_iv.setVisibility(View.GONE);
                PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.PROP_FIRST_RECOMMEND, true);
                stepNextWithCheckLogin(RecommendSearchActivity.class, 2, null);
                break;
            case R.id.check_box_layout:
            case R.id.same_to_parkingname_cb:
                // Reads the box's current state and sets the opposite by hand. When checked, the
                // return parking is cleared; when unchecked, the box is checked and the pick-up
                // parking becomes the return parking. Each path records its own event to both
                // stats agents.
                if (sameParkingCb.isChecked()) {
                    StatsAgent.onEvent(this, KeyClick.HOME_SAME_PARKING_FALSE.key);
                    TCAgent.onEvent(this, KeyClick.HOME_SAME_PARKING_FALSE.key);
                    setNoneReturnParking();
                } else {
                    StatsAgent.onEvent(this, KeyClick.HOME_SAME_PARKING_TRUE.key);
                    TCAgent.onEvent(this, KeyClick.HOME_SAME_PARKING_TRUE.key);
                    sameParkingCb.setChecked(true);
                    if (null != selectedParking && null != selectedParking.parkingName) {
                        toParkingNameEt.setText(selectedParking.parkingName);
                    }
                    returnParkingId = parkingId;
                }
                break;
            case R.id.to_parking_name_et:
                // Needs a selected parking. It opens the return parking picker centred on that
                // parking and passes the take id; the picker's reply arrives under request code
                // 3016.
                if (null == selectedParking) {
                    break;
                }
                StatsAgent.onEvent(this, KeyClick.HOME_RETURN_PARKING.key);
                TCAgent.onEvent(this, KeyClick.HOME_RETURN_PARKING.key);
                Intent intent = new Intent(this, ParkingActivity.class);
                ParkingBundleParams params = new ParkingBundleParams();
                params.setCenterLatLng(new LatLng(selectedParking.getParkingLat(), selectedParking.getParkingLon()));
                params.setTakeParkingId(parkingId);
                params.setType("NormalHomeActivity");
                intent.putExtra("bundle", params);
                startActivityForResult(intent, 3016);
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean result = false;
        // 如果不是用户位置标记及不是当前选中网点，则添加到地图及删除原当前网点
        if (getCurrentMarker() != marker && null != marker.getExtraInfo()) { //点击网点
            Bundle bundle = marker.getExtraInfo();
            if (bundle.containsKey(Constants.PARKING_ENTITY_KEY)) {
                // The previous selection goes back to an unselected marker. The tapped marker is
                // then replaced by a selected-style marker, which becomes the current marker.
                if (null != selectedParking) {
                    clearMarkerSelect();
                    setMarkerSelect(selectedParking, false);
                }
                marker.remove();
                selectedParking = bundle.getParcelable(Constants.PARKING_ENTITY_KEY);
                parkingId = selectedParking.parkingId;
                clearMarkerSelect();
                setCurrentMarker(setMarkerSelect(selectedParking, true));
                // The route to the old selection is removed before a new one may be searched.
                if (null != routeOverlay) {
                    routeOverlay.removeFromMap();
                }
                // The route starts at the user's location, so it is searched only when the default
                // parking is shown and the user is in the city being viewed.
                if (isShowDefaultParking()) {
                    LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    LatLng parkingLocation = new LatLng(selectedParking.getParkingLat(), selectedParking.getParkingLon());
                    if (isCurrentCity(selectedCity)) {
                        searchWalkingRoute(userLocation, parkingLocation);
                    }
                    updateConfirmButton();
                }
                updateDistanceView();
                // A new pick-up parking invalidates any earlier return choice.
                setNoneReturnParking();
                //夜间价格处理
                if (selectedParking.parkingNightType == 1 && nightRulePopup == 1) {
                    showNightRuleDialog();
                }
            } else if (bundle.containsKey(Constants.PARKING_MAP_LIST_ENTITY_KEY)) { //处理业务区域
                // Business-area and city markers just move the map to the entity's stored centre
                // and zoom; the status change that follows loads the overlay for that zoom.
                ParkingMapListEntity entity = bundle.getParcelable(Constants.PARKING_MAP_LIST_ENTITY_KEY);
                moveMapTo(entity.lat, entity.lon, entity.zoom);
            } else if (bundle.containsKey(Constants.CITY_ENTITY_KEY)) { //处理城市区域
                CityEntity entity = bundle.getParcelable(Constants.CITY_ENTITY_KEY);
                moveMapTo(entity.lat, entity.lon, entity.zoom);
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and both request codes expect their extras to be present
        // on RESULT_OK.
        if (RESULT_OK == resultCode) {
            if (3016 == requestCode) { // 还车网点选择
                ParkingEntity parkingEntity = data.getParcelableExtra(IntentKeys.PARKING_ENTITY);
                toParkingNameEt.setText(parkingEntity.parkingName);
                returnParkingId = parkingEntity.parkingId;
                // The same-parking box ends up checked only when the picked return parking equals
                // the pick-up parking.
                sameParkingCb.setChecked(parkingId.equals(returnParkingId));
            } else if (3032 == requestCode) { // 城市选择
                selectedCity = data.getParcelableExtra("cityEntity");
                // Also stored in the global Constants.cityCode, which the location button clears
                // again.
                Constants.cityCode = selectedCity.cityCode;
                // For another city the map moves to that city's centre at the current zoom; for
                // the user's own city it recentres on the user at zoom 15.
                if (!isCurrentCity(selectedCity)) {
                    moveMapTo(selectedCity.lat, selectedCity.lon, mBaiduMap.getMapStatus().zoom);
                } else {
                    locateUser();
                    if (null != location) {
                        moveMapTo(location.getLatitude(), location.getLongitude(), 15);
                    }
                }
                // Cached dialogs are dropped so they are rebuilt for the new city. The reload that
                // follows then queries by the chosen city's code.
                nightRuleDialog = null;
                adDialog = null;
                clearSelectedParking();
                setNoneReturnParking();
                loadParkingList();
            }
        }
    }

    /**
     * Synchronized because the user marker is set on the UI thread and also on the logic thread,
     * through addUserMarker in buildParkingMessage.
     */
    public synchronized Marker getUserMarker() {
        return userMarker;
    }

    public synchronized void setUserMarker(Marker userMarker) {
        this.userMarker = userMarker;
    }

    /**
     * The result arrives asynchronously in onGetWalkingRouteResult, which draws the route. The
     * method is synchronized because both the UI thread and the logic thread call it.
     */
    private synchronized void searchWalkingRoute(LatLng start, LatLng end) {
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
    }

    private void clearSelectedParking() {
        parkingId = "";
        selectedParking = null;
    }

    private void updateDistanceView() {
        // Fills the panel from selectedParking and copies the name into the take-parking field;
        // with no selection the panel is left as it was.
        Log.d("main", "setDistanceView start" + ColorUtils.getTimestamp());
        if (null != selectedParking) {
            distanceLayout.setVisibility(View.VISIBLE);
            // Shows the distance exactly as sent in the entity, followed by a metre suffix.
            distanceTv.setText("距您" + selectedParking.distance + "米");
            parkingNameTv.setText(selectedParking.parkingName);
            takeParkingNameEt.setText(selectedParking.parkingName);
            parkingDetailTv.setText(selectedParking.parkingAddress);
        }
        Log.d("main", "setDistanceView end" + ColorUtils.getTimestamp());
    }

    private void updateConfirmButton() {
        // Expects selectedParking to be set. With cars available, the button starts the booking
        // and the place fields show only when the return mode is not 0; with none, it becomes an
        // enabled reminder button and the place fields are hidden.
        Log.d("main", "setConfirmBtnView start" + ColorUtils.getTimestamp());
        confirmBtn.setVisibility(View.VISIBLE);
        if (Integer.valueOf(selectedParking.carCount) > 0) {
            placeLayout.setVisibility(0 == parkingReturnType ? View.GONE : View.VISIBLE);
            confirmBtn.setText("我要用车");
            confirmBtn.setBackgroundResource(R.drawable.btn_button);
            confirmBtn.setEnabled(true);
        } else {
            placeLayout.setVisibility(View.GONE);
            confirmBtn.setText("有车提醒");
            confirmBtn.setBackgroundResource(R.drawable.btn_button);
            confirmBtn.setEnabled(true);
        }
        Log.d("main", "setConfirmBtnView end" + ColorUtils.getTimestamp());
    }

    private void addMapFitOverlay() {
        // Picks the overlay band for the current zoom. If that band differs from the one drawn, it
        // hides the parking panels and hands the band's list to the logic thread to redraw. Type 0
        // sends business areas, -1 sends cities, and any other type sends parkings along with the
        // user position and the id to show as selected.
        Log.d("main", "addMapFitOverlay start" + ColorUtils.getTimestamp());
        if (null != overlayList) {
            OverLayEntity overlay = findFitZoomOverlay();
            if (null != overlay && shouldShowOverlay(overlay)) {
                Message msg = Message.obtain();
                Bundle mapOverlayBundle = new Bundle();
                distanceLayout.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.GONE);
                placeLayout.setVisibility(View.GONE);
                chargeListLayout.setVisibility(View.GONE);
                // 业务区域
                if (0 == overlay.type.intValue()) {
                    msg.what = MainLogicHandler.MSG_BUSINESS;
                    mapOverlayBundle.putParcelableArrayList(Constants.BUNDLE_DATA_KEY,
                            new ArrayList<Parcelable>(overlay.businessList));
                } else if (-1 == overlay.type) {
                    msg.what = MainLogicHandler.MSG_CITY;
                    mapOverlayBundle.putParcelableArrayList(Constants.BUNDLE_DATA_KEY,
                            new ArrayList<Parcelable>(overlay.cityList));
                } else {
                    msg.what = MainLogicHandler.MSG_PARKING;
                    mapOverlayBundle.putParcelableArrayList(Constants.BUNDLE_DATA_KEY,
                            new ArrayList<Parcelable>(overlay.parkingList));
                    if (null != location) {
                        mapOverlayBundle.putParcelable(Constants.BUNDLE_DATA_EXT_KEY,
                                new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                    // The selected parking's id is preferred; before any tap this is the server's
                    // default parkingId.
                    mapOverlayBundle.putString(Constants.BUNDLE_DATA_EXT1_KEY,
                            null != selectedParking ? selectedParking.parkingId : parkingId);
                }
                msg.setData(mapOverlayBundle);
                mainLogicHandler.sendMessage(msg);
                // Recorded at once, so a second status change in the same band is skipped even
                // before the logic thread finishes.
                currentOverlay = overlay;
            }
        }
    }

    private void showNoParkingState() {
        // Dropping the user marker reference lets locateUser add a fresh marker later. The panel
        // shows a disabled no-parking button.
        setUserMarker(null);
        distanceLayout.setVisibility(View.GONE);
        chargeListLayout.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.VISIBLE);
        confirmBtn.setText("附近暂无可用车网点");
        confirmBtn.setBackgroundResource(R.drawable.btn_enable_button);
        confirmBtn.setEnabled(false);
        placeLayout.setVisibility(View.GONE);
    }

    private void addUserMarker(LatLng latLng) {
        // 位置标记
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_user_location));
        // This marker has no extra info, so onMarkerClick ignores taps on it.
        setUserMarker((Marker) mBaiduMap.addOverlay(options));
    }

    private void updateSelectedParking(ParkingEntity parkingEntity) {
        // A null entity keeps the previous selection, and the id then falls back to parkingId. For
        // example, with no selection and an empty parkingId, the user's own city shows a disabled
        // no-parking button if the default parking is shown, while any other city hides the whole
        // panel.
        if (null != parkingEntity) {
            this.selectedParking = parkingEntity;
        }
        String parkingId = null != selectedParking ? selectedParking.parkingId : this.parkingId;
        if (TextUtils.isEmpty(parkingId)) {
            if (isShowDefaultParking() && isCurrentCity(selectedCity)) {
                distanceLayout.setVisibility(View.GONE);
                chargeListLayout.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText("附近暂无可用车网点");
                confirmBtn.setBackgroundResource(R.drawable.btn_enable_button);
                confirmBtn.setEnabled(false);
                placeLayout.setVisibility(View.GONE);
            } else {
                distanceLayout.setVisibility(View.GONE);
                chargeListLayout.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.GONE);
                placeLayout.setVisibility(View.GONE);
            }
        } else {
            updateDistanceView();
            // The distance panel always refreshes, but the confirm button changes only while the
            // default parking is shown.
            if (isShowDefaultParking()) {
                updateConfirmButton();
            }
        }
    }

    public synchronized boolean isShowDefaultParking() {
        return showDefaultParking;
    }

    public synchronized void setShowDefaultParking(boolean showDefaultParking) {
        this.showDefaultParking = showDefaultParking;
    }

    /**
     * The current marker is the selected parking's marker. It is set on both threads, so access is
     * synchronized.
     */
    public synchronized Marker getCurrentMarker() {
        return currentMarker;
    }

    public synchronized void setCurrentMarker(Marker currentMarker) {
        this.currentMarker = currentMarker;
    }

    private void hideParkingViews() {
        distanceLayout.setVisibility(View.GONE);
        chargeListLayout.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);
        placeLayout.setVisibility(View.GONE);
    }

    private OverLayEntity findFitZoomOverlay() {
        // Returns the first overlay whose inclusive min-to-max range holds zoomLevel, or null if
        // none does. With bands 3..10 and 10..21, zoom 10 picks the first band because the loop
        // stops at the first match.
        Log.d("main", "getFitZoomOverlayInfo start" + ColorUtils.getTimestamp());
        OverLayEntity target = null;
        for (int i = 0; i < overlayList.size(); i++) {
            if (zoomLevel <= overlayList.get(i).max
                    && zoomLevel >= overlayList.get(i).min) {
                target = overlayList.get(i);
                break;
            }
        }
        Log.d("main", "getFitZoomOverlayInfo end" + ColorUtils.getTimestamp());
        return target;
    }

    private boolean shouldShowOverlay(OverLayEntity overlay) {
        // 状态未改变，不处理, 地图退缩时必处理
        return overlay != currentOverlay || suppressStatusUpdate;
    }

    protected void showAdDialog() {
        Log.d("main", "showAdDialog start" + ColorUtils.getTimestamp());
        // Built once and cached. adList is read only at build time, which is why the city-change
        // paths set the dialog to null so it gets rebuilt.
        if (null == adDialog) {
            adDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.activity_alert_dialog, false)
                    .canceledOnTouchOutside(false)
                    .build();
            ImageView cancelIv = adDialog.getCustomView().findViewById(R.id.main_alert_dialog_cancel);
            ImageView adIv = adDialog.getCustomView().findViewById(R.id.main_alert_dialog_iv);
            ImageCycleView adIcv = adDialog.getCustomView().findViewById(R.id.main_alert_dialog_icv);
            // A single ad shows as a still image whose tag holds its activity URL. Otherwise all
            // images cycle automatically, and tapping one opens that entry's activity page.
            if (adList.size() == 1) {
                adIv.setVisibility(View.VISIBLE);
                adIcv.setVisibility(View.GONE);
                Glide.with(this)
                        .load(adList.get(0).imgUrl)
                        .placeholder(R.drawable.main_alert_dialog_default_bg)
                        .error(R.drawable.main_alert_dialog_default_bg)
                        .into(adIv);
                adIv.setTag(adList.get(0).activityUrl);
            } else {
                adIv.setVisibility(View.GONE);
                adIcv.setVisibility(View.VISIBLE);
                adImageUrls.clear();
                for (AppAdEntity adEntity : adList) {
                    adImageUrls.add(adEntity.imgUrl);
                }
                adIcv.setAutoCycle(true);
                adIcv.setImageUrls(adImageUrls, new ImageCycleView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View imageView) {
                        if (null != adList.get(position).activityUrl) {
                            Intent intent = new Intent(NormalHomeActivity.this, WebActivity.class);
                            intent.putExtra("url", adList.get(position).activityUrl);
                            startActivity(intent);
                        }
                    }
                }, 0);
            }
            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adDialog.dismiss();
                }
            });
            adIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page only when the tag holds a non-empty URL.
                    if (null != v.getTag() && !ValidateUtils.isEmpty((String) v.getTag())) {
                        Intent intent = new Intent(NormalHomeActivity.this, WebActivity.class);
                        intent.putExtra("url", (String) v.getTag());
                        startActivity(intent);
                    }
                }
            });
            if (adDialog.getWindow() != null) {
                // A transparent window background leaves only the custom layout visible.
                adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // Shows only when not already showing, so repeated ad replies or taps do not stack
        // dialogs.
        if (!adDialog.isShowing()) {
            adDialog.show();
        }
        Log.d("main", "showAdDialog end" + ColorUtils.getTimestamp());
    }

    protected void showChargeDialog() {
        // Built once from chargeStubImgs as they are on first display. One image shows still,
        // several show in a carousel that does not auto-cycle, and a tap on any image dismisses
        // the dialog.
        if (null == chargeDialog) {
            chargeDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.activity_charge_alert_dialog, false)
                    .build();
            ImageView adIv = chargeDialog.getCustomView().findViewById(R.id.main_charge_alert_dialog_iv);
            ImageCycleView adIcv = chargeDialog.getCustomView().findViewById(R.id.main_charge_alert_dialog_icv);
            if (chargeStubImgs.size() == 1) {
                adIv.setVisibility(View.VISIBLE);
                adIcv.setVisibility(View.GONE);
                Glide.with(this)
                        .load(chargeStubImgs.get(0).md5Url)
                        .placeholder(R.drawable.main_alert_dialog_default_bg)
                        .error(R.drawable.main_alert_dialog_default_bg)
                        .into(adIv);
            } else {
                adIv.setVisibility(View.GONE);
                adIcv.setVisibility(View.VISIBLE);
                adImageUrls.clear();
                for (ChargeStubImgInfo chargeInfo : chargeStubImgs) {
                    adImageUrls.add(chargeInfo.md5Url);
                }
                adIcv.setAutoCycle(false);
                adIcv.setImageUrls(adImageUrls, new ImageCycleView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View imageView) {
                        chargeDialog.dismiss();
                    }
                }, 0);
            }
            adIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chargeDialog.dismiss();
                }
            });
        }
        if (chargeDialog.getWindow() != null) {
            chargeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (!chargeDialog.isShowing()) {
            chargeDialog.show();
        }
    }

    private void reserveParking(String parkingId, String returnParkingId) {
        // reserveCallback or reserveErrorListener hides this loading dialog.
        getLoadingDialog().show();
        RemoteApi.fetchConfirmPage(this, parkingId,
                returnParkingId,
                reserveCallback, reserveErrorListener);
    }

    public void getAdList() {
        // Ads are requested only once a location is known.
        if (null != getDalviVoApp().getCurLocation()) {
            RemoteApi.fetchActivities(this, adListCallback, adErrorListener);
        }
    }

    public void getParkingNewList(double minLat, double minLom,
                                  double maxLat, double maxLom,
                                  String adcode, String checkParkingId) {
        getLoadingDialog().show();
        RemoteApi.queryParkingWithPosition(this, minLat, minLom, maxLat, maxLom, adcode, checkParkingId, parkingListCallback, adErrorListener);
    }

    public void getParkingNewListV2(String adcode, double locationLat, double locationLon, String checkParkingId, String checkReturnParkingId) {
        // The reply and the error handler both hide this loading dialog. The current pick-up and
        // return ids are sent along, and parkingListCallback replaces them with the reply's
        // parkingId and returnParkingId.
        getLoadingDialog().show();
        RemoteApi.queryParkingByCity(this, adcode, locationLat, locationLon, checkParkingId, checkReturnParkingId, parkingListCallback, parkingListErrorListener);
    }

    public void remindUser() {
        RemoteApi.remindUser(this, parkingId, remindCallback, adErrorListener);
    }

    public void clearMarkers() {
        // Removes every overlay from the map, including the user marker and any route;
        // buildParkingMessage re-adds the user marker afterwards.
        mBaiduMap.clear();
    }

    public void setNoneReturnParking() {
        // Empties the return field and its id and unchecks the same-parking box.
        toParkingNameEt.setText("");
        returnParkingId = "";
        sameParkingCb.setChecked(false);
    }

    private boolean isCurrentCity(CityEntity entity) {
        // No picked city counts as the user's own city; otherwise the picked city code must equal
        // the app's located city code.
        return null == entity ? true : entity.cityCode.equals(getDalviVoApp().getCityCode());
    }

    private void moveMapTo(double lat, double lon, float zoom) {
        LatLng ll = new LatLng(lat, lon);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(ll).zoom(zoom).build());
        mBaiduMap.animateMapStatus(u);
    }

    private void setCityName(String cityName) {
        mainCityNameTv.setText(cityName);
    }

    public void setChargeStubInfoList(String parkingId) {
        getParkingChargeList(parkingId);
    }

    public List<Overlay> createParkingMarker(List<ParkingEntity> markerPointArray) {
        // Returns null for a null or empty list. One inflated view is reconfigured for each
        // parking and captured with fromView, so every property is set on every pass to keep one
        // marker's look from leaking into the next. Night parkings get the night background and
        // text colour, and custom icons from the app settings replace the bundled drawables when
        // enabled.
        List<Overlay> result = null;
        if (!ValidateUtils.isEmpty(markerPointArray)) {
            // 在地图上批量添加
            if (null == parkingMarkerView) {
                parkingMarkerView = new UnselectedMarkerView(NormalHomeActivity.this, R.layout.marker_unselect);
            }
            List<OverlayOptions> options = new ArrayList<>();
            for (ParkingEntity markerPoint : markerPointArray) {
                if (markerPoint.parkingNightType == 1) {
                    if (appSetting.getFileIconSetting().isShowCustomImg(FileIconSetting.FileIconSettingEnum.PARKING_NIGHT_URL)) {
                        parkingMarkerView.getBgView().setImageURI(appSetting.getFileIconSetting().getUri(FileIconSetting.FileIconSettingEnum.PARKING_NIGHT_URL));
                    } else {
                        parkingMarkerView.getBgView().setImageResource(R.drawable.maker_night_bg_unselected);
                    }
                    parkingMarkerView.getCarCountTv().setTextColor(ColorUtils.getColor(NormalHomeActivity.this, R.color.f));
                } else {
                    if (appSetting.getFileIconSetting().isShowCustomImg(FileIconSetting.FileIconSettingEnum.PARKING_URL)) {
                        parkingMarkerView.getBgView().setImageURI(appSetting.getFileIconSetting().getUri(FileIconSetting.FileIconSettingEnum.PARKING_URL));
                    } else {
                        parkingMarkerView.getBgView().setImageResource(R.drawable.maker_bg_unselected);
                    }
                    parkingMarkerView.getCarCountTv().setTextColor(ColorUtils.getColor(NormalHomeActivity.this, R.color.a));
                }
                parkingMarkerView.getCarCountTv().setText(String.valueOf(markerPoint.carCount));
                // The can-return icon shows only for return type 1 and is hidden otherwise.
                if (markerPoint.parkingReturnType.intValue() == 1) {
                    parkingMarkerView.getCanBackIcon().setVisibility(View.VISIBLE);
                } else {
                    parkingMarkerView.getCanBackIcon().setVisibility(View.GONE);
                }
                LatLng latLng = new LatLng(markerPoint.getParkingLat(),
                        markerPoint.getParkingLon());

                // The entity travels in the marker's extra info so that onMarkerClick can recover
                // it.
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.PARKING_ENTITY_KEY, markerPoint);
                options.add(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromView(parkingMarkerView.getRootView()))
                        .extraInfo(bundle));
            }
            // Adds all markers in one batch and returns them so the caller can pass them to
            // addMarkers.
            result = mBaiduMap.addOverlays(options);
        }
        return result;
    }

    public List<Overlay> createBusinessMarker(List<ParkingMapListEntity> markerPointArray) {
        // Follows the same reuse pattern as createParkingMarker. The name shrinks from 16 to 12
        // when a car-count line is shown below it.
        List<Overlay> result = null;
        if (!ValidateUtils.isEmpty(markerPointArray)) {
            if (null == businessMarkerView) {
                businessMarkerView = new BusinessMarkerView(NormalHomeActivity.this,
                        R.layout.marker_business_unselect);
            }
            List<OverlayOptions> options = new ArrayList<>();
            for (ParkingMapListEntity markerPoint : markerPointArray) {
                businessMarkerView.getBusinessNameTv().setText(markerPoint.entityName);
                if (null != markerPoint.carCount) {
                    businessMarkerView.getCarCountTv().setVisibility(View.VISIBLE);
                    businessMarkerView.getCarCountTv().setText(markerPoint.carCount + "辆");
                    businessMarkerView.getBusinessNameTv().setTextSize(12);
                } else {
                    businessMarkerView.getCarCountTv().setVisibility(View.GONE);
                    businessMarkerView.getBusinessNameTv().setTextSize(16);
                }
                LatLng latLng = new LatLng(markerPoint.lat, markerPoint.lon);

                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.PARKING_MAP_LIST_ENTITY_KEY, markerPoint);
                options.add(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromView(businessMarkerView.getRootView()))
                        .extraInfo(bundle));
            }
            result = mBaiduMap.addOverlays(options);
        }
        return result;
    }

    public List<Overlay> createCityListMarker(List<CityEntity> markerPointArray) {
        // City markers reuse the business view with the count hidden and the larger name size.
        List<Overlay> result = null;
        if (!ValidateUtils.isEmpty(markerPointArray)) {
            if (null == businessMarkerView) {
                businessMarkerView = new BusinessMarkerView(NormalHomeActivity.this,
                        R.layout.marker_business_unselect);
            }
            List<OverlayOptions> options = new ArrayList<>();
            for (CityEntity markerPoint : markerPointArray) {
                businessMarkerView.getBusinessNameTv().setText(markerPoint.cityName);
                businessMarkerView.getCarCountTv().setVisibility(View.GONE);
                businessMarkerView.getBusinessNameTv().setTextSize(16);
                LatLng latLng = new LatLng(markerPoint.lat, markerPoint.lon);

                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.CITY_ENTITY_KEY, markerPoint);
                options.add(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromView(businessMarkerView.getRootView()))
                        .extraInfo(bundle));
            }
            result = mBaiduMap.addOverlays(options);
        }
        return result;
    }

    /**
     * Removes the selected marker from the map but keeps the current-marker reference unchanged.
     */
    public synchronized void clearMarkerSelect() {
        if (null != getCurrentMarker()) {
            getCurrentMarker().remove();
        }
    }

    public synchronized Marker setMarkerSelect(ParkingEntity markerPoint, boolean selected) {
        // Created lazily and reused for every selected-marker snapshot.
        if (selectedMarkerView == null) {
            selectedMarkerView = new SelectedMarkerView(NormalHomeActivity.this, R.layout.marker_unselect);
        }
        if (selected) {
            // Selected style takes precedence over night style. Custom icons from the app settings
            // replace the bundled drawables only when the setting enables them.
            if (appSetting.getFileIconSetting().isShowCustomImg(FileIconSetting.FileIconSettingEnum.PARKING_SELECTED_URL)) {
                selectedMarkerView.getBgView().setImageURI(appSetting.getFileIconSetting().getUri(FileIconSetting.FileIconSettingEnum.PARKING_SELECTED_URL));
            } else {
                selectedMarkerView.getBgView().setImageResource(R.drawable.maker_bg_selected);
            }
            selectedMarkerView.getCarCountTv().setTextColor(ColorUtils.getColor(NormalHomeActivity.this, R.color.g));
        } else if (markerPoint.parkingNightType == 1) {
            if (appSetting.getFileIconSetting().isShowCustomImg(FileIconSetting.FileIconSettingEnum.PARKING_NIGHT_URL)) {
                selectedMarkerView.getBgView().setImageURI(appSetting.getFileIconSetting().getUri(FileIconSetting.FileIconSettingEnum.PARKING_NIGHT_URL));
            } else {
                selectedMarkerView.getBgView().setImageResource(R.drawable.maker_night_bg_unselected);
            }
            selectedMarkerView.getCarCountTv().setTextColor(ColorUtils.getColor(NormalHomeActivity.this, R.color.f));
        } else {
            if (appSetting.getFileIconSetting().isShowCustomImg(FileIconSetting.FileIconSettingEnum.PARKING_URL)) {
                selectedMarkerView.getBgView().setImageURI(appSetting.getFileIconSetting().getUri(FileIconSetting.FileIconSettingEnum.PARKING_URL));
            } else {
                selectedMarkerView.getBgView().setImageResource(R.drawable.maker_bg_unselected);
            }
            selectedMarkerView.getCarCountTv().setTextColor(ColorUtils.getColor(NormalHomeActivity.this, R.color.a));
        }
        selectedMarkerView.getCarCountTv().setText(String.valueOf(markerPoint.carCount));
        if (markerPoint.parkingReturnType.intValue() == 1) {
            selectedMarkerView.getCanBackIcon().setVisibility(View.VISIBLE);
        } else {
            selectedMarkerView.getCanBackIcon().setVisibility(View.GONE);
        }
        OverlayOptions options = new MarkerOptions()
                .position(new LatLng(markerPoint.getParkingLat(), markerPoint.getParkingLon()))
                .icon(BitmapDescriptorFactory.fromView(selectedMarkerView.getRootView()));
        // A single marker is added and returned so the caller can store it as the current marker.
        Marker marker = (Marker) mBaiduMap.addOverlay(options);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.PARKING_ENTITY_KEY, markerPoint);
        // The entity is attached after creation so the returned marker can still be identified
        // later.
        marker.setExtraInfo(bundle);
        return marker;
    }

    public void getCurrentOrder() {
        // The reply decides whether the resume-order prompt or the ad list appears next.
        RemoteApi.queryCurrentOrder(this, currentOrderCallback, currentOrderErrorListener);
    }

    public void getParkingChargeList(String parkingId) {
        // chargeListCallback or chargeListErrorListener hides this alert dialog.
        getAlertDialog().show();
        RemoteApi.queryParkingChargeList(NormalHomeActivity.this, parkingId, chargeListCallback, chargeListErrorListener);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation and then exits the whole app instead of just finishing this
        // screen.
        ToastUtil.createDialog(NormalHomeActivity.this, "是否退出" + getResources().getString(R.string.app_name), "确定", "取消")
                .getBuilder()
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exitApp();
                    }
                })
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An exit action ends the app; a refresh action relocates the user and reloads the
        // parkings.
        if (intent.getAction() != null && intent.getAction().toString().equals("com.jaldelin.dalvivo.exit_action")) {
            exitApp();
        } else if (intent.getAction() != null && intent.getAction().toString().equals("com.jaldelin.dalvivo.home_refresh_action")) {
            locateUser();
            loadParkingList();
        }
    }

    private void exitApp() {
        // Records the exit and stops the shared request queue and location updates. It then
        // finishes and ends the process with System.exit.
        StatsAgent.onAppExit(this);
        RequestManager.getInstance().getRequestQueue().stop();
        getDalviVoApp().destroyLocation();
        finish();
        System.gc();
        System.exit(0);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The change caused by zoomToSpan after the first route is swallowed once. Any other
        // finished change records the zoom and may redraw the overlay for it.
        if (!suppressStatusUpdate) {
            zoomLevel = mapStatus.zoom;
            addMapFitOverlay();
        } else {
            suppressStatusUpdate = false;
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        Log.d("main", "onGetWalkingRouteResult start" + ColorUtils.getTimestamp());
        // The old route is removed first, so a failed search leaves no stale route on the map.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        // Any error, or a null result, hides the loading dialog and shows a toast.
        if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
            getLoadingDialog().hide();
            ToastUtil.showToast(NormalHomeActivity.this, "路径规划失败");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起点或终点有歧义，需要选择具体的城市列表或地址列表
            getLoadingDialog().hide();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Draws the first route line returned by the search.
            BaseWalkingRouteOverlay walkingOverlay = new WalkingRouteOverlay(mBaiduMap);
            routeOverlay = walkingOverlay;
            walkingOverlay.setData(result.getRouteLines().get(0));
            walkingOverlay.addToMap();
            if (firstRoute) {
                walkingOverlay.zoomToSpan();
                firstRoute = false;
                //因为调用完zoomToSpan之后地图四个边缘会更新
                suppressStatusUpdate = true;
            }
            getLoadingDialog().hide();
        }
        Log.d("main", "onGetWalkingRouteResult end" + ColorUtils.getTimestamp());
    }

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
     * Walking route overlay whose start and end icons follow showRouteEndpoints.
     */
    private class WalkingRouteOverlay extends BaseWalkingRouteOverlay {
        WalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            // Returns null instead of an icon while route endpoints are hidden; the terminal icon
            // below follows the same rule.
            return showRouteEndpoints ? BitmapDescriptorFactory.fromResource(R.drawable.amap_start_end_default) : null;
        }

        @Override
        public BitmapDescriptor getTerminalIcon() {
            return showRouteEndpoints ? BitmapDescriptorFactory.fromResource(R.drawable.amap_start_end_default) : null;
        }
    }

    ////////////////////////////////////////////////////////////////////////////Handler start////////////////////////////////////////////////////////////////////////

    public UiHandler getUIHandler() {
        return uiHandler;
    }

    /**
     * Runs on the main thread and applies the logic thread's results to the bottom panel. It holds
     * the activity weakly and drops messages once the activity is gone; MSG_IDLE and unknown codes
     * do nothing.
     */
    private static class UiHandler extends Handler {
        public static final int MSG_IDLE = 0;
        public static final int MSG_PARKING_UPDATE = 1;
        public static final int MSG_SELECT_PARKING = 2;
        public static final int MSG_HIDE_PARKING = 3;
        public static final int MSG_NO_CAR = 4;
        WeakReference<NormalHomeActivity> activityRef;

        UiHandler(NormalHomeActivity activity) {
            activityRef = new WeakReference<NormalHomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == activityRef || null == activityRef.get()) {
                return;
            }
            NormalHomeActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_SELECT_PARKING:
                    // The entity is null when no parking matched the selected id, and
                    // updateSelectedParking then keeps the earlier selection.
                    ParkingEntity parkingEntity = msg.getData().getParcelable(Constants.BUNDLE_DATA_KEY);
                    activity.updateSelectedParking(parkingEntity);
                    break;
                case MSG_HIDE_PARKING:
                    // Business and city overlays have no single parking, so the parking panels are
                    // hidden and loading ends.
                    activity.hideParkingViews();
                    activity.getLoadingDialog().hide();
                    break;
                case MSG_NO_CAR:
                    activity.showNoParkingState();
                    activity.getLoadingDialog().hide();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Runs on mainLogicThread. Each message clears the map, draws one kind of marker and replies
     * to UiHandler: parkings answer MSG_SELECT_PARKING or MSG_NO_CAR, and business areas and
     * cities answer MSG_HIDE_PARKING, or MSG_IDLE when the bundle lacks data.
     */
    private static class MainLogicHandler extends Handler {
        public static final int MSG_PARKING = 1;
        public static final int MSG_BUSINESS = 2;
        public static final int MSG_CITY = 3;
        WeakReference<NormalHomeActivity> activityRef;

        MainLogicHandler(NormalHomeActivity activity, Looper looper) {
            super(looper);
            activityRef = new WeakReference<NormalHomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NormalHomeActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_PARKING:
                    Message parkingMsg = buildParkingMessage(msg, activity, msg.getData());
                    activity.getUIHandler().sendMessage(parkingMsg);
                    break;
                case MSG_BUSINESS:
                    activity.clearMarkers();
                    Bundle bundle = msg.getData();
                    Message businessResultMsg = Message.obtain();
                    if (bundle.containsKey(Constants.BUNDLE_DATA_KEY)) {
                        ArrayList<ParkingMapListEntity> businessList = msg.getData().getParcelableArrayList(Constants.BUNDLE_DATA_KEY);
                        List<Overlay> businessOverlayList = activity.createBusinessMarker(businessList);
                        // The returned overlays are passed on so their icon bitmaps get recycled.
                        addMarkers(businessOverlayList);
                        businessResultMsg.what = UiHandler.MSG_HIDE_PARKING;
                    } else {
                        businessResultMsg.what = UiHandler.MSG_IDLE;
                    }
                    activity.getUIHandler().sendMessage(businessResultMsg);
                    break;
                case MSG_CITY:
                    activity.clearMarkers();
                    bundle = msg.getData();
                    Message cityResultMsg = Message.obtain();
                    if (bundle.containsKey(Constants.BUNDLE_DATA_KEY)) {
                        ArrayList<CityEntity> cityList = msg.getData().getParcelableArrayList(Constants.BUNDLE_DATA_KEY);
                        List<Overlay> businessOverlayList = activity.createCityListMarker(cityList);
                        addMarkers(businessOverlayList);
                        cityResultMsg.what = UiHandler.MSG_HIDE_PARKING;
                    } else {
                        cityResultMsg.what = UiHandler.MSG_IDLE;
                    }
                    activity.getUIHandler().sendMessage(cityResultMsg);
                    break;
                default:
                    break;
            }

        }

        @NonNull
        private Message buildParkingMessage(Message msg, NormalHomeActivity activity, Bundle bundle) {
            Message parkingResultMsg;
            LatLng targetLatLng = null;
            ParkingEntity selectedParking = null;
            activity.clearMarkers();
            parkingResultMsg = Message.obtain();
            if (bundle.containsKey(Constants.BUNDLE_DATA_EXT_KEY)) {
                targetLatLng = bundle.getParcelable(Constants.BUNDLE_DATA_EXT_KEY);
                if (null != targetLatLng) {
                    activity.addUserMarker(targetLatLng);
                }
            }
            if (bundle.containsKey(Constants.BUNDLE_DATA_KEY)
                    && !ValidateUtils.isEmpty(msg.getData().getParcelableArrayList(Constants.BUNDLE_DATA_KEY))) {
                ArrayList<ParkingEntity> parkingList = msg.getData().getParcelableArrayList(Constants.BUNDLE_DATA_KEY);
                String target = bundle.getString(Constants.BUNDLE_DATA_EXT1_KEY);
                List<Overlay> parkingMarkerList;
                for (ParkingEntity markerPoint : parkingList) {
                    // Matching uses the id passed in the bundle, which is the selected parking's
                    // id or the server default.
                    if (markerPoint.parkingId.equals(target)) {
                        selectedParking = markerPoint;
                        activity.setCurrentMarker(activity.setMarkerSelect(markerPoint, true));

                        if (activity.isShowDefaultParking() && null != targetLatLng) {
                            LatLng markerLatLng = new LatLng(markerPoint.getParkingLat(), markerPoint.getParkingLon());
                            if (activity.isCurrentCity(activity.selectedCity)) {
                                activity.searchWalkingRoute(targetLatLng, markerLatLng);
                            }
                        }
                    }
                }
                // The matched parking is taken out of the list so it is not drawn a second time as
                // unselected; this changes the list held in the message bundle.
                if (null != selectedParking) {
                    parkingList.remove(selectedParking);
                }
                parkingMarkerList = activity.createParkingMarker(parkingList);
                addMarkers(parkingMarkerList);
                Bundle resultBundle = new Bundle();
                // Holds null when no id matched, and UiHandler then keeps the earlier selection.
                resultBundle.putParcelable(Constants.BUNDLE_DATA_KEY, selectedParking);
                parkingResultMsg.setData(resultBundle);
                parkingResultMsg.what = UiHandler.MSG_SELECT_PARKING;
            } else {
                parkingResultMsg.what = UiHandler.MSG_NO_CAR;
            }
            return parkingResultMsg;
        }

        private void addMarkers(List<Overlay> markers) {
            // The overlays are already on the map; this only recycles each marker's icon bitmap.
            if (!ValidateUtils.isEmpty(markers)) {
                for (Overlay marker : markers) {
                    recycleMarkerIcon(marker);
                }
            }
        }

        private void recycleMarkerIcon(Overlay marker) {
            // Nulls and non-marker overlays are skipped.
            if (null != marker && marker instanceof Marker) {
                ((Marker) marker).getIcon().recycle();
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////Handler end////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////ViewHolder start////////////////////////////////////////////////////////////////////////

    private static class UnselectedMarkerView {
        /**
         * Views inside the inflated marker layout, which the activity reconfigures before each
         * fromView snapshot.
         */
        private View rootView;
        private TextView carCountTv;
        private ImageView canBackIcon, bgLayout, nightIcon;

        UnselectedMarkerView(Context context, int resource) {
            rootView = LayoutInflater.from(context).inflate(resource, null);
            carCountTv = rootView.findViewById(R.id.car_list_size);
            canBackIcon = rootView.findViewById(R.id.maker_can_back_icon);
            nightIcon = rootView.findViewById(R.id.maker_night_icon);
            bgLayout = rootView.findViewById(R.id.marker_bg_layout);
        }

        ImageView getCanBackIcon() {
            return canBackIcon;
        }

        ImageView getBgView() {
            return bgLayout;
        }

        ImageView getNightIcon() {
            return nightIcon;
        }

        TextView getCarCountTv() {
            return carCountTv;
        }

        View getRootView() {
            return rootView;
        }
    }

    private static class SelectedMarkerView {
        /**
         * Same structure as UnselectedMarkerView, kept separate so the selected marker has its own
         * inflated view.
         */
        private View rootView;
        private TextView carCountTv;
        private ImageView canBackIcon, bgLayout, nightIcon;

        SelectedMarkerView(Context context, int resource) {
            rootView = LayoutInflater.from(context).inflate(resource, null);
            carCountTv = rootView.findViewById(R.id.car_list_size);
            canBackIcon = rootView.findViewById(R.id.maker_can_back_icon);
            nightIcon = rootView.findViewById(R.id.maker_night_icon);
            bgLayout = rootView.findViewById(R.id.marker_bg_layout);
        }

        ImageView getCanBackIcon() {
            return canBackIcon;
        }

        ImageView getNightIcon() {
            return nightIcon;
        }

        ImageView getBgView() {
            return bgLayout;
        }

        TextView getCarCountTv() {
            return carCountTv;
        }

        View getRootView() {
            return rootView;
        }
    }

    private static class BusinessMarkerView {
        /**
         * Holds the name and car-count views of the business marker layout; city markers use it
         * too.
         */
        private View rootView;
        private TextView carCountTv;
        private TextView businessNameTv;

        BusinessMarkerView(Context context, int resource) {
            rootView = LayoutInflater.from(context).inflate(resource, null);
            carCountTv = rootView.findViewById(R.id.car_list_size);
            businessNameTv = rootView.findViewById(R.id.business_name);
        }

        TextView getBusinessNameTv() {
            return businessNameTv;
        }

        TextView getCarCountTv() {
            return carCountTv;
        }

        View getRootView() {
            return rootView;
        }
    }

    ////////////////////////////////////////////////////////////////////////////ViewHolder end////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////变量 start////////////////////////////////////////////////////////////////////////
    private List<ChargeStubImgInfo> chargeStubImgs = new ArrayList<ChargeStubImgInfo>();
    /**
     * Charge stubs of the tapped parking. The list is shared with chargeListAdapter, so the code
     * only clears and refills it and never replaces it.
     */
    private List<ChargeStubInfo> chargeStubs = new ArrayList<ChargeStubInfo>();
    /**
     * Goes on to order confirmation only if the confirm-page reply lists at least one car.
     * Otherwise it tells the user and reloads the parkings so the counts refresh.
     */
    private Response.Listener<ResponseEntity> reserveCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            getLoadingDialog().hide();
            // Each modelData value is written back to JSON and parsed into a typed list, the same
            // pattern the other callbacks use.
            List<CarInfo> carList = JSON.parseArray(JSON.toJSONString(responseEntity.modelData.get("searchList")), CarInfo.class);
            if (carList != null && !carList.isEmpty() && carList.size() != 0) {
                Intent intent = new Intent(NormalHomeActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("parkingId", parkingId);
                intent.putExtra("returnParkingId", returnParkingId);
                startActivity(intent);
            } else {
                ToastUtil.showToast(NormalHomeActivity.this, "该网点暂无可用车辆");
                loadParkingList();
            }
        }
    };
    /**
     * Hides the loading dialog before passing the error on to the shared handling.
     */
    private ResultCallback reserveErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult apiResult) {
            getLoadingDialog().hide();
            commonErrorListener.onResult(apiResult);
        }
    };
    private Response.Listener<ResponseEntity> remindCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            ToastUtil.showToast(NormalHomeActivity.this, "设置成功！");
        }
    };
    private Response.Listener<ResponseEntity> mapInfoCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            mapInfoOverlay = JSON.parseObject(JSON.toJSONString(responseEntity.modelData.get("parkingMapVo")), OverLayEntity.class);
            cityList = JSON.parseArray(JSON.toJSONString(responseEntity.modelData.get("cityList")), CityEntity.class);
        }
    };
    /**
     * Hides the ad button when the reply has no ads; otherwise it stores them and opens the ad
     * dialog at once.
     */
    private Response.Listener<ResponseEntity> adListCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            List<AppAdEntity> newAdList = JSON.parseArray(JSON.toJSONString(responseEntity.modelData.get("activityList")), AppAdEntity.class);
            adList.clear();
            if (null == newAdList || newAdList.isEmpty()) {
                adBtn.setVisibility(View.GONE);
            } else {
                adBtn.setVisibility(View.VISIBLE);
                adList.addAll(newAdList);
                NormalHomeActivity.this.showAdDialog();
            }
        }
    };
    private ResultCallback adErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult apiResult) {
            commonErrorListener.onResult(apiResult);
        }
    };
    /**
     * Applies the parking list reply: default pick-up and return ids, return mode, city code,
     * night-rule settings and the zoom-banded overlays. It then draws the overlay for the current
     * zoom. Every key read with toString must be present in the reply.
     */
    private Response.Listener<ResponseEntity> parkingListCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            getLoadingDialog().hide();
            locationBtn.setVisibility(View.VISIBLE);
            parkingId = responseEntity.modelData.get("parkingId").toString();
            returnParkingId = responseEntity.modelData.get("returnParkingId").toString();
            // For example, a return type of 0 hides placeLayout and 1 shows it.
            parkingReturnType = Integer.valueOf(responseEntity.modelData.get("parkingReturnType").toString());
            placeLayout.setVisibility(0 == parkingReturnType ? View.GONE : View.VISIBLE);
            cityCode = String.valueOf(responseEntity.modelData.get("cityCode"));
            nightDescUrl = String.valueOf(responseEntity.modelData.get("nightDescUrl"));
            nightRulePopup = Integer.valueOf(responseEntity.modelData.get("isPopupNightRule").toString());
            // Making overlayList non-null also switches off the first-load work in locationSuccess
            // and locationFail.
            overlayList = JSON.parseArray(JSON.toJSONString(responseEntity
                    .modelData.get("parkingMapVoList")), OverLayEntity.class);
            addMapFitOverlay();
        }
    };
    private ResultCallback parkingListErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult apiResult) {
            getLoadingDialog().hide();
            commonErrorListener.onResult(apiResult);
        }
    };
    /**
     * A reply with both a state and an order id opens the resume prompt. State 01 resumes into
     * StartUseCarHomeActivity and 02 into UsingCarActivityNew. Without a state, or when the prompt
     * is cancelled, the ad list is fetched instead.
     */
    private Response.Listener<ResponseEntity> currentOrderCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            if (null != responseEntity.modelData.get("state")) {
                orderState = responseEntity.modelData.get("state").toString();
                if (null != responseEntity.modelData.get("orderId")) {
                    orderId = responseEntity.modelData.get("orderId").toString();
                    // The dialog and its message are built only once. The button reads orderState
                    // and orderId when tapped, so it follows the latest reply.
                    if (resumeOrderDialog == null) {
                        resumeOrderDialog = new MaterialDialog.Builder(NormalHomeActivity.this)
                                .build();
                        resumeOrderDialog.getBuilder().canceledOnTouchOutside(false);
                        if (orderState.equals("01")) {
                            resumeOrderDialog.getBuilder().content("您有一张预订中订单,是否恢复?");
                        } else if (orderState.equals("02")) {
                            resumeOrderDialog.getBuilder().content("您有一张进行中订单,是否恢复?");
                        }
                        resumeOrderDialog.getBuilder().positiveColor(getResources().getColor(R.color.f)).positiveText("恢复订单").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (orderState.equals("01")) {
                                    Intent intent = new Intent();
                                    intent.setClass(NormalHomeActivity.this, StartUseCarHomeActivity.class);
                                    intent.putExtra("orderid", orderId);
                                    startActivity(intent);
                                } else if (orderState.equals("02")) {
                                    Intent intent = new Intent();
                                    intent.setClass(NormalHomeActivity.this, UsingCarActivityNew.class);
                                    intent.putExtra("orderid", orderId);
                                    startActivity(intent);
                                }
                            }
                        });
                        resumeOrderDialog.getBuilder().negativeColor(getResources().getColor(R.color.f)).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getAdList();
                            }
                        });
                    }
                    if (!resumeOrderDialog.isShowing()) {
                        // The builder's show returns the dialog actually displayed, which replaces
                        // the stored reference.
                        resumeOrderDialog = resumeOrderDialog.getBuilder().show();
                    }
                }
            } else {
                getAdList();
            }

        }
    };
    private ResultCallback currentOrderErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult apiResult) {
            commonErrorListener.onResult(apiResult);
        }
    };
    /**
     * Each list is updated only when its key is present. An empty stub list hides the charge list,
     * and an empty image list hides the button that opens showChargeDialog.
     */
    private Response.Listener<ResponseEntity> chargeListCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            getAlertDialog().hide();
            if (responseEntity.modelData.get("stubVolist") != null) {
                List<ChargeStubInfo> newChargeStubList = JSON.parseArray(JSON.toJSONString(responseEntity.modelData.get("stubVolist")), ChargeStubInfo.class);
                chargeStubs.clear();
                chargeStubs.addAll(newChargeStubList);
                if (chargeStubs != null && chargeStubs.size() > 0) {
                    chargeListLayout.setVisibility(View.VISIBLE);
                    // notifyDataSetChanged works here because the adapter holds this same list.
                    chargeListAdapter.notifyDataSetChanged();
                } else {
                    if (chargeListLayout.isShown()) {
                        chargeListLayout.setVisibility(View.GONE);
                    }
                }
            }
            if (responseEntity.modelData.get("parkingStubImgList") != null) {
                chargeStubImgs.clear();
                List<ChargeStubImgInfo> newChargeStubImgList = JSON
                        .parseArray(JSON.toJSONString(responseEntity.modelData.get("parkingStubImgList")), ChargeStubImgInfo.class);
                chargeStubImgs.addAll(newChargeStubImgList);
                if (chargeStubImgs != null && chargeStubImgs.size() > 0) {
                    chargeBigIv.setVisibility(View.VISIBLE);
                } else {
                    chargeBigIv.setVisibility(View.GONE);
                }
            }
        }
    };
    private ResultCallback chargeListErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult apiResult) {
            getAlertDialog().hide();
            commonErrorListener.onResult(apiResult);
        }
    };

    ////////////////////////////////////////////////////////////////////////////变量 end////////////////////////////////////////////////////////////////////////

    protected void showNightRuleDialog() {
        // Built once and cached, loading nightDescUrl at build time; the city-change paths null it
        // so the next tap loads the new city's page. The start button and the consent checkbox row
        // of the shared layout are hidden here.
        if (null == nightRuleDialog) {
            nightRuleDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.night_rule_alert_dialog, false)
                    .build();
            ImageView cancelIv = nightRuleDialog.getCustomView().findViewById(R.id.main_alert_dialog_cancel);
            WebView ruleWebView = nightRuleDialog.getCustomView().findViewById(R.id.confirm_rule_webview);
            Button start = nightRuleDialog.getCustomView().findViewById(R.id.rule_dialog_start);
            CheckBox confirm = nightRuleDialog.getCustomView().findViewById(R.id.confirm_night_rule_cb);
            LinearLayout confirmLayout = nightRuleDialog.getCustomView().findViewById(R.id.confirm_night_rule_cb_layout);
            start.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.GONE);
            WebSettings webSettings = ruleWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            // A wide viewport with overview mode fits the page to the dialog width, and zoom is
            // allowed without the on-screen controls.
            webSettings.setUseWideViewPort(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
            webSettings.setAllowFileAccess(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUserAgentString("{\"platform\":\"dalvivo-app\", \"os\": \"android\", \"token\": \"" + PrefsHelper.getString(NormalHomeActivity.this, PrefsHelper.PrefKey.USER_TOKEN, "") + "\"}###" + webSettings.getUserAgentString());
            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nightRuleDialog.dismiss();
                }
            });
            ruleWebView.loadUrl(nightDescUrl);
            ruleWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if ("dalvivo".equals(scheme)) {
                        Routers.open(NormalHomeActivity.this, uri, ((DalviVoApp) getApplication()).provideRouterCallback());
                    } else if (isNightDescSite(uri)) {
                        view.loadUrl(url);
                    } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            Log.d("main", "no activity for " + url);
                        }
                    }
                    return true;
                }
            });
        }
        if (nightRuleDialog.getWindow() != null) {
            nightRuleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (!nightRuleDialog.isShowing()) {
            nightRuleDialog.show();
        }
    }

    private boolean isNightDescSite(Uri uri) {
        // An empty rule URL matches nothing.
        if (TextUtils.isEmpty(nightDescUrl)) {
            return false;
        }
        Uri base = Uri.parse(nightDescUrl);
        String scheme = base.getScheme();
        String host = base.getHost();
        // Same site means a web scheme plus matching scheme, host and port. A missing port reads
        // as -1, so a link that names the default port explicitly does not match a base URL that
        // omits it.
        return scheme != null && host != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && scheme.equalsIgnoreCase(uri.getScheme())
                && host.equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }
}
