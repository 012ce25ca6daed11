/*
 * Central table of server endpoint addresses, built when the class initializes by appending
 * relative paths to two base strings. Most fields concatenate onto apiBaseUrl, the two upload
 * paths concatenate onto imageBaseUrl, and the protocol and charging-rules pages are complete
 * literals. Callers read the public static fields directly, and the private constructor keeps the
 * class from being instantiated. Each value is computed once at class load, so it depends on the
 * base string at that moment. A base must be declared above any field that uses it; Java rejects a
 * forward reference by simple name in a static initializer.
 */
package com.jaldelin.dalvivo;

public class ApiUrls {

    /**
     * Ends with a slash, so every path appended below starts without one. Dropping the trailing
     * slash would merge host and path: base X plus user/login.json would become Xuser/login.json.
     * It is private, so outside code sees it only through baseUrl.
     */
    private static String apiBaseUrl = "https://api.carshare.example/";

    /**
     * Public and not final, yet asyncUploadUrl and orderUploadUrl copy its value when the class
     * initializes. Reassigning it afterwards leaves those two fields on the old host.
     */
    public static String imageBaseUrl = "https://img.carshare.example/";

    /**
     * Endpoint paths are grouped by their first segment: app, user, car, order, credit, deposit
     * and stub. Each path appended to a base here ends in .json.
     */
    public static String settingUrl = apiBaseUrl + "app/setting.json";

    public static String loginUrl = apiBaseUrl + "user/login.json";

    public static String activityUrl = apiBaseUrl + "app/activity.json";

    public static String remindUserUrl = apiBaseUrl + "car/remindUser.json";

    public static String userInfoUrl = apiBaseUrl + "user/getInfo.json";

    public static String tokenValidateUrl = apiBaseUrl + "user/tokenValidate.json";

    public static String pushTokenUrl = apiBaseUrl + "user/pushToken.json";

    public static String smsCodeUrl = apiBaseUrl + "app/smsCode.json";

    public static String parkingListUrl = apiBaseUrl + "car/parkingList.json";

    public static String cityListUrl = apiBaseUrl + "car/cityList.json";

    public static String parkingNewListUrl = apiBaseUrl + "car/parkingNewList.json";

    public static String parkingNewListV2Url = apiBaseUrl + "car/parkingNewListV2.json";

    public static String confirmPageUrl = apiBaseUrl + "order/confirmPage.json";

    public static String calReturnCarAmountUrl = apiBaseUrl + "car/calReturnCarAmount.json";

    public static String orderConfirmUrl = apiBaseUrl + "order/confirm.json";

    public static String orderCancelUrl = apiBaseUrl + "order/cancel.json";

    public static String orderWaitUrl = apiBaseUrl + "order/wait.json";

    public static String inUseDetailUrl = apiBaseUrl + "order/inUseDetail.json";

    public static String returnParkingListUrl = apiBaseUrl + "car/returnParkingList.json";

    public static String returnParkingNewListUrl = apiBaseUrl + "car/returnParkingNewList.json";

    public static String searchParkingListUrl = apiBaseUrl + "car/searchParkingList.json";

    public static String searchParkingNewListUrl = apiBaseUrl + "car/searchParkingNewList.json";

    public static String recommendParkingListUrl = apiBaseUrl + "car/recommendParkingList.json";

    public static String updateOrderReturnParkingUrl = apiBaseUrl + "order/updateOrderReturnParking.json";

    public static String lightUrl = apiBaseUrl + "car/light.json";

    public static String openDoorUrl = apiBaseUrl + "car/openDoor.json";

    public static String closeDoorUrl = apiBaseUrl + "car/closeDoor.json";

    public static String currentOrderUrl = apiBaseUrl + "order/currentOrder.json";

    /**
     * The only endpoint here with a nested v2 segment in its path; parkingNewListV2Url instead
     * carries the suffix in the file name.
     */
    public static String useableCouponUrl = apiBaseUrl + "order/v2/useableCoupon.json";

    public static String preBillUrl = apiBaseUrl + "order/preBill.json";

    /**
     * The peccancy, charge and deposit groups further down each repeat this payAmount, payFee and
     * payResult pattern under their own paths. Every group is a separate field set, so changing
     * one group's path leaves the others untouched.
     */
    public static String payAmountUrl = apiBaseUrl + "order/payAmount.json";

    public static String payUrl = apiBaseUrl + "order/pay.json";

