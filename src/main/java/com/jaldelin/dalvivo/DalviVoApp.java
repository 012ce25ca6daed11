/*
 * Application that installs multidex, then in order starts hot patching, the request manager,
 * maps, location, analytics, crash reporting and the scanner display. It publishes itself in a
 * static field before any of those, so getMyApplication is null only until onCreate runs. The
 * location client calls back into onLocationChanged, which keeps the latest accepted fix for
 * getCurLocation and getCityCode. Its router callback shows alert URIs as dialogs and sends users
 * without a stored token to LoginActivity when a URI asks for login.
 */
package com.jaldelin.dalvivo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.github.mzule.activityrouter.router.RouterCallback;
import com.github.mzule.activityrouter.router.RouterCallbackProvider;
import com.github.mzule.activityrouter.router.SimpleRouterCallback;
import com.jaldelin.dalvivo.api.RequestManager;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.entity.AppSetting;
import com.jaldelin.dalvivo.ui.activity.LoginActivity;
import com.stats.agent.StatsAgent;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tendcloud.tenddata.TCAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.List;

public class DalviVoApp extends Application implements AMapLocationListener, RouterCallbackProvider {

    private static DalviVoApp myApplication;

    private AMapLocationClient locationClient;

    /**
     * The running application, for code that has no Context at hand.
     */
    public static DalviVoApp getMyApplication() {
        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // by the time the initializers touch them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        initSophix();
        RequestManager.init(this);
        initBaiduMap();
        initLocation();
        initAnalytics();
        initTalkingData();
        initBugtags();
        ZXingLibrary.initDisplayOpinion(this);
    }

    private void initTalkingData(){
        TCAgent.LOG_ON=AppConfig.isDebug;
        // LOG_ON is assigned before init, so logging follows AppConfig.isDebug from the first
        // call. The key comes from string resources and the channel from AppInfo.
        TCAgent.init(this,getResources().getString(R.string.talkingdata_key), AppInfo.getTdChannelId(this));
        // 关闭未捕获异常上报
        TCAgent.setReportUncaughtExceptions(false);
    }


    private void initAnalytics() {
        StatsAgent.setDebugMode(true);
        //自动采集页面
        StatsAgent.setAutoTrackPages(false);
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }

    /**
     * Public so it can be called again after destroyLocation. Each call builds a new client that
     * fixes every 2000 ms continuously in high-accuracy mode, with active WiFi scanning and mock
     * locations disabled, and registers this object as its listener.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);

        locationClient.setLocationListener(this);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on devices this stop
        // is not reached.
        RequestManager.getInstance().stop();
        super.onTerminate();
    }

    private void initBugtags(){
        // Every tracking option is on and startup is asynchronous. The filter (.*) matches every
        // URL, so all network requests are tracked.
        BugtagsOptions options = new BugtagsOptions.Builder().
                trackingLocation(true).
                trackingCrashLog(true).
                trackingConsoleLog(true).
                trackingUserSteps(true).
                trackingAnr(true).
                startAsync(true).
                versionName(AppInfo.getVersionName(this)).
                versionCode(Integer.valueOf(AppInfo.getVersionCode(this))).
                trackingNetworkURLFilter("(.*)").//自定义网络请求跟踪的形式
                build();
        Bugtags.start(getResources().getString(R.string.bugtags_key), this ,Bugtags.BTGInvocationEventNone, options);
    }

    /**
     * Null until the first accepted fix. Written by onLocationChanged after validation and by
     * setLocation without any check.
     */
    private AMapLocation curLocation;

    public AMapLocation getCurLocation() {
        return curLocation;
    }

    /**
     * Stores the argument as is, bypassing the error-code and validity checks in
     * onLocationChanged, so passing null clears the current fix.
     */
    public void setLocation(AMapLocation aMapLocation) {
        this.curLocation = aMapLocation;
    }

    public String getCityCode(){
        return null==curLocation?null:curLocation.getCityCode();
    }

    private void initSophix() {
        SophixManager.getInstance().setContext(this)
                .setAppVersion(AppInfo.getVersionName(this))
                .setAesKey(null)
                .setEnableDebug(AppConfig.isDebug)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        Log.d("sophix","mode:" +mode+" code:"+code+" info:"+info+" handlePatchVersion:"+handlePatchVersion);
                        // Every callback is logged. Code 1 takes no further action, code 13 clears
                        // the stored patches, and any other code is only logged.
                        if (code != 1){
                            if (code == 13) {
                                SophixManager.getInstance().cleanPatches();
                            }
                        }
                    }
                }).initialize();
    }

    /**
     * One static instance shared by all callers; getAppSetting returns that same object each time.
     */
    private static final AppSetting appSetting = new AppSetting();
    public AppSetting getAppSetting() {
        return appSetting;
    }

    @Override
    public RouterCallback provideRouterCallback() {
        return new SimpleRouterCallback() {

            @Override
            public boolean beforeOpen(Context context, Uri uri) {
                // For authority alert, the first path segment and, if present, the second go to
                // createAlert. Segments A and B yield createAlert(context, "A", "B"), a single
                // segment passes null as the second argument, and further segments are ignored.
                if ("alert".equals(uri.getAuthority())) {
                    List<String> paths = uri.getPathSegments();
                    if (ValidateUtils.isEmpty(paths)) {
                        return false;
                    }
                    if (paths.size() == 1) {
                        ToastUtil.createAlert(context, paths.get(0), null).show();
                    } else {
                        ToastUtil.createAlert(context, paths.get(0), paths.get(1)).show();
                    }
                } else if (!ValidateUtils.isEmpty(uri.getQueryParameter("login"))
                        && "true".equals(uri.getQueryParameter("login"))){
                    String token = PrefsHelper.getObject(context, PrefsHelper.PrefKey.USER_TOKEN, "");
                    // An empty stored token, including the empty default when none is saved, opens
                    // LoginActivity with forward -1 and returns true. A non-empty token returns
                    // false.
                    if (ValidateUtils.isEmpty(token)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("forward",-1);
                        context.startActivity(intent);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void notFound(Context context, Uri uri) {
                Log.d("router skip","not found");
            }

            @Override
            public void error(Context context, Uri uri, Throwable e) {
                Log.d("router skip","error");
            }
        };
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A fix replaces curLocation only when it is non-null, has error code 0 and passes
            // isValidLocation. Otherwise the previous fix stays, so getCurLocation may return an
            // older one.
            if (aMapLocation.getErrorCode() == 0) {
                if(ValidateUtils.isValidLocation(aMapLocation)){
                    curLocation = aMapLocation;
                }
            }
        }
    }
}
