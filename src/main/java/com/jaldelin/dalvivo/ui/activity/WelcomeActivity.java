/*
 * Runs the launch screen. After a short delay it checks a fixed permission list, and either
 * requests the missing entries through AndPermission or, once all are held, starts push, refreshes
 * the stored user profile, fetches map parking icons and requests a splash ad. Permission results
 * return through permissionCallback, which re-runs initMyData only when grantedPermissions reaches
 * the list's size, and otherwise shows a rationale or denied dialog. The splash-ad response
 * decides between a countdown over the ad image and leaving at once, and every ad outcome ends in
 * jumpToMain, which picks the intro or home screen and finishes this activity.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.mzule.activityrouter.router.Routers;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.AppLog;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.FileUtils;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.downloadservice.DownloadBean;
import com.jaldelin.dalvivo.downloadservice.DownloadIntentService;
import com.jaldelin.dalvivo.entity.CreditCheckState;
import com.jaldelin.dalvivo.entity.FileIconSetting;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.SplashAd;
import com.jaldelin.dalvivo.entity.UserInfo;
import com.jaldelin.dalvivo.ui.view.SkipCountDownView;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WelcomeActivity extends BaseRequestActivity {

    /**
     * Each entry is checked one by one in initMyData and requested as a group. The array length is
     * the count grantedPermissions must reach before permissionCallback restarts initMyData.
     */
    private static final String[] PERMISSIONS = {"",
    "",
    "",
    ""};

    /**
     * Countdown over the splash ad. It is replaced on each ad response and cancelled before
     * replacement and on any click, so a pending finish does not call jumpToMain again after the
     * user has already left.
     */
    private SkipCountDownView skipTimer;
    /**
     * Both dialogs are built on first use and then reused. initMyData dismisses both once every
     * permission is held.
     */
    private MaterialDialog rationaleDialog, deniedDialog;

    @BindView(R.id.splash_ad)
    ImageView splashAd;
    @BindView(R.id.splash_iv)
    ImageView splashIv;
    @BindView(R.id.splash_skip_txt)
    TextView splashSkipTxt;
    @BindView(R.id.splash_skip_llyt)
    LinearLayout splashSkipLlyt;
    /**
     * Parsed ad from the banner response, read later by jumpToMain and onClick. It stays null
     * until a response parses, so a tap before then never opens an ad route.
     */
    private SplashAd splashInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ButterKnife.bind(this);
        AppLog.logDebug(this.getClass(), "start oncreate");
        // The install channel picks the welcome artwork. Any other channel leaves splashIv as the
        // layout defines it.
        if (AppInfo.isDalvivoChannel(this)) {
            Glide.with(this).load(R.drawable.welcome).into(splashIv);
        } else if (AppInfo.isChuanjiaoChannel(this)) {
            Glide.with(this).load(R.drawable.welcome_chuanjiao).into(splashIv);
        }
        AppLog.logDebug(this.getClass(), "start initMyData");
        // Permission handling is posted 100 ms later on the main looper instead of running inline,
        // so onCreate returns and the first frame is queued before any request or dialog appears.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                initMyData();
            }
        }, 100);
    }

    /**
     * 处理权限判断逻辑
     */
    public void initMyData() {
        // Seeds the set with permissions already held. A later onSucceed that reports only the
        // newly granted ones can then still bring the set size up to PERMISSIONS.length.
        for (String perssion : PERMISSIONS) {
            if (AndPermission.hasPermission(WelcomeActivity.this, perssion)) {
                if (!grantedPermissions.contains(perssion)) {
                    grantedPermissions.add(perssion);
                }
            }
        }
        AppLog.logWarn(this.getClass(), "hasperimission", grantedPermissions);
        // When every permission is held, startup continues. Otherwise a request with code 4000 is
        // started, and its outcome arrives in permissionCallback rather than here.
        if (AndPermission.hasPermission(WelcomeActivity.this, PERMISSIONS)) {

            // On an emulator the app shows a toast, finishes this screen and ends the whole
            // process with System.exit.
            if (AppInfo.isEmulator(this)) {
                Toast.makeText(this, "不支持模拟器", Toast.LENGTH_LONG).show();
                finish();
                System.gc();
                System.exit(0);
            } else {
                // Closes any rationale or denied dialog left from an earlier refusal, for example
                // when the user comes back from the system settings screen and onRestart re-runs
                // this method.
                dismissRationaleDialog();
                dismissDeniedDialog();
                PushManager.getInstance().initialize(this);
                // The returned id is discarded here. The call only matters for its side effect of
                // caching a non-empty client id in prefs.
                getPushClientId(WelcomeActivity.this);
                // The profile refresh runs only when a token is stored, while the icon and ad
                // requests always run. Only the ad response leads on to the next screen.
                if (isLoggedIn()) {
                    loadUserInfo();
                }
                DalviVoApi.fetchParkingIcons(this, parkingIconListener, getErrorListener());
                loadSplashAd();
            }
        } else {
            AndPermission.with(WelcomeActivity.this)
                    .requestCode(4000)
                    .permission(PERMISSIONS)
                    .callback(permissionCallback)
                    .start();
        }
        AppLog.logWarn(this.getClass(), "hasperimission", grantedPermissions);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks permissions whenever the activity returns to the foreground, which is how a
        // grant made in the system app-details page opened by the denied dialog is picked up.
        initMyData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass. Results for code 4000 are handled by
        // permissionCallback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Permission names known to be granted, shared by initMyData and both callbacks. It is never
     * cleared, so entries accumulate across repeated requests.
     */
    private Set<String> grantedPermissions = new HashSet<>();

    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> perms) {
            //granted dangerous permissions
            for (String per : perms) {
                grantedPermissions.add(per);
            }
            // With four distinct entries, two already held and two reported here, the size reaches
            // 4 and initMyData runs again, this time taking the all-held branch.
            if (grantedPermissions.size() == PERMISSIONS.length) {
                initMyData();
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> perms) {
            // Every permission that is not in the denied list counts as granted, so a partial
            // grant is still recorded in the set.
            for (String per : PERMISSIONS) {
                if (!perms.contains(per) && !grantedPermissions.contains(per)) {
                    grantedPermissions.add(per);
                }
            }
            // denied dangerous permissions
            boolean isShowRationale = false;
            // If any denied, non-empty permission may still show a system rationale, the rationale
            // dialog offers to ask again. Otherwise the request can no longer be shown, and the
            // denied dialog points the user to settings.
            for (String per : perms) {
                if (!ValidateUtils.isEmpty(per)) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(WelcomeActivity.this, per)) {
                        isShowRationale = true;
                        break;
                    }
                }
            }
            if (isShowRationale) {
                dismissDeniedDialog();
                showRationaleDialog();
            } else {
                dismissRationaleDialog();
                showDeniedDialog();
            }
        }
    };

    /**
     * Positive opens this app's system details page through a package: URI, and negative closes
     * the dialog and finishes. autoDismiss(false) means only these handlers close the dialog.
     */
    private void showDeniedDialog() {
        if (deniedDialog == null) {
            deniedDialog = new MaterialDialog.Builder(this)
                    .title("")
                    .content("由于Gofun出行无法获取设备信息的权限，不能正常运行，请开启权限后再使用" + getResources().getString(R.string.app_name) + "" + getResources().getString(R.string.app_name) + "")
                    .positiveColor(ColorUtils.getColor(this, R.color.f))
                    .positiveText("")
                    .negativeColor(ColorUtils.getColor(this, R.color.f))
                    .negativeText("")
                    .autoDismiss(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Uri packageUri = Uri.parse("package:" + WelcomeActivity.this.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).build();
        }
        if (!deniedDialog.isShowing()) {
            deniedDialog.show();
        }
    }

    private void dismissDeniedDialog() {
        dismissDialog(deniedDialog);
    }

    /**
     * On first use the builder's show() already displays the dialog, so the isShowing check below
     * stops a second show. Positive repeats the request with the same code and callback, and
     * negative cancels and finishes.
     */
    private void showRationaleDialog() {
        if (rationaleDialog == null) {
            rationaleDialog = new MaterialDialog.Builder(this)
                    .title("")
                    .content("我们需要获取设备信息，为您进行设备识别，否则您将无法正常使用" + getResources().getString(R.string.app_name))
                    .positiveColor(ColorUtils.getColor(this, R.color.f))
                    .positiveText("")
                    .negativeColor(ColorUtils.getColor(this, R.color.f))
                    .negativeText("")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AndPermission.with(WelcomeActivity.this)
                                    .requestCode(4000)
                                    .permission(PERMISSIONS)
                                    .callback(permissionCallback)
                                    .start();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                            finish();
                        }

                    }).show();
        }
        if (!rationaleDialog.isShowing()) {
            rationaleDialog.show();
        }
    }

    private void dismissRationaleDialog() {
        dismissDialog(rationaleDialog);
    }

    /**
     * Accepts a dialog that was never built (null) and dismisses only one that is currently
     * showing.
     */
    private void dismissDialog(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Goes to IntroActivity until the first-use flag is stored as true, and to NormalHomeActivity
     * after that. finish() then removes the splash from the back stack.
     */
    private void jumpToMain(boolean startService) {
        Intent intent = new Intent();
        if (isFirstLaunch()) {
            intent.setClass(WelcomeActivity.this, IntroActivity.class);
        } else {
            intent.setClass(WelcomeActivity.this, NormalHomeActivity.class);

        }
        // When an ad route was requested, startActivities stacks the home screen under the
        // activity that Routers resolves from the ad's action URL, so leaving the ad lands on
        // home.
        if (startService && splashInfo != null) {
            //跳转首页后，自动进入闪屏广告路由页面
            startActivities(new Intent[]{intent,
                    Routers.resolve(WelcomeActivity.this, splashInfo.getActionUrl())});
        } else {
            startActivity(intent);
        }
        finish();
    }


    private void loadUserInfo() {
        DalviVoApi.validateToken(this, userInfoListener, getErrorListener());
    }


    private void loadSplashAd() {
        DalviVoApi.fetchHomeBanner(this, splashAdListener, getErrorListener());
    }

    /**
     * Takes the client id from the push SDK and caches it in prefs when it is non-empty. Otherwise
     * it falls back to the cached value and then to an empty string, so it never returns null.
     */
    private String getPushClientId(Context context) {
        String clientid = PushManager.getInstance().getClientid(context);
        if (ValidateUtils.isEmpty(clientid)) {
            clientid = PrefsHelper.getString(context, PrefsHelper.PrefKey.PROP_GT_PUSH_CLIENT_ID, "");
            if (ValidateUtils.isEmpty(clientid)) {
                clientid = "";
            }
        } else {
            PrefsHelper.putString(context, PrefsHelper.PrefKey.PROP_GT_PUSH_CLIENT_ID, clientid);
        }
        return clientid;
    }

    /**
     * Handles the splash ad response. An error, a missing image URL or a failed image load goes
     * straight to jumpToMain(false); otherwise a countdown is armed whose finish does the same.
     */
    private Response.Listener<ResponseEntity> splashAdListener = new Response.Listener<ResponseEntity>() {

        @Override
        public void onResponse(ResponseEntity response) {
            if (skipTimer != null) {
                skipTimer.cancel();
            }
            if (!checkResponseError(response)) {
                // modelData is converted to SplashAd by serialising it to JSON and parsing that
                // back with fastjson.
                splashInfo = JSON.parseObject(JSON.toJSONString(response.modelData),
                        SplashAd.class);
                if (splashInfo != null && !ValidateUtils.isEmpty(splashInfo.getImgUrl())) {
                    // playTime is read as seconds, with one tick per second. For example, playTime
                    // 3 gives a 3000 ms countdown that updates splashSkipTxt three times.
                    skipTimer = new SkipCountDownView(splashInfo.getPlayTime() * 1000, 1000,
                            splashSkipTxt);
                    skipTimer.setOnFinishListener(new SkipCountDownView.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            jumpToMain(false);
                        }
                    });
                    Glide.with(WelcomeActivity.this)
                            .load(splashInfo.getImgUrl())
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                    splashAd.setImageDrawable(resource);
                                    // The skip row is revealed and the countdown started only once
                                    // the image has arrived, so the timer never runs over an empty
                                    // ad view.
                                    splashSkipLlyt.setVisibility(View.VISIBLE);
                                    skipTimer.start();
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    jumpToMain(false);
                                }
                            });
                } else {
                    jumpToMain(false);
                }
            } else {
                jumpToMain(false);
            }
        }
    };

    /**
     * On success it stores nickname, head image, phone and credit state in prefs, and on error it
     * clears the user_info prefs. verifyCredit is parsed with Integer.valueOf, so it must be
     * numeric text.
     */
    private Response.Listener<ResponseEntity> userInfoListener = new Response.Listener<ResponseEntity>() {

        @Override
        public void onResponse(ResponseEntity response) {
            if (!checkResponseError(response)) {
                UserInfo userInfo = JSON.parseObject(JSON.toJSONString(response.modelData.get("userInfo")),
                        UserInfo.class);

                PrefsHelper.putString(WelcomeActivity.this, PrefsHelper.PrefKey.USER_NICKNAME, userInfo.nickName);
                PrefsHelper.putString(WelcomeActivity.this, PrefsHelper.PrefKey.USER_HEAD_IMG, userInfo.headImg);
                PrefsHelper.putString(WelcomeActivity.this, PrefsHelper.PrefKey.USER_PHONE, userInfo.sim);
                PrefsHelper.putString(WelcomeActivity.this, PrefsHelper.PrefKey.USER_CREDIT_STATE,
                        CreditCheckState.getCheckStateName(Integer.valueOf(userInfo.verifyCredit)));
            } else {
                //获取用户信息失败时删除本地用户数据
                PrefsHelper.clearPrefs(WelcomeActivity.this, "user_info");
            }
        }
    };

    /**
     * Handles the parking-icon response. When the open flag equals OPEN, each of the seven icon
     * URLs is mapped to a file in the external cache directory, and those local paths are
     * published in the app's FileIconSetting before the downloads are queued. Every key must be
     * present, because toString is called on each value directly.
     */
    private Response.Listener<ResponseEntity> parkingIconListener = new Response.Listener<ResponseEntity>() {

        @Override
        public void onResponse(ResponseEntity response) {
            Log.e(getLocalClassName(), "updateParkingIconlistener start");
            if (checkResponseError(response)) {
                return;
            }
            // open is parsed from its string form, so a numeric value of any JSON type works.
            int open = Integer.valueOf(response.modelData.get("open").toString());
            if (open == Constants.ShowFlags.OPEN) {
                String parking_url = response.modelData.get("parking").toString();
                String parking_selected_url = response.modelData.get("parkingSelected").toString();
                String parking_night_url = response.modelData.get("parkingNight").toString();
                String return_parking_url = response.modelData.get("returnParking").toString();
                String return_parking_selected_url = response.modelData.get("returnParkingSelected").toString();
                String return_parking_full_url = response.modelData.get("returnParkingFull").toString();
                String return_parking_full_selected_url = response.modelData.get("returnParkingFullSelected").toString();
                File cacheDir = getExternalCacheDir();
                if (!cacheDir.exists())
                    cacheDir.mkdirs();
                FileIconSetting setting = new FileIconSetting.Builder()
                        .withParkingUrl(buildLocalPath(cacheDir, parking_url))
                        .withParkingSelectedUrl(buildLocalPath(cacheDir, parking_selected_url))
                        .withParkingNightUrl(buildLocalPath(cacheDir, parking_night_url))
                        .withReturnParkingUrl(buildLocalPath(cacheDir, return_parking_url))
                        .withReturnParkingSelectedUrl(buildLocalPath(cacheDir, return_parking_selected_url))
                        .withReturnParkingFullUrl(buildLocalPath(cacheDir, return_parking_full_url))
                        .withReturnParkingFullSelectedUrl(buildLocalPath(cacheDir, return_parking_full_selected_url))
                        .withParkingIcon(open)
                        .build();
                ((DalviVoApp)getApplication()).getAppSetting().setFileIconSetting(setting);
                // The seven downloads are queued as one list, in the same order as the setting
                // fields, and reuse the same path mapping.
                List<DownloadBean> list = new ArrayList<>();
                list.add(buildDownloadBean(parking_url, cacheDir));
                list.add(buildDownloadBean(parking_selected_url, cacheDir));
                list.add(buildDownloadBean(parking_night_url, cacheDir));
                list.add(buildDownloadBean(return_parking_url, cacheDir));
                list.add(buildDownloadBean(return_parking_selected_url, cacheDir));
                list.add(buildDownloadBean(return_parking_full_url, cacheDir));
                list.add(buildDownloadBean(return_parking_full_selected_url, cacheDir));
                DownloadIntentService.enqueueList(WelcomeActivity.this, list);
            }
        }
    };

    /**
     * Reacts only to the download-complete action and logs the single bean or the list carried in
     * the extras. It is registered only by testDownloadService.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jaldelin.dalvivo.download.complete".equals(intent.getAction())) {
                //响应广播事件
                Bundle bundle = intent.getExtras();
                if (bundle.containsKey("download_one")) {
                    DownloadBean bean = bundle.getParcelable("download_one");
                    Log.e("testdown", "item" + bean.toString());
                }
                if (bundle.containsKey("download_list")) {
                    ArrayList<DownloadBean> list = bundle.getParcelableArrayList("download_list");
                    for (DownloadBean item : list) {
                        Log.e("testdown", "list item" + item.toString());
                    }
                }
            }

        }
    };

    /**
     * Any tap cancels the countdown first. A tap on the ad opens its route as well only when the
     * action URL uses the app's own scheme; other ads and the skip row go to the main screen
     * alone.
     */
    @OnClick({R.id.splash_ad, R.id.splash_skip_llyt})
    public void onClick(View view) {
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        switch (view.getId()) {
            case R.id.splash_ad:
                if (splashInfo != null && AppInfo.isDalvivoScheme(splashInfo.getActionUrl())) {
                    jumpToMain(true);
                } else {
                    jumpToMain(false);
                }
                break;
            case R.id.splash_skip_llyt:
                jumpToMain(false);
                break;
            default:
                break;
        }
    }

    /**
     * The save path comes from buildLocalPath, so it always matches the path already stored in
     * FileIconSetting for the same URL.
     */
    private DownloadBean buildDownloadBean(String uri, File dir) {
        return new DownloadBean.Builder().setUrl(uri).setSavePath(new File(buildLocalPath(dir, uri)).getPath()).build();
    }
    /**
     * The file name is derived from the URL by FileUtils.uriToFileName, so the same URL always
     * maps to the same cache file.
     */
    private String buildLocalPath(File dir, String uri) {
        return new File(dir, FileUtils.uriToFileName(uri)).getPath();
    }
    private boolean isFirstLaunch() {
        // Returns true when PROP_FIRST_USE is missing or false.
        return !PrefsHelper.getBoolean(this, PrefsHelper.PrefKey.PROP_FIRST_USE, false);
    }

    private boolean isLoggedIn() {
        // Counts the user as logged in whenever the stored token is non-empty, without checking
        // the token with the server.
        return !ValidateUtils.isEmpty(PrefsHelper.getString(this, PrefsHelper.PrefKey.USER_TOKEN, ""));
    }

    /**
     * Registers downloadReceiver and queues downloads through each DownloadIntentService entry
     * point: a URL with a target file, a single bean, and a three-item list whose middle item has
     * the skip flag set.
     */
    private void testDownloadService() {
        Log.e("testdown", "start");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jaldelin.dalvivo.download.complete");
        registerReceiver(downloadReceiver, filter);
        File cacheDir = new File(getExternalCacheDir(), "testintentservice");
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        String[] urls = {"",
                "",
                "",
                "",
                ""
                };
        DownloadIntentService.enqueue(this, urls[0], new File(cacheDir, FileUtils.uriToFileName(urls[0])));

        DownloadIntentService.enqueue(this, new DownloadBean.Builder().setUrl(urls[1]).setSavePath(new File(cacheDir, FileUtils.uriToFileName(urls[1])).getPath()).build());

        DownloadBean firstItem = new DownloadBean.Builder().setUrl(urls[2]).setSavePath(new File(cacheDir, FileUtils.uriToFileName(urls[2])).getPath()).build();

        DownloadBean skippedItem = new DownloadBean.Builder().setUrl(urls[3]).setSavePath(new File(cacheDir, FileUtils.uriToFileName(urls[3])).getPath()).setSkip(true).build();

        DownloadBean lastItem = new DownloadBean.Builder().setUrl(urls[4]).setSavePath(new File(cacheDir, FileUtils.uriToFileName(urls[4])).getPath()).build();
        List<DownloadBean> list = new ArrayList<>();
        list.add(firstItem);
        list.add(skippedItem);
        list.add(lastItem);
        DownloadIntentService.enqueueList(WelcomeActivity.this, list);


    }



    /**
     * Builds an intent carrying a JSON payload as bytes, task and message ids and action 10001,
     * then broadcasts it.
     */
    private void sendTestBroadcast() {
        Intent testRouter= new Intent();//自定义intent
        testRouter.setAction("");

        // 将BroadCast的设置参数存入intent中
        Bundle bundle = new Bundle();
        bundle.putByteArray("payload",("{\"title\":\"router\",\"type\":2,\"url\":\"gofun://weburl?url=http://testimg.example/h5/test/agreement-test.html\",\"text\":\"测试router\"}\n").getBytes());
        bundle.putString("taskid","123");
        bundle.putString("messageid","234");
        bundle.putInt("action",10001);
        testRouter.putExtras(bundle);
        sendBroadcast(testRouter); // 发送广播
    }
}
