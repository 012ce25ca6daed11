/*
 * Account and order requests are built as string maps and, except for getOrderState, go through
 * one private enqueue. That method resolves the city URL and auth headers through DalviVoApi, tags
 * the request with the calling context's class name plus the raw url, and adds it to
 * RequestManager's shared queue. Beans are flattened with JsonMapUtil.objectToStringMap, and calls
 * without fields pass null params. getOrderState instead reuses DalviVoApi.fetchOrderDetail and
 * only wraps its failure path.
 */
package com.jaldelin.dalvivo.api;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.core.request.JsonRequest;
import com.jaldelin.dalvivo.entity.AlipayAuthResult;
import com.jaldelin.dalvivo.entity.AuthResultEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.cancelorder.bean.CancelOrderReqBean;
import com.jaldelin.dalvivo.util.JsonMapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Account and order calls of the newer screens that have no twin in DalviVoApi, sent as DalviVoApi
 * sends. The listener's declared type (ResponseEntity, NetBeanWrapper&lt;X&gt;...) is what it gets.
 */
public class AccountApi {

    /**
     * order/detail.json, as DalviVoApi.fetchOrderDetail; a failed request closes the dialog.
     */
    public static void getOrderState(Context ct, String orderId, Response.Listener<ResponseEntity> listener,
            final Dialog loadingDialog) {
        // The caller's listener passes through unchanged, so after a success closing loadingDialog
        // is left to it; only a failure closes it here.
        DalviVoApi.fetchOrderDetail(ct, orderId, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // loadingDialog is used without a null check, so callers must pass one.
                loadingDialog.dismiss();
            }
        });
    }

    public static <T> void cancelOrder(Context ct, CancelOrderReqBean reqBean, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // The cancel bean's fields become the form parameters through JsonMapUtil.
        enqueue(ct, ApiUrls.orderCancelUrl, JsonMapUtil.objectToStringMap(reqBean), listener, errorListener);
    }

    public static <T> void getReParkingInfo(Context ct, String parkingId, String carId, String lat, String lon,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Position and ids are sent as the strings given; a null argument is still put as an
        // entry, since HashMap allows null values.
        Map<String, String> params = new HashMap<>();
        params.put("parkingId", parkingId);
        params.put("carId", carId);
        params.put("lat", lat);
        params.put("lon", lon);
        enqueue(ct, ApiUrls.reParkingInfoUrl, params, listener, errorListener);
    }

    public static void getUpgradePackageList(Context ct, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        enqueue(ct, ApiUrls.upgradeListUrl, null, listener, errorListener);
    }

    public static void getUpgradePackagesById(Context ct, int upgradeId, Response.Listener<ResponseEntity> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // The id goes as its decimal string, e.g. 12 as "12".
        params.put("upgradeId", String.valueOf(upgradeId));
        enqueue(ct, ApiUrls.upgradePackagesUrl, params, listener, errorListener);
    }

    /**
     * The tag of the requests that this context queued for url (RequestManager.cancel).
     */
    public static Object getRequestTag(Context ct, String url) {
        // For example, a context of class a.b.Screen with url U gives the tag "a.b.Screen"
        // followed by U; url is the raw ApiUrls value, not the city URL that is sent.
        return ct.getClass().getName() + url;
    }

    public static <T> void switchFreePay(Context ct, int isFree, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("isFree", String.valueOf(isFree));
        enqueue(ct, ApiUrls.freePayUrl, params, listener, errorListener);
    }

    public static <T> void bindAlipayAgreement(Context ct, AlipayAuthResult authResult, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        enqueue(ct, ApiUrls.alipayAgreementUrl, JsonMapUtil.objectToStringMap(authResult), listener, errorListener);
    }

    public static <T> void getSesameCreditStatus(Context ct, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // Neither sesame call sends parameters; they differ only by endpoint.
        enqueue(ct, ApiUrls.sesameCreditStatusUrl, null, listener, errorListener);
    }

    public static <T> void getSesameCredit(Context ct, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        enqueue(ct, ApiUrls.sesameCreditUrl, null, listener, errorListener);
    }

    public static <T> void submitAuth(Context ct, AuthResultEntity authResult, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        enqueue(ct, ApiUrls.sesameAuthUrl, JsonMapUtil.objectToStringMap(authResult), listener, errorListener);
    }

    private static <T> void enqueue(Context ct, String url, Map<String, String> params, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // The city URL is what goes out, while the tag keeps the raw url, so a cancel must pass
        // that same raw url.
        JsonRequest<T> request = new JsonRequest<>(DalviVoApi.buildCityUrl(ct, url), params,
                DalviVoApi.buildAuthHeaders(ct), listener, errorListener);
        request.setTag(getRequestTag(ct, url));
        // RequestManager.init must have run first, since getInstance returns null until then.
        RequestManager.getInstance().addRequest(request);
    }
}
