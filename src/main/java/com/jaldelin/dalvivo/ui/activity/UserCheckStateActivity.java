/*
 * Shows the account's verification status for the ID card, driving licence and deposit, and lets
 * the user open the screen that handles each one. Every onResume fetches the state again through
 * DalviVoApi. userAuthListener stores the result in userAuthBean and redraws the three rows, and
 * onClick reads that same bean to pick the activity to open and the extras to pass. Until the
 * first successful response the bean is null, so row taps are ignored.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.UserCheckState;
import com.jaldelin.dalvivo.entity.UserDepositState;
import com.jaldelin.dalvivo.model.userauth.UserAuthRespBean;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.ToastUtil;

/**
 * 我的账户（押金信息，实名认证信息，驾驶证信息）
 */

public class UserCheckStateActivity extends BaseRequestActivity implements View.OnClickListener {

    /**
     * State icon of the ID card row. It is set invisible on every response and shown again only
     * when the card state matches one of the four known values.
     */
    @BindView(R.id.id_iv)
    ImageView id;

    @BindView(R.id.drivingLicense_iv)
    ImageView drivingLicense;

    @BindView(R.id.credit_iv)
    ImageView credit;

    @BindView(R.id.result_id_txt)
    TextView idResult;

    /**
     * Image area of the ID card row. The uploaded card photo is loaded into it only while the card
     * is waiting for verification.
     */
    @BindView(R.id.image_id)
    ImageView idImage;

    @BindView(R.id.id_layout)
    RelativeLayout idButton;

    @BindView(R.id.drivingLicense_layout)
    RelativeLayout drivingLicenseButton;

    @BindView(R.id.credit_layout)
    RelativeLayout creditButton;


    @BindView(R.id.credit_tv)
    TextView credit_tv;



    @BindView(R.id.result_drivingLicense_txt)
    TextView drivingLicenseResult;

    @BindView(R.id.image_drivingLicense)
    ImageView drivingLicenseImage;

    /**
     * Line view that is made visible together with the deposit row after each successful response.
     */
    @BindView(R.id.credit_layout_line_iv)
    ImageView credit_layout_line_iv;

