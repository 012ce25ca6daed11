/*
 * Shows the logged-in user's nickname, phone and avatar, and starts the account screens from
 * tappable rows. The user-centre query runs from onResume behind a loading dialog.
 * userCenterListener hides the dialog and parses modelData userInfo into a UserInfo for the views.
 * The error callback hides the dialog and passes the result to the shared error handler. onClick
 * maps each row id registered in initListener to one screen to start, and the back id to finish.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.UserInfo;
import com.jaldelin.dalvivo.ui.view.CircleTransform;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * User centre, opened from home and the order screens once logged in. It shows the user from the
 * server's user-centre answer (modelData userInfo) and opens the account screens: profile, wallet,
 * coupons, account state, credit cards, Sesame credit and settings.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView headerImage;
    private TextView nameText;
    private TextView phoneText;

    /**
     * The text views are rewritten on each answer, but a missing avatar url leaves whatever image
     * the header view already holds.
     */
    private Response.Listener<ResponseEntity> userCenterListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getLoadingDialog().hide();
            // The map entry is serialised and parsed again to get a typed UserInfo. When parsing
            // yields null, the views keep their current content.
            UserInfo userInfo = JSON.parseObject(JSON.toJSONString(response.modelData.get("userInfo")), UserInfo.class);
            if (userInfo == null) {
                return;
            }
            nameText.setText(userInfo.nickName);
            phoneText.setText(userInfo.sim);
            // The avatar is loaded only for a non-empty url, so the default header icon appears
            // only while a load runs or after it fails.
            if (!ValidateUtils.isEmpty(userInfo.headImg)) {
                // CircleTransform crops the avatar to a circle, and the default icon serves as
                // both the placeholder and the error image.
                Glide.with(UserCenterActivity.this).load(userInfo.headImg).transform(new CircleTransform(UserCenterActivity.this))
                        .placeholder(R.drawable.icon_header_default).error(R.drawable.icon_header_default).into(headerImage);
            }
        }
    };

    private ResultCallback userCenterErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            // The dialog is hidden here as well, so a failed query does not leave it on screen.
            getLoadingDialog().hide();
            commonErrorListener.onResult(result);
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_user_center);
    }

    @Override
    public void findViewById() {
        headerImage = findViewById(R.id.user_center_header);
        nameText = findViewById(R.id.user_center_name);
        phoneText = findViewById(R.id.user_center_phone);
    }

    /**
     * Left empty because loading happens in onResume, so it repeats on every return instead of
     * running once at creation.
     */
    @Override
    public void initData() {

    }

    /**
     * Reloaded on every resume, so a nickname or avatar changed in the profile shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Shown before the request; each of the two callbacks hides it.
        getLoadingDialog().show();
        RemoteApi.queryUserCenter(this, userCenterListener, userCenterErrorListener);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.user_center_info_layout).setOnClickListener(this);
        findViewById(R.id.user_center_wallet_layout).setOnClickListener(this);
        findViewById(R.id.user_center_coupons_layout).setOnClickListener(this);
        findViewById(R.id.user_center_state_layout).setOnClickListener(this);
        findViewById(R.id.user_center_credit_layout).setOnClickListener(this);
        findViewById(R.id.user_center_sesame_layout).setOnClickListener(this);
        findViewById(R.id.user_center_set_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_center_info_layout:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.user_center_wallet_layout:
                startActivity(new Intent(this, UserWalletActivity.class));
                break;
            case R.id.user_center_coupons_layout:
                startActivity(new Intent(this, UserCouponsActivity.class));
                break;
            case R.id.user_center_state_layout:
                startActivity(new Intent(this, UserCheckStateActivity.class));
                break;
            case R.id.user_center_credit_layout:
                startActivity(new Intent(this, ManageCreditActivity.class));
                break;
            case R.id.user_center_sesame_layout:
                startActivity(new Intent(this, SesameCreditActivity.class));
                break;
            case R.id.user_center_set_layout:
                startActivity(new Intent(this, SetActivity.class));
                break;
        }
    }
}
