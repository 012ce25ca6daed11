/*
 * Static queries about the running app and device: debug flag, connectivity, telephony ID,
 * manifest meta-data, version info, URL-encoded OS and model strings, location providers, front
 * camera and screen diagonal. The manifest values are read through getMetaDataValue, which returns
 * an empty string for a missing key. That lets the channel, WX_APP_ID, WX_MCH_ID and SOURCE_FOR
 * helpers compare or fall back without null checks. Most methods need a Context only to reach a
 * system service or the PackageManager. The class holds no state and cannot be instantiated.
 */
package com.dalvivo.framework.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.jaldelin.dalvivo.util.ValidateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EnvUtil {
    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private EnvUtil() {
        super();
    }

    /**
     * 是否debug版本
     *
     */
    public static boolean isDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the installed application's flags, so the result comes
        // from the build's debuggable setting, not from a runtime switch.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 设备是否已联网
     *
     */
    public static boolean isNetworkEnable(Context context) {
        // Any exception from the service lookup is logged at info level and treated as offline.
        // The method returns true only when an active network exists and reports itself connected.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.i(EnvUtil.class, e.toString());
        }
        return false;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Returns "" instead of null when no device ID is available, so callers can concatenate or
        // compare without a null check. The call needs the READ_PHONE_STATE permission, and a
        // SecurityException propagates to the caller.
        return ValidateUtils.isEmpty(tm.getDeviceId())?"":tm.getDeviceId();
    }

    /**
     * 获取指定的MetaData参数
     *
     * @Title: getMetaDataValue
     */
    public static String getMetaDataValue(Context context, String key) {
        String metaValue = "";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // GET_META_DATA is required here; without it the metaData bundle is not filled in.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo && applicationInfo.metaData != null) {
                // Bundle.get returns the typed value, so an integer entry such as 100 comes back
                // as "100" through String.valueOf. A missing key leaves the result as "".
                Object value = applicationInfo.metaData.get(key);
                if (value != null) {
                    metaValue = String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up the app's own package is raised as an unchecked exception rather
            // than returned as "".
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        return metaValue;
    }

    /**
     * 获取渠道号，读取失败时为 develop
     *
     */
    public static String getChannelName(Context context) {
        String channel = getMetaDataValue(context.getApplicationContext(), "UMENG_CHANNEL");
        // An absent or empty UMENG_CHANNEL entry yields "develop".
        return ValidateUtils.isEmpty(channel) ? "develop" : channel;
    }

    /**
     * 获取微信AppID
     */
    public static String getWX_APP_ID(Context context) {
        return getMetaDataValue(context, "WX_APP_ID");
    }

    /**
     * 获取MCH ID
     */
    public static String getWX_MCH_ID(Context context) {
        return getMetaDataValue(context, "WX_MCH_ID");
    }

    /**
     * 获取SOURCE_FOR
     */
    public static String getSOURCE_FOR(Context context) {
        return getMetaDataValue(context, "SOURCE_FOR");
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // On lookup failure the stack trace is printed and "" is returned.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        try {
            // The int versionCode is returned as text, e.g. 42 becomes "42"; returns "" on lookup
            // failure.
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getPhoneSysVersion(Context context) {
        String phoneVersion = Build.VERSION.RELEASE;
        try {
            // URL-encoding lets the value go into a query parameter as is. Java guarantees UTF-8
            // support, so this catch block is not expected to run.
            phoneVersion = URLEncoder.encode(phoneVersion, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return phoneVersion;
    }

    public static String getPhoneType(Context context) {  //手机型号
        String phoneType = Build.MODEL;
        try {
            // For example, model "Pixel 3" becomes "Pixel+3".
            phoneType = URLEncoder.encode(phoneType, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return phoneType;
    }

    public static boolean isDalvivoRouter(String uri) {
        return ValidateUtils.isEmpty(uri)?false:"dalvivo".equals(Uri.parse(uri).getScheme());
    }

    public static boolean isDalvivoRouter(Uri uri) {
        return uri == null?false:"dalvivo".equals(uri.getScheme());
    }

    public static boolean CheckDeviceIDS(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // equalsIgnoreCase with a null argument returns false, so a device without an ID never
        // matches.
        String deviceIMEI = tm.getDeviceId();
        String[] targerDeviceIDS = new String[]{"000000000000000"};

        // Returns true as soon as the device ID equals any entry of the list, ignoring case.
        for (String i : targerDeviceIDS) {
            if (i.equalsIgnoreCase(deviceIMEI)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getLocationService(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean netEnaled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either provider is enabled, so network-only positioning still counts as on.
        return gpsEnable || netEnaled;
    }

    public static boolean isDalvivo(Context context) {
        // getSOURCE_FOR returns "" for a missing key, so equals gives false here instead of
        // throwing.
        return getSOURCE_FOR(context).equals("dalvivo");
    }
    public static boolean isChuanjiao(Context context) {
        return getSOURCE_FOR(context).equals("chuanjiao");
    }


    public static boolean hasFrontCamera(){
        // A single CameraInfo is reused for each index. The loop stops at the first front-facing
        // camera, and a device reporting zero cameras returns false.
        int mNumberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < mNumberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
               return true;
            }
        }
        return false;
    }

    public static String getDisplaySize(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth  = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        double x = Math.pow(screenWidth,2);
        double y = Math.pow(screenHeight,2);
        // The diagonal in pixels divided by dots per inch gives inches. For 1080x1920 at 480 dpi,
        // sqrt(1080²+1920²) ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59. The full double is returned as
        // text.
        double screenInches = Math.sqrt(x + y)/dm.densityDpi;// 屏幕尺寸
        return String.valueOf(screenInches);
    }

}
