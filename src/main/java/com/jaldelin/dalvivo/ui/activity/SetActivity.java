/*
 * Settings screen that shows the app version and turns taps on its rows into navigation, an update
 * check or a logout. findViewById must run before initData, which writes to versionTxt.
 * initListener makes this activity the click listener for ten views, and onClick dispatches on the
 * view id. Logout shows the loading dialog, calls the remote API, and ends in one of two
 * listeners, both of which hide the dialog again.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.SystemSettingKey;
import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.AppUpdater;
import com.jaldelin.dalvivo.util.PrefsHelper;

public class SetActivity extends BaseActivity implements View.OnClickListener {


    private TextView invoiceTxt;
    private TextView versionTxt;
    private RelativeLayout userMemberLayout, extraLayout;
    /**
     * On a successful logout, wipes the "user_info" and "opearte" preference files, opens
     * NormalHomeActivity and finishes this screen so that back does not return here. The response
     * argument is not read.
     */
    private Response.Listener<ResponseEntity> logoutListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity email) {
            getLoadingDialog().hide();
            PrefsHelper.clearPrefs(getApplicationContext(), "user_info");
            PrefsHelper.clearPrefs(getApplicationContext(), "opearte");
            Intent intent = new Intent(SetActivity.this, NormalHomeActivity.class);
            startActivity(intent);
            finish();
        }
    };
    /**
     * On failure the user stays on this screen; the dialog is hidden and the result is handed to
     * the shared commonErrorListener.
     */
    private ResultCallback logoutErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult apiResult) {
            getLoadingDialog().hide();
            commonErrorListener.onResult(apiResult);

        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set);
    }


    @Override
    public void findViewById() {
        // Each lookup returns null if the id is absent from activity_set, and initData would then
        // fail on versionTxt.
        invoiceTxt = findViewById(R.id.invoice_txt);
        versionTxt = findViewById(R.id.version_txt);
    }

    @Override
    public void initData() {
        versionTxt.setText(AppInfo.getVersionName(this));
    }

    @Override
    public void initListener() {
        // A new row needs both a line here and a case in onClick; the switch does nothing for ids
        // it has no case for.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.invoice_layout).setOnClickListener(this);
        findViewById(R.id.user_member_layout).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.aboutUs).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.version_layout).setOnClickListener(this);
        findViewById(R.id.recharge_protocol_layout).setOnClickListener(this);
        findViewById(R.id.night_layout).setOnClickListener(this);
        findViewById(R.id.charge_rule_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_member_layout:
                // The agreement and help pages are opened by a key and title from
                // SystemSettingKey. The three pages further down pass a ready "url" extra instead,
                // so WebActivity receives one of the two forms.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("key", SystemSettingKey.USERAGREEMENT.key);
                intent.putExtra("title", SystemSettingKey.USERAGREEMENT.name);
                startActivity(intent);
                break;
            case R.id.help:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("key", SystemSettingKey.HELPCENTER.key);
                intent.putExtra("title", SystemSettingKey.HELPCENTER.name);
                startActivity(intent);
                break;
            case R.id.invoice_layout:
                startActivity(new Intent(this, UserInvoiceActivity.class));
                break;
            case R.id.aboutUs:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                // The dialog is shown before the request goes out and is hidden by both the
                // success and the error listener.
                getLoadingDialog().show();
                RemoteApi.logout(this, logoutListener, logoutErrorListener);
                break;
            case R.id.version_layout:
                // A new AppUpdater is created on each tap of the version row.
                new AppUpdater(this).checkForUpdate();
                break;
            case R.id.recharge_protocol_layout:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", ApiUrls.protocolPageUrl);
                startActivity(intent);
                break;
            case R.id.night_layout:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", ApiUrls.nightDescPageUrl);
                startActivity(intent);
                break;
            case R.id.charge_rule_layout:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", ApiUrls.chargingRulesPageUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
