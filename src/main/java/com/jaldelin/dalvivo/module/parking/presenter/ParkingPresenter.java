/*
 * Drives the single-parking view screen. loadParkingData sends the last known location, the
 * parking id and the car id to the account API, then passes the returned entity or the error to
 * the view. Replies that arrive after destroy are dropped before the view is touched, and
 * locationMap from the base map presenter is handed straight to the view.
 */
package com.jaldelin.dalvivo.module.parking.presenter;

import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.LookOverReParkingEntity;
import com.jaldelin.dalvivo.model.lookover.bean.LookOverReParkingBean;
import com.jaldelin.dalvivo.module.base.presenter.BaseMapPresenter;
import com.jaldelin.dalvivo.module.base.view.BaseView;
import com.jaldelin.dalvivo.module.map.LocationManager2;

/**
 * 查看一个还车网点(CheckParkingActivity)：按当前定位请求网点的入口、围栏和距离
 */
public class ParkingPresenter extends BaseMapPresenter<ParkingPresenter.ParkingView> {

    public interface ParkingView extends BaseView {

        /**
         * 定位后移动地图并加载网点
         */
        void locationMap();

        void onBindView(LookOverReParkingEntity entity);
    }

    private final LookOverReParkingBean parkingBean;

    public ParkingPresenter(ParkingView view, LookOverReParkingBean parkingBean) {
        super(view);
        this.parkingBean = parkingBean;
    }

    /**
     * 需要已有定位
     */
    public void loadParkingData() {
        // Uses the cached last location rather than asking for a fresh one, so a location fix has
        // to exist before this runs.
        AMapLocation location = LocationManager2.getInstance().getLastLocation();
        view.showProgressDialog();
        AccountApi.getReParkingInfo(view.getActivity(), parkingBean.getParkingId(), parkingBean.getCarId(),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                new Response.Listener<NetBeanWrapper<LookOverReParkingEntity>>() {
                    @Override
                    public void onResponse(NetBeanWrapper<LookOverReParkingEntity> response) {
                        // The destroyed check comes first, so a late reply never hides a dialog or
                        // binds data on a torn-down view.
                        if (destroyed) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Both the overall status and the data check must pass; otherwise the code
                        // and the combined message go to showError.
                        if (response.isAllSuccess() && response.isDataOK()) {
                            view.onBindView(response.getModelData());
                        } else {
                            view.showError(response.getCode(), response.getAllErrMSg());
                        }
                    }
                }, errorListener);
    }

    @Override
    protected void locationMap() {
        view.locationMap();
    }
}
