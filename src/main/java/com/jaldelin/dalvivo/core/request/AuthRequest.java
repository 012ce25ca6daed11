/*
 * Volley POST request that sends form params and a stored user token in the Authorization header,
 * appending device and app details to the URL as query params. parseNetworkResponse turns the body
 * into a ResponseEntity with fastjson, then deliverResponse sends a success code to the listener
 * and any other code to the ResultCallback. Network errors also go to the callback, with code
 * -1000 and success false. The header map is static, so all instances share it, and each
 * construction overwrites its Authorization value with the token stored at that moment.
 */
package com.jaldelin.dalvivo.core.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 验证用户登录信息，保存的token保证有效使用这种方法，否则请使用JsonEntityRequest
 */
public class AuthRequest extends Request {

    private Map<String, String> params = null;
    private Response.Listener<ResponseEntity> listener;
    // 对应请求的activity
    private Context context;
    private ResultCallback callback;
    /**
     * Static and shared: getHeaders returns this same map for every AuthRequest, including ones
     * created earlier.
     */
    private static HashMap<String, String> defaultHeaders = null;
    private static List<String> authExemptUrls = new ArrayList<>();

    static {
        defaultHeaders = new HashMap<>();
    }

    public AuthRequest(String url, Map<String, String> params, Response.Listener<ResponseEntity> listener, ResultCallback callback,
                       Context context) {
        // No Volley ErrorListener is passed because deliverError is overridden to report failures
        // through the ResultCallback.
        super(Method.POST, url, null);
        // A null params argument becomes an empty map so removeNullParams and getParams never see
        // null. A non-null map is kept by reference, so removeNullParams removes entries from the
        // caller's own map.
        if (params == null) {
            params = new HashMap<>();
        }
        this.params = params;
        removeNullParams();

        this.listener = listener;
        this.context = context;

        this.callback = callback;

        setShouldCache(false);
        // The tag is the context's class name, so all requests started from one activity can be
        // cancelled together with RequestQueue.cancelAll(tag). context must not be null here.
        setTag(context.getClass().getName());

        // 60000 ms timeout with zero retries, so a timed-out request fails at once instead of
        // posting again.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));

        // The token is read from preferences at construction time and written into the shared map,
        // so it also changes the header of any other AuthRequest still waiting to run.
        defaultHeaders.put("Authorization", PrefsHelper.getObject(
                context, PrefsHelper.PrefKey.USER_TOKEN, ""));
    }

    /**
     * Chains through the overloads with null params, listener and callback.
     */
    public AuthRequest(String url, Context context) {
        this(url, null, context);
    }

    public AuthRequest(String url, Response.Listener<ResponseEntity> listener, Context context) {
        this(url, null, listener, context);
    }


    public AuthRequest(String url, Map<String, String> params, Response.Listener<ResponseEntity> listener, Context context) {
        this(url, params, listener, null, context);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same static map is returned for every instance.
        return defaultHeaders;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<ResponseEntity> parseNetworkResponse(NetworkResponse response) {
        // Only an unsupported charset is turned into a ParseError here.
        Response<ResponseEntity> resp = null;
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            ResponseEntity responseEntity = JSON.parseObject(jsonString, ResponseEntity.class);
            resp = Response.success(responseEntity,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            resp = Response.error(new ParseError(e));
        }
        return resp;
    }

    @Override
    protected void deliverResponse(Object response) {
        // The object is the ResponseEntity that parseNetworkResponse produced.
        handleEntity((ResponseEntity) response);
    }

    protected void handleEntity(ResponseEntity response) {
        try {
            // SERVER_NO_EXCEPTION_CODE marks a successful reply. Any other code goes to the
            // callback with success true, because the request reached the server and the failure
            // is carried in code and desc.
            if (response.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                listener.onResponse(response);
            } else {
                if (callback != null)
                    callback.onResult(new ApiResult(response.code, response.desc, true,
                            response.modelData));
            }
        } catch (Exception e) {
            // Exceptions thrown by the listener or the callback are caught and printed here, so
            // they do not travel back into Volley's delivery.
            e.printStackTrace();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // -1000 tells a network-level failure apart from server codes. desc is the error's
        // localized message, which Throwable allows to be null.
        if (callback != null)
            callback.onResult(new ApiResult(-1000, error.getLocalizedMessage(), false,
                    null));
    }

    @Override
    public String getUrl() {
        // The result is super.getUrl() followed by a fixed set of query params, e.g.
        // "...?os=android&deviceId=...&sourceFor=...".
        StringBuffer sb = new StringBuffer(super.getUrl());
        sb.append("?");
        sb.append("os=").append("android");
        sb.append("&").append("deviceId=").append(AppInfo.getDeviceId(context));
        sb.append("&").append("deviceType=").append(AppInfo.getDeviceModel(context));
        sb.append("&").append("marketId=").append(AppInfo.getUmengChannel(context));
        sb.append("&").append("versionId=").append(AppInfo.getOsVersion(context));
        sb.append("&").append("appVersion=").append(AppInfo.getVersionCode(context));

        // The application context must be a DalviVoApp. cityCode is appended only when it is not
        // empty.
        DalviVoApp app = (DalviVoApp) context.getApplicationContext();
        String cityCode = app.getCityCode();
        if (!ValidateUtils.isEmpty(cityCode)) {
            sb.append("&").append("cityCode=").append(cityCode);
        }

        sb.append("&").append("sourceFor=").append(AppInfo.getSourceFor(context));
        return sb.toString();
    }

    // 是否为不需要验证的url
    private boolean isAuthExempt() {
        String url = getUrl();
        // Only the part before "?" is compared, which strips the params that getUrl() appends.
        url = url.split("\\?")[0];
        if (authExemptUrls.contains(url))
            return true;
        return false;
    }

    // 去除空值对象
    private void removeNullParams() {
        // Keys are collected first and removed afterwards, because removing from the map while
        // iterating its keySet would throw ConcurrentModificationException.
        List<String> list = new ArrayList<String>();
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String val = params.get(key);
            // A HashMap may hold a null key, so both the key and the value are checked.
            if (key == null || val == null) {
                list.add(key);
            }
        }
        if (!list.isEmpty()) {
            for (String key : list) {
                params.remove(key);
            }
        }
    }
}
