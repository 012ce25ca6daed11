/*
 * Shows charging stub groups as markers on a Baidu map, plus a detail panel for the tapped one.
 * Loading starts from locationMap, either at once or after LocateRetryTask sees a fix and a city.
 * A map move of 500 m or more from lastCenter, or the refresh button, clears the map and starts an
 * AMap reverse geocode, and that geocode's callback asks the presenter to load again. Loaded data
 * arrives in onBindView, which posts AddMarkersTask to draw markers that hold their bean in
 * extraInfo. onMarkerClick reads that bean back, swaps icons through the shared overlayHolder and
 * fills the panel through showStubGroup.
 */
package com.jaldelin.dalvivo.module.charge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.util.Constants;
import com.dalvivo.framework.android.util.LogUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.appendplug.chargemap.ChargeIconDescriptor;
import com.jaldelin.dalvivo.appendplug.chargemap.ChargeIconType;
import com.jaldelin.dalvivo.appendplug.chargemap.holder.ChargeOverlayHolder;
import com.jaldelin.dalvivo.appendplug.chargemap.search.ChargeMapSearchActivity;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomActivity;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomBean;
import com.jaldelin.dalvivo.entity.DalvivoPoiItem;
import com.jaldelin.dalvivo.model.charge.bean.ChargeStubGroupRespBean;
import com.jaldelin.dalvivo.module.charge.bean.ChargeMapInfo;
import com.jaldelin.dalvivo.module.charge.contract.ChargeMapPresenter;
import com.jaldelin.dalvivo.module.charge.contract.ChargeMapView;
import com.jaldelin.dalvivo.module.charge.presenter.ChargePresenterImpl;
import com.jaldelin.dalvivo.module.map.activity.MapActivity;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.ui.activity.QRChargingBrandActivity;
import com.jaldelin.dalvivo.util.AppExecutor;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.HolderBitmapHelper;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.MapNavigator;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电地图: 在地图上展示充电桩, 点击标记查看充电桩详情
 */
