/*
 * Shows upgrade packages as swipeable cards in a ViewPager, with a list of usable car types and
 * one action button below. The Intent's "type" extra picks the request that loadPackages sends,
 * and type 2 also hides the button row. responseListener turns "upgradeList" into cardItems,
 * builds the car-type list for the package at selectPosition, refreshes the pager and calls
 * showPackageAt to fill in the text, icon and button state. Swiping updates selectPosition, which
 * the button and item clicks read; onRestart resets it to 0 and reloads.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.api.RequestManager;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.core.base.ItemClickListener;
import com.jaldelin.dalvivo.entity.CardItem;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.UseAbleCarTypeListBean;
import com.jaldelin.dalvivo.ui.adapter.CardPagerAdapter;
import com.jaldelin.dalvivo.ui.adapter.VehicleUpgradePackageAdapter;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class VehicleUpgradePackageActivity  extends BaseRequestActivity implements ItemClickListener {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.vup_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.vup_viewPager_state)
    ImageView vupViewPagerState;
    @BindView(R.id.vup_img_basic)
    ImageView vupImgBasic;
    @BindView(R.id.vup_img_bg)
    ImageView vupimgBg;
    @BindView(R.id.vup_tv_type)
    TextView vupTvType;
    @BindView(R.id.vup_tv_hint)
    TextView vupTvHint;
    @BindView(R.id.vup_lin)
    LinearLayout vupLin;
    @BindView(R.id.vup_recyclerview)
    RecyclerView vupRecyclerview;
    @BindView(R.id.vup_state)
    TextView vupState;
    @BindView(R.id.vup_lin_btn)
    LinearLayout vupLinBtn;

    private VehicleUpgradePackageAdapter adapter;
    private CardPagerAdapter cardPagerAdapter;


    /**
     * Replaced by a new list on each response, so the pager adapter gets the new list through
     * setCards rather than by sharing this reference.
     */
    List<CardItem> cardItems = new ArrayList<>();
    /**
     * Reassigned from the selected package just before setupRecyclerView hands it to a new
     * adapter.
     */
    List<UseAbleCarTypeListBean> carTypeList = new ArrayList<>();

    private int upgradeId;
    /**
     * A value other than 1 or 2, including the default 0 when the extra is missing, matches
     * neither branch in loadPackages.
     */
    private int type;//1 或 2，决定加载哪个列表
    /**
     * Index of the current card; written by onPageSelected and onRestart, and read by the
     * response, button and item handlers.
     */
    public int selectPosition = 0;
    /**
     * Set only from type 1 responses; the button needs it non-empty, and only the string "1" opens
     * the payment screen.
     */
    public String basicDepositState;
    /**
     * Built lazily on first use and then reused, so repeated page changes never stack dialogs.
     */
    private MaterialDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_upgrade_package);
        ButterKnife.bind(this);
        // Both extras default to 0 when the caller omits them.
        upgradeId = getIntent().getIntExtra("upgradeId", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            vupLinBtn.setVisibility(View.GONE);
        } else {
            vupLinBtn.setVisibility(View.VISIBLE);
        }
        loadPackages(type, upgradeId);
    }

    private void showPackageAt(int position) {
        // With no packages the detail block is hidden and position is never read, so an empty
        // response cannot index out of range.
        if (ValidateUtils.isEmpty(cardItems)) {
            vupLin.setVisibility(View.GONE);
            return;
        }
        vupLin.setVisibility(View.VISIBLE);
        // Descriptions are parsed as HTML, so markup in the server text is rendered rather than
        // shown raw.
        vupTvType.setText(Html.fromHtml(cardItems.get(position).getDesc1()));
        vupTvHint.setText(Html.fromHtml(cardItems.get(position).getDesc2()));
        // The basic-package icon fills in while loading and stays if the icon URL fails.
        Glide.with(this).load(cardItems.get(position).getIcon()).placeholder(R.drawable.icon_carupdate_basic).error(R.drawable.icon_carupdate_basic).into(vupViewPagerState);
        //状态为 1 或 2 时按钮不可点击
        if (cardItems.get(position).getState() == 1 || cardItems.get(position).getState() == 2) {
            vupState.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cancel_reason_edit));
            vupState.setTextColor(getResources().getColor(R.color.ndcdcdc));
            vupState.setEnabled(false);
        } else {
            vupState.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_vehicle_upgrade));
            vupState.setTextColor(getResources().getColor(R.color.white));
            vupState.setEnabled(true);
        }
        vupState.setText(cardItems.get(position).getStateDesc());
        // Only state 1 gets the enabled card background; state 2 shares the disabled button with
        // it but gets the not-active background.
        if (cardItems.get(position).getState() == 1) {
            Glide.with(this).load(R.drawable.bg_packagecard_enabled).into(vupimgBg);
        }else {
            Glide.with(this).load(R.drawable.bg_packagecard_notactive).into(vupimgBg);
        }

        //套餐升级弹窗提示
        if (PrefsHelper.getString(this, PrefsHelper.PrefKey.PROP_FIRST_UPGRADE, "").equals("yes")) {
            // Runs on every call while the preference holds "yes", so each swipe can show the tip
            // again until the user acknowledges it.
            showFirstUpgradeDialog();
        }
    }

    private void showFirstUpgradeDialog() {
        if (tipDialog == null) {
            // The dialog is not cancelable, so back or an outside touch cannot close it; only the
            // positive button does.
            tipDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .title((CharSequence) "温馨提示")
                    .content(R.string.upgrade_dialog_tiele)
                    .positiveColor(ContextCompat.getColor(this, R.color.n0db95f))
                    .positiveText("我知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Writing "no" stops showPackageAt from opening the tip again.
                            PrefsHelper.putString(VehicleUpgradePackageActivity.this, PrefsHelper.PrefKey.PROP_FIRST_UPGRADE, "no");
                        }
                    })
                    .build();
        }
        // The dialog may still be showing from an earlier page change.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }


    private void setupRecyclerView(int state) {
        // Each call builds a new layout manager and adapter, passing the package state through to
        // the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        vupRecyclerview.setLayoutManager(layoutManager);
        adapter = new VehicleUpgradePackageAdapter(this, carTypeList, state);
        vupRecyclerview.setAdapter(adapter);
    }

    private void setupViewPager() {
        // Created once; later responses reach it through setCards.
        if (cardPagerAdapter == null) {
            cardPagerAdapter = new CardPagerAdapter(this, cardItems);
        }
        mViewPager.setAdapter(cardPagerAdapter);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reset before reloading so the index still points to a valid card if the new list is
        // shorter.
        selectPosition = 0;
        loadPackages(type, upgradeId);
    }

    @OnClick({R.id.back, R.id.vup_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.vup_state:
                if (!ValidateUtils.isEmpty(basicDepositState) && !ValidateUtils.isEmpty(cardItems)) {
                    // A package of type 1 goes to the deposit screen whatever basicDepositState
                    // holds.
                    if (cardItems.get(selectPosition).getType() == 1) {
                        startActivity(new Intent(this, DepositNewActivity.class));
                        return;
                    }

                    if (basicDepositState.equals("1")) {
                        // Passes the selected package's upgradeId on to the payment screen.
                        Intent intent = new Intent(this, OrderPayTypeActivity.class);
                        intent.putExtra("upgradeId", cardItems.get(selectPosition).getUpgradeId());
                        intent.putExtra("DepositListActivity","DepositListActivity");
                        startActivity(intent);
                    } else {
                        // Any other state shows a toast asking the user to activate the basic
                        // package first.
                        DialogUtil2.showToast(this, "请先激活基础车型包");
                    }

                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Checks the package on the current card; any state other than 1 shows a "not yet
        // unlocked" toast, and state 1 does nothing.
        if (cardItems.get(selectPosition).getState() != 1) {
            DialogUtil2.showToast(this, "该车型尚未解锁");
        }
    }


    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    private void loadPackages(int type, int upgradeId) {
        getProgressDialog().show();
        if (type == 1) {
            AccountApi.getUpgradePackageList(this, responseListener, getErrorListener());
        } else if (type == 2) {
            AccountApi.getUpgradePackagesById(this, upgradeId, responseListener, getErrorListener());
        }
    }

    private Response.Listener<ResponseEntity> responseListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // Dismissed before the error check, so the spinner also closes when checkResponseError
            // ends early.
            getProgressDialog().dismiss();
            if (checkResponseError(response)) return;
            if (type == 1) {
                basicDepositState = response.modelData.get("basicDepositState").toString();
            }
            if (!ValidateUtils.isEmpty(cardItems)) {
                cardItems.clear();
            }
            // Serialising to JSON and parsing it again turns the untyped modelData value into a
            // typed CardItem list.
            cardItems = JSON.parseArray(JSON.toJSONString(response.modelData.get("upgradeList")), CardItem.class);
            if (cardItems.size() > 0) {
                // The basic-package image is hidden once at least one package arrives.
                vupImgBasic.setVisibility(View.GONE);
                carTypeList = cardItems.get(selectPosition).getUseAbleCarTypeList();
                setupRecyclerView(cardItems.get(selectPosition).getState());
            }
            // The pager adapter must exist before setCards is called on it.
            setupViewPager();
            cardPagerAdapter.setCards(cardItems);
            cardPagerAdapter.notifyDataSetChanged();
            showPackageAt(selectPosition);
        }
    };

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int scrollState) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Kept so the button and item clicks act on the card now shown.
            selectPosition = position;
            carTypeList = cardItems.get(position).getUseAbleCarTypeList();
            setupRecyclerView(cardItems.get(position).getState());
            showPackageAt(position);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels in-flight requests tagged with the upgrade-list URL when the screen stops.
        RequestManager.getInstance().cancel(AccountApi.getRequestTag(this, ApiUrls.upgradeListUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide is paused only from the main thread and only when the activity is not finishing.
        if (Util.isOnMainThread() && !isFinishing())
            Glide.with(this).pauseRequests();
    }
}
