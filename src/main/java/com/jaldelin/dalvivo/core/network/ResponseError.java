package com.jaldelin.dalvivo.core.network;

/**
 * What went wrong: the server's code and desc when it replied (hasResponse), else the network
 * failure's message.
 */
public class ResponseError {
    public int code;
    public String message;
    public boolean hasResponse;

    public ResponseError(int code, String message, boolean hasResponse) {
        this.code = code;
        this.message = message;
        this.hasResponse = hasResponse;
    }
}