public class ChargeMapActivity extends MapActivity<ChargeMapPresenter>
        implements GeocodeSearch.OnGeocodeSearchListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
        ChargeMapView {

    /**
     * Passed to startActivityForResult for the search screen and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SEARCH = 301;

    /**
     * 地图中心点与上次定位点距离超过该值(米)时重新查询
     */
    private static final int MAP_MOVE_THRESHOLD_M = 500;

    /**
     * 逆地理编码的查询半径(米)
     */
    private static final int SEARCH_RADIUS_M = 200;

    private static final int FETCH_TIMEOUT_MS = 3000;

    @BindView(R.id.charge_map_ad_hint)
    LinearLayout chargeMapAdHint;
    @BindView(R.id.charge_map_ad_txt)
    TextView chargeMapAdTxt;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.charge_map_content)
    ViewGroup chargeMapContent;
    @BindView(R.id.charge_name)
    TextView chargeName;
    @BindView(R.id.charge_distance)
    TextView chargeDistance;
    @BindView(R.id.charge_address_detail)
    TextView chargeAddressDetail;
    @BindView(R.id.charge_map_icon)
    ImageView chargeMapIcon;
    @BindView(R.id.charge_map_name)
    TextView chargeMapName;
    @BindView(R.id.charge_map_slow)
    TextView chargeMapSlow;
    @BindView(R.id.charge_map_quick)
    TextView chargeMapQuick;
    @BindView(R.id.charge_map_panorama_llyt)
    LinearLayout chargeMapPanoramaLlyt;

    @BindView(R.id.charge_detail_more)
    ConstraintLayout chargeDetailMore;
    @BindView(R.id.charge_map_more)
    ImageView chargeMapMore;
    @BindView(R.id.charge_map_part_cost)
    TextView chargeMapPartCost;
    @BindView(R.id.charge_prompt_info)
    TextView chargePromptInfo;
    @BindView(R.id.charge_prompt_llyt)
    LinearLayout chargePromptLlyt;
    @BindView(R.id.charge_map_phone)
    TextView chargeMapPhone;
    @BindView(R.id.charge_nav_llyt)
    LinearLayout chargeNavLlyt;
    @BindView(R.id.charge_nav_div)
    View chargeNavDiv;
    @BindView(R.id.bottom_blank)
    View bottomBlank;

    /** 上次绑定数据时的定位点, 用于判断地图中心的移动距离 */
    private LatLng lastCenter;
    /**
     * Created in initContentView; reverse geocode results come back to onRegeocodeSearched and
     * onGeocodeSearched on this activity.
     */
    private GeocodeSearch geocodeSearch;
    /** 将覆盖物视图转换为地图图标的辅助类 */
    private HolderBitmapHelper mapIconHelper;
    /** 广告条是否展示, 一旦点击关闭则不再展示 */
    private boolean adHintVisible = true;

    /**
     * One inflated overlay view is reused for every marker. Its checkable state is set and then it
     * is rendered into a bitmap, so the state has to be set right before each render.
     */
    private ChargeOverlayHolder overlayHolder;
    /** 当前选中的充电桩标记 */
    private Marker selectedMarker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_map_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base onCreate runs initData before initPresenter and initViews, so the icon helper
        // exists before any marker is drawn.
        initLocationHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        mapIconHelper.recycle();
    }

    @Override
    protected void initPresenter() {
        // The QR id extra may be absent, in which case null is passed to the presenter.
        String chargeQrId = getIntent().getStringExtra(IntentKeys.CHARGE_QR_ID);
        presenter = new ChargePresenterImpl(this, chargeQrId);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        getBaiduMap().setOnMarkerClickListener(this);
        getBaiduMap().setOnMapStatusChangeListener(this);
        // reverseGeocode goes through this instance, so it must not run before initContentView.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        overlayHolder = new ChargeOverlayHolder(this, R.layout.activity_charge_map_overlay);
    }

    @Override
    public void locationMap() {
        // When a fix already exists, the stubs load at once without moving the map. Otherwise
        // LocateRetryTask polls, and its argument 15 becomes the zoom level it moves to.
        if (LocationManager2.getInstance().isLocated()) {
            presenter.loadChargeStubs();
        } else {
            AppExecutor.post(new LocateRetryTask(15));
        }
    }

    private void initLocationHelper() {
        mapIconHelper = new HolderBitmapHelper(this);
    }

    @OnClick({R.id.back, R.id.charge_map_search, R.id.charge_map_more, R.id.charge_map_phone, R.id.charge_map_location, R.id.charge_map_refresh, R.id.confirm
            , R.id.charge_map_ad_close, R.id.charge_nav_llyt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.charge_map_location:
                // Does nothing when no fix has been received yet.
                AMapLocation location = LocationManager2.getInstance().getLastLocation();
                if (location != null) {
                    moveToCurrentZoom(location.getLatitude(), location.getLongitude());
                }
                break;
            case R.id.charge_map_search:
                Intent intent = new Intent();
                intent.setClass(this, ChargeMapSearchActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
            case R.id.charge_map_more:
                chargeDetailMore.setVisibility(View.VISIBLE);
                chargeMapMore.setVisibility(View.GONE);
                break;
            case R.id.charge_map_phone:
                // The number is taken from the phone text view that showStubGroup filled. The call
                // intent starts only when some app can handle it, since startActivity throws
                // ActivityNotFoundException otherwise.
                Intent tel = ColorUtils.getCallIntent(((TextView) view).getText().toString());
                if (ColorUtils.hasHandleIntentApp(this, tel)) {
                    startActivity(tel);
                }
                break;
            case R.id.charge_map_refresh:
                // The geocode is asynchronous, so clearMap empties the map before
                // onRegeocodeSearched triggers the reload.
                reverseGeocode(getBaiduMap().getMapStatus().target);
                clearMap();
                break;
            case R.id.confirm:
                presenter.onConfirmClick();
                break;
            case R.id.charge_map_ad_close:
                chargeMapAdHint.setVisibility(View.GONE);
                // The flag keeps onBindView from showing the banner again for the rest of this
                // activity's life.
                adHintVisible = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the search screen is handled. That result is expected to
        // carry a DalvivoPoiItem under BUNDLE_DATA, and the map is cleared before moving to it.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEARCH) {
                DalvivoPoiItem item = data.getExtras().getParcelable(Constants.BUNDLE_DATA);
                clearMap();
                moveToCurrentZoom(item.getLat(), item.getLon());
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean consume = false;
        // Only markers added by AddMarkersTask carry a bean under BUNDLE_DATA; any other marker
        // returns false, so the click is not consumed here.
        if (marker.getExtraInfo() != null && marker.getExtraInfo().containsKey(Constants.BUNDLE_DATA)) {
            ChargeStubGroupRespBean respBean = marker.getExtraInfo().getParcelable(Constants.BUNDLE_DATA);
            if (selectedMarker != null) {
                ChargeStubGroupRespBean selected = selectedMarker.getExtraInfo().getParcelable(Constants.BUNDLE_DATA);
                // Tapping the already selected group re-applies the selected icon and returns
                // early, leaving the panel as it is. A different group first resets the old marker
                // to the normal icon.
                if (selected.getId() == respBean.getId()) {
                    updateMarkerState(selectedMarker, true);
                    return true;
                } else {
                    updateMarkerState(selectedMarker, false);
                }
            }
            selectedMarker = marker;
            updateMarkerState(marker, true);
            showStubGroup(respBean);
            consume = true;
        }
        return consume;
    }

    private void updateMarkerState(Marker marker, boolean selected) {
        // The shared holder view is toggled and then drawn into a new icon, so selected and normal
        // markers differ only through this checked state and the descriptor type.
        overlayHolder.getCheckableView().setChecked(selected);
        marker.setIcon(mapIconHelper.fromView(
                new ChargeIconDescriptor(selected ? ChargeIconType.SELECT_CHARGE_ICON : ChargeIconType.NORMAL_CHARGE_ICON),
                overlayHolder.getHolderView()));
    }

    private void showStubGroup(final ChargeStubGroupRespBean group) {
        chargeName.setText(group.getStubGroupName());
        chargeDistance.setText(group.getDistanceStr());
        chargeAddressDetail.setText(group.getStubGroupAddress());
        Glide.with(this).load(group.getLogoImgUrl()).placeholder(R.drawable.icon_charge_map_brand)
                .error(R.drawable.icon_charge_map_brand).into(chargeMapIcon);
        chargeMapName.setText(group.getStubBrandName());
        chargeMapSlow.setVisibility(group.getSlowStubCount() > 0 ? View.VISIBLE : View.GONE);
        chargeMapQuick.setVisibility(group.getFastStubCount() > 0 ? View.VISIBLE : View.GONE);
        // The panorama row appears only when getFieldMap is positive, and its click hands this
        // group to the presenter's showPanorama.
        chargeMapPanoramaLlyt.setVisibility(group.getFieldMap() > 0 ? View.VISIBLE : View.GONE);
        chargeMapPanoramaLlyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showPanorama(group);
            }
        });

        // The color span starts after the first N characters, where N is the fee's length. For
        // example, fee "10" in a 12-character text colors characters 2 to 12 with c2; an empty or
        // null fee makes N zero, so the whole text is colored.
        int start = ValidateUtils.isEmpty(group.getParkingFee()) ? 0 : group.getParkingFee().length();
        String partCost = getString(R.string.charge_map_parking_fee_hint, group.getParkingFee());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(partCost);
        stringBuilder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(this, R.color.c2)),
                start, partCost.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chargeMapPartCost.setText(stringBuilder);
        chargePromptInfo.setText(group.getPromptInfo());
        chargePromptLlyt.setVisibility(ValidateUtils.isEmpty(group.getPromptInfo()) ? View.GONE : View.VISIBLE);
        chargeMapPhone.setText(group.getServiceTelephone());
        chargeNavLlyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapNavigator.showMapChooser(ChargeMapActivity.this, new LatLng(
                                group.getLat(), group.getLng()),
                        1, 1,
                        group.getStubGroupName());
            }
        });

        // Each new group resets the panel to its collapsed form: details hidden and the more
        // button shown, which undoes an earlier expansion by charge_map_more.
        chargeMapContent.setVisibility(View.VISIBLE);
        bottomBlank.setVisibility(View.VISIBLE);
        chargeMapMore.setVisibility(View.VISIBLE);
        chargeDetailMore.setVisibility(View.GONE);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The center is read from the map rather than from the mapStatus argument. A reload
        // happens when there is no baseline yet or the center is at least 500 m from lastCenter:
        // at 499 m the markers stay, and at 500 m they are cleared and a reverse geocode starts.
        // lastCenter is not updated here, only in onBindView.
        LatLng ll = getBaiduMap().getMapStatus().target;
        if (lastCenter == null || !(DistanceUtil.getDistance(lastCenter, ll) < MAP_MOVE_THRESHOLD_M)) {
            reverseGeocode(ll);
            clearMap();
        }
    }

    private void clearMap() {
        clearOverlay();
        // Dropping the selection keeps onMarkerClick from reading a marker whose overlay was just
        // removed; the detail panel is hidden with it.
        selectedMarker = null;
        chargeMapContent.setVisibility(View.GONE);
        bottomBlank.setVisibility(View.GONE);
    }

    /** 逆地理编码回调*/
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Neither the result nor rCode is checked, so any completion, failed ones included,
        // triggers a reload; the geocode serves only as the trigger.
        presenter.loadChargeStubs();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        LogUtil.d(geocodeResult);
    }

    private void reverseGeocode(LatLng latLonPoint) {
        // Copies the Baidu LatLng values unchanged into an AMap LatLonPoint and queries within 200
        // m using the "autonavi" coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(latLonPoint.latitude, latLonPoint.longitude), SEARCH_RADIUS_M, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onBindView(ChargeMapInfo info) {
        if (adHintVisible && info.isShowAd()) {
            chargeMapAdHint.setVisibility(View.VISIBLE);
            chargeMapAdTxt.setText(info.getAdText());
        } else {
            chargeMapAdHint.setVisibility(View.GONE);
        }
        confirm.setEnabled(info.isConfirmEnabled());
        AMapLocation location = LocationManager2.getInstance().getLastLocation();
        if (location != null) {
            // lastCenter follows the last location fix, not the map center; when there is no fix,
            // the previous value stays.
            lastCenter = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // Markers are added from a posted AddMarkersTask; an empty result only shows a toast.
        if (info.hasStubGroups()) {
            AppExecutor.post(new AddMarkersTask(info.getStubGroups()));
        } else {
            DialogUtil2.showToastRes(this, R.string.charge_map_no_list);
        }
    }

    @Override
    public void showQRChargingBrand(String chargeQrId) {
        Intent intent = new Intent(this, QRChargingBrandActivity.class);
        intent.putExtra(Constants.BUNDLE_DATA, chargeQrId);
        startActivity(intent);
    }

    @Override
    public void showChargeMap() {
        // Goes to the home screen with a refresh action and closes this screen.
        Intent intent = new Intent(this, NormalHomeActivity.class);
        intent.setAction("com.jaldelin.dalvivo.home_refresh_action");
        startActivity(intent);
        finish();
    }

    @Override
    public void showZoomImage(ArrayList<ImageZoomBean> images) {
        Intent intent = new Intent();
        intent.setClass(this, ImageZoomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constants.BUNDLE_DATA, images);
        intent.putExtras(bundle);

        // On Lollipop and later, the panorama row is shared with the opened screen under the name
        // "share_panorama". The target layout must use the same transition name for the animation
        // to pair the views.
        if (ColorUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            Pair<View, String> pair1 = new Pair<View, String>(chargeMapPanoramaLlyt, "share_panorama");
            ActivityOptionsCompat option
                    = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair1);
            startActivity(intent, option.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /** 等待定位完成后加载数据并移动地图, 未完成时延迟重试 */
    private class LocateRetryTask implements Runnable {

        /**
         * Used as the zoom level for moveTo; zero or less keeps the map's current zoom.
         */
        private int delay;

        public LocateRetryTask(int delay) {
            this.delay = delay;
        }

        @Override
        public void run() {
            // Stops the polling once the activity is destroyed, so no posted task touches a
            // destroyed screen.
            if (isDestroyed()) {
                return;
            }
            AMapLocation location = LocationManager2.getInstance().getLastLocation();
            // Needs both a fix and a non-empty city. Until both are present, the task reposts
            // itself every 500 ms.
            if (location != null && !ValidateUtils.isEmpty(LocationManager2.getInstance().getCity())) {
                presenter.loadChargeStubs();
                moveTo(location.getLatitude(), location.getLongitude(),
                        delay > 0 ? delay : getBaiduMap().getMapStatus().zoom);
                startBackgroundLocating();
            } else {
                AppExecutor.postDelayed(this, 500L);
            }
        }
    }

    private class AddMarkersTask implements Runnable {
        private List<ChargeStubGroupRespBean> markers;

        public AddMarkersTask(List<ChargeStubGroupRespBean> markers) {
            this.markers = markers;
        }

        @Override
        public void run() {
            List<OverlayOptions> overlayOptionsList = new ArrayList<>();
            // Each marker is first rendered unchecked so that it shows the normal icon, and it
            // carries its bean under BUNDLE_DATA for onMarkerClick.
            for (ChargeStubGroupRespBean marker : markers) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.BUNDLE_DATA, marker);
                overlayHolder.getCheckableView().setChecked(false);
                LatLng ll = new LatLng(marker.getLat(), marker.getLng());
                overlayOptionsList.add(new MarkerOptions().position(ll)
                        .icon(mapIconHelper.fromView(
                                new ChargeIconDescriptor(ChargeIconType.NORMAL_CHARGE_ICON),
                                overlayHolder.getHolderView())).extraInfo(bundle));
            }
            // All markers are added in one addOverlays call after the whole list is built.
            getBaiduMap().addOverlays(overlayOptionsList);
        }
    }
}
