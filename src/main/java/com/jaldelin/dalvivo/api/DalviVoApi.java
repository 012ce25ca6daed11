/*
 * Collects the app's server calls into static methods that each fill a string map of form values,
 * build a city-aware URL and an Authorization header, and queue one request. The endpoint methods
 * get their URL from buildCityUrl, which reads the last location fix held by the application
 * object and adds its city code, and their headers from buildAuthHeaders, which reads the stored
 * user token. Both are looked up at call time, not cached in this class. The map then goes to one
 * of the lower-level enqueue methods, which wrap it in a JsonEntityRequest, JsonRequest,
 * FileUploadRequest or GenericFileUploadRequest and pass it to the RequestManager singleton.
 * Nothing is returned: results reach the caller only through the Volley listener pair it supplies,
 * and the Generic variants let that listener take a type the caller chooses instead of
 * ResponseEntity.
 */
package com.jaldelin.dalvivo.api;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.core.request.FileUploadRequest;
import com.jaldelin.dalvivo.core.request.GenericFileUploadRequest;
import com.jaldelin.dalvivo.core.request.JsonEntityRequest;
import com.jaldelin.dalvivo.core.request.JsonRequest;
import com.jaldelin.dalvivo.core.request.UrlBuilder;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.binddriving.bean.DrivingReqBean;
import com.jaldelin.dalvivo.model.bindid.bean.IDReqBean;
import com.jaldelin.dalvivo.model.carphoto.bean.UseCarAfterReqBean;
import com.jaldelin.dalvivo.model.carphoto.bean.UseCarBeforeReqBean;
import com.jaldelin.dalvivo.model.recommend.RecommendReqBean;
import com.jaldelin.dalvivo.util.JsonMapUtil;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.PrefsHelper.PrefKey;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and every method is static, so it is used without an instance. Two requests in
 * flight share nothing here beyond the RequestManager singleton and the stored preferences that
 * both helpers read.
 */
public class DalviVoApi {

