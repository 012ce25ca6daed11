/*
 * Runs the phone-number and SMS-code login screen. initListener wires the buttons: the SMS link
 * checks the number and requests a code, and on success countdownRunnable locks that link while it
 * counts down once a second through handler. login() checks the number, the code and the agreement
 * box before calling RemoteApi.login, and loginCallback saves the returned profile and token to
 * PrefsHelper before handing on to stepToLoginForward and closing. errorListener is shared by the
 * SMS, login and push-token requests. initData shows any pushed message and reports the push token
 * as soon as the screen opens.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.CreditCheckState;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.SystemSettingKey;
import com.jaldelin.dalvivo.entity.UserInfo;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ThrottledClickListener;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

public class LoginActivity extends BaseActivity {

    private ImageButton backButton;

    private EditText phoneEdit;

    private EditText smsCodeEdit;

    private Button loginButton;

    private CheckBox agreeCheckBox;

    private RelativeLayout smsCodeLayout;

    private TextView smsCodeText;

    private TextView agreementText;

    private LinearLayout agreeLayout;

    /**
     * Seconds left before another SMS code may be requested; 60 is both the idle value and the
     * value restored when a countdown ends.
     */
    private int countdownSeconds = 60; //短信验证码间隔

    private int textColor = 0;

    private String contentTitle;

    private String contentText;

    /**
     * Holds the "content" extra of the launching intent, such as a message from a push
     * notification, which is shown once as a toast.
     */
    private String pushContent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void findViewById() {
        backButton = findViewById(R.id.login_back);
        phoneEdit = findViewById(R.id.phone);
        smsCodeEdit = findViewById(R.id.sms_code);
        loginButton = findViewById(R.id.login);
        smsCodeLayout = findViewById(R.id.get_sms_code_layout);
        smsCodeText = findViewById(R.id.get_sms_code_txt);
        agreementText = findViewById(R.id.login_agree_txt);
        agreeCheckBox = findViewById(R.id.login_agree_cb);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is missing, so the toast appears only when a
        // message was passed in.
        if (getIntent().getStringExtra("content") != null) {
            pushContent = getIntent().getStringExtra("content");
            ToastUtil.showToast(LoginActivity.this, pushContent);
        }
        // The push token is reported on every open of this screen; its success callback does
        // nothing, and a failure goes to errorListener like any other request.
        pushToken();
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.finish();
            }
        });

        // ThrottledClickListener filters out rapid repeat taps before onThrottledClick runs, so
        // one tap sends at most one SMS request.
        smsCodeLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                String phoneNum = phoneEdit.getEditableText().toString();
                // String.matches must cover the whole input, so only exactly 11 digits starting
                // with 1 pass: "13800000000" is accepted, while the 10-digit "1380000000" or
                // "+8613800000000" is rejected.
                if (!phoneNum.matches("[1][0123456789]\\d{9}")) {
                    ToastUtil.showToast(LoginActivity.this, getResources().getString(R.string.error_phone_number));
                    return;
                }
                // The dialog is hidden again by sendSmsCallback on success or by errorListener on
                // failure.
                getLoadingDialog().show();
                RemoteApi.sendSmsCode(LoginActivity.this, phoneNum, sendSmsCallback, errorListener);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("key", SystemSettingKey.USERAGREEMENT.key);
                intent.putExtra("title", SystemSettingKey.USERAGREEMENT.name);
                startActivity(intent);
            }
        });
    }

    /**
     * Built while the activity is constructed on the main thread, so every runnable posted here
     * runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * The countdown starts only after the server accepts the SMS request; a failed request leaves
     * the link enabled so the user can try again.
     */
    private Response.Listener<ResponseEntity> sendSmsCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            getLoadingDialog().hide();
            handler.post(countdownRunnable);
        }
    };

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run lowers the count before showing it: from 60 the label reads "59s", and the
            // run that lowers 1 to 0 shows "0s" and posts once more. The next run finds 0 and
            // takes the reset branch, so the lock lasts about 60 seconds.
            if (countdownSeconds > 0) {
                countdownSeconds--;

                textColor = Color.parseColor("#6f6f6f");
                smsCodeText.setTextColor(textColor);
                String text = countdownSeconds + "s";
                smsCodeText.setText(text);

                // The runnable reschedules itself one second later; onDestroy removes it so it
                // stops touching views after the screen is gone.
                handler.postDelayed(this, 1000);

                // Disabling the layout blocks new SMS requests while the countdown is running.
                smsCodeLayout.setEnabled(false);
            } else {
                handler.removeCallbacks(this);
                // Restoring 60 here means the next successful request starts a full countdown
                // again.
                countdownSeconds = 60;

                textColor = Color.parseColor("#ff7058");
                smsCodeText.setTextColor(textColor);
                smsCodeText.setText("获取验证码");

                smsCodeLayout.setEnabled(true);
            }
        }
    };

    /**
     * The checks run in a fixed order, phone format, then a non-empty code, then the agreement
     * box, and only the first one that fails is reported. The request is sent only when all three
     * pass.
     */
    public void login() {
        final String phoneNum = phoneEdit.getEditableText().toString();
        String smsCode = smsCodeEdit.getEditableText().toString();
        if (!phoneNum.matches("[1][0123456789]\\d{9}")) {
            ToastUtil.showToast(this, getResources().getString(R.string.error_phone_number));
            return;
        }
        if (ValidateUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return;
        }

        // Login is refused until the user ticks the service agreement, which agreementText opens
        // in WebActivity.
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showToast(this, "请勾选《Gofun注册及租赁服务协议》");
            return;
        }

        getLoadingDialog().show();
        RemoteApi.login(LoginActivity.this, phoneNum, smsCode, loginCallback, errorListener);
    }

    private Response.Listener<ResponseEntity> loginCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            getLoadingDialog().hide();
            // modelData holds a generic map, so the "userInfo" entry is turned into JSON and back
            // to get a typed UserInfo.
            UserInfo userInfo = JSON.parseObject(JSON.toJSONString(responseEntity.modelData.get("userInfo")), UserInfo.class);
            PrefsHelper.saveValue(LoginActivity.this, PrefsHelper.PrefKey.USER_NICKNAME, userInfo.nickName);
            PrefsHelper.saveValue(LoginActivity.this, PrefsHelper.PrefKey.USER_HEAD_IMG, userInfo.headImg);
            PrefsHelper.saveValue(LoginActivity.this, PrefsHelper.PrefKey.USER_PHONE, userInfo.sim);
            // verifyCredit is parsed as an integer and mapped through CreditCheckState, so the
            // saved value is the state's name rather than its number.
            PrefsHelper.saveValue(LoginActivity.this, PrefsHelper.PrefKey.USER_CREDIT_STATE, CreditCheckState.getCheckStateName(Integer.valueOf(userInfo.verifyCredit)));
            String token = responseEntity.modelData.get("token").toString();
            // An empty token is not saved, so a token already in PrefsHelper is kept in that case.
            if (!ValidateUtils.isEmpty(token)) {
                PrefsHelper.saveValue(LoginActivity.this, PrefsHelper.PrefKey.USER_TOKEN, token);
            }

            // The caller's "forward" extra, with -1 when it is absent, and all of its extras go to
            // stepToLoginForward, which decides where to go after login; this screen then closes.
            stepToLoginForward(getIntent().getIntExtra("forward", -1), getIntent().getExtras());

            finish();
        }
    };

    /**
     * When result.success is true the server answered with an error, and its desc is shown unless
     * the code is TOKEN_FAIL, which gets no toast here. When it is false the request itself failed
     * and a generic network-error message is shown.
     */
    private ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getLoadingDialog().hide();
            if (result.success) {
                if (result.code != ResponseEntity.TOKEN_FAIL) {
                    ToastUtil.showToast(LoginActivity.this, result.desc);
                }
            } else {
                ToastUtil.showToast(LoginActivity.this, getResources().getString(R.string.network_error));
            }
        }
    };

    public void pushToken() {
        RemoteApi.reportPushToken(LoginActivity.this, pushTokenCallback, errorListener);
    }

    private Response.Listener<ResponseEntity> pushTokenCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {

        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending countdown stops it from running, or posting again, after the views
        // are destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    private void navigateToHome() {
        Intent intent = new Intent();
        intent.setClass(this, NormalHomeActivity.class);
        startActivity(intent);
        finish();
    }
}