    public static String payAgainUrl = apiBaseUrl + "order/payAgain.json";

    public static String payFeeUrl = apiBaseUrl + "order/payFee.json";

    public static String payResultUrl = apiBaseUrl + "order/payResult.json";

    public static String checkStateUrl = apiBaseUrl + "user/checkState.json";

    public static String infoSettingUrl = apiBaseUrl + "user/infoSetting.json";

    public static String userCardLicenseUrl = apiBaseUrl + "user/userCardLicense.json";

    public static String userDriverLicenseUrl = apiBaseUrl + "user/userDriverLicense.json";

    /**
     * Concatenating onto the empty string yields the same text as apiBaseUrl. This gives callers
     * outside the class a public copy of the otherwise private base, fixed at class initialization
     * like the other fields.
     */
    public static String baseUrl = "" + apiBaseUrl;

    public static String orderAndPeccancyCountListUrl = apiBaseUrl + "order/orderAndPeccancyCountList.json";

    public static String orderDetailUrl = apiBaseUrl + "order/detail.json";

    public static String balanceQueryUrl = apiBaseUrl + "user/balanceQuery.json";

    public static String myCouponUrl = apiBaseUrl + "user/myCoupon.json";

    public static String activeCouponUrl = apiBaseUrl + "user/activeCoupon.json";

    public static String myInvoiceUrl = apiBaseUrl + "user/myInvoice.json";

    public static String newInvoiceApplyUrl = apiBaseUrl + "user/newInvoiceApply.json";

    public static String creditCodeUrl = apiBaseUrl + "credit/creditCode.json";

    public static String creditCardInfoUrl = apiBaseUrl + "user/getCreditCardInfo.json";

    public static String bindCreditUrl = apiBaseUrl + "credit/bindCredit.json";

    public static String logoutUrl = apiBaseUrl + "user/logout.json";

    public static String shareInfoUrl = apiBaseUrl + "order/shareInfo.json";

    public static String inviteUrl = apiBaseUrl + "app/invity.json";

    public static String updateUrl = apiBaseUrl + "app/update.json";

    public static String carOperationManualUrl = apiBaseUrl + "car/carOperationManual.json";

    //违章支付金额
    public static String peccancyPayAmountUrl = apiBaseUrl + "order/peccancyPayAmount.json";

    /**
     * The New variants sit beside the originals under order/ with their own paths. Both remain
     * addressable, so each caller chooses one explicitly.
     */
    public static String peccancyPayAmountNewUrl = apiBaseUrl + "order/peccancyPayAmountNew.json";

    public static String peccancyPayFeeUrl = apiBaseUrl + "order/peccancyPayFee.json";

    public static String peccancyPayFeeNewUrl = apiBaseUrl + "order/peccancyPayFeeNew.json";

    public static String peccancyPayResultUrl = apiBaseUrl + "order/peccancyPayResult.json";

    //违章列表
    public static String peccancyListUrl = apiBaseUrl + "order/peccancyList.json";

    public static String userCenterUrl = apiBaseUrl + "user/center.json";

    /**
     * 充电支付金额
     */
    public static String chargePayAmountUrl = apiBaseUrl + "order/chargePayAmount.json";

    /**
     * 充电费用
     */
    public static String chargePayFeeUrl = apiBaseUrl + "order/chargePayFee.json";

    /**
     * 充电支付结果
     */
    public static String chargePayResultUrl = apiBaseUrl + "order/chargePayResult.json";

    /**
     * 还车距离太远
     */
    public static String distanceFarUrl = apiBaseUrl + "order/distanceFar.json";

    /**
     *查询押金状态和获取支付金额
     */
    public static String depositPayAmountUrl = apiBaseUrl + "deposit/payAmount.json";

    /**
     * 支付押金以及押金充值
     */
    public static String depositPayFeeUrl = apiBaseUrl + "deposit/payFee.json";

    /**
     *押金充值结果查询
     */
    public static String depositPayResultUrl = apiBaseUrl + "deposit/payResult.json";

    /**
     *押金详情查询
     */
    public static String depositDetailsQueryUrl = apiBaseUrl + "deposit/detailsQuery.json";

    /**
     * 提交退押申请
     */
    public static String depositRefundApplyUrl = apiBaseUrl + "deposit/refundApply.json";

    /**
     *提交退押申请后，撤销退押申请
     */
    public static String depositRefundCancelUrl = apiBaseUrl + "deposit/refundCancel.json";

