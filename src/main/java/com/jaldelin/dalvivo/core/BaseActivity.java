package com.jaldelin.dalvivo.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.core.network.ResponseError;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.ui.activity.LoginActivity;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * Base of the app's screens: the shared handling of failed requests, the way to the login screen
 * and on after it, and small screen helpers.
 */
public class BaseActivity extends MyBaseActivity {

    /**
     * Extra that carries the screen to open once the user has logged in.
     */
    public static final String FORWARD_CLASS = "forward_class";

    /**
     * Handles a failed request the same way on every screen, whichever API reported it.
     */
    public final CommonErrorListener commonErrorListener = new CommonErrorListener();

    /**
     * The screen's listener for the answers it asks for; a screen that sets none ignores them.
     */
    protected Response.Listener<ResponseEntity> responseListener;

    /**
     * A screen builds itself in four steps: its layout, its views, its data, then its listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        findViewById();
        initData();
        initListener();
    }

    public void setContentView() {
    }

    public void findViewById() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public class CommonErrorListener implements ResultCallback, ErrorCallback {
        @Override
        public void onResult(ApiResult result) {
            handleRequestError(result.success, result.code, result.desc);
        }

        @Override
        public void onError(ResponseError error) {
            handleRequestError(error.hasResponse, error.code, error.message);
        }
    }

    /**
     * Without an answer from the server the network error is shown; code 1003 (the login is no
     * longer valid) logs out; any other code shows the server's message.
     */
    protected void handleRequestError(boolean answered, int code, String desc) {
        if (!answered) {
            ToastUtil.showToast(this, getString(R.string.network_error));
        } else if (code == ResponseEntity.TOKEN_FAIL) {
            logoutAndLogin();
        } else {
            ToastUtil.showToast(this, desc);
        }
    }

    /**
     * Clears the stored login and goes to the home screen, which then shows no session.
     */
    protected void logoutAndLogin() {
        PrefsHelper.clearPrefs(this, PrefsHelper.PREFS_USER_INFO);
        Intent intent = new Intent(this, NormalHomeActivity.class);
        String content = "您的登陆信息已经失效，请重新登陆";
        intent.putExtra("content", content);
        ToastUtil.showToast(this, content);
        startActivity(intent);
    }

    /**
     * Opens the login screen; forward (-1 for none) and extras travel with it, so that it can go
     * on with stepToLoginForward once the user has logged in.
     */
    protected void stepToLogin(int forward, Bundle extras) {
        Intent intent = new Intent(this, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("forward", forward);
        startActivity(intent);
    }

    /**
     * Opens next when the user is logged in; otherwise the login screen, which opens next after
     * the login.
     */
    protected void stepNextWithCheckLogin(Class<?> next, int forward, Bundle extras) {
        if (ValidateUtils.isEmpty(PrefsHelper.getString(this, PrefsHelper.PrefKey.USER_TOKEN, ""))) {
            Bundle loginExtras = extras == null ? new Bundle() : new Bundle(extras);
            loginExtras.putString(FORWARD_CLASS, next.getName());
            stepToLogin(forward, loginExtras);
        } else {
            Intent intent = new Intent(this, next);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        }
    }

    /**
     * After the login: opens the screen that stepNextWithCheckLogin asked for, with its extras.
     * A forward of -1, or no screen asked for, goes nowhere.
     */
    protected void stepToLoginForward(int forward, Bundle extras) {
        String next = extras == null ? null : extras.getString(FORWARD_CLASS);
        if (forward < 0 || ValidateUtils.isEmpty(next)) {
            return;
        }
        Intent intent = new Intent().setClassName(this, next);
        intent.putExtras(extras);
        startActivity(intent);
    }

    protected void stepToCallPhone(String phoneNumber) {
        startActivity(ColorUtils.getCallIntent(phoneNumber));
    }

    protected boolean isDalvivoChannel() {
        return AppInfo.isDalvivoChannel(this);
    }

    protected boolean isChuanjiaoChannel() {
        return AppInfo.isChuanjiaoChannel(this);
    }

    /**
     * Gives a ListView inside a scrolling layout the height of all its rows, so that it shows them
     * all instead of scrolling on its own.
     */
    protected void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