    /**
     * Holds the last successful response. onClick and showCannotPayDepositDialog read it, and it
     * stays null until the first fetch succeeds.
     */
    private UserAuthRespBean userAuthBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userstate);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate redraws the rows each time the user comes back
        // from the ID, licence or deposit screens.
        requestUserAuth();
    }


    private void requestUserAuth() {
        // userAuthListener hides this dialog as soon as any response arrives. Failures go to the
        // base class's error listener.
        getProgressDialog().show();
        DalviVoApi.fetchCheckStateGeneric(UserCheckStateActivity.this, userAuthListener, getErrorListener());
    }

    private Response.Listener<NetBeanWrapper<UserAuthRespBean>> userAuthListener = new Response.Listener<NetBeanWrapper<UserAuthRespBean>>() {
        @Override
        public void onResponse(NetBeanWrapper<UserAuthRespBean> response) {
            // The dialog is hidden before the error check so that it does not stay up when the
            // response reports an error.
            getProgressDialog().hide();
            if (checkResponseError(response)) {
                return;
            }
            userAuthBean = response.getModelData();

            // The row is reset first. A state code that matches none of the branches below then
            // leaves the text gone and the icon invisible, instead of showing values from an
            // earlier response.
            idResult.setVisibility(View.GONE);
            id.setVisibility(View.INVISIBLE);
            // Both codes are compared with the checkState values of UserCheckState. For example, a
            // card code equal to UserCheckState.CHECKED.checkState shows the pass icon, uses color
            // b and makes the row non-clickable.
            int idState = Integer.valueOf(userAuthBean.getVerifyCard());
            int drivingLicenseState = Integer.valueOf(userAuthBean.getVerifyLicense());
            // The not-uploaded and rejected states look the same and keep the row clickable, so a
            // tap reaches onClick and opens BindIdActivity.
            if (idState == UserCheckState.WAITUPLOAD.checkState) {
                id.setImageResource(R.drawable.user_check_state_unpass_icon);
                id.setVisibility(View.VISIBLE);
                idButton.setClickable(true);
                idResult.setText(UserCheckState.getCheckStateName(idState));
                idResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.f));
                idResult.setVisibility(View.VISIBLE);
            } else if (idState == UserCheckState.UNPASS.checkState) {
                id.setImageResource(R.drawable.user_check_state_unpass_icon);
                id.setVisibility(View.VISIBLE);
                idButton.setClickable(true);
                idResult.setText(UserCheckState.getCheckStateName(idState));
                idResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.f));
                idResult.setVisibility(View.VISIBLE);
            } else if (idState == UserCheckState.CHECKED.checkState) {
                id.setImageResource(R.drawable.user_check_state_pass_icon);
                id.setVisibility(View.VISIBLE);
                // Once verified, the row is made non-clickable, so taps no longer reach the
                // id_layout case in onClick.
                idButton.setClickable(false);
                idResult.setText(UserCheckState.getCheckStateName(idState));
                idResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.b));
                idResult.setVisibility(View.VISIBLE);
            } else if (idState == UserCheckState.WAITVERIFY.checkState) {
                // Only the waiting state loads the front image. bg_id_front serves as both the
                // placeholder and the error image, so a missing or failing URL still shows that
                // drawable.
                Glide.with(UserCheckStateActivity.this).load(userAuthBean.getCardImg_F()).placeholder(R.drawable.bg_id_front).error(R.drawable.bg_id_front).into(idImage);
                id.setImageResource(R.drawable.user_check_state_wait_icon);
                id.setVisibility(View.VISIBLE);
                idButton.setClickable(false);
                idResult.setText(UserCheckState.getCheckStateName(idState));
                idResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.f));
                idResult.setVisibility(View.VISIBLE);
            }

            // The licence row uses the same reset and the same four-way mapping as the ID card
            // row, loading the license_C image in the waiting state.
            drivingLicenseResult.setVisibility(View.GONE);
            drivingLicense.setVisibility(View.INVISIBLE);
            if (drivingLicenseState == UserCheckState.WAITUPLOAD.checkState) {
                drivingLicense.setImageResource(R.drawable.user_check_state_unpass_icon);
                drivingLicense.setVisibility(View.VISIBLE);
                drivingLicenseButton.setClickable(true);
                drivingLicenseResult.setText(UserCheckState.getCheckStateName(drivingLicenseState));
                drivingLicenseResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.f));
                drivingLicenseResult.setVisibility(View.VISIBLE);
            } else if (drivingLicenseState == UserCheckState.UNPASS.checkState) {
                drivingLicense.setImageResource(R.drawable.user_check_state_unpass_icon);
                drivingLicense.setVisibility(View.VISIBLE);
                drivingLicenseButton.setClickable(true);
                drivingLicenseResult.setText(UserCheckState.getCheckStateName(drivingLicenseState));
                drivingLicenseResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.f));
                drivingLicenseResult.setVisibility(View.VISIBLE);
            } else if (drivingLicenseState == UserCheckState.CHECKED.checkState) {
                drivingLicense.setImageResource(R.drawable.user_check_state_pass_icon);
                drivingLicense.setVisibility(View.VISIBLE);
                drivingLicenseButton.setClickable(false);
                drivingLicenseResult.setText(UserCheckState.getCheckStateName(drivingLicenseState));
                drivingLicenseResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.b));
                drivingLicenseResult.setVisibility(View.VISIBLE);
            } else if (drivingLicenseState == UserCheckState.WAITVERIFY.checkState) {
                drivingLicense.setImageResource(R.drawable.user_check_state_wait_icon);
                drivingLicense.setVisibility(View.VISIBLE);
                drivingLicenseButton.setClickable(false);
                Glide.with(UserCheckStateActivity.this).load(userAuthBean.getLicense_C()).placeholder(R.drawable.bg_driving_license_front).error(R.drawable.bg_driving_license_front).into(drivingLicenseImage);
                drivingLicenseResult.setText(UserCheckState.getCheckStateName(drivingLicenseState));
                drivingLicenseResult.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.f));
                drivingLicenseResult.setVisibility(View.VISIBLE);
            }

            // The deposit row is always made visible. A depositStatus other than 0 or 1 leaves its
            // icon and text as the layout or an earlier response left them.
            credit_layout_line_iv.setVisibility(View.VISIBLE);
            creditButton.setVisibility(View.VISIBLE);
            credit.setVisibility(View.VISIBLE);

            // The icon and text color follow depositStatus, while the label comes from
            // verifyDeposit through UserDepositState, so the two fields are read independently.
            if (userAuthBean.getDepositStatus() == 0) { //	0 未支付1 已支付
                credit.setImageResource(R.drawable.user_check_state_unpass_icon);
                creditButton.setClickable(true);
                credit_tv.setText(UserDepositState.getCheckStateName(Integer.valueOf(userAuthBean.getVerifyDeposit())));
                credit_tv.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.f));
                credit_tv.setVisibility(View.VISIBLE);

            } else if (userAuthBean.getDepositStatus() == 1) {

                credit.setImageResource(R.drawable.user_check_state_pass_icon);
                // Unlike a verified card, a paid deposit keeps the row clickable so that onClick
                // can open DepositActivity.
                creditButton.setClickable(true);
                credit_tv.setText(UserDepositState.getCheckStateName(Integer.valueOf(userAuthBean.getVerifyDeposit())));
                credit_tv.setTextColor(ColorUtils.getColor(UserCheckStateActivity.this, R.color.b));
                credit_tv.setVisibility(View.VISIBLE);
            }


        }
    };

    @OnClick({R.id.back, R.id.id_layout, R.id.drivingLicense_layout, R.id.credit_layout})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.drivingLicense_layout:
                // The null check covers taps made before the first successful response. The
                // licence image URLs from that response are passed as the license_O and license_C
                // extras.
                if (userAuthBean != null) {
                    intent = new Intent(UserCheckStateActivity.this, BindDrivingLicenseActivity.class);
                    intent.putExtra("license_O", userAuthBean.getLicense_O());
                    intent.putExtra("license_C", userAuthBean.getLicense_C());
                    startActivity(intent);
                }
                break;
            case R.id.credit_layout:
                if (userAuthBean != null) {
                    // When toDeposit is not 0, the screen depends on the payment state:
                    // depositStatus 0 opens DepositNewActivity and 1 opens DepositActivity. Any
                    // other value does nothing.
                    if (userAuthBean.getToDeposit() == 0) {  //是否可以缴纳押金 0 否 1 是 当点击的时候弹出弹框
                        showCannotPayDepositDialog();
                    } else {
                        if (userAuthBean.getDepositStatus() == 0) { //	0 未支付1 已支付
                            startActivity(new Intent(this, DepositNewActivity.class));
                        } else if (userAuthBean.getDepositStatus() == 1) {
                            startActivity(new Intent(this, DepositActivity.class));
                        }
                    }
                }
                break;
            case R.id.id_layout:
                // Same null guard as the licence row. The back and front card image URLs are
                // passed as cardImg_B and cardImg_F.
                if (userAuthBean != null) {
                    intent = new Intent(UserCheckStateActivity.this, BindIdActivity.class);
                    intent.putExtra("cardImg_B", userAuthBean.getCardImg_B());
                    intent.putExtra("cardImg_F", userAuthBean.getCardImg_F());
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * This relies on userAuthBean being non-null, which onClick checks before calling it. The
     * message is the server's toDepositCause, and the second button label is left empty.
     */
    protected void showCannotPayDepositDialog() {
        ToastUtil.createDialog(this, userAuthBean.getToDepositCause(), "我知道了", "").getBuilder().show();
    }


}
