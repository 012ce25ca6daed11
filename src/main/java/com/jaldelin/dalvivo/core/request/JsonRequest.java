/*
 * Sends a form POST through Volley and turns the reply body into the type that the listener's
 * class names, using fastjson. The constructor copies params and headers into the request's own
 * maps and works out the target type once from the listener. Volley then reads getHeaders and
 * getParams when sending, calls parseNetworkResponse with the raw reply, and passes the parsed
 * object to deliverResponse. Replies are not cached, and the request is sent once with a 60-second
 * timeout.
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
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * POST请求，响应解析为监听器声明的类型T（如 NetBeanWrapper&lt;X&gt;）
 */
public class JsonRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final Type type;
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();

    public JsonRequest(String url, Map<String, String> params, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        // Like JsonEntityRequest, entries with a null key or value are left out.
        putNonNull(this.params, params);
        putNonNull(this.headers, headers);
        this.listener = listener;
        // The type comes from the listener's class. A lambda, or a class that implements
        // Response.Listener without a type argument, falls back to ResponseEntity.
        this.type = typeOf(listener);
        setShouldCache(false);
        // The arguments are a 60000 ms timeout, 0 retries and a backoff multiplier of 1.0, so the
        // request makes a single attempt.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
    }

    /**
     * The type argument that the listener's class declares for Response.Listener;
     * ResponseEntity when it declares none.
     */
    private static Type typeOf(Object listener) {
        if (listener != null) {
            // Only the interfaces that the listener's own class implements are checked. A type
            // argument declared on a superclass is not found, and the type then falls back to
            // ResponseEntity.
            for (Type t : listener.getClass().getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Response.Listener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return ResponseEntity.class;
    }

    private static void putNonNull(Map<String, String> to, Map<String, String> from) {
        if (from != null) {
            for (Map.Entry<String, String> entry : from.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    to.put(entry.getKey(), entry.getValue());
                }
            }
        }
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
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is taken from the reply's Content-Type header through HttpHeaderParser.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The catch below covers only an unknown charset, which it reports as a ParseError.
            T result = JSON.parseObject(jsonString, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the parsed reply is simply dropped.
        if (listener != null)
            listener.onResponse(response);
    }
}
