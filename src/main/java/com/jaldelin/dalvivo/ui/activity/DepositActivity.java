/*
 * Shows the user's deposit amount, its refund state and a paged list of deposit records, and lets
 * the user apply for a refund or withdraw that application. Each load goes from queryData to
 * DalviVoApi.fetchDepositDetails, and the reply lands in queryListener. That listener copies the
 * reply's fields into the activity's state fields, calls updateData to redraw the header and
 * button from them, and then fills or hides the list. What the commit button does depends on
 * refundStatus from the latest reply: it opens a confirm dialog whose positive button sends the
 * refund or cancel request, and a successful reply reloads through autoRefresh. Paging runs
 * through onRefresh for page 1 and requestData for the page after depositEntity.pageNum.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.SwipLoadMoreActivity;
import com.jaldelin.dalvivo.entity.DepositEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.DepositDetailAdapter;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * 用车押金
 */
public class DepositActivity extends SwipLoadMoreActivity {
    @BindView(R.id.deposit_money_txt)
    TextView depositMoneyTxt;
    @BindView(R.id.deposit_status_txt)
    TextView deposit_status_txt;
    @BindView(R.id.deposit_status_txt_detail)
    TextView deposit_status_txt_detail;
    @BindView(R.id.deposit_status_txt_detail2)
    TextView deposit_status_txt_detail2;
    @BindView(R.id.deposit_status_layout)
    RelativeLayout deposit_status_layout;
    @BindView(R.id.deposit_detail_tip_tv)
    TextView deposit_detail_tip_tv;
    @BindView(R.id.no_data_layout)
    NestedScrollView noDataLayout;
    @BindView(R.id.list)
    LoadMoreListView listView;
    @BindView(R.id.swiprefresh)
    TwoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.commit)
    Button commit;
    private DepositDetailAdapter adapter;
    private DepositEntity depositEntity;
    /**
     * Set only from isShowDepositDetails in a reply and 0 until then; 1 makes queryListener parse
     * pageInfo and fill the list, and any other value hides the list views.
     */
    private int showDetails;//1列表 0没有
    /**
     * Drives both onClick and updateData; it stays 0 until a reply sets it, and values other than
     * 0 and 1 make onClick do nothing.
     */
    private int refundStatus;//押金状态 0:可申请退还 1:已申请退还（可取消申请）2:退款中 3:已退还
    /**
     * Only overwritten when the reply's value is non-empty, so an earlier tip stays when a later
     * reply leaves it empty.
     */
    private String refundTips;//退款中状态提示文字 只用于status=2
    private String depositAmount;//押金金额
    private String statusDesc;//状态描述
    private String detailText;//已申请状态提示-1
    private String detailText2;//已申请状态提示-2
    /**
     * Both dialogs are built on first use in handleRefundAction and reused afterwards, so their
     * text and callbacks are fixed at that first build.
     */
    private MaterialDialog cancelDialog;
    private MaterialDialog refundDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commit.setVisibility(View.VISIBLE);
        adapter = new DepositDetailAdapter(this, R.layout.adapter_deposit);
        listView.setAdapter(adapter);
        // The list, refresh layout and empty-data layout are handed to SwipLoadMoreActivity before
        // autoRefresh starts the first load.
        bindViews(listView, mSwipeRefreshLayout, noDataLayout);
        autoRefresh();
    }

    /**
     * For commit, status 0 opens the refund dialog and status 1 the cancel dialog; statuses 2 and
     * 3 do nothing, which matches the disabled button updateData sets for them.
     */
    @OnClick({R.id.commit, R.id.deposit_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit_back:
                finish();
                break;
            case R.id.commit:
                if (refundStatus == 0) {
                    handleRefundAction("refund");
                } else if (refundStatus == 1) {
                    handleRefundAction("cancel");
                }
                break;
        }
    }

    /**
     * 更新押金状态,押金金额和状态提示
     */
    public void updateData() {
        // An empty amount leaves the previous text on screen rather than clearing it.
        if (!ValidateUtils.isEmpty(depositAmount)) {
            depositMoneyTxt.setText(depositAmount);
        }
        if (!ValidateUtils.isEmpty(statusDesc)) {
            deposit_status_layout.setVisibility(View.VISIBLE);
            deposit_status_txt.setText(statusDesc);
        } else {
            deposit_status_layout.setVisibility(View.GONE);
        }

        // Hidden up front so the second detail line shows only when refundStatus is 1 and
        // detailText2 is non-empty.
        deposit_status_txt_detail2.setVisibility(View.GONE);
        if (refundStatus == 1) {
            if (!ValidateUtils.isEmpty(detailText)) {
                ColorStateList textColor = ColorStateList.valueOf(0xffff7058);
                SpannableStringBuilder style = new SpannableStringBuilder(detailText);
                // Colors the characters at indices 6, 7 and 8 of detailText (the end index 9 is
                // exclusive) with textColor; setSpan needs detailText to be at least 9 characters
                // long.
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null), 6, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                deposit_status_txt_detail.setVisibility(View.VISIBLE);
                deposit_status_txt_detail.setText(style);
            } else {
                deposit_status_txt_detail.setVisibility(View.GONE);
            }
            if (!ValidateUtils.isEmpty(detailText2)) {
                deposit_status_txt_detail2.setVisibility(View.VISIBLE);
                deposit_status_txt_detail2.setText(detailText2);
            } else {
                deposit_status_txt_detail2.setVisibility(View.GONE);
            }
        } else if (refundStatus == 2) {
            if (!ValidateUtils.isEmpty(refundTips)) {
                deposit_status_txt_detail.setVisibility(View.VISIBLE);
                // refundTips is treated as HTML markup and rendered through Html.fromHtml.
                deposit_status_txt_detail.setText(Html.fromHtml(refundTips));
            } else {
                deposit_status_txt_detail.setVisibility(View.GONE);
            }
        } else {
            deposit_status_txt_detail.setVisibility(View.GONE);
        }

        // Statuses 0 and 1 give a clickable button with the normal background, and 2 and 3 a
        // disabled one with the other background; any other value leaves the button as it was.
        if (refundStatus == 0) {
            commit.setText("申请退还押金");
            commit.setBackgroundResource(R.drawable.btn_button);
            commit.setEnabled(true);
        } else if (refundStatus == 1) {
            commit.setText("取消申请");
            commit.setBackgroundResource(R.drawable.btn_button);
            commit.setEnabled(true);
        } else if (refundStatus == 2) {
            commit.setText("退款中");
            commit.setBackgroundResource(R.drawable.btn_enable_button);
            commit.setEnabled(false);
        } else if (refundStatus == 3) {
            commit.setText("已完成");
            commit.setBackgroundResource(R.drawable.btn_enable_button);
            commit.setEnabled(false);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the activity comes back after being stopped, so a change made while
        // it was hidden shows up.
        autoRefresh();
    }

    // 请求数据公共方法
    public void queryData(int pageIndex) {
        // The reply goes to queryListener; the error listener comes from the base class.
        DalviVoApi.fetchDepositDetails(this, pageIndex, queryListener, getErrorListener());
    }

    /**
     * Accepts "refund" or "cancel"; any other string does nothing.
     */
    protected void handleRefundAction(final String handleState) {
        if (handleState.equals("refund")) {//押金申请退款
            if (refundDialog == null) {
                refundDialog = new MaterialDialog.Builder(this)
                        .content("申请退还押金后将无法继续用车,是否确认申请?")
                        .positiveColor(ColorUtils.getColor(this, R.color.f))
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // On success, refundListener toasts and runs autoRefresh
                                // again, the same step initView and onRestart use.
                                DalviVoApi.applyDepositRefund(DepositActivity.this, refundListener, getErrorListener());
                            }
                        })
                        .negativeColor(ColorUtils.getColor(this, R.color.f))
                        .negativeText("取消")
                        .build();
            }
            // The isShowing check stops a second show when the button is tapped again while the
            // dialog is open.
            if (!refundDialog.isShowing()) {
                refundDialog.show();
            }
        } else if (handleState.equals("cancel")) {//取消申请退款
            if (cancelDialog == null) {
                cancelDialog = new MaterialDialog.Builder(this)
                        .content("您是否取消申请的退还用车押金?")
                        .positiveColor(ColorUtils.getColor(this, R.color.f))
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Goes to cancelListener, which toasts the cancellation and
                                // reloads like the refund flow.
                                DalviVoApi.cancelDepositRefund(DepositActivity.this, cancelListener, getErrorListener());
                            }
                        })
                        .negativeColor(ColorUtils.getColor(this, R.color.f))
                        .negativeText("取消")
                        .build();
            }
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
        }
    }

    // 查询押金信息
    private Response.Listener<ResponseEntity> queryListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // The refresh animation is stopped before the error check, so it also stops on error
            // replies.
            closeSwipRefreshAnim();
            if (checkResponseError(response)) {
                return;
            } else {
                // Reset on every reply, so an empty description hides the status layout instead of
                // keeping the old text; the other fields have no such reset.
                statusDesc = "";
                if (!ValidateUtils.isEmpty(response.modelData.get("refundTipsNew").toString())) {
                    refundTips = response.modelData.get("refundTipsNew").toString();
                }
                depositAmount = response.modelData.get("depositAmount").toString();
                if (!ValidateUtils.isEmpty(response.modelData.get("payRefundStatus").toString())) {
                    // Integer.valueOf throws NumberFormatException if payRefundStatus is not a
                    // whole number.
                    refundStatus = Integer.valueOf(response.modelData.get("payRefundStatus").toString());
                }
                if (!ValidateUtils.isEmpty(response.modelData.get("payRefundStatusDesc").toString())) {
                    statusDesc = response.modelData.get("payRefundStatusDesc").toString();
                }
                if (!ValidateUtils.isEmpty(response.modelData.get("isShowDepositDetails").toString())) {
                    showDetails = Integer.valueOf(response.modelData.get("isShowDepositDetails").toString());
                }
                if (!ValidateUtils.isEmpty(response.modelData.get("refundTipsNew").toString())) {
                    refundTips = response.modelData.get("refundTipsNew").toString();
                }
                // Header and button reflect this reply before the list branch below runs.
                updateData();//先更新一次数据
                if (showDetails == 1) {
                    // pageInfo is written back to a JSON string with fastjson and parsed into
                    // DepositEntity; the result is kept so requestData can work out the next page.
                    depositEntity = JSON.parseObject(JSON.toJSONString(response.modelData.get("pageInfo")), DepositEntity.class);
                    deposit_detail_tip_tv.setVisibility(View.VISIBLE);
                    // updateAdapter gets the total page count, the current page number and that
                    // page's items.
                    updateAdapter(depositEntity.pages, depositEntity.pageNum, depositEntity.list);
                } else {
                    deposit_detail_tip_tv.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    };
    // 退还用车押金
    private Response.Listener<ResponseEntity> refundListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            if (checkResponseError(response)) {
                return;
            } else {
                ToastUtil.showToast(DepositActivity.this, "退还用车押金申请成功");
                // Reloads from page 1 so the new refundStatus and button state show up.
                autoRefresh();
            }
        }
    };
    // 取消退款
    private Response.Listener<ResponseEntity> cancelListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            if (checkResponseError(response)) {
                return;
            } else {
                ToastUtil.showToast(DepositActivity.this, "取消退还用车押金申请成功");
                autoRefresh();
            }
        }
    };

    @Override
    public void onRefresh() {
        queryData(1);
    }

    @Override
    protected void requestData() {
        // Asks for the page after the last one loaded, so pageNum 2 gives queryData(3); this
        // relies on an earlier reply with showDetails 1 having set depositEntity.
        queryData(depositEntity.pageNum + 1);
    }
}
