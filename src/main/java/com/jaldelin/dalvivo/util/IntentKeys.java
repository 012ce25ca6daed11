package com.jaldelin.dalvivo.util;

import com.jaldelin.dalvivo.ApiUrls;

/**
 * Keys of the extras that screens hand each other, and the codes they compare. Where a sender and
 * its reader name one key differently, the two names share one value.
 */
public class IntentKeys {

    /**
     * Server typed on TestModifyHostActivity, e.g. "http://127.0.0.1:8080". When set, every request
     * goes there: RequestManager's queue puts it in place of the scheme and host of the API and
     * image base URLs.
     */
    public static String host;

    /**
     * ParkingActivity's result (PARKING_ENTITY) is read as EXTRA_DATA, the orderId that
     * StartUseCarHomeNewActivity sends as KEY_DATA is read as ORDER_ID, and the image list that
     * three screens send to ImageZoomActivity travels under this key too.
     */
    public static final String EXTRA_DATA = "extra_data";
    public static final String KEY_DATA = EXTRA_DATA;
    public static final String ORDER_ID = EXTRA_DATA;
    public static final String PARKING_ENTITY = EXTRA_DATA;
    public static final String POI_ITEM = EXTRA_DATA;

    /**
     * The second extra: the navigation bean beside the image list, and the cancel count that
     * StartUseCarHomeNewActivity sends as KEY_EXTRA.
     */
    public static final String KEY_EXTRA = "extra_data_ext";
    public static final String EXTRA_NAV_DATA = KEY_EXTRA;
    public static final String EXTRA_AR_NAV = KEY_EXTRA;
    public static final String CANCEL_COUNT = KEY_EXTRA;

    public static final String CHARGE_QR_ID = "charge_qr_id";
    public static final String CAR_INFO = "car_info";
    public static final String CAR_SOURCE = "car_source";
    public static final String COMPRESS_IMG = "compress_img";
    public static final String PHOTO_INDEX = "photo_index";

    /**
     * The camera state that leads to the photo page.
     */
    public static class CAMERA_STATE {
        public static final int code = 1;
    }

    /**
     * isShowBeforePicture: 0 不显示, 1 显示.
     */
    public static class ShowBeforePicture {
        public static final int SHOW = 1;
    }

    /**
     * isShowAfterPicture of the pre-bill; any other value does nothing on confirm.
     */
    public static class AfterPictureType {
        public static final int TAKE_PICTURE = 1;
        public static final int RETAKE_PICTURE = 2;
        public static final int SKIP_PICTURE = 3;
    }

    /**
     * H5 pages on the image host.
     */
    public static class H5Url {
        public static final String CAR_LIMIT_URL = ApiUrls.imageBaseUrl + "h5/app/car/limit.html";
        public static final String CAR_ACTIVITY_URL = ApiUrls.imageBaseUrl + "h5/app/car/activity.html";
    }
}
