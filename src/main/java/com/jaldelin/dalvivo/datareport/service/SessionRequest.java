package com.jaldelin.dalvivo.datareport.service;

import android.content.Context;

import com.android.volley.Response;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.api.OrderApi;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.entity.ResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the stored session data under the key data. A reply with code 200 reaches the listener;
 * another code, or no reply, reaches the ErrorCallback.
 */
public class SessionRequest {

    /**
     * ApiUrls names no session report endpoint; it lives on the API host like the others.
     */
    private static final String SESSION_REPORT_URL = ApiUrls.baseUrl + "app/sessionReport.json";

    public static void send(Context context, String data, Response.Listener<ResponseEntity> listener,
            ErrorCallback errorCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("data", data);
        OrderApi.enqueue(context, SESSION_REPORT_URL, params, listener, errorCallback);
    }
}
