/*
 * Lets the user enter a coupon redemption code and send it to the server. Views are bound in the
 * setContentView override, and initListener attaches listeners to those bound views, so it must
 * run after binding. A non-empty trimmed code shows the progress dialog and calls redeemCoupon.
 * exchangeCallback then dismisses the dialog and, on an OK response, returns RESULT_OK to the
 * caller and finishes.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * 兑换优惠券
 */
public class UserExchangeCouponsActivity extends BaseRequestActivity {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.user_coupons_et)
    EditText userCouponsEt;
    @BindView(R.id.cancel)
    TextView cancel;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_user_coupons_see);
        ButterKnife.bind(this);
    }

    @Override
    public void findViewById() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The view named cancel acts as the submit control for the entered code.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before the emptiness check and again when it is sent, so
                // input made only of spaces counts as empty and surrounding spaces never reach the
                // server.
                if (!ValidateUtils.isEmpty(userCouponsEt.getText().toString().trim())) {
                    getProgressDialog().show();
                    DalviVoApi.redeemCoupon(UserExchangeCouponsActivity.this, userCouponsEt.getText().toString().trim(), exchangeCallback, getErrorListener());
                } else {
                    DialogUtil2.showToast(UserExchangeCouponsActivity.this, "请输入正确的兑换码");
                }
            }
        });
    }


    private Response.Listener<ResponseEntity> exchangeCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity mResponseEntity) {
            // The dialog is dismissed before the status check, so it closes whether or not the
            // code was accepted.
            DialogUtil2.dismissDialog(getProgressDialog());
            if (isResponseOk(mResponseEntity)) {
                // The intent carries no extras, so the caller learns of success only from the
                // RESULT_OK code; on a non-OK response the screen stays open.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
}
