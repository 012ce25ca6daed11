/*
 * Each call builds a string map, most of them from orderParams with the order id, and hands it to
 * the public enqueue. That method resolves the city URL and auth headers through DalviVoApi, then
 * puts two listeners between the request and the caller. One checks the reply's code, and the
 * other turns a Volley failure into a ResponseError. preBill and pay share billParams, so both
 * carry the same four fields.
 */
package com.jaldelin.dalvivo.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.core.network.ResponseError;
import com.jaldelin.dalvivo.entity.ResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Order calls of the newer screens, on the endpoints that their DalviVoApi twins use. A reply
 * with code 200 reaches the listener; another code, or no reply, reaches the ErrorCallback.
 */
public class OrderApi {

    /**
     * order/wait.json, as DalviVoApi.fetchOrderWait, with the position and the router url.
     */
    public static void getCurrentOrder(Context ct, String orderId, String lat, String lon, String routerUrl,
            Response.Listener<ResponseEntity> listener, ErrorCallback errorCallback) {
        // Values go as given; HashMap keeps null values, so a missing routerUrl is still put as an
        // entry.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("routerUrl", routerUrl);
        enqueue(ct, ApiUrls.orderWaitUrl, params, listener, errorCallback);
    }

    public static void findCar(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            ErrorCallback errorCallback) {
        // findCar, cancelOrder, openDoor, closeDoor, getChargeReward and returnCar each send only
        // the order id, through orderParams.
        enqueue(ct, ApiUrls.lightUrl, orderParams(orderId), listener, errorCallback);
    }

    public static void cancelOrder(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            ErrorCallback errorCallback) {
        enqueue(ct, ApiUrls.orderCancelUrl, orderParams(orderId), listener, errorCallback);
    }

    public static void openDoor(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            ErrorCallback errorCallback) {
        enqueue(ct, ApiUrls.openDoorUrl, orderParams(orderId), listener, errorCallback);
    }

    public static void closeDoor(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            ErrorCallback errorCallback) {
        enqueue(ct, ApiUrls.closeDoorUrl, orderParams(orderId), listener, errorCallback);
    }

    public static void getUsingOrder(Context ct, String orderId, String routerUrl,
            Response.Listener<ResponseEntity> listener, ErrorCallback errorCallback) {
        // orderParams returns a fresh map, so adding routerUrl here touches no other call.
        Map<String, String> params = orderParams(orderId);
        params.put("routerUrl", routerUrl);
        enqueue(ct, ApiUrls.inUseDetailUrl, params, listener, errorCallback);
    }

    public static void getChargeReward(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            ErrorCallback errorCallback) {
        enqueue(ct, ApiUrls.chargeRewardUrl, orderParams(orderId), listener, errorCallback);
    }

    /**
     * 开启结束用车操作: car/jumpCarAfterImage.json, as DalviVoApi.skipCarAfterImage.
     */
    public static void returnCar(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            ErrorCallback errorCallback) {
        enqueue(ct, ApiUrls.jumpCarAfterImageUrl, orderParams(orderId), listener, errorCallback);
    }

    public static void updateReturnParking(Context ct, String orderId, String parkingId,
            Response.Listener<ResponseEntity> listener, ErrorCallback errorCallback) {
        // updateReturnParking and submitLocation both send the chosen parkingId next to the order
        // id; submitLocation adds the coordinates as well.
        Map<String, String> params = orderParams(orderId);
        params.put("parkingId", parkingId);
        enqueue(ct, ApiUrls.updateOrderReturnParkingUrl, params, listener, errorCallback);
    }

    /**
     * 还车距离太远: the position is sent to order/distanceFar.json.
     */
    public static void submitLocation(Context ct, double lat, double lon, String orderId, String parkingId,
            Response.Listener<ResponseEntity> listener, ErrorCallback errorCallback) {
        Map<String, String> params = orderParams(orderId);
        // Coordinates are written with String.valueOf, e.g. 31.2 as "31.2" and 30 as "30.0".
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lon));
        params.put("parkingId", parkingId);
        enqueue(ct, ApiUrls.distanceFarUrl, params, listener, errorCallback);
    }

    public static void preBill(Context ct, String orderId, String userCouponId, String userActivityId, String payMode,
            Response.Listener<ResponseEntity> listener, ErrorCallback errorCallback) {
        // Same fields as pay below; only the endpoint differs.
        enqueue(ct, ApiUrls.preBillUrl, billParams(orderId, userCouponId, userActivityId, payMode), listener, errorCallback);
    }

    public static void pay(Context ct, String orderId, String userCouponId, String userActivityId, String payMode,
            Response.Listener<ResponseEntity> listener, ErrorCallback errorCallback) {
        // pay goes through the same wrapper, so a payment answered with any code other than 200
        // arrives at errorCallback, not listener.
        enqueue(ct, ApiUrls.payUrl, billParams(orderId, userCouponId, userActivityId, payMode), listener, errorCallback);
    }

    /**
     * Returns a new HashMap on every call, which callers may extend.
     */
    private static Map<String, String> orderParams(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        return params;
    }

    private static Map<String, String> billParams(String orderId, String userCouponId, String userActivityId,
            String payMode) {
        // Adds the coupon, activity and pay mode to the order id; null values stay as entries.
        Map<String, String> params = orderParams(orderId);
        params.put("userCouponId", userCouponId);
        params.put("userActivityId", userActivityId);
        params.put("payMode", payMode);
        return params;
    }

    /**
     * Sent as DalviVoApi sends; the answer is split as AuthRequest splits it, with hasResponse
     * telling a server's reply from a network failure.
     */
    public static void enqueue(Context ct, String url, Map<String, String> params,
            final Response.Listener<ResponseEntity> listener, final ErrorCallback errorCallback) {
        // Both inner listeners capture listener and errorCallback, so both must be non-null even
        // when only one path is expected.
        DalviVoApi.enqueueJsonRequest(DalviVoApi.buildCityUrl(ct, url), params, DalviVoApi.buildAuthHeaders(ct),
                new Response.Listener<ResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity response) {
                        // For example, a reply with code 401 becomes ResponseError(401, its desc,
                        // true), where true marks that the server did answer.
                        if (response.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                            listener.onResponse(response);
                        } else {
                            errorCallback.onError(new ResponseError(response.code, response.desc, true));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // -1000 is a fixed code used for every transport failure, with false as
                        // the reply flag; the text is the error's localized message, which
                        // Throwable allows to be null.
                        errorCallback.onError(new ResponseError(-1000, error.getLocalizedMessage(), false));
                    }
                });
    }
}
