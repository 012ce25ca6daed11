package com.jaldelin.dalvivo.core.network;

/**
 * Error side of OrderApi: a reply with a code other than 200, or no reply at all.
 */
public interface ErrorCallback {
    void onError(ResponseError error);
}
