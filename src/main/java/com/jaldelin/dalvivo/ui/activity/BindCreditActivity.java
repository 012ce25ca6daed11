/*
 * Collects a cardholder's name, ID number, card number, expiry, CVV2 and reserved mobile number,
 * requests an SMS code for them, then submits the binding with that code. Tapping the get-code
 * layout validates the fields, clears the stored token and reference number and disables submit.
 * The code response stores fresh values, starts a one-second countdown that blocks new requests,
 * and enables submit. Submit validates the fields again plus the code, needs a stored token and a
 * ticked agreement checkbox, and sends everything with businessType from the launching intent. A
 * text watcher on the card number groups its digits in fours as they are typed.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.SystemSettingKey;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * 绑定信用卡
 */
public class BindCreditActivity extends BaseActivity implements View.OnClickListener {

    private boolean isCounting = false;
    private boolean canRequest = true;
    /**
     * Created with the activity on the main thread, so countdownRunnable runs there and may update
     * views directly; onDestroy removes its pending posts.
     */
    private Handler handler = new Handler();    // 倒计时Handler
    /**
     * Decremented before it is shown, so the first tick displays 59s and the last 0s;
     * countdownRunnable puts it back to 60 on the tick after that.
     */
    private int countdownSeconds = 60;          // 倒计时秒数

    private TextView smsCodeText;               // 短信验证码
    private EditText nameEdit;                  // 请输入姓名
    private EditText idNumberEdit;              // 请输入身份证号码
    private EditText cardNumberEdit;            // 请输入信用卡号码
    private EditText validityPeriodEdit;        // 请输入有效期
    private EditText cvv2Edit;                  // 请输入背面后3位卡验证码
    private EditText mobileNumberEdit;          // 预留手机号码
    private EditText codeEdit;                  // 验证码
    private Button commitButton;                // 提交
    private CheckBox agreeCheckBox;             // 是否同意checkbox

    private RelativeLayout smsCodeLayout;       // 短信验证码
    private ImageView validityTimeIcon;			// 卡片有效时间icon
    private ImageView cvv2Icon;					// CVV2icon

