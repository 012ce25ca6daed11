/*
 * Holds the outcome of a network request: a local-failure flag with its message, a server code and
 * description, and an untyped extra object. isNetSuccess compares the code with
 * ResponseEntity.SERVER_NO_EXCEPTION_CODE. isAllSuccess also requires that no local exception
 * occurred. getAllErrMSg picks the message to show from these fields in priority order. Subclasses
 * add the payload.
 */
package com.jaldelin.dalvivo.core.response;

import com.jaldelin.dalvivo.core.base.ReservedMarker;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * 描述：最外层 wrapper，装载网络请求与对应的返回数据
 **/

public class NetBaseWrapper extends ReservedMarker {

    /**
     * When true, this flag takes precedence over the server code in both isAllSuccess and
     * getAllErrMSg.
     */
    private boolean localException;
    private String localMsg;
    private int code;
    private String desc;

    public NetBaseWrapper() {}

    public NetBaseWrapper(boolean localException, String localMsg) {
        this.localException = localException;
        this.localMsg = localMsg;
    }

    private Object extraObj;

    @Override
    public String toString() {
        return "NetBaseWrapper{" +
                "localException=" + localException +
                ", localMsg='" + localMsg + '\'' +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", extraObj=" + extraObj +
                '}';
    }

    public boolean isLocalException() {
        return localException;
    }

    public void setLocalException(boolean localException) {
        this.localException = localException;
    }

    /**
     * setLocalExceptionMsg and setLocalMsg write the same field, and getLocalExceptionMsg and
     * getLocalMsg both read it.
     */
    public void setLocalExceptionMsg(String localMsg) {
        this.localMsg = localMsg;
    }

    public String getLocalMsg() {
        return localMsg;
    }


    public void setLocalMsg(String localMsg) {
        this.localMsg = localMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLocalExceptionMsg() {
        return localMsg;
    }

    private static final String DEFAULT_ERROR_MSG = "服务器离家出走了";
    public boolean isNetSuccess() {
        return ResponseEntity.SERVER_NO_EXCEPTION_CODE == getCode();
    }

    public boolean isAllSuccess() {
        return isNetSuccess() && !isLocalException();
    }

    /**
     * A local failure wins and returns localMsg. Otherwise a non-success code returns desc. An
     * empty pick is replaced by DEFAULT_ERROR_MSG.
     */
    public String getAllErrMSg() {
        String retMsg = null;
        if (isLocalException()) {
            retMsg = getLocalExceptionMsg();
        } else if (!isNetSuccess()) {
            retMsg = getDesc();
        }
        if (ValidateUtils.isEmpty(retMsg)) {
            retMsg = DEFAULT_ERROR_MSG;
        }
        return retMsg;
    }

    public Object getExtraObj() {
        return extraObj;
    }

    public void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }

    /**
     * True only when the server code equals ResponseEntity.TOKEN_FAIL.
     */
    public boolean isAuthcodeError() {
        return ResponseEntity.TOKEN_FAIL == getCode();
    }
}
