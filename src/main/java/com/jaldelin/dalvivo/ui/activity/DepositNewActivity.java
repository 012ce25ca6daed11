/*
 * Deposit payment screen built on the BasePayTypeActivity hooks. It labels the page as a deposit,
 * loads the deposit amount and shows its "depositAmount". It requests the deposit fee for the
 * chosen pay type, then checks the result by the third-party pay number. On success it toasts and
 * closes.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.util.ToastUtil;

import java.util.Map;

/**
 * 押金支付：押金金额及支付方式，支付完成后返回
 */
public class DepositNewActivity extends BasePayTypeActivity {

    @Override
    public void findViewById() {
        super.findViewById();
        ((TextView) findViewById(R.id.pay_type_tip_tv)).setText("押金");
    }

    @Override
    public void initData() {
        super.initData();
        getAlertDialog().show();
        RemoteApi.queryDepositAmount(this, amountListener, errorListener);
    }

    @Override
    void showAmount(Map modelData) {
        // The value is shown through toString, so any number type the server sends is displayed as
        // text.
        payAmountText.setText(modelData.get("depositAmount").toString());
    }

    @Override
    public void payFee(String payType) {
        getAlertDialog().show();
        RemoteApi.queryDepositFee(this, payType, payFeeListener, errorListener);
    }

    @Override
    public void queryPayResult() {
        // This uses the thirdPayNo kept in payResult, so it needs a pay-fee response to have
        // filled payResult first.
        RemoteApi.queryDepositResult(this, payResult.thirdPayNo, payResultListener, payResultErrorListener);
    }

    @Override
    public void paySuccess() {
        ToastUtil.showToast(this, "支付成功！");
        finish();
    }
}
