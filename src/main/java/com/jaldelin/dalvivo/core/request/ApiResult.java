/*
 * Plain result holder that AuthRequest fills for a ResultCallback, carrying the server or network
 * error code, its description, a success flag and the raw data map.
 */
package com.jaldelin.dalvivo.core.request;

import java.util.Map;

/**
 * 请求的结果
 */
public class ApiResult {
    /**
     * 错误码
     */
    public int code;

    /**
     * 错误码对应描述
     */
    public String desc;

    /**
     * 数据对象
     */
    public Map modelData;

    /**
     * 请求是否成功
     */
    public boolean success = true;

    /**
     * All fields are public and assigned as given, with no checks.
     */
    public ApiResult(int code, String desc, boolean success, Map obtModelData) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.modelData = obtModelData;
    }
}
