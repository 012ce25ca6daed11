/*
 * Wraps a server reply's code, description and untyped extra payload, together with a flag and
 * message for failures raised on the device. Full success needs code 200 and no local failure.
 * getAllErrMSg picks one message to show.
 */
package com.dalvivo.framework.android.net.response;

import com.dalvivo.framework.android.util.CheckLogicUtil;

/**
 * @desc 网络响应的bean
 */
public class NetBaseWrapper extends BaseRespBean {

    private static final String DEFAULT_ERROR_MSG = "服务器离家出走了";

    private boolean localException = false;// 本地异常

    private String localMsg; // 本地的错误

    public NetBaseWrapper() {

    }

    /**
     * Used to build a result that carries only a local failure, leaving code at 0.
     */
    public NetBaseWrapper(boolean localException, String localMsg) {
        this.localException = localException;
        this.localMsg = localMsg;
    }

    // 响应code
    private int code;

    // 描述信息
    private String desc;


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
     * setLocalExceptionMsg and setLocalMsg write the same field, and getLocalMsg and
     * getLocalExceptionMsg both read it.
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


    /**
     * 服务端是否请求成功
     */
    public boolean isNetSuccess() {
        return NetConstants.SERVER_NO_EXCEPTION_CODE == getCode();
    }

    public boolean isAllSuccess() {
        return isNetSuccess() && !isLocalException();
    }

    /**
     * 获取本地和网络的错误信息
     */
    public String getAllErrMSg() {
        String errorMsg = null;
        // A local failure takes priority over the server description. Example: localException true
        // with localMsg null gives the default text. A successful code with no local failure
        // leaves errorMsg null, which also becomes the default, so the result is never empty.
        if (isLocalException()) {
            errorMsg = getLocalExceptionMsg();
        } else {
            if (!isNetSuccess())
                errorMsg = getDesc();
        }
        // 如果都没有那么就显示默认的错误
        errorMsg = CheckLogicUtil.isEmpty(errorMsg) ? DEFAULT_ERROR_MSG : errorMsg;
        return errorMsg;
    }

    /**
     * 额外的json的附件信息内容对象,需要强制转换
     */
    private Object extraObj;

    public Object getExtraObj() {
        return extraObj;
    }

    public void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }

    /**
     * 返回是否是登录信息失效错误
     */
    public boolean isAuthcodeError() {
        // True only when the server code equals TOKEN_FAIL (1003).
        return NetConstants.TOKEN_FAIL == getCode();
    }
}
