/*
 * Builds and sends the app's server calls: each static method copies its arguments into a string
 * map under fixed field keys, wraps that map with one ApiUrls address and the two callbacks in an
 * AuthRequest, and hands it to the RequestManager singleton. The two file uploads use
 * MultiFileUploadRequest instead, with key and file lists beside the map. Methods that send no
 * fields pass null in place of the map, and a few read their value from PrefsHelper storage rather
 * than from an argument. The class keeps no state, and results come back only through the listener
 * or the ResultCallback.
 */
package com.jaldelin.dalvivo.api;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.core.request.AuthRequest;
import com.jaldelin.dalvivo.core.request.MultiFileUploadRequest;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method is static and each one calls addRequest exactly once. None of them shares a field
 * with another, and each builds its own parameter map. Calls from different screens therefore
 * never mix their fields. Because the methods return void, a caller can only see the server's
 * answer through the Response.Listener it passes in, or see a failure through the ResultCallback.
 */
public class RemoteApi {

    /**
     * Sends the single argument under the literal key "key" to settingUrl. Like every AuthRequest
     * here, the Activity is passed along with the listener and errorListener, so it must be a live
     * Activity reference when the call is made. The value is put into the map as given, with no
     * check for null or empty text.
     */
    public static void queryByKey(final Activity activity, String code, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", code);
        AuthRequest authRequest = new AuthRequest(ApiUrls.settingUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends sim and code under keys of the same names to loginUrl. The "sim" key is also used by
     * sendSmsCode, uploadSimImages and fetchInvite. A change to how the phone value is named on
     * the wire therefore has to be made in all four places to stay consistent.
     */
    public static void login(final Activity activity, String sim, String code, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sim", sim);
        params.put("code", code);
        AuthRequest authRequest = new AuthRequest(ApiUrls.loginUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Takes no caller data. The stored push client id is read from PrefsHelper under
     * PROP_GT_PUSH_CLIENT_ID at the moment of the call, so an id saved after an earlier call is
     * picked up by the next one. The third getObject argument is the fallback passed in case
     * nothing is stored.
     */
    public static void validateToken(final Activity activity, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pushToken", PrefsHelper.getObject(activity, PrefsHelper.PrefKey.PROP_GT_PUSH_CLIENT_ID, ""));
        AuthRequest authRequest = new AuthRequest(ApiUrls.tokenValidateUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    public static void fetchActivities(Activity activity, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        // No parameter map is sent; the request carries only what AuthRequest adds itself.
        // fetchUserInfo, fetchCityList, queryCurrentOrder, checkState, logout,
        // fetchCreditCardInfo, queryUserCenter, queryDepositAmount and the deposit refund calls do
        // the same.
        AuthRequest authRequest = new AuthRequest(ApiUrls.activityUrl, null, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends parkingID under the key parkingId to remindUserUrl. The value is passed unchanged; no
     * conversion or validation happens before the request is built.
     */
    public static void remindUser(Activity activity, String parkingID, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parkingId", parkingID);
        AuthRequest authRequest = new AuthRequest(ApiUrls.remindUserUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void reportPushToken(Activity activity, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same stored push client id as validateToken, sent to a separate endpoint under the
        // same pushToken key.
        params.put("pushToken", PrefsHelper.getObject(activity, PrefsHelper.PrefKey.PROP_GT_PUSH_CLIENT_ID, ""));
        AuthRequest authRequest = new AuthRequest(ApiUrls.pushTokenUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends only the sim value to smsCodeUrl. The code that login later sends under "code" is not
     * produced here; this request only carries the number the message is tied to.
     */
    public static void sendSmsCode(Activity activity, String sim, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sim", sim);
        AuthRequest authRequest = new AuthRequest(ApiUrls.smsCodeUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void fetchUserInfo(Activity activity, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        AuthRequest authRequest = new AuthRequest(ApiUrls.userInfoUrl, null, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * lat and lng become text through String.valueOf(double). For example, 31.2304 goes out as
     * "31.2304", but a magnitude below 0.001 such as 0.0005 goes out in exponent form as "5.0E-4".
     * lng is sent under the key "lon". The limit and page strings are sent as given, under
     * parkingId and returnParkingId respectively.
     */
    public static void queryParkingByLocation(Activity activity, double lat, double lng, String limit, String page, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lng));
        params.put("parkingId", limit);
        params.put("returnParkingId", page);
        AuthRequest authRequest = new AuthRequest(ApiUrls.parkingListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends two coordinate pairs. The first pair goes under positionLat/positionLon and the second
     * under lat/lon, and each is converted with String.valueOf(double) as in
     * queryParkingByLocation. parkLon goes out under parkingId and parkLat under returnParkingId.
     * fetchConfirmPage uses the same two keys for the same two arguments.
     */
    public static void queryParkingWithPosition(Activity activity, double positionLat, double positionLng, double lat, double lng, String parkLon, String parkLat, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("positionLat", String.valueOf(positionLat));
        params.put("positionLon", String.valueOf(positionLng));
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lng));
        params.put("parkingId", parkLon);
        params.put("returnParkingId", parkLat);
        AuthRequest authRequest = new AuthRequest(ApiUrls.parkingNewListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * adCode goes out under userPickCityCode. Here the single coordinate pair is sent under
     * positionLat/positionLon rather than under lat/lon as in queryParkingByLocation. The limit
     * and page strings use the same parkingId/returnParkingId keys, and the target is
     * parkingNewListV2Url.
     */
    public static void queryParkingByCity(Activity activity, String adCode, double lat, double lon, String limit, String page, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userPickCityCode", adCode);
        params.put("positionLat", String.valueOf(lat));
        params.put("positionLon", String.valueOf(lon));
        params.put("parkingId", limit);
        params.put("returnParkingId", page);
        AuthRequest authRequest = new AuthRequest(ApiUrls.parkingNewListV2Url, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void fetchCityList(Activity activity, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        AuthRequest authRequest = new AuthRequest(ApiUrls.cityListUrl, null, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * parkLon is sent under parkingId and parkLat under returnParkingId. This is the same mapping
     * as the last two string arguments of queryParkingWithPosition, so a pair taken from one call
     * lines up with the other without reordering.
     */
    public static void fetchConfirmPage(Activity activity, String parkLon, String parkLat, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parkingId", parkLon);
        params.put("returnParkingId", parkLat);
        AuthRequest authRequest = new AuthRequest(ApiUrls.confirmPageUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends carId and parkingId under keys of the same names to calReturnCarAmountUrl. Both are
     * strings and are passed as given. Unlike openDoor, no argument is sent under a renamed key.
     */
    public static void calculateReturnCarAmount(Activity activity, String carId, String parkingId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("parkingId", parkingId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.calReturnCarAmountUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Posts to orderConfirmUrl. confirmNightOrder builds the identical three-field map and differs
     * only in targeting nightConfirmUrl.
     */
    public static void confirmOrder(Activity activity, String carId, String hour, String minute, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        // hour is sent under abatement and minute under returnParkingId. confirmNightOrder below
        // uses the same key mapping, so the two stay interchangeable only while both are changed
        // together.
        params.put("abatement", hour);
        params.put("returnParkingId", minute);
        AuthRequest authRequest = new AuthRequest(ApiUrls.orderConfirmUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void confirmNightOrder(Activity activity, String carId, String hour, String minute, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        // Same keys as confirmOrder: abatement carries hour and returnParkingId carries minute.
        params.put("abatement", hour);
        params.put("returnParkingId", minute);
        AuthRequest authRequest = new AuthRequest(ApiUrls.nightConfirmUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * cancelOrder, fetchOrderWait, fetchInUseDetail and flashLights each send the single orderId
     * field and differ only in the URL. The id is passed through exactly as received; a null or
     * empty id reaches AuthRequest unchanged.
     */
    public static void cancelOrder(Activity activity, String orderId, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.orderCancelUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void fetchOrderWait(Activity activity, String orderId, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.orderWaitUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void fetchInUseDetail(Activity activity, String orderId, Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.inUseDetailUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    /**
     * Keyed by carId. The related fetchReturnParkingNewList below is keyed by parkingId and
     * targets a different URL, so the two are not interchangeable.
     */
    public static void fetchReturnParkingList(Activity activity, String carId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.returnParkingListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void fetchReturnParkingNewList(Activity activity, String parkingId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parkingId", parkingId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.returnParkingNewListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    /**
     * curLon and curLat are boxed Double values, so String.valueOf resolves to its Object
     * overload. A null coordinate therefore goes out as the four-character text "null" rather than
     * throwing. A non-null value is formatted like a double, for example 121.47 becomes "121.47".
     */
    public static void searchParkingList(Activity activity, String carId, Double curLon, Double curLat, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("lat", String.valueOf(curLon));
        params.put("lon", String.valueOf(curLat));
        AuthRequest authRequest = new AuthRequest(ApiUrls.searchParkingListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    /**
     * Sends only carId to recommendParkingListUrl. No coordinates are included, unlike
     * searchParkingList, which sends carId together with a lat/lon pair.
     */
    public static void fetchRecommendParkingList(Activity activity, String carId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.recommendParkingListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * The argument named carId is sent under the key parkingId. The two coordinates are converted
     * exactly as in searchParkingList, including the "null" text for a null Double.
     */
    public static void searchParkingNewList(Activity activity, String carId, Double curLon, Double curLat, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parkingId", carId);
        params.put("lat", String.valueOf(curLon));
        params.put("lon", String.valueOf(curLat));
        AuthRequest authRequest = new AuthRequest(ApiUrls.searchParkingNewListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    /**
     * The argument named carId goes out as orderId, and ReturnParkingID goes out as parkingId.
     * Callers must pass an order id in the first string position for the server to receive it
     * under the right key.
     */
    public static void updateOrderReturnParking(Activity activity, String carId, String ReturnParkingID, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", carId);
        params.put("parkingId", ReturnParkingID);
        AuthRequest authRequest = new AuthRequest(ApiUrls.updateOrderReturnParkingUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    public static void flashLights(Activity activity, String orderId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.lightUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    public static void openDoor(Activity activity, String carId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        // The argument named carId is sent as orderId. closeDoor, fetchPreBill, fetchPayAmount,
        // pay, queryPayAgain and skipCarAfterImage follow the same rule.
        params.put("orderId", carId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.openDoorUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    public static void closeDoor(Activity activity, String carId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", carId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.closeDoorUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * curPage and pageSize are turned into decimal text, so 2 and 10 become "2" and "10". Unlike
     * fetchOrderAndPeccancyCountList, which fixes the page size, this method lets the caller
     * choose it.
     */
    public static void fetchUseableCoupons(Activity activity, String orderId, int curPage, int pageSize, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("pageNum", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        AuthRequest authRequest = new AuthRequest(ApiUrls.useableCouponUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    public static void queryCurrentOrder(Activity activity, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        AuthRequest authRequest = new AuthRequest(ApiUrls.currentOrderUrl, null, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    /**
     * couponId is sent under userCouponId and the first string under orderId. pay uses exactly the
     * same two keys. A pre-bill and the following payment for the same order and coupon therefore
     * carry an identical field pair.
     */
    public static void fetchPreBill(Activity activity, String carId, String couponId,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", carId);
        params.put("userCouponId", couponId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.preBillUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    /**
     * Sends only the order id, under orderId, to payAmountUrl. No coupon field is included, unlike
     * fetchPreBill and pay.
     */
    public static void fetchPayAmount(Activity activity, String carId,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", carId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.payAmountUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Same two-field map as fetchPreBill, sent to payUrl instead of preBillUrl.
     */
    public static void pay(Activity activity, String carId, String couponId,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", carId);
        params.put("userCouponId", couponId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.payUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends only orderId to payAgainUrl.
     */
    public static void queryPayAgain(Activity activity, String carId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", carId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.payAgainUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }
    /**
     * The value passed as payNum goes out under orderId, and the value passed as orderId goes out
     * under payType. Callers must supply the two strings by position in that order for the server
     * to receive them under those keys.
     */
    public static void payForOrder(Activity activity, String payNum, String orderId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", payNum);
        params.put("payType", orderId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.payFeeUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Looks the result up by orderId. fetchPeccancyPayResult, queryChargeStatus and
     * queryDepositResult instead send a thirdPayNo value.
     */
    public static void queryPayResult(Activity activity, String orderId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        AuthRequest authRequest = new AuthRequest(ApiUrls.payResultUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void checkState(Activity activity, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        AuthRequest authRequest = new AuthRequest(ApiUrls.checkStateUrl, null, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * sim is the only plain field in the map. keyList and fileLit are handed unchanged to
     * MultiFileUploadRequest, together with the map, so that class alone decides how keys and
     * files are combined into the request body.
     */
    public static void uploadSimImages(Activity activity, String sim, List<String> keyList, List<File> fileLit, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("sim", sim);
        MultiFileUploadRequest uploadRequest = new MultiFileUploadRequest(ApiUrls.asyncUploadUrl, params, listener, keyList, fileLit, errorListener, activity);
        RequestManager.getInstance().addRequest(uploadRequest);
    }
    /**
     * The map holds one field, orderId, filled from the _orderId argument. The key and file lists
     * are passed to MultiFileUploadRequest as in uploadSimImages, but the target is
     * orderUploadUrl.
     */
    public static void uploadOrderImages(Activity activity, String orderId, List<String> keyList, List<File> fileLit, String _orderId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", _orderId);
        MultiFileUploadRequest uploadRequest = new MultiFileUploadRequest(ApiUrls.orderUploadUrl, params, listener, keyList, fileLit, errorListener, activity);
        RequestManager.getInstance().addRequest(uploadRequest);
    }

    /**
     * avatarName is sent as nickName and avatar as headImg. Both travel as plain string fields
     * through AuthRequest; no file is attached here, unlike the two MultiFileUploadRequest
     * methods.
     */
    public static void updateUserProfile(Activity activity, String avatarName, String avatar, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nickName", avatarName);
        params.put("headImg", avatar);
        AuthRequest authRequest = new AuthRequest(ApiUrls.infoSettingUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Eleven fields go into one request, mixing ocr_ values with the user_IDName and user_cardID
     * values. cardImg_f and cardImg_b gain an "ocr_" prefix on the wire. The parameter
     * ocr_IDBirthDay is sent under "ocr_IDBirthday", with a lowercase d, so the key strings rather
     * than the parameter names set the wire format.
     */
    public static void uploadIdCardOcr(Activity activity,
                                       String cardImg_f, String ocr_IDNation, String cardImg_b, String ocr_IDName,
                                       String ocr_cardID, String ocr_IDAddress, String ocr_IDBirthDay, String ocr_IDValidityDate,
                                       String ocr_IDSex, String user_IDName, String user_cardID,
                                       final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ocr_cardImg_f", cardImg_f);
        params.put("ocr_IDNation", ocr_IDNation);
        params.put("ocr_cardImg_b", cardImg_b);
        params.put("ocr_IDName", ocr_IDName);
        params.put("ocr_cardID", ocr_cardID);
        params.put("ocr_IDAddress", ocr_IDAddress);
        params.put("ocr_IDBirthday", ocr_IDBirthDay);
        params.put("ocr_IDValidityDate", ocr_IDValidityDate);
        params.put("ocr_IDSex", ocr_IDSex);
        params.put("user_IDName", user_IDName);
        params.put("user_cardID", user_cardID);

        AuthRequest authRequest = new AuthRequest(ApiUrls.userCardLicenseUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * All twelve keys are spelled exactly like their parameter names, including ocr_fristDate.
     * Renaming a parameter leaves the request unchanged, but editing any key string changes what
     * the server receives.
     */
    public static void uploadDriverLicenseOcr(Activity activity,
                                              String ocr_license_O, String ocr_license_C, String ocr_fristDate, String ocr_validityDate,
                                              String ocr_name, String ocr_birthday, String ocr_sex, String ocr_nationality,
                                              String ocr_licenseID, String ocr_driverType, String ocr_address, String archiveID,
                                              final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("ocr_license_O", ocr_license_O);
        params.put("ocr_license_C", ocr_license_C);
        params.put("ocr_fristDate", ocr_fristDate);
        params.put("ocr_validityDate", ocr_validityDate);
        params.put("ocr_name", ocr_name);
        params.put("ocr_birthday", ocr_birthday);
        params.put("ocr_sex", ocr_sex);
        params.put("ocr_nationality", ocr_nationality);
        params.put("ocr_licenseID", ocr_licenseID);
        params.put("ocr_driverType", ocr_driverType);
        params.put("ocr_address", ocr_address);
        params.put("archiveID", archiveID);

        AuthRequest authRequest = new AuthRequest(ApiUrls.userDriverLicenseUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * The page size is fixed at "20". For example, pageNum 3 sends pageNum "3" and pageSize "20".
     * A caller cannot change the size without editing this method.
     */
    public static void fetchOrderAndPeccancyCountList(Activity activity, int pageNum, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");

        AuthRequest authRequest = new AuthRequest(ApiUrls.orderAndPeccancyCountListUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Because orderId is already a String, String.valueOf picks its Object overload. A non-null id
     * passes through unchanged, and a null id becomes the text "null" instead of a null map value.
     */
    public static void queryOrderDetail(Activity activity, String orderId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId",  String.valueOf(orderId));

        AuthRequest authRequest = new AuthRequest(ApiUrls.orderDetailUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void fetchBalance(Activity activity, int pageNum, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        // Only pageNum is sent, with no pageSize, unlike fetchUseableCoupons and fetchOrderAndPeccancyCountList.
        params.put("pageNum", String.valueOf(pageNum));

        AuthRequest authRequest = new AuthRequest(ApiUrls.balanceQueryUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Same pageNum-only form as fetchBalance, sent to myCouponUrl.
     */
    public static void fetchMyCoupons(Activity activity, int pageNum, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));

        AuthRequest authRequest = new AuthRequest(ApiUrls.myCouponUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends the entered couponCode to activeCouponUrl as given. Trimming or case changes, if any,
     * are up to the caller.
     */
    public static void queryCouponByCode(Activity activity, String couponCode, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("couponCode", couponCode);

        AuthRequest authRequest = new AuthRequest(ApiUrls.activeCouponUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends six card fields as plain string values to creditCodeUrl. These are the same six keys
     * that bindCredit repeats, so the holder, card number, expiry, cvv2 and phone must be passed
     * identically to both calls.
     */
    public static void requestCreditCode(Activity activity, String cardHolderName, String cardHolderId, String cardNo, String expiredDate, String cvv2, String phoneNo, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardHolderName", cardHolderName);
        params.put("cardHolderId", cardHolderId);
        params.put("cardNo", cardNo);
        params.put("expiredDate", expiredDate);
        params.put("cvv2", cvv2);
        params.put("phoneNo", phoneNo);

        AuthRequest authRequest = new AuthRequest(ApiUrls.creditCodeUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void bindCredit(Activity activity, String cardHolderName, String cardHolderId, String cardNo, String expiredDate, String cvv2, String phoneNo, String externalRefNumber, String validCode, String token, String businessType, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        // The first six keys match requestCreditCode exactly. The last four carry the values this
        // second step needs, so both methods must keep the card field keys in step.
        params.put("cardHolderName", cardHolderName);
        params.put("cardHolderId", cardHolderId);
        params.put("cardNo", cardNo);
        params.put("expiredDate", expiredDate);
        params.put("cvv2", cvv2);
        params.put("phoneNo", phoneNo);
        params.put("externalRefNumber", externalRefNumber);
        params.put("validCode", validCode);
        params.put("token", token);
        params.put("businessType", businessType);

        AuthRequest authRequest = new AuthRequest(ApiUrls.bindCreditUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void logout(Activity activity, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        AuthRequest authRequest = new AuthRequest(ApiUrls.logoutUrl, null, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * pageNm is already a String and is passed as is. The int-paged methods such as fetchBalance
     * convert with String.valueOf instead.
     */
    public static void fetchMyInvoices(Activity activity, String pageNm, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNm);

        AuthRequest authRequest = new AuthRequest(ApiUrls.myInvoiceUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * The sim field is read from PrefsHelper under USER_PHONE at call time, not taken from an
     * argument. It uses the same key name that login and sendSmsCode fill from their caller.
     */
    public static void fetchInvite(Activity activity, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sim", PrefsHelper.getObject(activity, PrefsHelper.PrefKey.USER_PHONE, ""));

        AuthRequest authRequest = new AuthRequest(ApiUrls.inviteUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Four string fields (amount, invoiceName, mailAddress, name) are sent as given to
     * newInvoiceApplyUrl. The amount is not formatted or checked here.
     */
    public static void applyInvoice(Activity activity, String amount, String invoiceName, String mailAddress, String name, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("invoiceName", invoiceName);
        params.put("mailAddress", mailAddress);
        params.put("name", name);

        AuthRequest authRequest = new AuthRequest(ApiUrls.newInvoiceApplyUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    public static void fetchCreditCardInfo(Activity activity, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {

        AuthRequest authRequest = new AuthRequest(ApiUrls.creditCardInfoUrl, null, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * Sends an order id under orderId to peccancyPayAmountUrl. queryPeccancyDetail below sends its
     * argument under peccancyId to the New URL instead.
     */
    public static void queryPeccancyAmount(Activity activity, String orderId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        AuthRequest authRequest = new AuthRequest(ApiUrls.peccancyPayAmountUrl, params, listener, errorListener, activity);
        RequestManager.getInstance().addRequest(authRequest);
    }

    /**
     * The argument named orderId is sent under the key peccancyId.
     */
    public static void queryPeccancyDetail(Activity activity, String orderId, final Response.Listener<ResponseEntity> listener, ResultCallback errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("peccancyId", orderId);

        AuthRequest auth = new AuthRequest(ApiUrls.peccancyPayAmountNewUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    /**
     * Pays by orderId with a payType to peccancyPayFeeUrl. payPeccancy below sends the same two
     * values but keys the first one as peccancyId and targets the New URL. This mirrors the split
     * between queryPeccancyAmount and queryPeccancyDetail.
     */
    public static void payPeccancyFee(Activity activity,String orderId,String payType,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("payType",payType);
        AuthRequest param = new AuthRequest(ApiUrls.peccancyPayFeeUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void payPeccancy(Activity activity,String orderId,String payType,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("peccancyId",orderId);
        params.put("payType",payType);
        AuthRequest param = new AuthRequest(ApiUrls.peccancyPayFeeNewUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * Looks up the payment by the thirdPayNo string, under a key of the same name, at
     * peccancyPayResultUrl.
     */
    public static void fetchPeccancyPayResult(Activity activity,String thirdPayNo, Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("thirdPayNo",thirdPayNo);
        AuthRequest param = new AuthRequest(ApiUrls.peccancyPayResultUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * fetchPeccancyList and fetchShareInfo each send one orderId field and differ only in their
     * URL.
     */
    public static void fetchPeccancyList(Activity activity,String orderId,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        AuthRequest param = new AuthRequest(ApiUrls.peccancyListUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void fetchShareInfo(Activity activity,String orderId,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        AuthRequest param = new AuthRequest(ApiUrls.shareInfoUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void queryUserCenter(Activity activity,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        AuthRequest param = new AuthRequest(ApiUrls.userCenterUrl,null,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * The argument named orderId is sent under the key chargeId. payCharge uses the same key for
     * the same value.
     */
    public static void queryChargeAmount(Activity activity,String orderId,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("chargeId",orderId);
        AuthRequest param = new AuthRequest(ApiUrls.chargePayAmountUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void payCharge(Activity activity,String orderId,String payType,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        // The order of the two put calls has no effect, since HashMap keeps no insertion order.
        params.put("payType",payType);
        params.put("chargeId",orderId);
        AuthRequest param = new AuthRequest(ApiUrls.chargePayFeeUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * Sends the thirdPayNo string under the same key to chargePayResultUrl.
     */
    public static void queryChargeStatus(Activity activity,String thirdPayNo,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("thirdPayNo",thirdPayNo);
        AuthRequest param = new AuthRequest(ApiUrls.chargePayResultUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void reportDistanceFar(Activity activity,String thirdPayNo,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        // The argument named thirdPayNo is sent as orderId. fetchPeccancyPayResult, queryChargeStatus
        // and queryDepositResult use the key thirdPayNo.
        params.put("orderId",thirdPayNo);
        AuthRequest param = new AuthRequest(ApiUrls.distanceFarUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * F, B and C are strings sent under cardImg_F, cardImg_B and cardImg_C. The target is
     * ApiUrls.baseUrl itself rather than a separately named endpoint.
     */
    public static void uploadCardImages(Activity activity, String F, String B, String C, final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("cardImg_F",F);
        params.put("cardImg_B",B);
        params.put("cardImg_C",C);
        AuthRequest param = new AuthRequest(ApiUrls.baseUrl,params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void queryDepositAmount(Activity activity,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        AuthRequest param = new AuthRequest(ApiUrls.depositPayAmountUrl,null,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * Only payType is sent. No amount travels with it; queryDepositAmount fetches the amount
     * separately with no fields.
     */
    public static void queryDepositFee(Activity activity,String payType,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("payType",payType);
        AuthRequest param = new AuthRequest(ApiUrls.depositPayFeeUrl, params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * Sends the thirdPayNo string under the same key to depositPayResultUrl, in the same form as
     * queryChargeStatus.
     */
    public static void queryDepositResult(Activity activity,String thirdPayNo,final Response.Listener<ResponseEntity> listener, ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("thirdPayNo",thirdPayNo);
        AuthRequest param = new AuthRequest(ApiUrls.depositPayResultUrl, params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * Sends only pageNum, converted with String.valueOf, with no page size, as fetchBalance does.
     */
    public static void queryDepositDetails(Activity activity,final int pageNum,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        AuthRequest param = new AuthRequest(ApiUrls.depositDetailsQueryUrl, params,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void applyDepositRefund(Activity activity,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        AuthRequest param = new AuthRequest(ApiUrls.depositRefundApplyUrl,null,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    public static void cancelDepositRefund(Activity activity,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        AuthRequest param = new AuthRequest(ApiUrls.depositRefundCancelUrl,null,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(param);
    }

    /**
     * The caller's map is passed straight through as the request fields, so the caller chooses
     * every key. This method adds nothing of its own.
     */
    public static void uploadCarBeforeImage(Activity activity, HashMap<String,String>list, final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        AuthRequest auth = new AuthRequest(ApiUrls.carBeforeImageUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    /**
     * Same pass-through as uploadCarBeforeImage, sent to carAfterImageUrl. skipCarAfterImage is
     * the fixed-field alternative: it sends only orderId to jumpCarAfterImageUrl.
     */
    public static void uploadCarAfterImage(Activity activity, HashMap<String,String>list, final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        AuthRequest auth = new AuthRequest(ApiUrls.carAfterImageUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    public static void skipCarAfterImage(Activity activity,String carId, final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String>list=new HashMap<>();
        list.put("orderId",carId);
        AuthRequest auth = new AuthRequest(ApiUrls.jumpCarAfterImageUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    /**
     * Sends no fields. Both log lines use the calling Activity's local class name as the tag, so
     * activity must not be null here, or the first Log.d call throws before any request is built.
     */
    public static void fetchParkingIcons(Activity activity,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        Log.d(activity.getLocalClassName(),"updateParkingIcon http start");
        AuthRequest auth = new AuthRequest(ApiUrls.parkingIconUrl,null,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
        // This line runs as soon as addRequest returns. The response, if any, is delivered later
        // through listener, so this message marks the end of handing the request over, not a
        // finished exchange.
        Log.d(activity.getLocalClassName(),"updateParkingIcon http over");
    }

    /**
     * Sends parkID under parkingId to parkingChargeListUrl.
     */
    public static void queryParkingChargeList(Activity activity,String parkID,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String>list=new HashMap<>();
        list.put("parkingId",parkID);
        AuthRequest auth = new AuthRequest(ApiUrls.parkingChargeListUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    /**
     * queryChargeInfo and queryChargeReward each send one orderId field and differ only in their
     * URL.
     */
    public static void queryChargeInfo(Activity activity,String orderId,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String>list=new HashMap<>();
        list.put("orderId",orderId);
        AuthRequest auth = new AuthRequest(ApiUrls.chargeInfoUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    /**
     * The argument named results is sent under the key stubId, next to orderId and carId, so the
     * third string is treated by the server as the charging stub's id.
     */
    public static void startCharge(Activity activity,String orderId,String carId,String results, final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String>list=new HashMap<>();
        list.put("orderId",orderId);
        list.put("carId",carId);
        list.put("stubId",results);
        AuthRequest auth = new AuthRequest(ApiUrls.chargeStartUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    public static void queryChargeReward(Activity activity,String orderId,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String>list=new HashMap<>();
        list.put("orderId",orderId);
        AuthRequest auth = new AuthRequest(ApiUrls.chargeRewardUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }

    /**
     * lon and lat are converted with String.valueOf(double), so values of magnitude below 0.001
     * appear in exponent form as in queryParkingByLocation. address and remark are sent unchanged
     * to recommendPointUrl.
     */
    public static void reportParkingAddress(Activity activity,double lon, double lat, String address, String remark,final Response.Listener<ResponseEntity> listener,ResultCallback errorListener){
        HashMap<String,String>list=new HashMap<>();
        list.put("lon",String.valueOf(lon));
        list.put("lat",String.valueOf(lat));
        list.put("address",address);
        list.put("remark",remark);
        AuthRequest auth = new AuthRequest(ApiUrls.recommendPointUrl,list,listener,errorListener,activity);
        RequestManager.getInstance().addRequest(auth);
    }
}
