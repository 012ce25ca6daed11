/*
 * Holds the state of one order in progress as the server reports it: durations, distances and fees
 * as strings, flags as integer codes, the car's position, the parking spots involved and the
 * return-deadline times. It has no logic; its getters and setters only read and write public
 * fields that callers may also assign directly. The four ParkingEntity fields and the amount
 * details object are held by reference. The getters and setters shown for them pass the same
 * objects in and out without copying.
 */
package com.jaldelin.dalvivo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Serializing an order also serializes the objects its fields point to. The ParkingEntity fields
 * are Serializable, and the amount details object must be too, or Java serialization throws
 * NotSerializableException.
 */
public class UsingOrderEntity implements Serializable {
    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 行驶时长
     */
    public String minute;

    /**
     * 计费时长
     */
    public String feeTime;

    /**
     * 行驶时长费用
     */
    public String timeAmount;

    /**
     * 行驶里程
     */
    public String mileage;

    /**
     * 计费里程
     */
    public String feeMileage;

    /**
     * 行驶里程费用
     */
    public String mileageAmount;

    /**
     * 车牌号
     */
    public String plateNum;

    /**
     * 行程结束总费用
     */
    public String totalAmount;

    /**
     * 车辆id
     */
    public String carId;

    /**
     * 所属城市
     */
    public String cityCode;

    /**
     * 订单状态
     * 1:待支付
     * 2:待还车
     * 3:已完成
     */
    public String state;

    /**
     * 还车区域限制：0：无限制 1 ：限制
     */
    public Integer parkingReturnType;

    /**
     * 默认接车停车位
     */
    public ParkingEntity defaultParking;

    /**
     * 设置停车点
     */
    public ParkingEntity parking;

    /**
     * 停车费用
     */
    public String parkingAmount;

    /**
     * 还车费用
     */
    public String returnCarAmount;

    /**
     * 此时可用车辆
     */
    public String isShow;

    /**
     * 车辆类型id，区分点击车大图还是小图
     */
    public String carTypeId;

    /**
     * 当前车辆经度
     */
    public Double carLon;

    /**
     * 当前车辆纬度
     */
    public Double carLat;

    /**
     * 不计免赔
     */
    public String abatement;

    /**
     * 因为车速过低预约用车即将扣款提示文案
     */
    public String lowSpeedRemindDesc;

    /**
     * 车速太低时提醒开关：1不提醒2提醒
     */
    public Integer lowSpeedRemind;

    /**
     * 是否显示上传车辆图片 0：不显示 1：显示
     */
    public Integer isShowBeforePicture;

    /**
     * 是否显示对订单情况的反馈
     */
    public Integer isShowFeedBack;

    /**
     * 接车车辆图片
     */
    public String carImageBeforeUrl;

    /**
     * 是否计费：0：不计费 1：计费 2：不计算-金额展示（此时所有车位不计费，没有优惠券及可用条令）不计算金额，前端定义返回文案
     */
    public Integer parkingChargeType;

    /**
     * 是否正在充电 0：不充电 1：充电
     */
    public Integer isCharging;

    /**
     * 总消减里程
     */
    public String derateMileage;

    /**
     * 自动优惠券补单金额
     */
    public String packageAmount;

    /**
     * 折扣详情
     * discountName:折扣券
     * termName:自动扣减
     * dayAmount:时间优惠金额
     * dateType:时间类型 0：日 1：分
     * date:数量
     */
    public UsingOrderAmountDetailEntity amountDetails;

    /**
     * 是否使用优惠券 0否1是
     */
    public Integer packageTextShow;

    /**
     * 优惠券链接
     */
    public String packageTextUrl;

    /**
     * 优惠券文案（目前 自动补单文案显在这里）
     */
    public String packageText;

    /**
     * 人脸识别开关 (是否强制验证头像1：是2：否)
     */
    public Integer facerecognitionswitch;

    /**
     *是否支持人脸 （0否，1是)
     */
    public Integer isFacePass;

    /**
     *是否强制展示引导页(0否1是)
     */
    public Integer isForceShowGuide;

    /**
     * 还车网点，未选择时为空
     */
    public ParkingEntity returnParking;

    /**
     * 取车网点
     */
    public ParkingEntity takeParking;

    /**
     * 是否夜间套餐 1：是
     */
    public int isNightPackage;

