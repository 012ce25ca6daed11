/*
 * Shows the splash screen. It picks a welcome image for the bound splash ImageView by whichever
 * environment check passes, and posts a 100 ms main-thread task whose body is empty. It then
 * creates the presenter with this activity as its view and starts it. The view fields are filled
 * by SplashActivity_ViewBinding from the ids in activity_splash.
 */
package com.jaldelin.dalvivo.module.splash.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.util.EnvUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.module.base.activity.BaseActivity;
import com.jaldelin.dalvivo.module.parking.data.ParkingEvent;
import com.jaldelin.dalvivo.module.splash.contract.SplashPresenter;
import com.jaldelin.dalvivo.module.splash.contract.SplashView;
import com.jaldelin.dalvivo.module.splash.presenter.SplashPresenterImpl;

/**
 * 启动闪屏页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    @BindView(R.id.splash_ad)
    ImageView mSplashAd;
    @BindView(R.id.splash_skip_txt)
    TextView mSplashSkipTxt;
    @BindView(R.id.splash_skip_llyt)
    LinearLayout mSplashSkipLlyt;
    @BindView(R.id.splash_iv)
    ImageView mSplashIv;
    @BindView(R.id.splash_llyt)
    LinearLayout mSplashLlyt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The checks run in order and the first match wins; if neither passes, Glide loads nothing
        // and mSplashIv keeps whatever the layout gives it.
        if (EnvUtil.isDalvivo(this))
            Glide.with(this).load(R.drawable.welcome).into(mSplashIv);
        else if (EnvUtil.isChuanjiao(this)) {
            Glide.with(this).load(R.drawable.welcome_chuanjiao).into(mSplashIv);
        }
        // 延时任务，目前不做任何处理
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);

    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its SplashView, so presenter callbacks reach the
        // methods below; start(true) runs right after it is built.
        presenter = new SplashPresenterImpl(this);
        presenter.start(true);
    }

    @Override
    public void onBindView(ParkingEvent event) {

    }
}
