package com.dalvivo.framework.android.net.response;

/**
 * 描述：网络相关的code和msg常量
 */
public class NetConstants {

    // 服务器的正常请求
    public static final int SERVER_NO_EXCEPTION_CODE = 200;

    // 因token失效导致的登录失败
    public static final int TOKEN_FAIL = 1003;

    //****************订单相关信息的code*****************//

    // 该订单已支付
    public static final int ORDER_PAY_RESULT = 1209;

    //该订单不存在
    public static final int ORDER_STATUS_ERROR = 1200;

    // 未支付,进入详情后继续支付
    public static final int ORDER_STATUS_UNPAY = 1205;

    //存在未缴纳的罚单
    public static final int ORDER_STATUS_PECCANCY = 1206;

    //不存在未使用的预约单，预约单不属于该用户
    public static final int ORDER_STATUS_ALREADYRESERVED = 1211;

    //订单状态为已完成
    public static final int ORDER_STATUS_CONDUCTING = 1212;

    // 还车时，车架号为空提示信息
    public static final int ORDER_CAN_NOT_RETURN_TIP = 1301;

    // 网点和订单不匹配的提示信息
    public static final int ORDER_CAN_NOT_RETURN_DIALOG = 1314;

    //车辆充电状态
    public static final int CAR_CHARGE_ERROR = 1316;


    // 认证相关
    // 用户认证失败
    public static final int USER_VALIDATE_UNFINISH = 1129;

    // 用户认证等待中
    public static final int USER_VALIDATE_WAIT = 1130;
    // 未通过
    public static final int USER_VALIDATE_NO_PASS = 1131;


    // 绑定银行卡相关
    // 用户未绑定银行卡
    public static final int USER_CREDIT_UNBIND = 1132;
    // 押金条件
    // 退押金 提现中
    public static final int DEPOSIT_REFUNDING = 1513;
    // 退押金失败
    public static final int DEPOSIT_NO_PASS = 1514;


}