    /**
     * 用车前照片
     */
    public static String uploadCarBeforeImageUrl = apiBaseUrl + "car/uploadCarBeforeImage.json";

    /**
     * 用车后照片
     */
    public static String uploadCarAfterImageUrl = apiBaseUrl + "car/uploadCarAfterImage.json";

    /**
     * 用户跳过还车前照片
     */
    public static String jumpCarAfterImageUrl = apiBaseUrl + "car/jumpCarAfterImage.json";

    /**
     * 停车场icon图片下载接口
     */
    public static String parkingIconUrl = apiBaseUrl + "app/parkingIcon.json";


    /**
     * Built on imageBaseUrl rather than apiBaseUrl, so these two upload requests go to the image
     * host. The car image uploads just below go to the API host.
     */
    public static String asyncUploadUrl = imageBaseUrl + "asyncUpload.json";

    public static String orderUploadUrl = imageBaseUrl + "orderUpload.json";

    /**
     * Same path as uploadCarBeforeImageUrl, and carAfterImageUrl below matches
     * uploadCarAfterImageUrl. Each pair is two separate fields, so editing one path does not
     * change its twin.
     */
    public static String carBeforeImageUrl = apiBaseUrl + "car/uploadCarBeforeImage.json";

    public static String carAfterImageUrl = apiBaseUrl + "car/uploadCarAfterImage.json";

    //充电列表
    public static String parkingChargeListUrl = apiBaseUrl + "stub/parkingChargeList.json";

    //充电信息
    public static String chargeInfoUrl = apiBaseUrl + "car/getChargeInfo.json";

    //开始充电
    public static String chargeStartUrl = apiBaseUrl + "stub/chargeStart.json";

    //充电协议奖励获取
    public static String chargeRewardUrl = apiBaseUrl + "stub/chargeReward.json";

    //夜间确认
    public static String nightConfirmUrl = apiBaseUrl + "order/nightConfirm.json";

    //协议页面
    public static String protocolPageUrl = "https://img.carshare.example/upload/html/protocol.html";

    //充电协议
    public static String chargingRulesPageUrl = "https://img.carshare.example/h5/app/rules/charging.html";

    //夜间取车协议
    public static String nightDescPageUrl = apiBaseUrl + "order/nightDescPage.json";

    //推荐有礼
    public static String recommendPointUrl =  apiBaseUrl + "user/recommendPoint.json";

    //开机画面
    public static String bootImageUrl =  apiBaseUrl + "app/bootImage.json";
    //人脸识别
    public static String faceRecognitionUrl = apiBaseUrl + "user/userfaceRecognition.json";

    // endpoints that the newer screens call and that have no twin above
    //查看还车网点
    public static String reParkingInfoUrl = apiBaseUrl + "car/reParkingInfo.json";

    //升级套餐列表
    public static String upgradeListUrl = apiBaseUrl + "user/upgradeList.json";

    public static String upgradePackagesUrl = apiBaseUrl + "user/upgradePackages.json";

    //免密支付开关
    public static String freePayUrl = apiBaseUrl + "user/freePay.json";

    public static String alipayAgreementUrl = apiBaseUrl + "user/alipayAgreement.json";

    //芝麻信用
    public static String sesameCreditStatusUrl = apiBaseUrl + "credit/sesameCreditStatus.json";

    /**
     * Shares the credit/ prefix with sesameCreditStatusUrl above; all three resolve against
     * apiBaseUrl.
     */
    public static String sesameCreditUrl = apiBaseUrl + "credit/sesameCredit.json";

    public static String sesameAuthUrl = apiBaseUrl + "credit/sesameAuth.json";

    //充电桩分组
    public static String stubGroupListUrl = apiBaseUrl + "stub/stubGroupList.json";

    /**
     * Shares the stub/ prefix with stubGroupListUrl. Every stub/ endpoint here, including
     * parkingChargeListUrl, chargeStartUrl and chargeRewardUrl, resolves against apiBaseUrl, not
     * imageBaseUrl.
     */
    public static String stubGroupImgListUrl = apiBaseUrl + "stub/stubGroupImgList.json";

    //扫码充电品牌
    public static String chargingBrandUrl = apiBaseUrl + "stub/chargingBrand.json";

    /**
     * Private and empty, so no instance can be created from outside and the class is reached only
     * through its static fields.
     */
    private ApiUrls() {
    }
}
