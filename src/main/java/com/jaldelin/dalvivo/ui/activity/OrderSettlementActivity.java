/*
 * Shows the pre-settlement bill for one order, lets the user pick an activity or coupon, and
 * submits the return-and-pay request. The order id comes from the launching intent. Each onResume
 * requests a pre-bill with the current coupon id, activity id and payMode, and a runnable posted
 * on uiHandler repeats that request every 60 seconds until onPause removes it. A successful reply
 * is stored in preBill, and updateData copies it into the text views and into three lists whose
 * adapters share the activity's node lists. The confirm button either opens a web page or, after a
 * dialog, calls the pay API, and the pay reply decides the next screen.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.OrderApi;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.core.network.ResponseError;
import com.jaldelin.dalvivo.entity.Coupons;
import com.jaldelin.dalvivo.entity.OrderPreBill;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.AmountReductionsAdapter;
import com.jaldelin.dalvivo.ui.adapter.DetailedAdapter;
import com.jaldelin.dalvivo.ui.adapter.ExcludingDeductibleAdapter;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单结算
 */

public class OrderSettlementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 60s刷新间隔
     */
    private static final int REFRESH_INTERVAL_MS = 60000;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.os_tvActivity)
    TextView osTvActivity;
    @BindView(R.id.os_tvActivityValue)
    TextView osTvActivityValue;

    @BindView(R.id.imageView31)
    ImageView imageView31;
    @BindView(R.id.linearLayout_activity)
    LinearLayout linearLayoutActivity;
    @BindView(R.id.os_tvCoupon)
    TextView osTvCoupon;
    @BindView(R.id.os_tvCouponValue)
    TextView osTvCouponValue;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.linearLayout_coupon)
    LinearLayout linearLayoutCoupon;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.os_tvCostKey)
    TextView osTvCostKey;
    @BindView(R.id.os_tvCostValue)
    TextView osTvCostValue;

    @BindView(R.id.img_open)
    ImageView imgopen;
    @BindView(R.id.linearLayout_Detailed)
    LinearLayout linearLayoutDetailed;
    @BindView(R.id.os_RecyclerView_Detailed)
    ListView osRecyclerViewDetailed;
    @BindView(R.id.linearLayout_Data)
    LinearLayout linearLayoutData;
    @BindView(R.id.os_recylerView_Excluding_deductible)
    ListView osRecylerViewExcludingDeductible;
    @BindView(R.id.os_recylerview_amount_reductions)
    ListView os_recylerview_amount_reductions;
    @BindView(R.id.layout_Excluding_deductible)
    LinearLayout layoutExcludingDeductible;
    @BindView(R.id.os_tvCumulative)
    TextView osTvCumulative;
    @BindView(R.id.os_tvCumulativeValue)
    TextView osTvCumulativeValue;

    @BindView(R.id.os_tvBalance)
    TextView osTvBalance;
    @BindView(R.id.os_tvSurplus)
    TextView osTvSurplus;

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.linearLayout_bottom)
    LinearLayout linearLayoutBottom;
    @BindView(R.id.top)
    RelativeLayout top;

    private DetailedAdapter detailedAdapter;//明细列表适配器
    private ExcludingDeductibleAdapter excludingDeductibleAdapter;//不可抵扣项适配器
    private AmountReductionsAdapter amountReductionsAdapter;//优惠项适配器
    private Coupons coupons;
    private boolean detailsExpanded;
    private String orderId;

    private Handler handler=new Handler();
    private String userCouponId = "0";// 用户优惠券ID
    private String userActivityId = "0"; //用户活动ID
    private boolean couponSelected; //是否已选优惠券标志


    /**
     * Sent with every pre-bill and pay request; it starts as "1", becomes "2" after a coupon is
     * picked and returns to "1" after an activity is picked.
     */
    private String payMode = "1";
    /**
     * Each list is handed to its adapter in findViewById and is only cleared and refilled
     * afterwards, so the adapter and the activity always see the same instance.
     */
    private List<OrderPreBill.AmountDetailsBean.NodeBeanX> amountDetailNodes = new ArrayList<>();
    private List<OrderPreBill.OtherExpensesBean.NodeBeanXX> otherExpenseNodes = new ArrayList<>();
    private List<OrderPreBill.AmountReductionsBean.NodeBeanXXX> amountReductionNodes = new ArrayList<>();
    /**
     * Created in initHandler on the main looper; scheduleRefresh, cancelRefresh and the refresher
     * all post through it.
     */
    private WeakActivityHandler uiHandler;
    private PeriodicRefresher refreshTask = new PeriodicRefresher();
    /**
     * Null until the first pre-bill reply parses; the click handlers check it before reading
     * default ids from it.
     */
    private OrderPreBill preBill;   //预结算单

    /**
     * uiHandler is created here, and onResume and onPause use it through scheduleRefresh and
     * cancelRefresh, so it must exist before they run.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order_settlement);
        ButterKnife.bind(this);
        initHandler();
    }

    @Override
    public void findViewById() {
        // Replacing the list fields with new lists later would disconnect them from these
        // adapters; updateData therefore clears and refills the same lists.
        detailedAdapter = new DetailedAdapter(this, amountDetailNodes);
        osRecyclerViewDetailed.setAdapter(detailedAdapter);
        excludingDeductibleAdapter = new ExcludingDeductibleAdapter(this, otherExpenseNodes);
        osRecylerViewExcludingDeductible.setAdapter(excludingDeductibleAdapter);
        amountReductionsAdapter = new AmountReductionsAdapter(this, amountReductionNodes);
        os_recylerview_amount_reductions.setAdapter(amountReductionsAdapter);
    }

    @Override
    public void initData() {
        // Read from the "orderid" extra and passed unchanged to the pre-bill, pay, coupon and
        // activity requests.
        orderId = getIntent().getStringExtra("orderid");
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        linearLayoutActivity.setOnClickListener(this);
        confirm.setOnClickListener(this);
        linearLayoutCoupon.setOnClickListener(this);
        linearLayoutDetailed.setOnClickListener(this);
        osRecylerViewExcludingDeductible.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row opens WebActivity only when its expense node carries a non-empty url; rows
                // without one ignore the click.
                if (!ValidateUtils.isEmpty(otherExpenseNodes.get(i).getUrl())) {
                    Intent intent = new Intent(OrderSettlementActivity.this, WebActivity.class);
                    intent.putExtra("url", otherExpenseNodes.get(i).getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the non-cancelable progress dialog and sends the request; both listeners dismiss that
     * dialog. Called from onResume, from the periodic refresher and after a coupon or activity is
     * chosen.
     */
    public void orderPreBill(String orderId, String userCouponId, String userActivityId, String payMode) {
        getNoCancelProgressDialog().show();
        OrderApi.preBill(this, orderId, userCouponId, userActivityId, payMode, preBillListener, preBillErrorListener);
    }

    private Response.Listener<ResponseEntity> preBillListener = new Response.Listener<ResponseEntity>() {


        @Override
        public void onResponse(ResponseEntity responseEntity) {
            DialogUtil2.dismissDialog(getNoCancelProgressDialog());
            // modelData is written back to JSON text and parsed again, turning the generic
            // response map into a typed OrderPreBill.
            preBill = JSON.parseObject(JSON.toJSONString(responseEntity.modelData), OrderPreBill.class);
            if (preBill != null) {
                // Only state "02" is drawn on this screen; any other state opens
                // NormalHomeActivity without finishing this one. A null parse result only closes
                // the dialog.
                if (!preBill.getState().equals("02")) {
                    Intent intent = new Intent(OrderSettlementActivity.this, NormalHomeActivity.class);
                    startActivity(intent);
                } else {
                    updateData();
                }
            }
        }
    };

    private ErrorCallback preBillErrorListener = new ErrorCallback() {
        @Override
        public void onError(ResponseError responseError) {
            // The dialog is closed before the shared commonErrorListener reports the error.
            DialogUtil2.dismissDialog(getNoCancelProgressDialog());
            commonErrorListener.onError(responseError);
        }
    };

    /**
     * Expects preBill and its amount, other-expense, reduction and total sections to be present,
     * since it reads them directly.
     */
    public void updateData() {
        osTvActivity.setText("参加活动");

        // A default activity id of "-1" disables the activity row so clicks are ignored. Any other
        // non-empty id enables it, and an empty id leaves the row's enabled state as it was.
        if (!ValidateUtils.isEmpty(preBill.getDefaultUserActivityId())) {
            if (preBill.getDefaultUserActivityId().equals("-1")) {
                linearLayoutActivity.setEnabled(false);
            } else {
                linearLayoutActivity.setEnabled(true);
            }
        }

        // The activity and coupon descriptions arrive as HTML and are rendered as styled text.
        osTvActivityValue.setText(Html.fromHtml(preBill.getActivityDesc()));

        if (!ValidateUtils.isEmpty(preBill.getDefaultUserActivityId())) {
            if (preBill.getDefaultUserActivityId().equals("-1")) {
                linearLayoutActivity.setEnabled(false);
            } else {
                linearLayoutActivity.setEnabled(true);
            }
        }

        // Same rule for the coupon row: "-1" disables it, other non-empty ids enable it, and empty
        // leaves it unchanged.
        if (!ValidateUtils.isEmpty(preBill.getDefaultUserCouponId())) {
            if (preBill.getDefaultUserCouponId().equals("-1")) {
                linearLayoutCoupon.setEnabled(false);
            } else {
                linearLayoutCoupon.setEnabled(true);
            }
        }

        osTvCouponValue.setText(Html.fromHtml(preBill.getCouponDesc()));

        osTvCostValue.setText(preBill.getAmountDetails().getValue());

        // Clear then addAll keeps the instance shared with detailedAdapter. The notify and height
        // steps run only when rows exist; an empty section hides its list.
        amountDetailNodes.clear();
        amountDetailNodes.addAll(preBill.getAmountDetails().getNode());
        if (amountDetailNodes != null && amountDetailNodes.size() > 0) {
            osRecyclerViewDetailed.setVisibility(View.VISIBLE);
            detailedAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(osRecyclerViewDetailed);
        } else {
            osRecyclerViewDetailed.setVisibility(View.GONE);
        }

        // Unlike the other two lists, this adapter is notified even when the section is empty, so
        // hidden rows are cleared too.
        otherExpenseNodes.clear();
        otherExpenseNodes.addAll(preBill.getOtherExpenses().getNode());
        if (otherExpenseNodes != null && otherExpenseNodes.size() > 0) {
            osRecylerViewExcludingDeductible.setVisibility(View.VISIBLE);
            excludingDeductibleAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(osRecylerViewExcludingDeductible);
        } else {
            osRecylerViewExcludingDeductible.setVisibility(View.GONE);
            excludingDeductibleAdapter.notifyDataSetChanged();
        }


        amountReductionNodes.clear();
        amountReductionNodes.addAll(preBill.getAmountReductions().getNode());
        if (amountReductionNodes != null && amountReductionNodes.size() > 0) {
            os_recylerview_amount_reductions.setVisibility(View.VISIBLE);
            amountReductionsAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(os_recylerview_amount_reductions);
        } else {
            os_recylerview_amount_reductions.setVisibility(View.GONE);
        }

        osTvCumulativeValue.setText(preBill.getTotalExpenses().getValue());

        String balanceText = getString(R.string.order_settlement_pay, preBill.getBalanceAmount());
        SpannableStringBuilder ssb = new SpannableStringBuilder(balanceText);
        // The colour starts at index 4 and ends one character before the trimmed length. For a
        // 10-character formatted text with no trailing spaces, characters 4 to 8 are coloured and
        // the first four characters and the last one keep the default colour.
        ssb.setSpan(new ForegroundColorSpan(ColorUtils.getColor(this, R.color.base_color)), 4, balanceText.trim().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        osTvBalance.setText(ssb);

        String payFeeHintText = getString(R.string.order_settlement_pay_fee_hint, preBill.getPayAmount());
        ssb = new SpannableStringBuilder(payFeeHintText);
        ColorStateList c = ColorStateList.valueOf(ColorUtils.getColor(this, R.color.n696969));
        // TextAppearanceSpan draws the pay amount portion bold at 60 pixels in the n696969 colour.
        // It uses the same start of 4 and end of trimmed length minus one as the balance span.
        ssb.setSpan(new TextAppearanceSpan(null, android.graphics.Typeface.BOLD, 60, c, null),
                4, payFeeHintText.trim().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        osTvSurplus.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                if (preBill != null) {
                    // TAKE_PICTURE and RETAKE_PICTURE both open the page from getPicType with the
                    // order id. SKIP_PICTURE asks for confirmation first, and any other value does
                    // nothing.
                    if (preBill.getIsShowAfterPicture() == IntentKeys.AfterPictureType.TAKE_PICTURE || preBill.getIsShowAfterPicture() == IntentKeys.AfterPictureType.RETAKE_PICTURE) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", preBill.getPicType());
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (preBill.getIsShowAfterPicture() == IntentKeys.AfterPictureType.SKIP_PICTURE) {
                        ToastUtil.createDialog(this, "请您确保已在车外，关好车门并携带好随身物品，是否确认还车？", "还车锁门", "取消").getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                // The dialog shown here is closed by payListener or
                                // payErrorListener after orderPay's request completes.
                                getNoCancelProgressDialog().show();
                                // Default ids of "0" are sent as "-1", other non-empty ids
                                // unchanged, and empty or null values as they are. For example, an
                                // activity "0" and a coupon "37" become "-1" and "37".
                                String strActivities = preBill.getDefaultUserActivityId();
                                String activities;
                                if (ValidateUtils.isEmpty(strActivities)) {
                                    activities = strActivities;
                                } else {
                                    activities = strActivities.equals("0") ? "-1" : strActivities;
                                }
                                String strPreBill = preBill.getDefaultUserCouponId();
                                String coupon;
                                if (ValidateUtils.isEmpty(strPreBill)) {
                                    coupon = strPreBill;
                                } else {
                                    coupon = strPreBill.equals("0") ? "-1" : strPreBill;
                                }
                                orderPay(coupon, activities);
                            }
                        }).show();
                    }
                }
                break;
            case R.id.linearLayout_coupon:
                // Does nothing until a pre-bill has loaded, because the screen is given the bill's
                // current default id.
                if (preBill == null) break;
                Intent intentCoupon = new Intent(this, UseableCouponsActivity.class);
                intentCoupon.putExtra("orderid", orderId);
                intentCoupon.putExtra("coupons", preBill.getDefaultUserCouponId());
                // onActivityResult handles this only when both the request code and the result
                // code are 105.
                startActivityForResult(intentCoupon, 105);
                break;
            case R.id.linearLayout_activity:
                if (preBill == null) break;
                Intent intent = new Intent(this, ChoiceActivitiesActivity.class);
                intent.putExtra("orderid", orderId);
                intent.putExtra("coupons", preBill.getDefaultUserActivityId());
                // onActivityResult handles this only when both the request code and the result
                // code are 108.
                startActivityForResult(intent, 108);
                break;
            case R.id.linearLayout_Detailed:
                // Toggles linearLayoutData and swaps the arrow icon; detailsExpanded records which
                // state is showing.
                if (detailsExpanded) {
                    linearLayoutData.setVisibility(View.GONE);
                    detailsExpanded = false;
                    imgopen.setImageResource(R.drawable.icon_main_arrow_down);
                } else {
                    linearLayoutData.setVisibility(View.VISIBLE);
                    imgopen.setImageResource(R.drawable.icon_main_arrow_up);
                    detailsExpanded = true;
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen coupon switches payMode to "2" and reloads the bill, keeping the current
        // activity id; a null data intent is ignored.
        if (requestCode == 105 && resultCode == 105) {
            if (data != null) {
                userCouponId = data.getStringExtra("coupons");
                couponSelected = true;
                payMode="2";
                orderPreBill(orderId, userCouponId, userActivityId, payMode);
            }
        } else if (requestCode == 108 && resultCode == 108) {
            // A chosen activity sets payMode back to "1" and reloads the bill; the coupon id
            // picked earlier is kept.
            userActivityId = data.getStringExtra("activity");
            payMode = "1";
            orderPreBill(orderId, userCouponId, userActivityId, payMode);
        }
    }

    /**订单支付*/
    public void orderPay(String userCouponId, String userActivityId) {
        // Coupon and activity ids come from the caller, but payMode is the field's current value.
        OrderApi.pay(this, orderId, userCouponId, userActivityId, payMode, payListener, payErrorListener);
    }

    private Response.Listener<ResponseEntity> payListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            DialogUtil2.dismissDialog(getNoCancelProgressDialog());
            // "goPayment" "1" opens OrderPayTypeActivity and keeps this screen, while "0" opens
            // SettlementWaitingActivity and finishes it. Both pass the userCouponId field, which
            // is "0" unless a coupon was picked on the coupon screen.
            if (response.modelData.get("goPayment").toString().equals("1")) {//没进入结算，直接跳转支付
                Intent intent = new Intent(OrderSettlementActivity.this, OrderPayTypeActivity.class);
                intent.putExtra("orderid", orderId);
                intent.putExtra("userCouponId", userCouponId);
                intent.putExtra("type", "OrderPayActivity");
                startActivity(intent);
            } else if (response.modelData.get("goPayment").toString().equals("0")) {//进入结算
                Intent intent = new Intent(OrderSettlementActivity.this, SettlementWaitingActivity.class);
                intent.putExtra("orderid", orderId);
                intent.putExtra("userCouponId", userCouponId);
                startActivity(intent);
                finish();
            }
        }

    };

    private ErrorCallback payErrorListener = new ErrorCallback() {
        @Override
        public void onError(ResponseError error) {
            // As with the pre-bill errors, the dialog is closed before commonErrorListener handles
            // the error.
            DialogUtil2.dismissDialog(getNoCancelProgressDialog());
            commonErrorListener.onError(error);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the bill at once, and the first periodic refresh follows 60 seconds later.
        orderPreBill(orderId, userCouponId, userActivityId, payMode);
        scheduleRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the runnable stops the refresh loop while paused; onResume starts it again.
        cancelRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initHandler() {
        // The null check keeps a repeated call from replacing a handler that already holds the
        // posted refresher.
        if (uiHandler == null) {
            uiHandler = new WeakActivityHandler(this, getMainLooper());
        }
    }

    /**
     * 开始定时刷新
     */
    private void scheduleRefresh() {
        // Posts the single refreshTask instance, so removeCallbacks in cancelRefresh can find it.
        getUiHandler().postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    /**
     * 取消定时刷新
     */
    private void cancelRefresh() {
        getUiHandler().removeCallbacks(refreshTask);
    }

    public WeakActivityHandler getUiHandler() {
        return uiHandler;
    }

    /**
     * 每分钟刷新预结算单，获取实时预结算信息
     */
    private class PeriodicRefresher implements Runnable {
        @Override
        public void run() {
            // Runs on the main looper, sends a pre-bill request, then posts itself again, giving
            // one request every 60 seconds until cancelRefresh removes it.
            orderPreBill(orderId, userCouponId, userActivityId, payMode);
            getUiHandler().postDelayed(this, REFRESH_INTERVAL_MS);
        }
    }

    /**
     * Holds the activity only through a WeakReference. handleMessage runs a message's callback
     * only while the activity is still reachable and lifeCycleIsDestroy returns false.
     */
    public static class WeakActivityHandler extends Handler {
        WeakReference<OrderSettlementActivity> activityRef;

        public WeakActivityHandler(OrderSettlementActivity activity, Looper looper) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null && activityRef.get() != null && !activityRef.get().lifeCycleIsDestroy()) {
                if (msg.getCallback() != null) {
                    msg.getCallback().run();
                }
            }
        }
    }
}