    /**
     * Null until a code response arrives and cleared again at each new code request; submit
     * refuses to send while it is empty.
     */
    private String token;                       // 请求验证码接口返回的token值，
    /**
     * Filled from the same code response as token and sent back with the binding request.
     */
    private String externalRefNumber;           // 外部交易号
    /**
     * Copied from the launching intent and passed through unchanged; it is null if the intent
     * lacks the extra.
     */
    private String businessType;                // 业务类型

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bind_credit);
    }

    @Override
    public void findViewById() {
        smsCodeText = findViewById(R.id.get_sms_code_txt);
        nameEdit = findViewById(R.id.name);
        idNumberEdit = findViewById(R.id.idNumber);
        cardNumberEdit = findViewById(R.id.cardNumber);
        // The watcher is attached here, once, so card numbers read later contain the spaces it
        // inserts.
        formatCardNumberInput(cardNumberEdit);  // 格式化信用卡号输入
        validityPeriodEdit = findViewById(R.id.validityPeriod);
        cvv2Edit = findViewById(R.id.cvv2);
        mobileNumberEdit = findViewById(R.id.mobileNumber);
        codeEdit = findViewById(R.id.code);
        smsCodeLayout = findViewById(R.id.get_sms_code_layout);
        commitButton = findViewById(R.id.commit);
        agreeCheckBox = findViewById(R.id.agree_cb);
        // Submit starts disabled; only smsCodeListener enables it, and each new code request
        // disables it again.
        commitButton.setEnabled(false);
        validityTimeIcon = findViewById(R.id.manage_credit_tips_time_icon);
        cvv2Icon = findViewById(R.id.manage_credit_tips_cvv2_icon);
    }

    @Override
    public void initData() {
        businessType = getIntent().getStringExtra("businessType");
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.commit).setOnClickListener(this);
        findViewById(R.id.protocol).setOnClickListener(this);
        // The tap target is the whole layout; the countdown disables this layout, which blocks new
        // code requests until it ends.
        smsCodeLayout.setOnClickListener(this);
        validityTimeIcon.setOnClickListener(this);
        cvv2Icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.manage_credit_tips_time_icon:    // 卡片有效期
                Intent intentTime = new Intent(this, CreditAlertDialogActivity.class);
                intentTime.putExtra("type", "time");
                startActivity(intentTime);
                break;
            case R.id.manage_credit_tips_cvv2_icon:	   // 卡片CVV2码
                Intent intentCvv2 = new Intent(this, CreditAlertDialogActivity.class);
                intentCvv2.putExtra("type", "cvv2");
                startActivity(intentCvv2);
                break;
            case R.id.get_sms_code_layout:
                String name = nameEdit.getText().toString();
                String idNumber = idNumberEdit.getText().toString();
                String cardNumber = cardNumberEdit.getText().toString();
                String validity = validityPeriodEdit.getText().toString();
                String cvv2 = cvv2Edit.getText().toString();
                String mobile = mobileNumberEdit.getText().toString();
                // Fields are checked in form order and the first empty one shows its own error and
                // ends the handler, so at most one toast appears per tap.
                if (ValidateUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_name));
                    return;
                }
                if (ValidateUtils.isEmpty(idNumber)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_id_number));
                    return;
                }
                if (ValidateUtils.isEmpty(cardNumber)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_card_number));
                    return;
                }
                // The length counts the spaces the watcher inserted: 16 digits format to 19
                // characters and pass, while 17 digits format to 21 and are rejected.
                if(cardNumber.length() > 20){
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_card_number_length));
                    return;
                }
                if (ValidateUtils.isEmpty(validity)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_validdate));
                    return;
                }
                if (ValidateUtils.isEmpty(cvv2)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_cvv2));
                    return;
                }
                if (ValidateUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_mobile));
                    return;
                }
                // Forgetting the previous token and reference number and disabling submit keeps a
                // code from this request from being sent with values from an earlier one while the
                // request is pending.
                token = null;
                externalRefNumber = null;
                commitButton.setEnabled(false);
                // 调用获取短信验证码接口
                getLoadingDialog().show();
                RemoteApi.requestCreditCode(this, name, idNumber, cardNumber, validity, cvv2, mobile, smsCodeListener, errorListener);
                break;
            case R.id.protocol: //查看授权书
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("key", SystemSettingKey.ABOUTCREDIT.key);
                intent.putExtra("title", SystemSettingKey.ABOUTCREDIT.name);
                startActivity(intent);
                break;
            case R.id.commit:
                // Fields are read again rather than reused from the code request, so edits made
                // after requesting the code are what gets submitted.
                String name2 = nameEdit.getText().toString();
                String idNumber2 = idNumberEdit.getText().toString();
                String cardNumber2 = cardNumberEdit.getText().toString();
                String validity2 = validityPeriodEdit.getText().toString();
                String cvv22 = cvv2Edit.getText().toString();
                String mobile2 = mobileNumberEdit.getText().toString();
                String code = codeEdit.getText().toString();
                if (ValidateUtils.isEmpty(name2)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_name));
                    return;
                }
                if (ValidateUtils.isEmpty(idNumber2)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_id_number));
                    return;
                }
                if (ValidateUtils.isEmpty(cardNumber2)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_card_number));
                    return;
                }
                if(cardNumber2.length() > 20){
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_card_number_length));
                    return;
                }
                if (ValidateUtils.isEmpty(validity2)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_validdate));
                    return;
                }
                if (ValidateUtils.isEmpty(cvv22)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_cvv2));
                    return;
                }
                if (ValidateUtils.isEmpty(mobile2)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_mobile));
                    return;
                }
                if (ValidateUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_code_empty));
                    return;
                }
                // An empty token means no code response has arrived since the last request, so the
                // request-code error is shown instead of sending.
                if (ValidateUtils.isEmpty(token)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.error_credit_bind_request_code));
                    return;
                }
                // Nothing is sent unless the authorization checkbox is ticked; otherwise a toast
                // asks for it.
                if (agreeCheckBox.isChecked()) {
                    getLoadingDialog().show();
                    RemoteApi.bindCredit(this, name2, idNumber2, cardNumber2, validity2, cvv22, mobile2, externalRefNumber, code, token, businessType, bindCreditListener, errorListener);
                }else{
                    //没选择绑定同意授权书
                    ToastUtil.showToast(this, "请选择同意《Gofun支付授权书》！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy(){
        // Removing the pending tick stops the countdown from posting again after the activity is
        // gone.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    /**
     * Reformats the card number into blocks of four separated by spaces while keeping the cursor
     * beside the digit being edited. beforeTextChanged records the old length and space count,
     * onTextChanged decides whether to reformat, and afterTextChanged rebuilds the text and writes
     * it back with setText.
     */
    protected void formatCardNumberInput(EditText editText)
    {
        editText.addTextChangedListener(new TextWatcher() {
            // State shared by the three callbacks of one edit: the lengths before and after, the
            // reformat flag, the cursor, and the old space count in num.
            int lastLength = 0, currentLength = 0;
            boolean needsFormat = false;
            int cursorPosition = 0;
            private char[] chars;
            private StringBuffer buffer = new StringBuffer();
            int num = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                lastLength = s.length();
                // The buffer is emptied before each edit so onTextChanged can refill it with
                // exactly the new text.
                if (buffer.length() > 0)
                    buffer.delete(0, buffer.length());
                num = 0;
                // Counts the spaces in the old text, to be compared with the spaces the rebuilt
                // text will have.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        num++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                currentLength = s.length();
                buffer.append(s.toString());
                // No reformat when the length is unchanged or the text has at most three
                // characters. When needsFormat is already true, this call comes from the setText
                // in afterTextChanged, so the flag is cleared instead, which stops the watcher
                // from formatting its own output in an endless loop.
                if (currentLength == lastLength || currentLength <= 3 || needsFormat) {
                    needsFormat = false;
                } else {
                    needsFormat = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (needsFormat) {
                    cursorPosition = editText.getSelectionEnd();
                    int index = 0;
                    // Removes all existing spaces first, so the groups are rebuilt from the digits
                    // alone whatever was inserted or deleted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ')
                            buffer.deleteCharAt(index);
                        else
                            index++;
                    }

                    index = 0;
                    int num = 0;
                    while (index < buffer.length()) {
                        // Inserting at every index where index + 1 is a multiple of 5 puts spaces
                        // at 4, 9, 14 and so on: 9 digits become 1234 5678 9 with no trailing
                        // space, because the loop stops at the buffer's end.
                        if ((index + 1) % 5 == 0) {
                            num++;
                            buffer.insert(index, ' ');
                        }
                        index++;
                    }
                    // The cursor moves right by the number of added spaces: typing a fifth digit
                    // after 1234 gives 1234 5 and moves the cursor from 5 to 6, past the new
                    // space; when the space count stays or drops the cursor is left where it was.
                    if (num > this.num) {
                        cursorPosition = cursorPosition + num
                                - this.num;
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into the new text so setSelection gets a valid position.
                    if (cursorPosition > str.length()) {
                        cursorPosition = str.length();
                    } else if (cursorPosition < 0) {
                        cursorPosition = 0;
                    }
                    // This setText re-enters the watcher while needsFormat is still true, which is
                    // why the flag is reset only after it returns.
                    editText.setText(str);
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, cursorPosition);
                    needsFormat = false;
                }
            }
        });
    }
    /** 获取短信验证码接口返回结果监听 */
    private Response.Listener<ResponseEntity> smsCodeListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity result) {
            // Hides the dialog, stores token and externalRefNumber from the response, posts the
            // countdown with no delay and enables submit.
            getLoadingDialog().hide();
            token = result.modelData.get("token").toString();
            externalRefNumber = result.modelData.get("externalRefNumber").toString();
            handler.post(countdownRunnable);
            commitButton.setEnabled(true);
        }
    };

    /** 绑定信用卡接口返回结果监听 */
    private Response.Listener<ResponseEntity> bindCreditListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity result) {
            getLoadingDialog().hide();
            // Announces the new binding with a broadcast before the toast and finish, so receivers
            // registered for this action can update.
            sendBroadcast(new Intent("com.jaldelin.ecrapp.action.UpdateUserCertificates"));
            ToastUtil.showToast(BindCreditActivity.this, "绑卡成功");
            finish();
        }
    };

    private ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getLoadingDialog().hide();
            // Hides the loading dialog before handing the result to commonErrorListener from the
            // base class; both requests use this listener for failures.
            commonErrorListener.onResult(result);
        }
    };

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick while time remains lowers the count, shows it, keeps the layout disabled
            // and posts itself again one second later; when the count is 0 it restores the label,
            // re-enables the layout and resets to 60 for the next request.
            if (countdownSeconds > 0) {
                countdownSeconds -= 1;
                int color = Color.parseColor("#6f6f6f");
                smsCodeText.setTextColor(color);
                smsCodeText.setText(countdownSeconds + "s");
                handler.postDelayed(this, 1000);
                smsCodeLayout.setEnabled(false);
            } else {
                handler.removeCallbacks(this);
                countdownSeconds = 60;
                int color = Color.parseColor("#ff7058");
                smsCodeText.setTextColor(color);
                smsCodeText.setText("获取验证码");
                smsCodeLayout.setEnabled(true);
            }
        }
    };
}
