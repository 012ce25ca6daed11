/*
 * Implements the return-parking picker's presenter. It picks a request center, posts the
 * nearby-parking request with the car, order and parking ids, stores the reply list in the single
 * ParkingEvent it owns and hands that same object to the view. A separate fee request fills the
 * event's fee for a given parking id before showCarAmountView is called. Replies arriving after
 * destroy are ignored, and lastCenter records the center of the latest request.
 */
package com.jaldelin.dalvivo.module.parking.presenter;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.main.CarAmountRespBean;
import com.jaldelin.dalvivo.module.base.presenter.BaseMapPresenter;
import com.jaldelin.dalvivo.module.map.LocationManager2;
import com.jaldelin.dalvivo.module.parking.contract.ParkingPresenter;
import com.jaldelin.dalvivo.module.parking.contract.ParkingView;
import com.jaldelin.dalvivo.module.parking.data.ParkingEvent;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.module.parking.model.ReturnParkingNewListModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择还车网点：请求中心点附近的网点(car/returnParkingNewList.json)和选中网点的还车费用(car/calReturnCarAmount.json)
 */
public class ParkingPresenterImpl extends BaseMapPresenter<ParkingView> implements ParkingPresenter {
    private final ParkingBundleParams params;
    private final BaiduMap map;
    private final ParkingEvent parkingEvent;
    /**
     * Set at the start of each requestParkings call, before the reply arrives; refresh clears it
     * and then re-requests.
     */
    private LatLng lastCenter;

    public ParkingPresenterImpl(ParkingView view, ParkingBundleParams params, BaiduMap map) {
        super(view);
        this.params = params;
        this.map = map;
        this.parkingEvent = new ParkingEvent(params);
    }

    @Override
    public void requestParkings(boolean first) {
        // Center priority: on the first request the passed-in center wins, then the last location
        // if one exists. Otherwise, and on every later request, the current map target is used.
        LatLng center = map.getMapStatus().target;
        if (first && params.isCenterLatLngValid()) {
            center = params.getCenterLatLng();
        } else if (first && LocationManager2.getInstance().isLocated()) {
            AMapLocation location = LocationManager2.getInstance().getLastLocation();
            center = new LatLng(location.getLatitude(), location.getLongitude());
        }
        lastCenter = center;
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("lat", String.valueOf(center.latitude));
        requestParams.put("lon", String.valueOf(center.longitude));
        requestParams.put("carId", params.getCarId());
        requestParams.put("orderId", params.getOrderId());
        requestParams.put("parkingId", params.getTakeParkingId());
        // Both parking ids come from the launch parameters: the pickup parking and the already
        // chosen return parking.
        requestParams.put("returnParkingId", params.getSelectedParkingId());
        DalviVoApi.enqueueGenericJsonRequest(DalviVoApi.buildCityUrl(view.getActivity(), ApiUrls.returnParkingNewListUrl),
                requestParams, DalviVoApi.buildAuthHeaders(view.getActivity()),
                new Response.Listener<NetBeanWrapper<ReturnParkingNewListModel>>() {
                    @Override
                    public void onResponse(NetBeanWrapper<ReturnParkingNewListModel> response) {
                        if (destroyed) {
                            return;
                        }
                        view.hideProgressDialog();
                        // On a failed reply the event keeps its previous list and the view gets
                        // only the error.
                        if (!response.isAllSuccess()) {
                            view.showError(response.getCode(), response.getAllErrMSg());
                            return;
                        }
                        // The view gets the same event instance every time and reads its derived
                        // flags after the list is replaced. A selection made earlier stays set.
                        parkingEvent.setParkingList(response.getModelData());
                        view.onBindView(parkingEvent);
                    }
                }, errorListener);
    }

    @Override
    public ParkingEvent getParkingEvent() {
        return parkingEvent;
    }

    @Override
    public void refresh() {
        // Passing false makes the new request center on the map target rather than the passed-in
        // point or location. lastCenter is cleared here and set again by that request.
        lastCenter = null;
        view.reloadViewWhenRefresh();
        requestParkings(false);
    }

    @Override
    public LatLng getLastCenter() {
        return lastCenter;
    }

    @Override
    public void requestParkingDetail(String carId, final String parkingId) {
        // No dialog is shown or hidden here. The reply is tagged with parkingId, so it applies
        // only while that parking stays selected in the event.
        DalviVoApi.calculateReturnCarAmount(view.getActivity(), carId, parkingId, new Response.Listener<ResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity response) {
                if (destroyed) {
                    return;
                }
                if (response.code != ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                    view.showError(response.code, response.desc);
                    return;
                }
                parkingEvent.setCarAmount(parkingId,
                        JSON.parseObject(JSON.toJSONString(response.modelData), CarAmountRespBean.class));
                view.showCarAmountView(parkingEvent);
            }
        }, errorListener);
    }

    @Override
    public void setSelectedParking(ParkingEntity parking) {
        parkingEvent.setSelectedParking(parking);
    }
}
