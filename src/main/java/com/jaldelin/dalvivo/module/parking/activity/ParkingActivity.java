/*
 * Lets the user pick a parking spot on a Baidu map for returning a car, and hands the chosen
 * ParkingEntity back to the calling screen. ParkingBundleParams, read from the intent's "bundle"
 * extra, is shared by the presenter, the marker helper and the panel logic. The presenter loads
 * parkings and parking details, then calls back through onBindView, showCarAmountView and
 * reloadViewWhenRefresh. Panning the map past a distance threshold triggers a new parking request,
 * and tapping a marker redraws that spot as selected and fills the bottom panel. The confirm
 * buttons end the screen with RESULT_OK, and onDestroy removes the most recently posted centering
 * and drawing tasks from AppExecutor.
 */
package com.jaldelin.dalvivo.module.parking.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dalvivo.framework.android.util.DialogUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.appendplug.main.holder.DistanceHolderFactory;
import com.jaldelin.dalvivo.appendplug.main.holder.NewDistanceHolder;
import com.jaldelin.dalvivo.datareport.DataReporter;
import com.jaldelin.dalvivo.entity.ChargeStubImgInfo;
import com.jaldelin.dalvivo.entity.ChargeStubInfo;
import com.jaldelin.dalvivo.entity.DalvivoPoiItem;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.module.map.activity.MapActivity;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.module.parking.contract.ParkingPresenter;
import com.jaldelin.dalvivo.module.parking.contract.ParkingView;
import com.jaldelin.dalvivo.module.parking.data.ParkingEvent;
import com.jaldelin.dalvivo.module.parking.helper.ParkingMarkerHelper;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.module.parking.presenter.ParkingPresenterImpl;
import com.jaldelin.dalvivo.ui.activity.SearchReturnActivity;
import com.jaldelin.dalvivo.ui.activity.WebActivity;
import com.jaldelin.dalvivo.ui.adapter.ChargeStubAdapter;
import com.jaldelin.dalvivo.ui.view.ImageCycleView;
import com.jaldelin.dalvivo.util.AppExecutor;
import com.jaldelin.dalvivo.util.HolderBitmapHelper;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkingActivity extends MapActivity<ParkingPresenter> implements
        com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener, com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener, ParkingView {

    /**
     * 地图移动超过该值时，重新请求聚合点
     */
    private static final int MAP_MOVE_THRESHOLD_METERS = 2000;

    /**
     * Given an adapter over chargeStubs in initData, so the list shows whatever that list holds.
     */
    @BindView(R.id.main_charge_list)
    ListView pullToRefreshListView;
    @BindView(R.id.main_charge_list_layout)
    RelativeLayout main_charge_list_layout;
    private ChargeStubAdapter adapter;
    /**
     * Most recent marker-drawing task; each onBindView replaces it, so onDestroy can only remove
     * the latest one.
     */
    private ParkingLoadTask loadTask;
    /**
     * Kept so onDestroy can remove it; while waiting for a location the same instance re-posts
     * itself.
     */
    private CenterOnLocationTask centerTask;
    /**
     * Bitmap helper shared with markerHelper; recycled in onDestroy.
     */
    private HolderBitmapHelper mapHelper;

    /**
     * Read in initData; the presenter, locationMap, marker drawing and panel texts all read it
     * without a null check.
     */
    private ParkingBundleParams bundleParams;
    private ParkingMarkerHelper markerHelper;
    /**
     * 距离提示工厂类
     */
    private DistanceHolderFactory distanceHolderFactory;

    /**
     * Marker currently drawn in selected style; setMarkerSelect removes it before drawing another,
     * and showCarAmountView anchors the distance info window on it.
     */
    private Marker selectedMarker;
    /**
     * Parking returned to the caller under IntentKeys.PARKING_ENTITY; null until a parking marker
     * is tapped.
     */
    private ParkingEntity selectedParking;
    private String selectedParkingId;
    private String selectedCity;

    /**
     * The one marker for the place picked in SearchReturnActivity; each new pick replaces it.
     */
    private Marker returnMarker;

    @BindView(R.id.result_search_layout)
    RelativeLayout result_search_layout;


    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.back_car_true_text)
    TextView back_car_true_text;


    @BindView(R.id.rl_parking_save_time)
    RelativeLayout rl_parking_save_time;

    @BindView(R.id.tv_save_time_text)
    TextView tv_save_time_text;
    @BindView(R.id.tv_save_time)
    TextView tv_save_time;
    @BindView(R.id.tv_save_time_text_last)
    TextView tv_save_time_text_last;

    @BindView(R.id.rl_for_no_viro)
    LinearLayout rl_for_no_viro;
    @BindView(R.id.ll_for_no_viro)
    LinearLayout ll_for_no_viro;
    @BindView(R.id.tv_back_selected)
    TextView tv_back_selected;
    @BindView(R.id.tv_parking_free)
    TextView tv_parking_free;
    @BindView(R.id.search_parking_name)
    TextView search_parking_name;
    @BindView(R.id.tv_selected)
    TextView tv_selected;

    @BindView(R.id.search_parking_ture_name)
    TextView search_parking_ture_name;

    @BindView(R.id.search_parking_address)
    TextView search_parking_address;

    @BindView(R.id.ll_for_viro)
    LinearLayout ll_for_viro;
    @BindView(R.id.tv_service_time_tips)
    TextView tv_service_time_tips;

    // tips
    @BindView(R.id.tv_save_time_tips_icon)
    ImageView tv_save_time_tips_icon;

    @BindView(R.id.tv_save_time_tips_icon_for_time)
    ImageView img_ture_tips;

    @BindView(R.id.img_tips)
    ImageView img_tips;

    @BindView(R.id.img_refresh)
    LinearLayout refreshLayout;

    @BindView(R.id.img_navigation)
    LinearLayout img_navigation;

    @BindView(R.id.img_tag_fundot2)
    ImageView imgTagFundot2;

    @BindView(R.id.img_tag_fundot2_nam)
    ImageView img_tag_fundot2_nam;

    @BindView(R.id.img_back_money_tips)
    ImageView img_back_money_tips;

    @BindView(R.id.rl_viro_back_parking)
    RelativeLayout rl_viro_back_parking;

    @BindView(R.id.rl_choose_back_parking)
    RelativeLayout rl_choose_back_parking;

    @BindView(R.id.show_charge_big_iv)
    ImageView show_charge_big_iv;


    @BindView(R.id.search_no_parking_name)
    TextView search_no_parking_name;

    @BindView(R.id.ll_no_parking)
    LinearLayout ll_no_parking;


    @BindView(R.id.tv_no_parking_tips)
    TextView tv_no_parking_tips;

    @BindView(R.id.rl_back_money)
    RelativeLayout rl_back_money;

    @BindView(R.id.tv_show_back_money)
    TextView tv_show_back_money;

    @BindView(R.id.modify_parking_search_layout)
    RelativeLayout search_layout;

    @BindView(R.id.tv_line_for_money)
    TextView tv_line_for_money;


    /**
     * Image source for the charge dialog, read only when that dialog is first built.
     */
    private List<ChargeStubImgInfo> chargeStubImages = new ArrayList<ChargeStubImgInfo>();
    /**
     * Backing list for the charge stub adapter.
     */
    private List<ChargeStubInfo> chargeStubs = new ArrayList<ChargeStubInfo>();
    /**
     * Reused URL buffer for the image cycle view, cleared before each fill so URLs don't pile up.
     */
    private ArrayList<String> chargeImageUrls = new ArrayList<String>();
    /**
     * Built lazily on the first showChargeAlertDialog call and then reused.
     */
    private MaterialDialog chargeDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Base setup runs first, then the parameterless initData reads the params and builds the
        // adapter and helpers.
        super.initData(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.hideIndeterminateProgress(getLoadingDialog());
        // Bitmaps are released here and pending tasks are removed, so the re-posting centerTask
        // stops waiting for a location after the screen is gone.
        mapHelper.recycle(); //回收位图
        AppExecutor.remove(loadTask);
        AppExecutor.remove(centerTask);
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED and no parking.
     */
    @Override
    public void onBackPressed() {
        // 直接关闭界面
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 搜索选点界面的回调
        if (3017 == requestCode
                && -1 == resultCode){
            // 3017 matches the request code used in clickSearchLayout, and -1 is
            // Activity.RESULT_OK; data is expected to be non-null and to carry an "address"
            // parcelable.
            Bundle bundle = data.getExtras();
            DalvivoPoiItem poiItem = bundle.getParcelable("address");
            // Keeps a single search marker by removing the old one before adding the new one.
            if (this.returnMarker != null) {
                returnMarker.remove();
            }

            // The marker icon is rendered from an inflated layout view.
            View markerView = getLayoutInflater().inflate(R.layout.return_search_marker, null);
            LatLng latLng = new LatLng(poiItem.getLat(), poiItem.getLon());
            MarkerOptions options = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromView(markerView));
            this.returnMarker = (Marker) this.map.addOverlay(options);
            // Pans to the picked point while keeping the current zoom.
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().target(latLng)
                            .zoom(this.map.getMapStatus().zoom).build());
            this.map.animateMapStatus(u);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.modify_parking;
    }

    @Override
    protected void initPresenter() {
        // Depends on bundleParams already being set by initData and on the map from the base
        // class.
        presenter = new ParkingPresenterImpl(this, bundleParams, map);
    }

    @Override
    protected void initViews() {
        locationMap();
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // 覆盖物的处理事件
        this.getBaiduMap().setOnMarkerClickListener(this);
        // 地图移动监听，用来请求停车点数据
        this.getBaiduMap().setOnMapStatusChangeListener(this);
    }

    // 初始化地图，定位和更新中心点两种情况
    @Override
    public void locationMap() {
        // If a location exists, the map jumps there first; a valid center from the bundle then
        // moves the map again and requests parkings at once.
        if (LocationManager2.getInstance().isLocated()) {
            moveTo(LocationManager2.getInstance().getLastLocation().getLatitude(), LocationManager2.getInstance().getLastLocation().getLongitude(), 17.0F);
        }

        // 移动到传入的中心点附近
        if (bundleParams.isCenterLatLngValid()) {
            moveTo(bundleParams.getCenterLatLng().latitude, bundleParams.getCenterLatLng().longitude, 17.0F);
            presenter.requestParkings(true);
        } else { // 定位我当前所在的位置
            // Without a bundle center, the task waits for a location, then centers and requests;
            // storing it in the field lets onDestroy remove it.
            AppExecutor.post(centerTask = new CenterOnLocationTask(17.0F));
        }
    }


    /**
     * 定位图标在视图中心
     */
    public class CenterOnLocationTask implements Runnable {

        /**
         * Zoom to apply; zero or negative means keep the map's current zoom.
         */
        private float zoomLevel = 17.0f;

        public CenterOnLocationTask(float z) {
            zoomLevel = z;
        }

        @Override
        public void run() {
            // Polls every 500 ms until LocationManager2 reports a location, with no retry limit.
            if (LocationManager2.getInstance().isLocated()) {
                AMapLocation location = LocationManager2.getInstance().getLastLocation();
                presenter.requestParkings(true);

                // Example: with 17.0 the map zooms to 17; with 0 it keeps whatever zoom the map
                // already has.
                float z = zoomLevel > 0 ? zoomLevel : getBaiduMap().getMapStatus().zoom;
                ParkingActivity.this.moveTo(location.getLatitude(), location.getLongitude(), z);
                //重新定位一下
                ParkingActivity.this.startLocating(true);
                DataReporter.report(ParkingActivity.this, "", "", "", "", location.getLatitude(), location.getLongitude());
            } else {
                // 定位未就绪，稍后重试
                AppExecutor.postDelayed(this, 500L);
            }
        }
    }


    /**
     * Must run before initPresenter and locationMap, which read bundleParams and the helpers
     * created here.
     */
    public void initData() {
        this.bundleParams = this.getIntent().getParcelableExtra("bundle");

        adapter = new ChargeStubAdapter(this, chargeStubs);
        pullToRefreshListView.setAdapter(adapter);

        distanceHolderFactory = new DistanceHolderFactory(this);
        mapHelper = new HolderBitmapHelper(this);
        // markerHelper draws with mapHelper's bitmaps, so mapHelper is created first.
        this.markerHelper = new ParkingMarkerHelper(mapHelper);

    }


    @OnClick({R.id.back})
    void exit() {
        DataReporter.report(this,"","","","");
        finish();
    }

    @OnClick({R.id.result_search_layout})
    void clickSearchLayout() {
                // cityCode is added only when a last location exists; the pick comes back through
                // onActivityResult with request code 3017.
                Intent intent = new Intent(this, SearchReturnActivity.class);
                AMapLocation location = LocationManager2.getInstance().getLastLocation();
                if (location != null) {
                    intent.putExtra("cityCode", location.getCityCode());
                }
                startActivityForResult(intent, 3017);
        DataReporter.report(this,"","","","");
    }


    // 大图片
    @OnClick({R.id.show_charge_big_iv})
    void clickChargeBigIv() {
        showChargeAlertDialog();
    }

    @OnClick({R.id.rl_viro_back_parking, R.id.rl_choose_back_parking, R.id.tv_save_time_tips_icon
            ,R.id.tv_save_time_tips_icon_for_time, R.id.img_tips, R.id.img_refresh, R.id.img_navigation
            , R.id.img_tag_fundot2, R.id.img_tag_fundot2_nam, R.id.img_back_money_tips})
    void onClick(View v) {
        // Both return layouts lead to the same confirm flow; each rule-page helper checks for
        // itself whether the current return is a fixed point.
        switch (v.getId()) {
            case R.id.rl_viro_back_parking:
            case R.id.rl_choose_back_parking: // 确认还车车位
                // Reports the selected parking before the confirm flow, which may finish the
                // activity at once.
                DataReporter.report(this,"","","","", selectedParking);
                showReturnConfirmDialog();
                break;
            case R.id.tv_save_time_tips_icon: // 远程锁车提示
                openRemoteRulesPage();
                break;
            case R.id.tv_save_time_tips_icon_for_time: // 停留时间
                openStopRulesPage();
                break;
            case R.id.img_tips: // 还车规则&还车须知
                openBackRulesPage();
                break;
            case R.id.img_refresh: // 刷新地图
                refresh();
                break;
            case R.id.img_navigation:// 回到当前位置
                moveToCurrentLocation();
                break;
            case R.id.img_tag_fundot2:// 空白网页
            case R.id.img_tag_fundot2_nam: // 空白网页
                openBlankWebPage();
                break;
            case R.id.img_back_money_tips: // 任意还车规则
                openReturnAnywhereRules();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the presenter's current ParkingEvent to decide between returning right away and asking
     * for confirmation first.
     */
    private void showReturnConfirmDialog() {
        ParkingEvent pe = presenter.getParkingEvent();
        final double savedMoney = pe.getSavedMoney();
        String prompt = pe.getConfirmMessage();
        double savedTime = pe.getSavedTime();
        double savedDistance = pe.getSavedDistance();


        //没有提示或者金额
        if ((ValidateUtils.isEmpty(prompt) || (savedTime <= 0 && savedDistance <= 0))
                && savedMoney <= 0) {
            // Returns without a dialog when there is no saved money and either no prompt or
            // neither saved time nor saved distance. Example: empty prompt, time 3, money 0
            // returns at once; money above 0 always shows the dialog, even with an empty prompt.
            finishWithResult();
            return;
        }

        // A callback is set only for the positive button, so cancelling leaves the screen open
        // with nothing returned.
        DialogUtil.creatBaseDialog(ParkingActivity.this,
                getResources().getString(R.string.confirmParking), prompt,
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel)).getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog,
                          @NonNull DialogAction action) {
                // Same result as finishWithResult: selectedParking under IntentKeys.PARKING_ENTITY
                // with RESULT_OK.
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(IntentKeys.PARKING_ENTITY, selectedParking);
                i.putExtras(bundle);
                ParkingActivity.this.setResult(RESULT_OK, i);
                ParkingActivity.this.finish();
            }
        }).show();

    }

    /**
     * If no marker was ever selected, selectedParking is null and the caller receives a null
     * parcelable.
     */
    private void finishWithResult() {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(IntentKeys.PARKING_ENTITY, selectedParking);
        i.putExtras(bundle);
        ParkingActivity.this.setResult(RESULT_OK, i);
        ParkingActivity.this.finish();
    }

    private void moveToCurrentLocation() {
        // Does nothing when no location is known; otherwise keeps the current zoom.
        AMapLocation location = LocationManager2.getInstance().getLastLocation();
        if (location != null) {
            moveTo(location.getLatitude(), location.getLongitude(), this.map.getMapStatus().zoom);
        }
    }

    /**
     * Passes the page address to WebActivity in the "url" extra.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        this.startActivity(intent);
    }

    private void openBlankWebPage() {
        openWebPage("");
    }

    /**
     * Opens only for non-fixed-point returns; for a fixed point, tapping the icon does nothing.
     */
    private void openBackRulesPage() {
        ParkingEvent pe = presenter.getParkingEvent();
        if (!pe.isFixedPoint()) {
            openWebPage("https://h5.carshare.example/app/rules/funRules/back.html");
        }
    }

    private void openRemoteRulesPage() {
        openWebPage("https://h5.carshare.example/app/rules/funRules/remote.html");
    }


    private void openStopRulesPage() {
        ParkingEvent pe = presenter.getParkingEvent();
        // 选择固定点时候 跳停车规则
        if (pe.isFixedPoint()) {
            openWebPage("https://h5.carshare.example/app/rules/funRules/stop.html");
        }
    }

    /**
     * Opens only for fixed-point returns.
     */
    private void openReturnAnywhereRules() {
        ParkingEvent pe = presenter.getParkingEvent();
        if (pe.isFixedPoint()) {
            openWebPage("https://h5.carshare.example/app/rules/returneverywhere.html");
        }
    }

    /**
     * The presenter handles the refresh; reloadViewWhenRefresh is the view callback that resets
     * the map and panels.
     */
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void reloadViewWhenRefresh() {
        // Clearing the map removes every overlay, including the selected and search markers.
        this.map.clear();
        this.result_search_layout.setVisibility(View.GONE);
        // 相关views全部隐藏
        ll_no_parking.setVisibility(View.GONE);
        ll_for_viro.setVisibility(View.GONE);
        ll_for_no_viro.setVisibility(View.GONE);
    }

    /**
     * 充电提示框
     */
    protected void showChargeAlertDialog() {
        // Built once, with images taken from chargeStubImages at that moment; later changes to the
        // list do not show.
        if (null == chargeDialog) {
            chargeDialog = new MaterialDialog.Builder(this).customView(R.layout.activity_charge_alert_dialog, false).build();
            final ImageView mIvAlert = chargeDialog.getCustomView()
                    .findViewById(R.id.main_charge_alert_dialog_iv);
            ImageCycleView icvAlert = chargeDialog.getCustomView().findViewById(
                    R.id.main_charge_alert_dialog_icv);
            // Exactly one image goes into a plain ImageView loaded by Glide; zero or several
            // images go into the cycle view with auto cycling turned off.
            if (chargeStubImages.size() == 1) {
                mIvAlert.setVisibility(View.VISIBLE);
                icvAlert.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(this)
                        .load(chargeStubImages.get(0).md5Url)
                        .placeholder(R.drawable.main_alert_dialog_default_bg)
                        .error(R.drawable.main_alert_dialog_default_bg).into(mIvAlert);
            } else {
                mIvAlert.setVisibility(View.GONE);
                icvAlert.setVisibility(View.VISIBLE);
                chargeImageUrls.clear();
                for (ChargeStubImgInfo info : chargeStubImages) {
                    chargeImageUrls.add(info.md5Url);
                }
                icvAlert.setAutoCycle(false);
                // Tapping any image in the cycle view closes the dialog.
                icvAlert.setImageUrls(chargeImageUrls, new ImageCycleView.OnImageClickListener() {

                    @Override
                    public void onImageClick(int position, View imageView) {
                        chargeDialog.dismiss();
                    }
                }, 0);
            }
            mIvAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chargeDialog.dismiss();
                }
            });
        }
        // Gives the window a transparent background so only the custom layout shows; this is set
        // again on every call.
        if (chargeDialog.getWindow() != null) {
            chargeDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Keeps an already visible dialog from being shown a second time.
        if (!chargeDialog.isShowing()) {
            chargeDialog.show();
        }
    }

    /**
     * Only the finish callback is used; the start and change callbacks do nothing.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng center = getBaiduMap().getMapStatus().target;
        LatLng lastCenter = presenter.getLastCenter();

        if (center != null) {
            // 防抖动处理
            if (lastCenter != null && DistanceUtil.getDistance(lastCenter, center) < MAP_MOVE_THRESHOLD_METERS) {
                // Example: a pan of 1500 m from the presenter's last center returns here with no
                // request and no report; a pan of 2500 m shows the loading dialog and requests
                // parkings. A null last center always requests.
                return;
            }
            this.getLoadingDialog().show();
            presenter.requestParkings(false);
        }

        if (center != null) {
            // Reached only after a request was made, because short moves return early and a null
            // center skips both blocks.
            DataReporter.report(this,"","","","", center.latitude, center.longitude);
        }
    }

    //点击车位图标事件处理
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true, consuming the click, only for a marker other than the selected one that
        // carries extra info; tapping the selected marker returns false.
        boolean ret = false;
        //如果点击的不是当前选中的marker并且带有附加信息时
        if (this.selectedMarker != marker && marker.getExtraInfo() != null) {
            // 如果是停车点
            if (marker.getExtraInfo().getSerializable("curMarker") != null) {
                Serializable object = marker.getExtraInfo().getSerializable("curMarker");
                if (object instanceof ParkingEntity) {
                    this.result_search_layout.setVisibility(View.VISIBLE);
                    // 上次的变暗
                    if (selectedParking != null) {
                        // Redraws the previously selected parking in its normal style.
                        setMarkerSelect(selectedParking, false);
                    }

                    // 这次的变亮，变大
                    marker.remove();
                    // The tapped marker is removed on the line above, and setMarkerSelect redraws
                    // it in selected style and fills the panel.
                    selectedParking = (ParkingEntity) object;
                    selectedParkingId = selectedParking.parkingId;
                    selectedMarker = setMarkerSelect(selectedParking, true);
                    // 请求所选车位的详情
                    presenter.requestParkingDetail(bundleParams.getCarId(), selectedParking.parkingId);
                }
            }

            // 消费掉
            ret = true;
        }

        return ret;
    }

    /**
     * Removes the current selectedMarker and draws the parking through markerHelper. With
     * drawParkingNum true, it also records the selection in the presenter and fills the panel from
     * its ParkingEvent. Returns the new marker, which callers keep only when it is the selected
     * one.
     */
    public Marker setMarkerSelect(ParkingEntity selectedParking, boolean drawParkingNum) {
        if (this.selectedMarker != null) {
            this.selectedMarker.remove();
        }

        Marker marker = markerHelper.drawParkingMarker(this, bundleParams, selectedParking, this.map, drawParkingNum);

        // set选择车辆marker
        if (drawParkingNum) {
            // Set before the ParkingEvent that drives the panel below is read.
            presenter.setSelectedParking(selectedParking);
            ParkingEvent pe = presenter.getParkingEvent();

            // Anywhere parking shows only the ll_no_parking panel; otherwise the parking-lot panel
            // is built.
            if (pe.isAnywhereParking()) {// 任意停车点
                search_no_parking_name.setText(selectedParking.parkingAddress);
                result_search_layout.setVisibility(View.VISIBLE);
                search_no_parking_name.setText(selectedParking.parkingName);
                ll_no_parking.setVisibility(View.VISIBLE);

                // 空白部分
                ll_for_viro.setVisibility(View.GONE);
                ll_for_no_viro.setVisibility(View.GONE);

                // 图标
                if (pe.isFixedPoint()) {
                    // The extra icon shows only for non-fixed-point returns.
                    img_tag_fundot2_nam.setVisibility(View.GONE);
                } else {
                    img_tag_fundot2_nam.setVisibility(View.VISIBLE);
                }
            } else {// 停车场停车。

                search_parking_name.setText(selectedParking.parkingName);
                search_parking_address.setText(selectedParking.parkingAddress);
                result_search_layout.setVisibility(View.VISIBLE);

                // 停车费相关
                tv_parking_free.setText("" + selectedParking.getParkingServiceFee());
                // A fixed point shows the ll_for_no_viro block, with the save-time row only when
                // the event has a saved time.
                if (pe.isFixedPoint()) {
                    this.ll_for_no_viro.setVisibility(View.VISIBLE);
                    search_parking_ture_name.setText(selectedParking.parkingName);

                    // 固定点时可设置锁车时间
                    if (pe.hasSaveTime()) {
                        tv_save_time.setVisibility(View.VISIBLE);
                        // Example: a saved time of 30.0 displays as " 30.0".
                        tv_save_time.setText(" " + pe.getSavedTime());
                        tv_save_time_text_last.setVisibility(View.VISIBLE);
                        tv_save_time_text.setText(getResources().getString(R.string.saveParking));
                        tv_back_selected.setText(getResources().getString(R.string.chooseReturnCar));
                        rl_parking_save_time.setVisibility(View.VISIBLE);
                    } else {
                        rl_parking_save_time.setVisibility(View.GONE);
                    }
                } else {
                    this.ll_for_no_viro.setVisibility(View.GONE);
                }

                // A non-fixed point shows opening hours and status; the address line is replaced
                // by the formatted time range.
                if (!pe.isFixedPoint()) {
                    search_parking_name.setText(selectedParking.parkingName);

                    String timeText = String.format(getResources().getString(R.string.serveTime), selectedParking.returnTimeStartDesc, selectedParking.returnTimeEndDesc);
                    search_parking_address.setText(timeText);


                    // Closed takes precedence over closing soon; if neither applies, the tip is
                    // hidden.
                    if (pe.isClosed()) {
                        tv_service_time_tips.setText(getResources().getString(R.string.parkingClosed));
                        tv_service_time_tips.setVisibility(View.VISIBLE);
                    } else {
                        if (pe.isClosingSoon()) { //即将关闭
                            String s = getResources().getString(R.string.closeParking);
                            // The close countdown fills the placeholder in the closeParking
                            // string.
                            s = String.format(s, pe.getCloseCountdown());
                            tv_service_time_tips.setText(s);
                            tv_service_time_tips.setVisibility(View.VISIBLE);
                        } else {
                            tv_service_time_tips.setVisibility(View.GONE);
                        }
                    }

                    this.ll_for_viro.setVisibility(View.VISIBLE);//停车场

                } else {//固定点不用展示可停车场的信息
                    this.ll_for_viro.setVisibility(View.GONE);
                }

                // Hides any open distance info window when the event asks for it.
                if (pe.shouldHideDistance()) {
                    getBaiduMap().hideInfoWindow();
                }

                // 任意停车不可见
                ll_no_parking.setVisibility(View.GONE);
                // Applied last, so it overrides the button text set in the save-time branch.
                if (bundleParams.isChangeTextValid()) {
                    String s = getResources().getString(R.string.changeParking);
                    tv_back_selected.setText(s);
                    tv_selected.setText(s);
                }
            }
        }

        return marker;
    }

    // 在marker上方显示距离信息
    private void showDistanceInfoWindow(Marker marker, String info) {
        // Takes a holder from the factory, fills in the text and passes it with the visitor count
        // to createInfoWindow.
        NewDistanceHolder h = distanceHolderFactory.getDistanceHolder();
        int visitorCount = presenter.getParkingEvent().getVisitorCount();
        h.getDistanceText().setText(info);
        InfoWindow mInfoWindow = createInfoWindow(marker, h.getHolderView(), visitorCount);
        this.getBaiduMap().showInfoWindow(mInfoWindow);
    }

    @Override
    public void onBindView(ParkingEvent pe) {
        // With parkings, markers are drawn by a posted task; with none, the map is cleared.
        if (pe.hasParkings()) {
            loadParkingsInBackground(pe.getParkings());
            DataReporter.report(this,"","","","", map, pe.getParkings());
        } else {
            this.map.clear();
        }
    }


    @Override
    public void showCarAmountView(ParkingEvent pe) {
        final double savedMoney = pe.getSavedMoney();
        String distance = pe.getDistanceText();

        // Callers from the using-car screen see the distance whenever it is non-empty; other
        // callers also need it to be neither hidden nor unavailable. The window is anchored on
        // selectedMarker.
        if (bundleParams.isFromUsingCarActivity()) {
            if (!ValidateUtils.isEmpty(distance)) {
                showDistanceInfoWindow(selectedMarker, getResources().getString(
                        R.string.distancePrefix) + distance);
            }
        } else {
            if (!(ValidateUtils.isEmpty(distance) || pe.shouldHideDistance() || pe.isDistanceUnavailable())) {
                showDistanceInfoWindow(selectedMarker, getResources().getString(R.string.distanceToPickParking)
                        + distance);
            }
        }

        // The saved-money row shows only for amounts above 0; for example, 12.5 displays as
        // "12.5".
        if (pe.getSavedMoney() > 0) {
            // 节约多少钱
            tv_line_for_money.setVisibility(View.VISIBLE);
            rl_back_money.setVisibility(View.VISIBLE);
            tv_show_back_money.setText(savedMoney + "");
        } else {
            tv_line_for_money.setVisibility(View.GONE);
            rl_back_money.setVisibility(View.GONE);
        }
    }

    // 在后台把车位绘制到地图上
    private void loadParkingsInBackground(final List<ParkingEntity> parkings){
        // Replaces loadTask, so onDestroy removes only the most recent drawing task.
        this.loadTask = new ParkingLoadTask(parkings);
        AppExecutor.post(loadTask);
    }

    /**
     * Holds the list it was given and draws all of it through markerHelper when run.
     */
    class ParkingLoadTask implements Runnable {
        List<ParkingEntity> parkings;

        ParkingLoadTask(List<ParkingEntity> parkings) {
            this.parkings = parkings;
        }

        @Override
        public void run() {
            ParkingActivity.this.markerHelper.drawParkingMarkers(ParkingActivity.this, bundleParams, parkings, ParkingActivity.this.getBaiduMap());
        }
    }

}
