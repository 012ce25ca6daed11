package com.jaldelin.dalvivo.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * Holds the app's one Volley queue; every request leaves through it.
 */
public class RequestManager {

    private static RequestManager instance;

    private final RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                return withHost(url);
            }
        }));
    }

    public static void init(Context context) {
        instance = new RequestManager(context);
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return requestQueue.add(request);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Cancels the requests sent under a tag (AuthRequest tags each with its activity's class name).
     */
    public void cancel(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public void stop() {
        requestQueue.stop();
    }

    /**
     * With IntentKeys.host set, its scheme and host replace those of the API and image base URLs;
     * a host typed without a scheme is taken as http.
     */
    static String withHost(String url) {
        String host = IntentKeys.host;
        if (ValidateUtils.isEmpty(host)) {
            return url;
        }
        host = host.trim().replaceAll("/+$", "");
        if (!host.contains("://")) {
            host = "http://" + host;
        }
        for (String base : new String[]{ApiUrls.baseUrl, ApiUrls.imageBaseUrl}) {
            String origin = base.substring(0, base.indexOf('/', base.indexOf("//") + 2));
            if (url.startsWith(origin)) {
                return host + url.substring(origin.length());
            }
        }
        return url;
    }
}
