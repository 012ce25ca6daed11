/*
 * Static helpers that answer questions about the running app and device: the debuggable flag,
 * network and location state, device id, manifest meta-data values, version name and code, the
 * URL-encoded OS version and model, link scheme checks and whether there is a front camera. The
 * private constructor keeps the class from being instantiated. The meta-data getters and the two
 * channel checks all go through getMetaData, so a missing meta-data key reads as an empty string
 * and makes each channel check false.
 */
package com.jaldelin.dalvivo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.jaldelin.dalvivo.DalviVoApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppInfo {
	private AppInfo() {
	}

	public static boolean isDebuggable(DalviVoApp context) {
		// Tests the FLAG_DEBUGGABLE bit of the installed application's flags, which follows the
		// manifest's debuggable setting for the build.
		return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}

	/**
	 * Returns true only when a ConnectivityManager exists, it reports an active network, and that
	 * network is connected. Any exception is logged at verbose level and treated as not connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo networkInfo = manager.getActiveNetworkInfo();

				if (null != networkInfo) {
					if (networkInfo.isConnected()) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			AppLog.logVerbose(AppInfo.class, ex.toString());
		}
		return false;
	}

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// An id that ValidateUtils reports as empty comes back as an empty string. Otherwise the
		// id is fetched a second time and returned.
		return ValidateUtils.isEmpty(tm.getDeviceId()) ? "" : tm.getDeviceId();
	}

    /**
     * 获取应用【配置文件】的meta-data字段
     */
	public static String getMetaData(Context context, String meta) {
		// Reads the meta-data Bundle from the app's own manifest entry. A missing Bundle or a
		// missing key gives an empty string, and non-string values such as integers come back
		// through toString. NameNotFoundException would mean the app cannot see its own package,
		// so it is rethrown as an unchecked exception.
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai != null) {
				if (ai.metaData != null) {
					Object v = ai.metaData.get(meta);
					if (v != null) {
						return v.toString();
					} else {
						return "";
					}
				} else {
					return "";
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
		return "";
	}


	/**
	 * 获取umeng 渠道号
	 */
	public static String getUmengChannel(Context context) {
		return getMetaData(context, "UMENG_CHANNEL");
	}

	/**
	 * 获取talking data渠道号
	 */
	public static String getTdChannelId(Context context) {
		return getMetaData(context, "TD_CHANNEL_ID");
	}

	public static String getWxAppId(Context context) {
        return getMetaData(context, "WX_APP_ID");
    }
	public static String getWxMchId(Context context) {
        return getMetaData(context, "WX_MCH_ID");
    }

	/**
	 * SOURCE_FOR is the value that isDalvivoChannel and isChuanjiaoChannel compare against.
	 */
	public static String getSourceFor(Context context) {
        return getMetaData(context, "SOURCE_FOR");
    }

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getVersionCode(Context context){
		String versionCode = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getOsVersion(Context context) {
		String osv = Build.VERSION.RELEASE;
		try {
			// URL-encoding makes the release string fit for use in a query, so a value with a
			// space such as "8 beta" becomes "8+beta". If encoding fails, the raw value is kept.
			osv = URLEncoder.encode(osv, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return osv;
	}

	public static String getDeviceModel(Context context) {
		String deviceModel = Build.MODEL;
		try {
			// Uses the same encoding as getOsVersion, so a model such as "Pixel 3" is returned as
			// "Pixel+3". If encoding fails, the raw model is kept.
			deviceModel = URLEncoder.encode(deviceModel, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return deviceModel;
	}

	public static boolean isDalvivoScheme(String path) {
		// Null or empty paths are not dalvivo links. The scheme match is exact, so "DALVIVO" does not
		// count.
		return ValidateUtils.isEmpty(path) ? false : "dalvivo".equals(Uri.parse(path).getScheme());
	}

	public static boolean isDalvivoScheme(Uri uri) {
		// A null uri is not a dalvivo link. As in the String overload, the scheme must equal
		// "dalvivo" exactly.
		return uri == null ? false : "dalvivo".equals(uri.getScheme());
	}

	/**
	 * 检测模拟器
	 */
	public static boolean isEmulator(Context context){
		// Compares the telephony device id, ignoring case, against a fixed list of ids, and a
		// match reports an emulator. A null device id never matches, because
		// equalsIgnoreCase(null) is false.
		boolean result = false;
		//先获取deviceId
		String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		//已知的模拟器特征
		String[] knownDeviceId = {
				"000000000000000"
		};
		//判断
		for (String tmp : knownDeviceId){
			if(tmp.equalsIgnoreCase(deviceId)) {
				result = true;
				break;
			}
		}
		return result;
	}



    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as enabled when either the GPS provider or the network provider is on.
        // The passive provider is not checked.
        boolean gpsStutas = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkStutas = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsStutas || networkStutas) return true;
        return false;
    }

    public static boolean isDalvivoChannel(Context context) {
        // A missing SOURCE_FOR entry gives an empty string from getMetaData, so this returns false
        // instead of throwing.
        String s = getSourceFor(context);
        if (s.equals("dalvivo")) {
            return true;
        }
        return false;
    }

    public static boolean isChuanjiaoChannel(Context context) {
        String s = getSourceFor(context);
        if (s.equals("chuanjiao")) {
            return true;
        }
        return false;
    }


	/**
	 * 判断是否有前置摄像头
	 */
	public static boolean hasFrontCamera() {
		// Walks every camera index, reusing one CameraInfo, and returns on the first front-facing
		// camera. With zero cameras the loop never runs and the result is false.
		int numberOfCameras = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return true;
			}
		}
		return false;
	}
}
