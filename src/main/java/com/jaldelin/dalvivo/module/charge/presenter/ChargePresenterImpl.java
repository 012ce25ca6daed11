/*
 * Drives the charge map screen. The first onStart hands locating to the view. loadChargeStubs
 * posts a centre point to the station list endpoint, and showPanorama opens one station's images
 * in the zoom viewer. Every reply listener returns early once destroyed is set, and network
 * failures go to the shared errorListener.
 */
package com.jaldelin.dalvivo.module.charge.presenter;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.baidu.mapapi.model.LatLng;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.appendplug.image.ImageZoomBean;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.ChargeStubImgInfo;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.charge.bean.ChargeStubGroupRespBean;
import com.jaldelin.dalvivo.module.base.presenter.BaseMapPresenter;
import com.jaldelin.dalvivo.module.charge.bean.ChargeMapInfo;
import com.jaldelin.dalvivo.module.charge.contract.ChargeMapPresenter;
import com.jaldelin.dalvivo.module.charge.contract.ChargeMapView;
import com.jaldelin.dalvivo.module.map.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充电地图：查询中心点附近的充电站(stub/stubGroupList.json)和充电站的实景图(stub/stubGroupImgList.json)
 */
public class ChargePresenterImpl extends BaseMapPresenter<ChargeMapView> implements ChargeMapPresenter {
    /**
     * 扫码得到的充电桩二维码，没有时确认回到首页
     */
    private final String chargeQrId;
    /**
     * 第一次查询时地图还没有移到定位点，以定位点为中心；之后以地图中心为中心
     */
    private boolean loaded;

    public ChargePresenterImpl(ChargeMapView view, String chargeQrId) {
        super(view);
        this.chargeQrId = chargeQrId;
    }

    @Override
    public void loadChargeStubs() {
        // On the first call with a known fix, loaded is false, so the fix's coordinates are used.
        // On any later call, or while no fix exists, the map's current target is used.
        AMapLocation location = LocationManager2.getInstance().getLastLocation();
        LatLng center = loaded || location == null ? view.getBaiduMap().getMapStatus().target
                : new LatLng(location.getLatitude(), location.getLongitude());
        // Set before the request is sent, so even a failed first request switches later calls to
        // the map centre.
        loaded = true;
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(center.latitude));
        params.put("lon", String.valueOf(center.longitude));
        DalviVoApi.enqueueGenericJsonRequest(DalviVoApi.buildCityUrl(view.getActivity(), ApiUrls.stubGroupListUrl),
                params, DalviVoApi.buildAuthHeaders(view.getActivity()),
                new Response.Listener<NetBeanWrapper<ChargeMapInfo>>() {
                    @Override
                    public void onResponse(NetBeanWrapper<ChargeMapInfo> response) {
                        if (destroyed) {
                            return;
                        }
                        // Both checks must pass; otherwise the reply's code and message go to
                        // showError, where code 1003 means the login has expired.
                        if (response.isAllSuccess() && response.isDataOK()) {
                            view.onBindView(response.getModelData());
                        } else {
                            view.showError(response.getCode(), response.getAllErrMSg());
                        }
                    }
                }, errorListener);
    }

    @Override
    public void onConfirmClick() {
        // With a scanned QR id, confirm opens that charger's brand page; without one, it opens the
        // charge map.
        if (chargeQrId != null) {
            view.showQRChargingBrand(chargeQrId);
        } else {
            view.showChargeMap();
        }
    }

    @Override
    public void showPanorama(ChargeStubGroupRespBean group) {
        Map<String, String> params = new HashMap<>();
        params.put("stubGroupId", String.valueOf(group.getId()));
        // The success listener hides this dialog, and errorListener hides it on a network failure.
        view.showProgressDialog();
        DalviVoApi.enqueueJsonRequest(DalviVoApi.buildCityUrl(view.getActivity(), ApiUrls.stubGroupImgListUrl),
                params, DalviVoApi.buildAuthHeaders(view.getActivity()),
                new Response.Listener<ResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity response) {
                        if (destroyed) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Any code other than the no-exception code is shown as an error, and no
                        // viewer opens.
                        if (response.code != ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                            view.showError(response.code, response.desc);
                            return;
                        }
                        ArrayList<ImageZoomBean> images = new ArrayList<>();
                        // Round-trips the stubGroupImgList value through a JSON string so fastjson
                        // can turn generic data into typed ChargeStubImgInfo objects; a null
                        // result is treated as no images.
                        List<ChargeStubImgInfo> imgList = JSON.parseArray(JSON.toJSONString(
                                response.modelData.get("stubGroupImgList")), ChargeStubImgInfo.class);
                        if (imgList != null) {
                            for (ChargeStubImgInfo img : imgList) {
                                images.add(new ImageZoomBean(img.md5Url));
                            }
                        }
                        // Called even with an empty list.
                        view.showZoomImage(images);
                    }
                }, errorListener);
    }

    /**
     * Replaces the base no-op so the first onStart asks the view to locate.
     */
    @Override
    protected void locationMap() {
        view.locationMap();
    }
}
