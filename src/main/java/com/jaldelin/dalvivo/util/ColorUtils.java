package com.jaldelin.dalvivo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Small lookups on the device and the app's resources: colours and drawables, the screen size,
 * the SDK level, the apps installed, and the dialer intent.
 */
public class ColorUtils {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * The current time in milliseconds, for timing logs.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static Intent getCallIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    public static boolean hasHandleIntentApp(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, AppInfo.getWxAppId(context)).isWXAppInstalled();
    }

    public static boolean isBaiduMapAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
