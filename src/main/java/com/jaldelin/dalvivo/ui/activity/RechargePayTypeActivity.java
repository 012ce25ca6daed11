/*
 * Runs the recharge payment screen for one charge, identified by the id in the launching intent.
 * It shows a dialog, fetches the charge amount, then sends the payment and the status query
 * through RemoteApi. The listeners, the dialog and payResult are inherited from
 * BasePayTypeActivity.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.github.mzule.activityrouter.annotation.Router;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;

import java.util.Map;

/**
 * Description :充值支付
 */

@Router(value = "recharge/:chargeId")
public class RechargePayTypeActivity extends BasePayTypeActivity {

    private TextView payTipText;
    private TextView payTypeTipText;
    private String unusedText;
    private String unusedNo;
    private String unusedLabel;

    private String chargeAmount;
    private String chargeId;

    @Override
    public void findViewById() {
        super.findViewById();
        payTipText = findViewById(R.id.pay_type_tip_tv);//充值
        payTipText.setText("充值");
        payTypeTipText = findViewById(R.id.order_pay_type_tv);
        payTypeTipText.setText("充值所送金额不可开发票\n余额不能抵扣违章费用");
    }

    @Override
    public void initData() {
        super.initData();
        // Read here, before getChargePayAmount, since every request in this class sends chargeId.
        chargeId = getIntent().getStringExtra("chargeId");
        // This dialog is hidden again by amountListener or errorListener.
        getAlertDialog().show();
        getChargePayAmount();
    }

    public void updateData() {

    }

    public void getChargePayAmount() {
        RemoteApi.queryChargeAmount(this, chargeId, amountListener, errorListener);
    }

    @Override
    void showAmount(Map modelData) {
        // The map must hold a non-null value under chargeAmount, since toString is called on it.
        chargeAmount = modelData.get("chargeAmount").toString();
        payAmountText.setText(chargeAmount);
    }

    public void payFee(String payTypes) {
        getAlertDialog().show();
        // The same dialog as in initData covers the payment request, and payTypes is passed
        // through unchanged.
        RemoteApi.payCharge(this, chargeId, payTypes, payFeeListener, errorListener);
    }

    public void queryPayResult() {
        // Status is looked up by payResult.thirdPayNo rather than by chargeId.
        RemoteApi.queryChargeStatus(this, payResult.thirdPayNo, payResultListener, payResultErrorListener);
    }

    public void paySuccess() {
        finish();
    }

    @Override
    void alipayPaid() {
        // The toast appears before the inherited Alipay handling runs.
        Toast.makeText(RechargePayTypeActivity.this, "支付宝：支付成功", Toast.LENGTH_SHORT).show();
        super.alipayPaid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getAlertDialog().hide();
    }
}