    /**
     * 是否可以修改还车网点 1：是
     */
    public int isShowChange;

    /**
     * 还车网点不可还车 1：是
     */
    public int isNoReturn;

    /**
     * 是否预约还车 1：是
     */
    public int appointmentSwitch;

    /**
     * 是否还到实体车位 1：是
     */
    public int isReturnRealParking;

    /**
     * 还车网点可用车位数
     */
    public int carCount;

    /**
     * 预约还车截止时间、当前时间、预订到期时间（秒）
     */
    public long returnStopTime;
    /**
     * Current time on the same seconds scale as returnStopTime and bookingDueTime, so differences
     * between them are in seconds. For example, returnStopTime 1800 and nowTime 1200 leave 600
     * seconds before the return cut-off.
     */
    public long nowTime;
    public long bookingDueTime;

    /**
     * 还车网点提示文案
     */
    public String reservationInfo;

    public String carImg;

    /**
     * 剩余续航里程
     */
    public String remainMileage;

    public String routerUrl;

    /**
     * 自动结单开关 1：开 及其说明
     */
    public int autoSettleOrderSwitch;
    /**
     * Text that explains the auto settle switch above, whose value is 1 when it is on.
     */
    public String autoSettleOrderDesc;

    /**
     * 1：电车，power为电量或油量百分比
     */
    public int energy;
    /**
     * Percentage of charge or fuel. Which one it means depends on energy, where 1 marks an
     * electric car.
     */
    public int power;

    /**
     * 拍照页面地址
     */
    public String picType;

    /**
     * 开关门前的提示框类型，为空时直接开关门
     */
    public Integer showViewType;

    /**
     * The getters from here through getShowViewType have no matching setters. Those fields are set
     * by assigning the public fields directly.
     */
    public int getAutoSettleOrderSwitch() {
        return autoSettleOrderSwitch;
    }

    public String getAutoSettleOrderDesc() {
        return autoSettleOrderDesc;
    }

    public int getEnergy() {
        return energy;
    }

    public int getPower() {
        return power;
    }

    public String getPicType() {
        return picType;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    /**
     * Null means the doors open and close with no prompt. Callers must check for null before
     * unboxing, since unboxing null throws NullPointerException.
     */
    public Integer getShowViewType() {
        return showViewType;
    }

    /**
     * Durations, distances and amounts are kept as strings, so any arithmetic on them needs
     * parsing by the caller first.
     */
    public String getFeeTime() {
        return feeTime;
    }

    public void setFeeTime(String feeTime) {
        this.feeTime = feeTime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }


    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }



    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(String timeAmount) {
        this.timeAmount = timeAmount;
    }

    public String getMileageAmount() {
        return mileageAmount;
    }

