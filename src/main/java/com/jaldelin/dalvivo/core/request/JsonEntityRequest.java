/*
 * Volley POST request that copies its form params and headers into private maps, dropping any
 * entry whose key or value is null. fastjson decodes the response body into a ResponseEntity,
 * which is handed to the optional listener, while failures go to the ErrorListener given to the
 * superclass. FileUploadRequest extends it, reusing the params, headers and parsing and supplying
 * its own body.
 */
package com.jaldelin.dalvivo.core.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldelin.dalvivo.entity.ResponseEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * POST请求，响应解析为ResponseEntity
 */
public class JsonEntityRequest extends Request {
    private final Response.Listener<ResponseEntity> listener;

    private Map<String, String> params;
    /**
     * Initialised at declaration so getHeaders returns an empty map, not null, when no headers
     * were given.
     */
    private HashMap<String, String> headers = new HashMap<>();


    public JsonEntityRequest(String url, Map<String, String> params,
                             Map<String, String> headers, Response.Listener<ResponseEntity> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        // Copying into a new map leaves the caller's map untouched when null entries are removed.
        this.params = new HashMap<String, String>();
        if (null != params) {
            this.params.putAll(params);
            removeNullEntries(this.params);
        }
        if (null != headers) {
            this.headers.putAll(headers);
            removeNullEntries(this.headers);
        }
        this.listener = listener;
        // Responses are not cached, so each call reaches the server.
        setShouldCache(false);
        // Volley policy: 60000 ms (60 s) timeout, 0 retries, backoff multiplier 1.0, one per request.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
    }

    /**
     * Resolves to the (url, listener) overload with a null listener, and from there to null
     * params, headers and error listener.
     */
    public JsonEntityRequest(String url) {
        this(url, null);
    }

    public JsonEntityRequest(String url, Response.Listener<ResponseEntity> listener) {
        this(url, null, listener);
    }

    public JsonEntityRequest(String url, Map<String, String> params, Map<String, String> headers) {
        this(url, params, headers, null, null);
    }

    public JsonEntityRequest(String url, Map<String, String> params, Map<String, String> headers,
                             Response.Listener<ResponseEntity> listener) {
        this(url, params, headers, listener, null);
    }

    public JsonEntityRequest(String url, Map<String, String> params,
                             Response.Listener<ResponseEntity> listener) {
        // Headers and error listener are passed as null, so no custom headers are sent and Volley
        // errors reach no listener.
        this(url, params, null, listener, null);
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<ResponseEntity> parseNetworkResponse(NetworkResponse response) {
        // Only an unsupported charset becomes a ParseError here.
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
        deliverEntity((ResponseEntity) response);
    }

    /**
     * Protected so a subclass can change delivery. With a null listener the parsed entity is
     * simply dropped.
     */
    protected void deliverEntity(ResponseEntity response) {
        if (listener != null)
            listener.onResponse(response);
    }

    // 去除空值对象
    private void removeNullEntries(Map<String, String> map) {
        // Keys are collected before removal, because removing inside the keySet loop would throw
        // ConcurrentModificationException.
        List<String> list = new ArrayList<String>();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String val = map.get(key);
            if (key == null || val == null) {
                list.add(key);
            }
        }
        if (!list.isEmpty()) {
            for (String key : list) {
                map.remove(key);
            }
        }
    }
}