    /**
     * 12.5.获取零散配置 String
     */
    public static void requestWithKey(Context ct, String key, Response.Listener<ResponseEntity> listener,

            Response.ErrorListener errorListener) {

        // The key string is the only parameter. The URL is fixed to ApiUrls.settingUrl, so
        // different settings are told apart only by this value.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("key", key);
        // The response arrives later through listener or errorListener; the method itself returns
        // as soon as the request is queued.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.settingUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 从3.1.1 登录
     *
     * @param ct
     * @param sim
     * @param code
     * @param listener
     * @param errorListener
     */
    public static void login(Context ct, String sim, String code, Response.Listener<ResponseEntity> listener,

            Response.ErrorListener errorListener) {

        // The phone number goes under "sim" and the verification code under "code". sendSmsCode
        // and fetchInvite also send a phone number under "sim".
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("sim", sim);
        requestParams.put("code", code);
        // Login still attaches buildAuthHeaders, so any token already stored from an earlier
        // session is sent with this request.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.loginUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 3.1.8.验证token是否为最新
     *
     * @param ct
     * @param listener
     * @param errorListener
     */
    public static void validateToken(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // The push client id is read from preferences, not passed in. If none is stored, the
        // fallback argument is sent under "pushToken" rather than leaving the key out.
        String pushToken = PrefsHelper.getObject(ct, PrefKey.PROP_GT_PUSH_CLIENT_ID, "");
        requestParams.put("pushToken", pushToken);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.tokenValidateUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 首页
     * 3.1.2 获取活动信息列表、用户信息和车辆信息
     */
    public static void fetchActivities(final Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // Passes null instead of a parameter map. The request is identified only by its URL, city
        // code and Authorization header.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.activityUrl),
                null,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 首页
     * 3.1.10.根据停车点id查询停车点信息
     *
     * @param ct
     * @param parkingId
     * @param listener
     * @param errorListener
     */

    public static void remindUser(final Context ct, String parkingId,
            Response.Listener<ResponseEntity> listener, Response.ErrorListener errorListener) {
        // parkingId is put in as given. A null id is still stored as a key with a null value,
        // because HashMap accepts null values, and what goes on the wire is then up to the request
        // class.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("parkingId", parkingId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.remindUserUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 首页
     * 3.1.9.上传推送pushToken
     *
     * @param ct
     * @param listener
     * @param errorListener
     */
    public static void reportPushToken(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // Sends the same stored value, under the same key, as validateToken; the two methods
        // differ only in endpoint.
        String pushToken = PrefsHelper.getObject(ct, PrefKey.PROP_GT_PUSH_CLIENT_ID, "");
        requestParams.put("pushToken", pushToken);
        // Only the endpoint constant ties this value to the push-token upload. The same key and
        // stored value also go to tokenValidateUrl from validateToken.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.pushTokenUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 首页
     * 注册时的验证码，忘记密码时的验证码
     *
     * @param ct
     * @param sim
     * @param listener
     * @param errorListener
     */

    public static void sendSmsCode(final Context ct, String sim, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // The number is the only parameter. Whatever the server does with it, the method just
        // queues one request per call, so calling it twice sends two requests.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("sim", sim);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.smsCodeUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 首页
     * 查询用户信息
     *
     * @param ct
     * @param listener
     * @param errorListener
     */

    public static void fetchUserSummary(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // The buildCityUrl and buildAuthHeaders called here without a prefix are the same static
        // methods that the other methods call as DalviVoApi.buildCityUrl.
        enqueueJsonRequest(buildCityUrl(ct, ApiUrls.userInfoUrl), null,
                buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 首页
     * 3.1.10.获取能还车的停车点列表
     *
     * @param ct
     * @param lat
     * @param lon
     * @param parkingId
     * @param returnParkingId
     * @param listener
     * @param errorListener
     */

    public static void fetchNearbyParking(final Context ct, final double lat, final double lon,
            String parkingId, String returnParkingId, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // The coordinates are primitive doubles formatted by String.valueOf, so 31.2304 becomes
        // "31.2304" and 0 becomes "0.0". A magnitude below 0.001 switches to E notation, so 0.0005
        // becomes "5.0E-4".
        requestParams.put("lat", String.valueOf(lat));
        requestParams.put("lon", String.valueOf(lon));
        // Both ids are sent even when one of them does not apply. A null id becomes a key with a
        // null value, not an absent key.
        requestParams.put("parkingId", parkingId);
        requestParams.put("returnParkingId", returnParkingId);
        // Uses parkingListUrl. fetchParkingByArea sends the same four keys plus a second
        // coordinate pair to parkingNewListUrl.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.parkingListUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,

                errorListener);

    }

    /**
     * 首页
     * 地图调整异步获取这个点毗邻点，再加上地图上放回的所有点
     *
     * @param ct
     * @param positionLat
     * @param positionLon
     * @param lat
     * @param lon
     * @param parkingId
     * @param returnParkingId
     * @param listener
     * @param errorListener
     */
    public static void fetchParkingByArea(final Context ct, final double positionLat, final double positionLon,
            final double lat, final double lon, String parkingId, String returnParkingId,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // Two coordinate pairs go out under separate keys, each formatted like
        // fetchNearbyParking's. Nothing here checks or compares them, so passing them in the wrong
        // order would not be caught.
        requestParams.put("positionLat", String.valueOf(positionLat));
        requestParams.put("positionLon", String.valueOf(positionLon));
        requestParams.put("lat", String.valueOf(lat));
        requestParams.put("lon", String.valueOf(lon));
        requestParams.put("parkingId", parkingId);
        requestParams.put("returnParkingId", returnParkingId);
        // The six values travel in a HashMap, so their iteration order is not the order in which
        // they were put.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.parkingNewListUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);

    }

    /**
     * 首页
     * 7.获取城市列表 异步
     *
     * @param ct
     * @param listener
     * @param errorListener
     */

    public static void fetchCityList(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        enqueueJsonRequest(buildCityUrl(ct, ApiUrls.cityListUrl), null,
                buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 1.3	确定还车页地图信息
     *
     * @param ct
     * @param returnParkingId
     * @param phone
     * @param listener
     * @param errorListener
     */

    public static void fetchConfirmPage(Context ct, String returnParkingId, String phone,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("parkingId", returnParkingId);
        requestParams.put("returnParkingId", phone);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.confirmPageUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), listener, errorListener);
    }

    /**
     * 1.4.计算费用
     *
     * @param carId
     * @param parkingId
     * @param ct
     * @param responseListener
     * @param errorListener
     */

    public static void calculateReturnCarAmount(Context ct, final String carId, String parkingId,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {

        // Both ids are passed through unchanged. The computed amount comes back inside the
        // ResponseEntity given to responseListener, not as a return value.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("carId", carId);
        requestParams.put("parkingId", parkingId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.calReturnCarAmountUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseListener, errorListener);
    }

    /**
     * 2.3 申请世纪城活动优惠
     *
     * @param ct
     * @param orderId
     * @param abatement
     * @param returnParkingId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void confirmOrder(Context ct, String orderId, String abatement, String returnParkingId,
            Response.Listener<ResponseEntity> responseEntityListener, Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("carId", orderId);
        requestParams.put("abatement", abatement);
        requestParams.put("returnParkingId", returnParkingId);
        // The key set matches confirmNightOrder exactly, so only the URL constant decides which
        // operation the server performs.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderConfirmUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);

    }

    /**
     * 2.4	提交申请优惠
     *
     * @param ct
     * @param orderId
     * @param abatement
     * @param returnParkingId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void confirmNightOrder(Context ct, String orderId, String abatement, String returnParkingId,
            Response.Listener<ResponseEntity> responseEntityListener, Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("carId", orderId);
        requestParams.put("abatement", abatement);
        requestParams.put("returnParkingId", returnParkingId);
        // Differs from confirmOrder only by nightConfirmUrl. If the parameters of either method
        // change, the other takes the same three keys.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.nightConfirmUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 2.5根据id查询订单详情取消订单的
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void cancelOrder(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Keyed by orderId. Whether the cancel succeeded is reported only through the listener's
        // ResponseEntity or errorListener.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderCancelUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);

    }

    /**
     * 2.6 轮询查询用车信息
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchOrderWait(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Each call queues exactly one request. For polling, the caller has to call again on its
        // own schedule, and nothing here stops overlapping calls.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderWaitUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 2.7	用车详情
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchInUseDetail(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Same single orderId parameter as fetchOrderWait, sent to inUseDetailUrl.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.inUseDetailUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 6.1.2	查询车辆状态
     *
     * @param ct
     * @param carId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchReturnParkingList(final Context ct, String carId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Keyed by carId. fetchReturnParkingNewList, just below, queries a different endpoint
        // keyed by parkingId.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("carId", carId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.returnParkingListUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 6.1.3	查询报修取车回来时的停车点状态
     *
     * @param ct
     * @param parkingId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchReturnParkingNewList(final Context ct, String parkingId,
            Response.Listener<ResponseEntity> responseEntityListener, Response.ErrorListener errorListener) {
        // parkingId is the only parameter, and no location is sent, unlike searchParkingNewList.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("parkingId", parkingId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.returnParkingNewListUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 1.10.获取异常状态还车时附近可以还车的停车点
     *
     * @param ct
     * @param carId
     * @param lat
     * @param lon
     * @param responseEntityListener
     * @param errorListener
     */

    public static void searchParkingList(final Context ct, String carId, Double lat, Double lon,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // carId is sent together with a position. fetchRecommendParkingList sends carId alone to
        // another endpoint.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("carId", carId);
        // lat and lon are boxed Doubles here, so String.valueOf goes through the Object overload.
        // A value such as 30.5 becomes "30.5", in the same format as the primitive case.
        requestParams.put("lat", String.valueOf(lat));
        requestParams.put("lon", String.valueOf(lon));
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.searchParkingListUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 将车从无停车点接到有停车点的情况，获取异常状态还车时附近可以还车的停车点
     *
     * @param ct
     * @param carId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchRecommendParkingList(final Context ct, String carId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Only carId is sent. The server has no coordinates from this call to work with.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("carId", carId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.recommendParkingListUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 查询报修取车回来时的停车点状态
     *
     * @param ct
     * @param parkingId
     * @param lat
     * @param lon
     * @param responseEntityListener
     * @param errorListener
     */

    public static void searchParkingNewList(final Context ct, String parkingId, Double lat, Double lon,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("parkingId", parkingId);
        // As in searchParkingList, lat and lon are boxed, so a null coordinate is sent as the text
        // "null".
        requestParams.put("lat", String.valueOf(lat));
        requestParams.put("lon", String.valueOf(lon));
        // Uses searchParkingNewListUrl. The parameters match searchParkingList except that
        // parkingId replaces carId.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.searchParkingNewListUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 异常状态还车时用户选择继续用车做个提示
     *
     * @param ct
     * @param orderId
     * @param parkingId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void submitOrderParking(final Context ct, String orderId, String parkingId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Sends the order and its chosen parking id together to updateOrderReturnParkingUrl. Both
        // are required by this signature, but neither is checked here.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        requestParams.put("parkingId", parkingId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.updateOrderReturnParkingUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 3.1	获取账单信息
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void flashLights(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // The target is given by orderId rather than a car id. The response is delivered like any
        // other request's.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.lightUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 3.2.1 关车门
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void openDoor(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        // The body is the same as closeDoor's except for the URL constant, so only the ApiUrls
        // field chooses the door action.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.openDoorUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 3.2.2	开车门
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void closeDoor(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        // Uses closeDoorUrl. Apart from that constant it matches openDoor line for line, so a
        // change to one usually belongs in both.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.closeDoorUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 查询有效的优惠券列表 需要调用6.1.2注册账号时获取分页内容
     * 确定还车的
     *
     * @param ct
     * @param orderId
     * @param pageNum
     * @param pageSize
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchUseableCoupons(final Context ct, String orderId, int pageNum, int pageSize,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        // Both paging values come from the caller here, unlike fetchOrderAndPeccancyCountList, which pins pageSize
        // to 20.
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", String.valueOf(pageSize));
        // The paging values come back in the listener's response. This method keeps no paging
        // state between calls.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.useableCouponUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 11.2.登录注册时获取默认配置
     *
     * @param ct
     * @param responseEntityListener
     * @param errorListener
     */
    public static void fetchCurrentOrder(Context ct, Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Takes no parameters. The current order is found by the server from the Authorization
        // header and city URL alone.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.currentOrderUrl), null,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 结束用车时订单使用优惠券算出费用
     *
     * @param ct
     * @param orderId
     * @param userCouponId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchPreBill(final Context ct, String orderId, String userCouponId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // userCouponId may be null when no coupon is chosen. The key is then present with a null
        // value rather than missing.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        requestParams.put("userCouponId", userCouponId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.preBillUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 支付的时候算一次费用
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchPayAmount(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        // Sends only orderId to payAmountUrl. fetchPreBill adds a coupon id and uses preBillUrl.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.payAmountUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 确定，提交选择的优惠券
     *
     * @param ct
     * @param orderId
     * @param userCouponId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void pay(Context ct, String orderId, String userCouponId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Sends the same two keys as fetchPreBill, but to payUrl. The difference between pricing
        // and paying lies entirely in which constant is used.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        requestParams.put("userCouponId", userCouponId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.payUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);

    }

    /**
     * 查询微信，支付宝是否安装
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void payAgain(Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        // Only the orderId is sent. Nothing on the device is checked here; the method just queues
        // a request to payAgainUrl.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.payAgainUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 支付费用
     *
     * @param ct
     * @param orderId
     * @param payType
     * @param responseEntityListener
     * @param errorListener
     */

    public static void payOrder(final Context ct, String orderId, String payType,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        // payType is passed as a raw string and not validated here, so any value the caller
        // supplies reaches the server.
        requestParams.put("payType", payType);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.payFeeUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 轮询微信支付宝取消支付结果的
     *
     * @param ct
     * @param orderId
     * @param responseEntityListener
     * @param errorListener
     */

    public static void fetchPayResult(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderId", orderId);
        // One request per call, keyed by orderId. Repeating it until the payment settles is the
        // caller's task.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.payResultUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * 系统配置
     *
     * @param ct
     * @param responseEntityListener
     * @param errorListener
     */
    public static void fetchCheckState(Context ct, Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Sends no parameters, so the null map reaches JsonEntityRequest unchanged.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.checkStateUrl), null,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);
    }

    /**
     * Same endpoint and headers as fetchCheckState. It goes through enqueueGenericJsonRequest so
     * the listener can take a type chosen by the caller.
     */
    public static <T> void fetchCheckStateGeneric(Context ct, Response.Listener<T> responseEntityListener
            , Response.ErrorListener errorListener) {
        // Passes the listener through enqueueGenericJsonRequest, which builds a JsonRequest<T>
        // instead of a JsonEntityRequest.
        enqueueGenericJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.checkStateUrl), null,
                DalviVoApi.buildAuthHeaders(ct), responseEntityListener, errorListener);

    }

    /**
     * 上传违章的认证
     *
     * @param ct
     * @param sim
     * @param file
     * @param responseEntityListener
     * @param errorListener
     */

    public static void asyncUploadImage(final Context ct, String sim, File file,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // The file goes out as a single-file upload, with "sim" as an accompanying form value. The
        // file is neither opened nor checked for existence in this method.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("sim", sim);
        enqueueFileRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.asyncUploadUrl), paramsMap, DalviVoApi.buildAuthHeaders(ct),
                file,

                responseEntityListener,
                errorListener);

    }

    /**
     * 2.8	上传图片
     *
     * @param ct
     * @param orderId
     * @param file
     * @param responseEntityListener
     * @param errorListener
     */

    public static void uploadOrderFile(final Context ct, String orderId, File file,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("orderId", orderId);
        // Uses orderUploadUrl with orderId as the only form value. uploadOrderFileGeneric sends
        // the same content through the generic request class.
        enqueueFileRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderUploadUrl), paramsMap, DalviVoApi.buildAuthHeaders(ct),
                file,

                responseEntityListener, errorListener);

    }


    /**
     * Same endpoint and orderId value as uploadOrderFile, routed through enqueueGenericFileRequest
     * so the listener receives a caller-chosen type T.
     */
    public static <T> void uploadOrderFileGeneric(final Context ct, String orderId, File file,
            Response.Listener<T> responseEntityListener, Response.ErrorListener errorListener) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("orderId", orderId);
        enqueueGenericFileRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderUploadUrl), paramsMap, DalviVoApi
                        .buildAuthHeaders(ct),
                file, responseEntityListener, errorListener);


    }

    /**
     * @param ct
     * @param formParams
     * @param responseEntityListener
     * @param errorListener
     */


    public static void submitCarBeforePhoto(final Context ct, UseCarBeforeReqBean formParams,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // The bean is flattened into a string map by JsonMapUtil, so the form keys come from the
        // bean as that utility maps it, not from literals in this file.
        Map<String, String> params = JsonMapUtil.objectToStringMap(formParams);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.carBeforeImageUrl),
                params, DalviVoApi.buildAuthHeaders(ct),
                responseEntityListener,
                errorListener);
    }


    /**
     * @param ct
     * @param formParams
     * @param responseEntityListener
     * @param errorListener
     */
    public static void submitCarAfterPhoto(final Context ct, UseCarAfterReqBean formParams,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Built like submitCarBeforePhoto but from a UseCarAfterReqBean and sent to
        // carAfterImageUrl. uploadCarAfterImage instead takes a ready map and another URL
        // constant.
        Map<String, String> params = JsonMapUtil.objectToStringMap(formParams);

        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.carAfterImageUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                responseEntityListener,
                errorListener);
    }

    /**
     * 设置
     * 4.2.1	客户修改首页上的资料
     *
     * @param ct
     * @param nickName
     * @param headImg
     * @param listener
     * @param errorListener
     */

    public static void updateProfile(Context ct, String nickName, String headImg,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // Both profile fields are always put in the map, so a caller changing only one still sends
        // the other key, possibly with a null value.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("nickName", nickName);
        requestParams.put("headImg", headImg);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.infoSettingUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), listener, errorListener);
    }

    /**
     * 4.4.2	客户上传身份证
     *
     * @param ct
     * @param formParams
     * @param listener
     * @param errorListener
     */

    public static void submitIdVerification(Context ct, IDReqBean formParams,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // The identity bean is turned into form fields by JsonMapUtil and posted to
        // userCardLicenseUrl.
        Map<String, String> params = JsonMapUtil.objectToStringMap(formParams);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.userCardLicenseUrl), params,
                DalviVoApi.buildAuthHeaders(ct), listener, errorListener);
    }


    /**
     * 4.4.3	客户上传驾驶证
     *
     * @param ct
     * @param formParams
     * @param listener
     * @param errorListener
     */

    public static void submitDrivingVerification(Context ct, DrivingReqBean formParams,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // Same pattern as submitIdVerification, with a DrivingReqBean sent to
        // userDriverLicenseUrl.
        Map<String, String> params = JsonMapUtil.objectToStringMap(formParams);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.userDriverLicenseUrl), params,
                DalviVoApi.buildAuthHeaders(ct), listener, errorListener);
    }

    /**
     * pageNum is converted by String.valueOf, so 2 becomes "2". The page size is the fixed literal
     * "20" and cannot be changed from the call site.
     */
    public static void fetchOrderAndPeccancyCountList(Context ct, int pageNum, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", "20");
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderAndPeccancyCountListUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }



    /**
     * Mirrors fetchOrderAndPeccancyCountList, including the fixed page size and endpoint, but uses the generic
     * request path. If either method changes, keep the two in step.
     */
    public static <T> void fetchOrderAndPeccancyCountListGeneric(Context ct, int pageNum, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", "20");
        // Only the enqueue call differs from the non-generic version. The parameter map is built
        // identically.
        enqueueGenericJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderAndPeccancyCountListUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }



    /**
     * 	我的行程
     * 6.4.2 根据orderId查询订单（是否支付违章）
     *
     * @param ct
     * @param orderId
     * @param listener
     * @param errorListener
     */

    public static void fetchOrderDetail(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // orderId is already a String, so String.valueOf picks the Object overload. A null id
        // becomes the text "null", whereas most other methods store a null map value instead.
        requestParams.put("orderId", String.valueOf(orderId));
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.orderDetailUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    public static void fetchBalance(Context ct, int pageNum, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // Only pageNum is sent; unlike fetchOrderAndPeccancyCountList, no pageSize key is included.
        requestParams.put("pageNum", String.valueOf(pageNum));

        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.balanceQueryUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * Like fetchBalance, only pageNum is sent, so the page size is left to the server.
     */
    public static void fetchMyCoupons(Context ct, int pageNum, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNum", String.valueOf(pageNum));

        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.myCouponUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 激活优惠券
     *
     * @param ct
     * @param couponCode
     * @param listener
     * @param errorListener
     */

    public static void redeemCoupon(Context ct, String couponCode,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // The code is sent exactly as typed. No trimming or case change happens here.
        requestParams.put("couponCode", couponCode);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.activeCouponUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 添加或修改用户的银行卡号
     *
     * @param ct
     * @param cardHolderName
     * @param cardHolderId
     * @param cardNo
     * @param expiredDate
     * @param cvv2
     * @param phoneNo
     * @param listener
     * @param errorListener
     */

    public static void requestCreditCode(Context ct, String cardHolderName, String cardHolderId,
            String cardNo, String expiredDate, String cvv2, String phoneNo,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // All six card fields are sent as plain form values in one map. No formatting or masking
        // is applied in this method.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cardHolderName", cardHolderName);
        requestParams.put("cardHolderId", cardHolderId);
        requestParams.put("cardNo", cardNo);
        requestParams.put("expiredDate", expiredDate);
        requestParams.put("cvv2", cvv2);
        requestParams.put("phoneNo", phoneNo);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.creditCodeUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 绑定信用卡
     *
     * @param ct
     * @param cardHolderName
     * @param cardHolderId
     * @param cardNo
     * @param expiredDate
     * @param cvv2
     * @param phoneNo
     * @param externalRefNumber
     * @param validCode
     * @param token
     * @param businessType
     * @param listener
     * @param errorListener
     */

    public static void bindCredit(Context ct, String cardHolderName, String cardHolderId,
            String cardNo, String expiredDate, String cvv2, String phoneNo, String externalRefNumber,
            String validCode, String token, String businessType,
            Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // Adds externalRefNumber, validCode, token and businessType to the six fields of
        // requestCreditCode. The "token" key here is a form field, separate from the Authorization
        // header built by buildAuthHeaders.
        Map<String, String> requestParams = new HashMap<>();
        // The first six keys and their order repeat requestCreditCode's. Keep the spellings
        // identical across both methods.
        requestParams.put("cardHolderName", cardHolderName);
        requestParams.put("cardHolderId", cardHolderId);
        requestParams.put("cardNo", cardNo);
        requestParams.put("expiredDate", expiredDate);
        requestParams.put("cvv2", cvv2);
        requestParams.put("phoneNo", phoneNo);
        requestParams.put("externalRefNumber", externalRefNumber);
        requestParams.put("validCode", validCode);
        requestParams.put("token", token);
        requestParams.put("businessType", businessType);
        // Ten form values plus the header map go to bindCreditUrl in a single request.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.bindCreditUrl), requestParams,
                DalviVoApi.buildAuthHeaders(ct), listener, errorListener);
    }

    /**
     * 获取app的配置
     *
     * @param ct
     * @param listener
     * @param errorListener
     */

    public static void logout(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // buildAuthHeaders reads the token at call time, so this must be called before the stored
        // token is cleared, or the request goes out without the session it is meant to end.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.logoutUrl),
                null,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    /************************发票 start*****************************/
    }

    /**
     * 发票申请记录查询
     *
     * @param ct
     * @param pageNum
     * @param listener
     * @param errorListener
     */

    public static void fetchMyInvoices(Context ct, String pageNum, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // This map is passed as the request parameters, not as headers. Headers
        // come only from buildAuthHeaders.
        Map<String, String> params = new HashMap<>();
        // pageNum arrives as a String and is stored directly, unlike the int page numbers
        // elsewhere that go through String.valueOf.
        params.put("pageNum", pageNum);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.myInvoiceUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 获取用户手机号，和邀请码
     *
     * @param ct
     * @param listener
     * @param errorListener
     */

    public static void fetchInvite(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // The phone is read from preferences under USER_PHONE and sent as "sim", the same key
        // login uses. If no phone is stored, the fallback is sent.
        String phone = PrefsHelper.getObject(ct, PrefKey.USER_PHONE, "");
        params.put("sim", phone);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.inviteUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 发票申请记录提交申请
     *
     * @param ct
     * @param amount
     * @param invoiceName
     * @param mailAddress
     * @param name
     * @param listener
     * @param errorListener
     */

    public static void submitInvoice(Context ct, String amount, String invoiceName,
            String mailAddress, String name, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // amount is a String supplied by the caller, so any number formatting must be done before
        // this call.
        params.put("amount", amount);
        params.put("invoiceName", invoiceName);
        params.put("mailAddress", mailAddress);
        params.put("name", name);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.newInvoiceApplyUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * @param ct
     * @param listener
     * @param errorListener
     */

    public static void fetchCreditCardInfo(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // Takes no parameters; the card information is looked up by token and city URL.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.creditCardInfoUrl),
                null,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    public static void fetchPeccancyPayAmount(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        // This map is passed as the request parameters.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Keyed by orderId. fetchPeccancyPayAmountNew does the same lookup keyed by peccancyId
        // against another URL.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.peccancyPayAmountUrl), params,
                DalviVoApi.buildAuthHeaders(ct), listener, errorListener);
    }
    /*************************发票 end ****************************/

    /**
     * 9.1.计算费用
     * 违章和信用分错误
     *
     * @param ct
     * @param peccancyId
     * @param respomseListener
     * @param errorListener
     */

    public static void fetchPeccancyPayAmountNew(Context ct, String peccancyId,
            Response.Listener<ResponseEntity> respomseListener,
            Response.ErrorListener errorListener) {
        // This map is passed as the request parameters.
        Map<String, String> params = new HashMap<>();
        // peccancyId is the only value sent, passed through unchanged.
        params.put("peccancyId", peccancyId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.peccancyPayAmountNewUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct), respomseListener,
                errorListener);
    }

    /**
     * 9.2.支付费用
     *
     * @param ct
     * @param orderId
     * @param payType
     * @param responseListener
     */

    public static void payPeccancyFee(Context ct, String orderId, String payType,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("orderId", orderId);
        requestParams.put("payType", payType);
        // Sends orderId and payType. payPeccancyFeeNew swaps orderId for peccancyId and uses
        // peccancyPayFeeNewUrl.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.peccancyPayFeeUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /************************** 9x start****************************/

    /**
     * 9.2.支付费用
     *
     * @param ct
     * @param peccancyId
     * @param payType
     * @param responseListener
     */

    public static void payPeccancyFeeNew(Context ct, String peccancyId, String payType,
            Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("peccancyId", peccancyId);
        requestParams.put("payType", payType);
        // Same two-value shape as payPeccancyFee, keyed by peccancyId instead.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.peccancyPayFeeNewUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);

    }

    /**
     * 9.3.轮询违章费用结果
     *
     * @param ct
     * @param thirdPayNo
     * @param listener
     * @param errorListener
     */
    public static void fetchPeccancyPayResult(Context ct, String thirdPayNo,
            Response.Listener<ResponseEntity> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // Polled by the third-party payment number, not by order. fetchChargePayResult and
        // fetchDepositPayResult use the same "thirdPayNo" key against their own URLs.
        params.put("thirdPayNo", thirdPayNo);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.peccancyPayResultUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }


    /**
     * 6.7.1	查询费用
     *
     * @param ct
     * @param orderId
     * @param responseListener
     * @param errorListener
     */

    public static void fetchPeccancyList(Context ct, String orderId,
            Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // A single orderId parameter sent to peccancyListUrl.
        params.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.peccancyListUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 行程收据 6.3.1	显示行程收据
     *
     * @param ct
     * @param orderId
     * @param responseListener
     * @param errorListener
     */

    public static void fetchShareInfo(Context ct, String orderId,
            Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // Same single orderId shape, sent to shareInfoUrl.
        params.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.shareInfoUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }
    /*************************9x end*****************************/


    /************************ 10x start*********************/

    /**
     * 4.2 获取Word2.doc 4.3.会员协议和保险条款
     *
     * @param ct
     * @param responseListener
     * @param errorListener
     */
    public static void fetchUserCenter(Context ct, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        // No parameters; the response depends only on the token, the city code and the URL.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.userCenterUrl),
                null,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /************************ 10x end*********************/

    /**
     * 6.9.1	查询充电费用
     *
     * @param ct
     * @param chargeId
     * @param listener
     * @param errorListener
     */
    public static void fetchChargePayAmount(Context ct, String chargeId,
            Response.Listener<ResponseEntity> listener, Response.ErrorListener errorListener) {
        // This map is passed as the request parameters.
        Map<String, String> params = new HashMap<>();
        // Keyed by chargeId, not by orderId, unlike the order payment calls.
        params.put("chargeId", chargeId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.chargePayAmountUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }

    /**
     * 6.9.2	客户端支付充电费用
     *
     * @param ct
     * @param chargeId
     * @param payType
     * @param responseListener
     * @param errorListener
     */

    public static void payCharge(Context ct, String chargeId, String payType,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // payType is put before chargeId, but HashMap iteration does not keep insertion order, so
        // the put order has no effect on the request.
        params.put("payType", payType);
        params.put("chargeId", chargeId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.chargePayFeeUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 6.9.3	轮询充电费用
     *
     * @param ct
     * @param thirdPayNo
     * @param listener
     * @param errorListener
     */
    public static void fetchChargePayResult(Context ct, String thirdPayNo,
            Response.Listener<ResponseEntity> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("thirdPayNo", thirdPayNo);
        // Polls by thirdPayNo at chargePayResultUrl. Each call queues one request.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct,
                ApiUrls.chargePayResultUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);

    }

    /************************ 11x start *********************/

    /**
     * @param ct
     * @param orderId
     * @param responseListener
     * @param errorListener
     */

    public static void reportDistanceFar(Context ct, String orderId,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // Only the orderId is reported. No distance value is sent by this method.
        requestParams.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.distanceFarUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseListener, errorListener);
    }

    /**
     * 4.4.1 认证-->客户上传身份证和驾驶证的统一接口
     *
     * @param ct
     * @param cardImgF              身份证正面
     * @param cardImgB              身份证反面
     * @param cardImgC              驾驶证
     * @param responseEntityListener
     * @param errorListener
     */
    public static void uploadIdCardImages(Context ct, String cardImgF, String cardImgB, String cardImgC,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // The images are passed as strings rather than Files, so this goes through
        // enqueueJsonRequest, not a file upload. The keys carry underscores that the parameter
        // names do not.
        requestParams.put("cardImg_F", cardImgF);
        requestParams.put("cardImg_B", cardImgB);
        requestParams.put("cardImg_C", cardImgC);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.baseUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                responseEntityListener,
                errorListener);
    }

    /**
     * 帮助
     * 5.1	页面显示
     *
     * @param ct
     * @param responseListener
     * @param errorListener
     */
    public static void fetchDepositPayAmount(Context ct, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        // No parameters; the deposit amount is returned in the response.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.depositPayAmountUrl),
                null,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 走表钱包
     * 5.2	选择支付方式
     *
     * @param ct
     * @param payType
     * @param responseListener
     * @param errorListener
     */
    public static void payDepositFee(Context ct, String payType, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // Only the payment type is sent. The amount is not part of this request.
        requestParams.put("payType", payType);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.depositPayFeeUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 走表钱包
     * 5.3 轮询充值结果
     *
     * @param ct
     * @param thirdPayNo
     * @param responseListener
     * @param errorListener
     */
    public static void fetchDepositPayResult(Context ct, String thirdPayNo,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("thirdPayNo", thirdPayNo);
        // Polling shape shared with the other thirdPayNo result calls, sent to
        // depositPayResultUrl.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.depositPayResultUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseListener, errorListener);
    }

    /**
     * 通知
     * 消息通知查询
     *
     * @param ct
     * @param responseListener
     * @param errorListener
     */
    public static void fetchDepositDetails(Context ct, int pageNum, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // pageNum only, with no pageSize key, as in fetchBalance and fetchMyCoupons.
        requestParams.put("pageNum", String.valueOf(pageNum));
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.depositDetailsQueryUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct), responseListener, errorListener);
    }

    /**
     * 走表钱包
     * 7.1	获取用户会员协议
     *
     * @param ct
     * @param responseListener
     * @param errorListener
     */
    public static void applyDepositRefund(Context ct, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        // No parameters. The refund applies to the account identified by the Authorization header.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.depositRefundApplyUrl),
                null,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 走表钱包
     * 7.2	获取服务条款信息
     *
     * @param ct
     * @param responseListener
     * @param errorListener
     */
    public static void cancelDepositRefund(Context ct, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        // Mirrors applyDepositRefund with depositRefundCancelUrl, again sending no parameters.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.depositRefundCancelUrl),
                null,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 车辆相关
     * 车开始用车之前上传车前照片
     *
     * @param ct
     * @param params
     * @param responseListener
     * @param errorListener
     */
    public static void uploadCarBeforeImage(Context ct, HashMap<String, String> params,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        // The caller's HashMap is passed on as the same object without a copy in this method, so
        // its keys are whatever the caller put in.
        enqueueJsonRequest(
                DalviVoApi.buildCityUrl(ct,
                        ApiUrls.uploadCarBeforeImageUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 车辆相关
     * 车开始用车之后上传车后照片
     *
     * @param ct
     * @param params
     * @param responseListener
     * @param errorListener
     */
    public static void uploadCarAfterImage(Context ct, HashMap<String, String> params,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        // Same pass-through of a caller-built map as uploadCarBeforeImage, sent to
        // uploadCarAfterImageUrl.
        enqueueJsonRequest(
                DalviVoApi.buildCityUrl(ct, ApiUrls.uploadCarAfterImageUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener
        );
    }

    /**
     * 车辆相关
     * 确定还车行驶里程
     * 开启结束用车操作
     *
     * @param ct
     * @param orderId
     * @param responseListener
     * @param errorListener
     */
    public static void skipCarAfterImage(final Context ct, String orderId,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        // Sends only orderId to jumpCarAfterImageUrl. No image data is part of this request.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.jumpCarAfterImageUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * No parameters; fetches from parkingIconUrl with the usual city URL and headers.
     */
    public static void fetchParkingIcons(Context ct, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        enqueueJsonRequest(
                DalviVoApi.buildCityUrl(ct,
                        ApiUrls.parkingIconUrl),
                null, DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 车辆相关1.8	查询收费标准
     *
     * @param ct
     * @param parkingId
     * @param responseListener
     * @param errorListener
     */

    public static void fetchParkingChargeList(Context ct, String parkingId,
            Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // parkingId is the only parameter for the charge-standard lookup.
        params.put("parkingId", parkingId);

        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.parkingChargeListUrl),
                params, DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 发票信息输入的页面查询
     *
     * @param ct
     * @param orderId
     * @param responseListener
     * @param errorListener
     */

    public static void fetchChargeInfo(Context ct, String orderId,
            Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // A single orderId parameter sent to chargeInfoUrl.
        params.put("orderId", orderId);

        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.chargeInfoUrl),
                params, DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 申请发票
     * 5.8.1 选择充电枪
     *
     * @param ct
     * @param orderId
     * @param carId
     * @param stubId
     * @param responseListener
     * @param errorListener
     */

    public static void startCharge(Context ct, String orderId, String carId, String stubId,
            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // All three ids go into the request together, and none is checked for null here.
        requestParams.put("orderId", orderId);
        requestParams.put("carId", carId);
        requestParams.put("stubId", stubId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.chargeStartUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /**
     * 6.9.1	用车异常进入充电流程
     *
     * @param ct
     * @param orderId
     * @param listener
     * @param errorListener
     */
    public static void fetchChargeReward(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> requestParams = new HashMap<>();
        // orderId only, sent to chargeRewardUrl.
        requestParams.put("orderId", orderId);
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, ApiUrls.chargeRewardUrl),
                requestParams,
                DalviVoApi.buildAuthHeaders(ct),
                listener,
                errorListener);
    }


    /**
     * Takes an Activity rather than a Context. An Activity is a Context, so it goes straight into
     * buildCityUrl and buildAuthHeaders.
     */
    public static void fetchRecommendations(Activity ac, RecommendReqBean recommendReqBean,

                                            Response.Listener<ResponseEntity> responseListener, Response.ErrorListener errorListener) {
        // The request bean is flattened by JsonMapUtil, as in the photo and verification submits.
        Map<String, String> params = JsonMapUtil.objectToStringMap(recommendReqBean);

        enqueueJsonRequest(DalviVoApi.buildCityUrl(ac, ApiUrls.recommendPointUrl),
                params,
                DalviVoApi.buildAuthHeaders(ac),
                responseListener, errorListener);
    }

    public static void fetchHomeBanner(Context ct, Response.Listener<ResponseEntity> responseListener,
            Response.ErrorListener errorListener) {
        // No parameters; fetches from bootImageUrl.
        enqueueJsonRequest(DalviVoApi.buildCityUrl(ct,
                ApiUrls.bootImageUrl),
                null, DalviVoApi.buildAuthHeaders(ct),
                responseListener,
                errorListener);
    }

    /************************ lower level queue *********************/
    public static void enqueueMultipartRequest(String url, Map<String, String> params,
            Map<String, String> headers, List<File> fileList,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // The multi-file overload of FileUploadRequest. The list is handed over as received, and
        // its size is not checked here.
        FileUploadRequest fileUploadRequest = new FileUploadRequest(url, params, headers,
                fileList,
                responseEntityListener,
                errorListener);
        // Every enqueue method ends by passing its request to the shared RequestManager instance.
        // That manager, not this class, controls when the request runs.
        RequestManager.getInstance().addRequest(fileUploadRequest);
    }

    /**
     * Single-file counterpart of enqueueMultipartRequest. Every caller shown passes
     * buildAuthHeaders as the third map, so it carries request headers.
     */
    public static void enqueueFileRequest(String url,

            Map<String, String> paramsMap,
            Map<String, String> headers,
            File file,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        // Uses the single-File constructor of the same FileUploadRequest class as
        // enqueueMultipartRequest.
        FileUploadRequest fileUploadRequest = new FileUploadRequest(
                url,
                paramsMap,
                headers,
                file,
                responseEntityListener,
                errorListener);
        RequestManager.getInstance().addRequest(fileUploadRequest);
    }

    public static <T> void enqueueGenericFileRequest(String url, Map<String, String> paramsMap,
            Map<String, String> headers, File file, Response.Listener<T> responseEntityListener, Response
                    .ErrorListener errorListener) {
        // Built from the raw GenericFileUploadRequest type and assigned to
        // GenericFileUploadRequest<T>, so the listener's T comes from the caller's listener.
        GenericFileUploadRequest<T> request = new GenericFileUploadRequest(
                url,
                paramsMap,
                headers,
                file,
                responseEntityListener,
                errorListener);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Every caller shown passes buildAuthHeaders as the third map, so
     * it carries request headers. params may be null: the endpoints that take no arguments pass
     * null rather than an empty map.
     */
    public static void enqueueJsonRequest(String url,

            Map<String, String> params, Map<String,

            String> headers,
            Response.Listener<ResponseEntity> responseEntityListener,

            Response.ErrorListener errorListener) {

        // This is a JsonEntityRequest whose listener
        // receives ResponseEntity.
        JsonEntityRequest jsonRequest = new JsonEntityRequest(
                url,
                params,
                headers,
                responseEntityListener,
                errorListener);
        // Queued on the same RequestManager instance as the file uploads, so JSON and file
        // requests share one queue.
        RequestManager.getInstance().addRequest(jsonRequest);
    }

    public static <T> void enqueueGenericJsonRequest(String url, Map<String, String> params, Map<String, String>
            headers,
            Response.Listener<T> responseEntityListener, Response.ErrorListener errorListener) {
        // The diamond infers JsonRequest<T> from the listener, which lets callers pick the parsed
        // type instead of ResponseEntity.
        JsonRequest<T> request = new JsonRequest<>(
                url,
                params,
                headers,
                responseEntityListener,
                errorListener);

        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 统一添加基础的重复的代码
     *
     * @param ct
     * @return
     */
    public static Map<String, String> buildAuthHeaders(Context ct) {
        // The token is looked up on every call. If none is stored, the fallback argument is sent
        // as the header value, so the header is present either way.
        String token = PrefsHelper.getObject(ct, PrefKey.USER_TOKEN, "");
        // A new map is built per call, so each request gets its own header map, and changing one
        // request's headers does not affect another's.
        Map<String, String> headers = new HashMap<>();
        // Only the Authorization header is set here. The stored token is sent as it is, with no
        // prefix added by this method.
        headers.put("Authorization", token);
        return headers;
    }

    public static String buildCityUrl(Context ct, String baseUrl) {
        // The cast requires the application object to be a DalviVoApp. Any other Application class
        // makes every request method in this class throw ClassCastException before anything is
        // queued. Because it goes through getApplicationContext, callers may pass any Context,
        // such as an Activity or a Service.
        AMapLocation curLocation = ((DalviVoApp) ct.getApplicationContext()).getCurLocation();
        String path = baseUrl;
        // cityCode stays null until the application holds a location fix. On a cold start, before
        // any fix, UrlBuilder receives (baseUrl, null).
        String cityCode = null;
        if (curLocation != null) {
            cityCode = curLocation.getCityCode();
        }
        // UrlBuilder.getInstance(ct) turns the endpoint and city code into the final URL. This
        // method returns its result unchanged.
        path = UrlBuilder.getInstance(ct).buildUrl(path,                cityCode);
        return path;
    }

    /**
     * 2.8	上传图片
     *
     * @param ct
     * @param orderId
     * @param file
     * @param responseEntityListener
     * @param errorListener
     */
    public static void uploadFaceRecognition(Context ct, String orderId, File file,
            Response.Listener<ResponseEntity> responseEntityListener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Same single-file shape as uploadOrderFile, with orderId as the form value, but sent to
        // faceRecognitionUrl.
        enqueueFileRequest(
                DalviVoApi.buildCityUrl(ct,
                        ApiUrls.faceRecognitionUrl),
                params,
                DalviVoApi.buildAuthHeaders(ct),
                file,
                responseEntityListener,
                errorListener);


    }
}