    public void setMileageAmount(String mileageAmount) {
        this.mileageAmount = mileageAmount;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * A string code ("1" to pay, "2" to return, "3" done according to the field note), so compare
     * it with equals rather than as a number.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Boxed and possibly null. Comparing it to an int with == unboxes it and throws
     * NullPointerException on null.
     */
    public Integer getParkingReturnType() {
        return parkingReturnType;
    }

    public void setParkingReturnType(Integer parkingReturnType) {
        this.parkingReturnType = parkingReturnType;
    }

    /**
     * Returns the held ParkingEntity itself, so changes made through it change this order's copy
     * too.
     */
    public ParkingEntity getDefaultParking() {
        return defaultParking;
    }

    public void setDefaultParking(ParkingEntity defaultParking) {
        this.defaultParking = defaultParking;
    }

    public ParkingEntity getParking() {
        return parking;
    }

    public void setParking(ParkingEntity parking) {
        this.parking = parking;
    }

    public String getParkingAmount() {
        return parkingAmount;
    }

    public void setParkingAmount(String parkingAmount) {
        this.parkingAmount = parkingAmount;
    }

    public String getReturnCarAmount() {
        return returnCarAmount;
    }

    public void setReturnCarAmount(String returnCarAmount) {
        this.returnCarAmount = returnCarAmount;
    }


    /**
     * A string rather than a number or boolean, so callers compare its text.
     */
    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    /**
     * Latitude and longitude are separate boxed Doubles, and either may be null. Check both before
     * building a position.
     */
    public Double getCarLat() {
        return carLat;
    }

    public void setCarLat(Double carLat) {
        this.carLat = carLat;
    }

    public Double getCarLon() {
        return carLon;
    }

    public void setCarLon(Double carLon) {
        this.carLon = carLon;
    }

    public String getAbatement() {
        return abatement;
    }

    public void setAbatement(String abatement) {
        this.abatement = abatement;
    }

    public String getLowSpeedRemindDesc() {
        return lowSpeedRemindDesc;
    }

    public void setLowSpeedRemindDesc(String lowSpeedRemindDesc) {
        this.lowSpeedRemindDesc = lowSpeedRemindDesc;
    }

    /**
     * Here 1 means do not remind and 2 means remind, so 0 or null matches neither documented
     * value.
     */
    public Integer getLowSpeedRemind() {
        return lowSpeedRemind;
    }

    public void setLowSpeedRemind(Integer lowSpeedRemind) {
        this.lowSpeedRemind = lowSpeedRemind;
    }

    public Integer getIsShowBeforePicture() {
        return isShowBeforePicture;
    }

    public void setIsShowBeforePicture(Integer isShowBeforePicture) {
        this.isShowBeforePicture = isShowBeforePicture;
    }

    public Integer getIsShowFeedBack() {
        return isShowFeedBack;
    }

    public void setIsShowFeedBack(Integer isShowFeedBack) {
        this.isShowFeedBack = isShowFeedBack;
    }

    public String getCarImageBeforeUrl() {
        return carImageBeforeUrl;
    }

    public void setCarImageBeforeUrl(String carImageBeforeUrl) {
        this.carImageBeforeUrl = carImageBeforeUrl;
    }

    /**
     * When this is 2, amounts are not computed and the display text is chosen on the client side,
     * not derived from the fee fields.
     */
    public Integer getParkingChargeType() {
        return parkingChargeType;
    }

    public void setParkingChargeType(Integer parkingChargeType) {
        this.parkingChargeType = parkingChargeType;
    }

    /**
     * 0 means not charging and 1 means charging. Null is possible because the field is boxed.
     */
    public Integer getIsCharging() {
        return isCharging;
    }

    public void setIsCharging(Integer isCharging) {
        this.isCharging = isCharging;
    }

    public String getDerateMileage() {
        return derateMileage;
    }

    public void setDerateMileage(String derateMileage) {
        this.derateMileage = derateMileage;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public void setPackageAmount(String packageAmount) {
        this.packageAmount = packageAmount;
    }

    /**
     * Returns the stored details, not a copy, so editing them edits this order. Null until set.
     */
    public UsingOrderAmountDetailEntity getAmountDetails() {
        return amountDetails;
    }

    /**
     * Keeps the caller's object itself, so later changes by the caller show up here.
     */
    public void setAmountDetails(UsingOrderAmountDetailEntity amountDetails) {
        this.amountDetails = amountDetails;
    }

    /**
     * 1 means a coupon is in use, and its text and link come from packageText and packageTextUrl.
     */
    public Integer getPackageTextShow() {
        return packageTextShow;
    }

    public void setPackageTextShow(Integer packageTextShow) {
        this.packageTextShow = packageTextShow;
    }

    public String getPackageTextUrl() {
        return packageTextUrl;
    }

    public void setPackageTextUrl(String packageTextUrl) {
        this.packageTextUrl = packageTextUrl;
    }

    public String getPackageText() {
        return packageText;
    }

    public void setPackageText(String packageText) {
        this.packageText = packageText;
    }

    /**
     * 0 means no and 1 means force the guide page.
     */
    public Integer getIsForceShowGuide() {
        return isForceShowGuide;
    }

    public void setIsForceShowGuide(Integer isForceShowGuide) {
        this.isForceShowGuide = isForceShowGuide;
    }

    /**
     * Uses 1 for forced and 2 for not forced, unlike isFacePass, which uses 0 and 1. Mixing the
     * two encodings reverses the meaning.
     */
    public Integer getFacerecognitionswitch() {
        return facerecognitionswitch;
    }

    public void setFacerecognitionswitch(Integer facerecognitionswitch) {
        this.facerecognitionswitch = facerecognitionswitch;
    }

    public Integer getIsFacePass() {
        return isFacePass;
    }

    public void setIsFacePass(Integer isFacePass) {
        this.isFacePass = isFacePass;
    }
}
