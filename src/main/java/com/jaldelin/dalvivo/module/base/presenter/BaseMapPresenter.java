/*
 * Subclasses share one Volley error listener and one lifecycle. onStart calls locationMap at most
 * once per presenter, and onDestroy sets destroyed, after which the shared listener ignores
 * errors. The subclasses' own reply listeners check the same flag.
 */
package com.jaldelin.dalvivo.module.base.presenter;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jaldelin.dalvivo.module.base.view.BaseView;

/**
 * 地图界面的Presenter：持有界面，请求失败时关闭进度框并提示，界面第一次可见时定位一次
 */
public abstract class BaseMapPresenter<V extends BaseView> implements BasePresenter {
    protected final V view;
    private boolean mapLocated;
    /**
     * 界面销毁后到达的应答不再处理
     */
    protected boolean destroyed;

    protected final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (!destroyed) {
                view.hideProgressDialog();
                // A TimeoutError maps to code 1 and any other error to 0, matching the codes
                // showError documents.
                view.showError(error instanceof TimeoutError ? 1 : 0, error.getMessage());
            }
        }
    };

    protected BaseMapPresenter(V view) {
        this.view = view;
    }

    /**
     * 第一次onStart时调用；默认什么也不做(界面自己定位)
     */
    protected void locationMap() {
    }

    /**
     * 界面第一次可见时定位地图，之后的onStart不再重复
     */
    @Override
    public void onStart() {
        // The flag is set before the call, so a later onStart never repeats locationMap.
        if (!mapLocated) {
            mapLocated = true;
            locationMap();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
