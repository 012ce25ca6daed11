package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.core.response.NetBaseWrapper;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.AlipayAuthResult;
import com.jaldelin.dalvivo.entity.FreePayRespBean;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.SesameCreditStatusRespBean;
import com.jaldelin.dalvivo.entity.ZhimaCredit;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.net.URLEncoder;
import java.util.List;

public class FreePaymentActivity extends BaseRequestActivity {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.main_select_car_no_pay_checkbox)
    ImageView mainSelectCarNoPayCheckbox;

    private ZhimaCredit zhimaCredit;
    /**
     * Last credit status from the server. It is null until the first successful load, and while it
     * is null a tap on the switch in the off state does nothing.
     */
    private SesameCreditStatusRespBean creditStatus;
    /**
     * Mirrors the switch image, where true matches btn_switch_turnon. Every handler sets the image
     * and this flag together, so the next tap takes the branch that matches what the user sees.
     */
    private boolean freeEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_payment);
        ButterKnife.bind(this);
        // The status load and the agreement submit are independent requests, so their responses
        // can arrive in either order and whichever lands last decides the switch image. onResume
        // runs after onCreate and loads the status again, so a fresh start sends the status
        // request twice.
        loadCreditStatus();
        parseAlipayAuthIntent();
    }

    private void parseAlipayAuthIntent() {
        String url = getIntent().getDataString();
        // An agreement is submitted only when the intent carries a data URI whose agreement_no
        // parameter is non-empty. The other parameters are copied as they are, and any that are
        // absent come back from getQueryParameter as null.
        if (!ValidateUtils.isEmpty(url)) {
            Uri data = getIntent().getData();
            AlipayAuthResult alipayAuthResult = new AlipayAuthResult();
            if (!ValidateUtils.isEmpty(data.getQueryParameter("agreement_no"))) {
                alipayAuthResult.setAgreement_no(data.getQueryParameter("agreement_no"));
                alipayAuthResult.setAlipay_user_id(data.getQueryParameter("alipay_user_id"));
                alipayAuthResult.setInvalid_time(data.getQueryParameter("invalid_time"));
                alipayAuthResult.setIs_success(data.getQueryParameter("is_success"));
                alipayAuthResult.setProduct_code(data.getQueryParameter("product_code"));
                alipayAuthResult.setScene(data.getQueryParameter("scene"));
                alipayAuthResult.setSign_modify_time(data.getQueryParameter("sign_modify_time"));
                alipayAuthResult.setSign_time(data.getQueryParameter("sign_time"));
                alipayAuthResult.setStatus(data.getQueryParameter("status"));
                alipayAuthResult.setValid_time(data.getQueryParameter("valid_time"));
                alipayAuthResult.setSign(data.getQueryParameter("sign"));
                alipayAuthResult.setSign_type(data.getQueryParameter("sign_type"));
                submitAlipayAuth(alipayAuthResult);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //刷新免密支付状态
        loadCreditStatus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.back, R.id.main_select_car_no_pay_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.main_select_car_no_pay_checkbox:
                // In the off state the tap starts Alipay authorization with the URL from the last
                // loaded status, and before any status has loaded it is ignored. In the on state
                // it asks the server to switch the feature off with isFree 0.
                if (!freeEnabled) {
                    if (creditStatus != null) {
                        startAlipayAuth(creditStatus.getUrl());
                    }
                } else {
                    setFreePaySwitch(0);
                }
                break;
            default:
                break;
        }
    }

    private void startAlipayAuth(String url) {
        openAlipayPage(url);
    }

    /**
     * 免密支付开关请求；服务端返回需确认时弹窗，确认后以 1 再次请求
     */
    private void setFreePaySwitch(final int isFree) {
        // The progress dialog is dismissed in the response listener. Failures go to
        // getErrorListener, whose handling lives outside this class.
        DialogUtil2.showDialog(getProgressDialog());
        AccountApi.switchFreePay(this, isFree, new Response.Listener<NetBeanWrapper<FreePayRespBean>>() {
            @Override
            public void onResponse(NetBeanWrapper<FreePayRespBean> response) {
                DialogUtil2.dismissDialog(getProgressDialog());
                // On a success code the returned isFree picks the outcome. A value of 1 means the
                // server wants confirmation: its description is shown, and the positive button
                // resends the request with 1. A value of 0 means the switch is now off. Any other
                // value leaves the image and the flag unchanged.
                if (response.getCode() == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                    if (response.getModelData().getIsFree() == 1) {
                        MaterialDialog dialog = new MaterialDialog.Builder(FreePaymentActivity.this)
                                .content(response.getModelData().getIsFreeDesc())
                                .positiveText("确定").positiveColor(getResources().getColor(R.color.n0db95f))
                                .negativeText("取消").negativeColor(getResources().getColor(R.color.nb4b4b4))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        setFreePaySwitch(1);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                }).build();
                        dialog.show();

                    } else if (response.getModelData().getIsFree() == 0) {
                        DialogUtil2.showToast(FreePaymentActivity.this, "免密支付关闭成功");
                        mainSelectCarNoPayCheckbox.setImageResource(R.drawable.btn_switch_turnoff);
                        freeEnabled = false;
                    }
                } else {
                    // A non-success code shows the server's message and puts the switch image back
                    // to on. Both callers, the first tap and the confirmation resend, start from
                    // the on state.
                    DialogUtil2.showToast(FreePaymentActivity.this, response.getDesc());
                    mainSelectCarNoPayCheckbox.setImageResource(R.drawable.btn_switch_turnon);
                    freeEnabled = true;
                }
            }
        }, getErrorListener());
    }

    private void submitAlipayAuth(AlipayAuthResult alipayAuthResult) {
        // Posts the agreement fields read from the launch URI. Success turns the switch on, and
        // any error that checkResponseError reports turns it off.
        DialogUtil2.showDialog(getProgressDialog());
        AccountApi.bindAlipayAgreement(getApplicationContext(), alipayAuthResult, new Response.Listener<NetBaseWrapper>() {
            @Override
            public void onResponse(NetBaseWrapper response) {
                DialogUtil2.dismissDialog(getProgressDialog());
                if (!checkResponseError(response)) {
                    DialogUtil2.showToast(FreePaymentActivity.this, "免密支付开通成功");
                    mainSelectCarNoPayCheckbox.setImageResource(R.drawable.btn_switch_turnon);
                    freeEnabled = true;
                } else {
                    mainSelectCarNoPayCheckbox.setImageResource(R.drawable.btn_switch_turnoff);
                    freeEnabled = false;
                }
            }
        }, getErrorListener());
    }

    private void loadCreditStatus() {
        // On success the status is stored and the switch is repainted from it. On error
        // creditStatus keeps its previous value, which is null on the first load.
        DialogUtil2.showDialog(getProgressDialog());
        AccountApi.getSesameCreditStatus(FreePaymentActivity.this, new Response.Listener<NetBeanWrapper<SesameCreditStatusRespBean>>() {
            @Override
            public void onResponse(NetBeanWrapper<SesameCreditStatusRespBean> response) {
                DialogUtil2.dismissDialog(getProgressDialog());
                if (!checkResponseError(response)) {
                    creditStatus = response.getModelData();
                    refreshSwitchState();
                }
            }
        }, getErrorListener());
    }

    private void refreshSwitchState() {
        // Only a freeSwitch of exactly 1 counts as on, so 0 or any other value shows off.
        if (creditStatus.getFreeSwitch() == 1) {
            mainSelectCarNoPayCheckbox.setImageResource(R.drawable.btn_switch_turnon);
            freeEnabled = true;
        } else {
            mainSelectCarNoPayCheckbox.setImageResource(R.drawable.btn_switch_turnoff);
            freeEnabled = false;
        }
    }

    /**
     * 打开支付宝授权页；未安装支付宝时提示下载
     */
    private void openAlipayPage(String url) {
        if (isAlipayInstalled()) {
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // This screen finishes after the hand-off, so the next time it opens, onCreate reloads
            // the status and reads any agreement URI again.
            newIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));//url为上述获取返回的url
            startActivity(newIntent);
            finish();
        } else {
            MaterialDialog dialog = new MaterialDialog.Builder(FreePaymentActivity.this)
                    .content("是否下载并安装支付宝完成认证?")
                    .positiveText("好的").positiveColor(getResources().getColor(R.color.n0db95f))
                    .negativeText("下次再说").negativeColor(getResources().getColor(R.color.nb4b4b4))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // With no handler for the alipays scheme, the positive button opens
                            // the Alipay mobile site through a generic view intent.
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.show();
        }
    }

    /**
     * 检测支付宝是否安装
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = this.getPackageManager();
        Intent it = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("alipays://");
        it.setData(uri);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(it, PackageManager.GET_RESOLVED_FILTER);
        return (resolveInfo != null && resolveInfo.size() > 0);
    }

}
