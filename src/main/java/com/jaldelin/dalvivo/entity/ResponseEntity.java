/*
 * Describes the outcome of a server call: a numeric code, its text, a flag for whether the code is
 * a server-defined error, and a raw map of payload data. The static constants name the codes that
 * callers compare code against, with 200 meaning no exception; nothing in this class checks them
 * itself.
 */
package com.jaldelin.dalvivo.entity;

import java.util.Map;

public class ResponseEntity {
    
    /**
     * 链接服务器后，没有出现过程中的异常抛出
     */
    public final static int SERVER_NO_EXCEPTION_CODE = 200;

    /**
     * Token失效
     */
    public final static int TOKEN_FAIL = 1003;

    /**
     * 信用未提交
     */
    public final static int USER_VALIDATE_UNFINISH = 1129;

    /**
     * 信用认证中
     */
    public final static int USER_VALIDATE_WAIT = 1130;

    /**
     * 信用认证失败
     */
    public final static int USER_VALIDATE_NO_PASS = 1131;

    /**
     * 信用解绑
     */
    public final static int USER_CREDIT_UNBIND = 1132;

    /**
     *  行程中还车前 含有（停车计费不为计费：金额问题） 还车不在停车位内，无法还车
     */
    public final static int CAR_CHARGE_ERROR = 1316;

    /**
     * 未支付订单
     */
    public final static int ORDER_STATUS_UNPAY = 1205;

    /**
     *  有违章信息待处理
     */
    public final static int ORDER_STATUS_PECCANCY = 1206;

    /**
     *  已预约订单超时
     */
    public final static int ORDER_STATUS_ALREADYRESERVED = 1211;

    /**
     *  行程中订单 超时
     */
    public final static int ORDER_STATUS_CONDUCTING = 1212;

    /**
     * 人脸识别未通过
     */
    public final static int ORDER_STATUS_ERROR = 1200;

    /**
     * 还车成功后，支付结果
     */
    public final static int ORDER_PAY_RESULT = 1209;

    /**
     * 不满足故障还车条件提示
     */
    public final static int ORDER_CAN_NOT_RETURN_TIP = 1301;

    /**
     * 不满足故障还车条件对话框提示
     */
    public final static int ORDER_CAN_NOT_RETURN_DIALOG = 1314;

    /**
     * 押金正在退回中，请稍后使用
     */
    public final static int DEPOSIT_REFUNDING = 1513;

    /**
     * 押金未通过 （充值页面）
     */
    public final static int DEPOSIT_NO_PASS = 1514;




    /**
     * Compared by callers against the constants above.
     */
    public int code;

    public String desc;

    /**
     * 是否是公司的标准服务端定义的异常返回码（非200）
     */
    public boolean isServerError = true;
    
    /**
     * A raw Map, so keys and values are unchecked and callers cast them themselves.
     */
    public Map modelData;
    
    /**
     * Leaves code at 0 and desc and modelData null, while isServerError stays true from its
     * initialiser. A response built this way therefore reads as an error until its fields are set.
     */
    public ResponseEntity() {
        super();
    }

    public ResponseEntity(int code, String desc, boolean isServerError, Map modelData) {
        super();
        this.code = code;
        this.desc = desc;
        this.isServerError = isServerError;
        this.modelData = modelData;
    }

    @Override
    public String toString() {
        // Labels desc as description and leaves out isServerError.
        return "ResponseEntity [code=" + code + ", description=" + desc + ", modelData=" + modelData
                + "]";
    }
    
    

}
