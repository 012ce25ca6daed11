/*
 * Receives the ApiResult that AuthRequest builds for server error codes and for network failures.
 */
package com.jaldelin.dalvivo.core.request;

/**
 * AuthRequest使用的请求结果回调接口
 */
public interface ResultCallback {
    void onResult(ApiResult result);
}
