package com.jaldelin.dalvivo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OrderPreBillEntity implements Serializable {

    public String orderId;//订单ID
    public String state; //订单状态
    /**
     * Money values are kept as strings; nothing here parses them.
     */
    public String totalAmount; //总金额
    public String payAmount;//支付金额
    public String abatement;//减免金额
    public String derateAmount;//优惠分钟金额
    public String balanceAmount;//余额抵扣
    public String couponAmount;//优惠金额
    public String realCouponAmount;//优惠券
    public String derateTotalAmount;//优惠劵（非余额抵扣）
    /**
     * ableUseCoupon and packageTextShow are boxed and may be null. Comparing them with an int
     * unboxes them and throws on null.
     */
    public Integer ableUseCoupon;//可用优惠劵
    public String couponName;//优惠券名称
    public int takePictureForce;//是否强制取车拍照
    public int isShowAfterPicture;//是否开启还车前拍照功能
    public String carImageAfterUrl;//拍照图片
    public String packageText;//套餐说明
    public String packageTextUrl;//套餐说明链接
    public String returnCarAmount;//还车时收费
    public String parkingAmount;//停车费
    public String mileageAmount;//超里程费用
    public String minute;//包含的时间
    public String mileage;//包含的里程
    public String timeAmount;//超时费用
    public Integer packageTextShow;//是否显示套餐说明
    /**
     * Each entry is a map from string keys to string values; the keys are not fixed here.
     */
    public List<HashMap<String,String>> payables;
    public List<HashMap<String,String>> reductions;
    public List<HashMap<String,String>> details;
    public String userCouponId;

}
