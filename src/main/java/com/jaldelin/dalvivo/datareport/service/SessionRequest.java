package com.jaldelin.dalvivo.datareport.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.core.network.ResponseError;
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

    public static void send(Context context, String data, final Response.Listener<ResponseEntity> listener,
            final ErrorCallback errorCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("data", data);
        DalviVoApi.enqueueJsonRequest(DalviVoApi.buildCityUrl(context, SESSION_REPORT_URL), params,
                DalviVoApi.buildAuthHeaders(context), new Response.Listener<ResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity response) {
                        if (response.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                            listener.onResponse(response);
                        } else {
                            errorCallback.onError(new ResponseError(response.code, response.desc, true));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorCallback.onError(new ResponseError(-1000, error.getLocalizedMessage(), false));
                    }
                });
    }
}
