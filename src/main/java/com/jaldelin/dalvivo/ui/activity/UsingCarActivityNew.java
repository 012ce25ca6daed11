/*
 * Shows a car rental order that is in progress and lets the user control the car. It fetches the
 * order by the id from the routed intent and renders fees, fuel or battery level, night package
 * and return-location status. Door, find-car, return and return-location changes go out as
 * OrderApi requests. Every order fetch goes through getCurrentOrder, whose success callback stores
 * the order and both parkings in fields and calls updateData; most click handlers then read those
 * fields, so they assume at least one fetch has succeeded. onResume fetches once and starts a
 * one-minute refresh loop on uiHandler, which onPause and onDestroy stop. Each network action
 * shows the shared progress dialog first and relies on its success or error callback to dismiss
 * it; errors not handled locally are passed on to commonErrorListener.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.View;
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
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.dalvivo.framework.android.net.response.RouterConstants;
import com.dalvivo.framework.android.view.MyCountTimer;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.api.OrderApi;
import com.jaldelin.dalvivo.appendplug.main.DoorActionListener;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.core.network.ErrorCallback;
import com.jaldelin.dalvivo.core.network.ResponseError;
import com.jaldelin.dalvivo.entity.KeyClick;
import com.jaldelin.dalvivo.entity.ParkingEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.entity.UsingOrderEntity;
import com.jaldelin.dalvivo.model.lookover.bean.LookOverReParkingBean;
import com.jaldelin.dalvivo.module.charge.activity.ChargeMapActivity;
import com.jaldelin.dalvivo.module.parking.activity.ParkingActivity;
import com.jaldelin.dalvivo.module.parking.model.ParkingBundleParams;
import com.jaldelin.dalvivo.ui.adapter.AmountDetailAdapter;
import com.jaldelin.dalvivo.ui.view.CircleTransform;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.FastClickUtils;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.MapNavigator;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ThrottledClickListener;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.stats.agent.StatsAgent;
import com.tendcloud.tenddata.TCAgent;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The :orderid segment of this route is the order id that initData reads from the "orderid" intent
 * extra.
 */
@Router("inusedetail/:orderid")
public class UsingCarActivityNew extends BaseRequestActivity implements View.OnClickListener {


    /**
     * Latest order parsed in orderCallback; it stays null until the first successful fetch and is
     * replaced on each refresh.
     */
    private UsingOrderEntity order; //订单实体
    private Handler handler = new Handler();
    private String orderId; //当前订单id
    private String orderRouterUrl;
    /**
     * 用户头像
     */
    private String userHeadImg;
    /**
     * Failed open-door requests, incremented only in openDoorErrorListener and never reset here,
     * so the type 2 confirmation in onClick appears only while the count is exactly 3.
     */
    private int openDoorErrorCount = 0; //开门失败次数
    /**
     * Failed close-door requests, counted in closeDoorErrorListener under the same rule as
     * openDoorErrorCount.
     */
    private int closeDoorErrorCount = 0; //关门失败次数
    //费用details列表
    private List<HashMap<String, String>> amountList = new ArrayList<>();
    //费用details适配器
    private AmountDetailAdapter amountAdapter;
    private ParkingEntity takeParking; //取车网点
    /**
     * Filled from the fetched order and also from the parking picker result in onActivityResult;
     * null switches updateData to the "select return location" layout.
     */
    private ParkingEntity returnParking; //还车网点
    /**
     * Built on the first showDoorActionDialog call and reused afterwards, with only its status
     * text changed.
     */
    private MaterialDialog doorDialog;
    /**
     * Replaced on each showDoorActionDialog call, so the single confirm click handler always runs
     * the action of the most recent request.
     */
    private DoorActionListener doorActionListener; //门操作弹窗确认时执行
    /**
     * Built on the first "tip_charge" request and cached, so its buttons are wired only once.
     */
    private MaterialDialog chargeTipDialog;
    /**
     * At most one countdown runs: updateData cancels the old timer before creating a new one, and
     * onPause cancels it while the screen is hidden.
     */
    private MyCountTimer countTimer;
    /**
     * Created in initHandler and used by startRefresh and stopRefresh to post and remove the
     * refresh runnable.
     */
    private UiHandler uiHandler;
    /**
     * 1000 * 60 = 60000 ms, the delay between automatic order refreshes.
     */
    private static final int REFRESH_INTERVAL_MS = 1000 * 60;

    @BindView(R.id.call_layout)
    LinearLayout callLayout;

    @BindView(R.id.user)
    ImageView user;

    @BindView(R.id.platenum)
    TextView platenum;

    @BindView(R.id.select_returnparking_layout)
    LinearLayout select_returnparking_layout;

    @BindView(R.id.to_parking_name)
    TextView toParkingName;

    @BindView(R.id.btn_nav)
    LinearLayout btnNav;

    @BindView(R.id.night_lien)
    View nightLine;

    @BindView(R.id.using_car_amount_tv)
    TextView usingCarAmountTv; //费用标题

    @BindView(R.id.using_car_tip_iv)
    RelativeLayout usingCarTipLayout;

    @BindView(R.id.mileage)
    TextView mileage; //里程

    @BindView(R.id.select_car_item_charge)
    RelativeLayout selectCarItemCharge; //电量

    @BindView(R.id.money)
    TextView money; //总价

    @BindView(R.id.amount_total_layout)
    RelativeLayout amountTotalLayout;

    @BindView(R.id.cancel_order_tip_tv)
    TextView cancel_order_tip_tv;//取消订单

    @BindView(R.id.cancel_order_tip_iv)
    ImageView cancel_order_tip_iv;

    @BindView(R.id.cancel_order_tip_layout)
    LinearLayout cancel_order_tip_layout;

    @BindView(R.id.car_icon_iv)
    ImageView car_icon_iv;

    @BindView(R.id.money_layout)
    LinearLayout moneyLayout;

    @BindView(R.id.close_door_layout)
    LinearLayout closeDoorLayout; //关门

    @BindView(R.id.open_door_layout)
    LinearLayout openDoorLayout; //开门

    @BindView(R.id.find_car_layout)
    LinearLayout findCarLayout; //寻车

    @BindView(R.id.money_layout_control_iv)
    ImageView money_layout_control_iv; //费用uv

    @BindView(R.id.location_find_car_layout)
    LinearLayout locationFindCarLayout; //定位找车

    @BindView(R.id.modify_to_parking_btn)
    TextView modifyToParkingBtn; //更改

    @BindView(R.id.night_status_tv)
    TextView nightStatusTv;

    @BindView(R.id.night_status_iv)
    ImageView nightStatusIv;

    @BindView(R.id.commit_btn)
    TextView commitBtn; //提交

    @BindView(R.id.amount_listview_layout)
    LinearLayout amountListviewLayout;

    @BindView(R.id.driver_help)
    TextView driverHelp; //驾驶帮助

    @BindView(R.id.night_layout)
    LinearLayout nightLayout; //夜间

    @BindView(R.id.view_to_parking_nav_layout)
    LinearLayout navLayout;

    @BindView(R.id.view_to_parking_layout)
    LinearLayout viewToParkingLayout; //查看还车位置

    @BindView(R.id.charge_layout)
    LinearLayout chargeLayout; //充电

    @BindView(R.id.charge_status_tv)
    TextView chargeStatusTv;

    @BindView(R.id.charge_status_iv)
    ImageView chargeStatusIv;

    @BindView(R.id.night_rule_tv)
    TextView nightRuleTv;

    @BindView(R.id.to_parking_name_linearlayout)
    RelativeLayout toParkingNameLayout;

    @BindView(R.id.resever_parking_status_txt)
    TextView reseverParkingStatusTxt; //提示文字

    @BindView(R.id.resever_parking_status_time)
    TextView reseverParkingStatusTime; //提示时间

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.img_tag_fundot2)
    ImageView imgTagFundot2;

    @BindView(R.id.using_car_to_parking_tip_txt)
    TextView usingCarToParkingTipTxt;

    @BindView(R.id.charge_layout_line)
    ImageView chargeLayoutLine;

    @BindView(R.id.amount_listview)
    ListView amount_listview;

    @BindView(R.id.main_take_parking_layout)
    LinearLayout mainTakeParkingLayout;

    @BindView(R.id.main_take_parking_icon)
    ImageView mainTakeParkingIcon;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_home_user_car_new);
        // Binds the annotated view fields to the layout that was just inflated.
        ButterKnife.bind(this);
        // initHandler must run before onResume reaches startRefresh, because startRefresh calls
        // postDelayed on getUiHandler().
        initHandler();
    }

    @Override
    public void findViewById() {
        // The adapter holds amountList itself, so updateData refreshes the fee rows by mutating
        // that same list and calling notifyDataSetChanged rather than assigning a new list.
        amountAdapter = new AmountDetailAdapter(UsingCarActivityNew.this, amountList);
        amount_listview.setAdapter(amountAdapter);
    }

    @Override
    public void initData() {
        // Read from the "orderid" extra and used by every order request in this class.
        orderId = getIntent().getStringExtra("orderid");
        // Router url of this screen for the current order, passed along with each order fetch.
        orderRouterUrl = RouterConstants.getRouterUrlNoColon("inusedetail/:") + orderId;
    }

    @Override
    public void initListener() {
        user.setOnClickListener(this);
        usingCarTipLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        money_layout_control_iv.setOnClickListener(this);
        imgTagFundot2.setOnClickListener(this);
        modifyToParkingBtn.setOnClickListener(this);

        // A fee row opens WebActivity only when its "url" entry is non-empty; rows without a url
        // ignore clicks.
        amount_listview.setOnItemClickListener((parent, view, position, id) -> {
            if (!ValidateUtils.isEmpty(amountList.get(position).get("url"))) {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", amountList.get(position).get("url"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * 更新数据
     */
    public void updateData() {
        // These listeners are attached here rather than in initListener, so the views react only
        // after an order has loaded; later calls simply replace each listener with the same one.
        amountTotalLayout.setOnClickListener(this);
        nightRuleTv.setOnClickListener(this);
        select_returnparking_layout.setOnClickListener(this);
        viewToParkingLayout.setOnClickListener(this);
        btnNav.setOnClickListener(this);
        driverHelp.setOnClickListener(this);
        closeDoorLayout.setOnClickListener(this);
        openDoorLayout.setOnClickListener(this);
        findCarLayout.setOnClickListener(this);
        locationFindCarLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        // Throttled so quick repeated taps do not start several state checks; checkOrderState
        // confirms the order is still in use before the charge map opens.
        chargeLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                StatsAgent.onEvent(UsingCarActivityNew.this, KeyClick.USING_CHARGE.key);
                TCAgent.onEvent(UsingCarActivityNew.this, KeyClick.USING_CHARGE.key);
                checkOrderState(orderId);
            }
        });

        // The auto-settle tip is shown only when the switch equals 1, while its description text
        // is set either way.
        if (order.getAutoSettleOrderSwitch() == 1) {
            cancel_order_tip_layout.setVisibility(View.VISIBLE);
        } else {
            cancel_order_tip_layout.setVisibility(View.GONE);
        }
        cancel_order_tip_tv.setText(order.getAutoSettleOrderDesc());

        // The night package row and its divider line show or hide together.
        if (order.isNightPackage == 1) {
            nightLayout.setVisibility(View.VISIBLE);
            nightLine.setVisibility(View.VISIBLE);
        } else {
            nightLayout.setVisibility(View.GONE);
            nightLine.setVisibility(View.GONE);
        }

        // packageText is rendered as HTML; the rule link is disabled when packageTextUrl is empty,
        // so a click never opens WebActivity without a url.
        nightStatusTv.setText(Html.fromHtml(order.packageText));
        nightStatusIv.setVisibility(order.packageTextShow == 1 ? View.VISIBLE : View.GONE);
        nightRuleTv.setEnabled(!ValidateUtils.isEmpty(order.packageTextUrl));

        usingCarAmountTv.setText(order.amountDetails.name); //费用标题
        // Appending "" turns the numeric total into its string form for setText.
        money.setText(order.amountDetails.value + "");

        // clear plus addAll keep the list instance shared with the adapter.
        amountList.clear();
        amountList.addAll(order.amountDetails.node);
        amountAdapter.notifyDataSetChanged();
        // The list height is recomputed only when there are fee rows to measure.
        if (amountList != null && amountList.size() > 0) {
            setListViewHeightBasedOnChildren(amount_listview);
        }

        // The "change" button shows only when isShowChange is 1.
        modifyToParkingBtn.setVisibility(order.isShowChange == 1 ? View.VISIBLE : View.GONE);

        // No return location yet: show the select row, hide navigation and reservation status, and
        // use reservationInfo as the location text.
        if (returnParking == null) {
            select_returnparking_layout.setVisibility(View.VISIBLE);
            navLayout.setVisibility(View.GONE);

            toParkingName.setText(order.reservationInfo);
            imgTagFundot2.setVisibility(View.GONE);
            reseverParkingStatusTxt.setVisibility(View.GONE);
            reseverParkingStatusTime.setVisibility(View.GONE);
        } else {
            select_returnparking_layout.setVisibility(View.GONE);
            navLayout.setVisibility(View.VISIBLE);
            // The imgTagFundot2 icon shows only when the return parking's parkingKind is 1.
            imgTagFundot2.setVisibility(order.returnParking.parkingKind == 1 ? View.VISIBLE : View.GONE);

            toParkingName.setText(returnParking.parkingName);

            // Status is chosen in this order: the no-return flag, then a reservation for kind 1 or
            // kind 0, else the default n0db95f colour; reservationInfo becomes the status text in
            // every case of this branch.
            if (order.isNoReturn == 1) {
                reseverParkingStatusTxt.setVisibility(View.VISIBLE);
                reseverParkingStatusTxt.setTextColor(ColorUtils.getColor(this, R.color.n0db95f));
                reseverParkingStatusTime.setVisibility(View.GONE);
            } else if (order.appointmentSwitch == 1) {            //是否预约订单
                if (order.returnParking.parkingKind == 1) {
                    // Only a stop time set and still ahead of nowTime gets a countdown. Example:
                    // returnStopTime 10000 and nowTime 8800 leave 1200, which is not over 1800, so
                    // status and countdown show; with 2000 left, both stay hidden.
                    if (order.returnStopTime > 0 && order.returnStopTime - order.nowTime > 0) { //预约的还车时间  - 当前时间  > 0
                        if (order.returnStopTime - order.nowTime > 1800) {
                            reseverParkingStatusTxt.setVisibility(View.GONE);
                            reseverParkingStatusTime.setVisibility(View.GONE);
                        } else {
                            reseverParkingStatusTxt.setVisibility(View.VISIBLE);
                            reseverParkingStatusTime.setVisibility(View.VISIBLE);
                            reseverParkingStatusTxt.setTextColor(ColorUtils.getColor(this, R.color.nf26050));

                            // Cancelling first keeps repeated refreshes from leaving several
                            // timers writing to the same TextView.
                            if (countTimer != null) {
                                countTimer.cancel();
                            }
                            // The remaining time is multiplied by 1000 for the timer duration,
                            // ticking every 1000; for 1200 left that is 1200000.
                            countTimer = new MyCountTimer((order.returnStopTime - order.nowTime) * 1000, 1000, reseverParkingStatusTime, true);
                            countTimer.start();
                            // When the countdown ends, the time view is hidden and the order is
                            // fetched again so the status follows the server.
                            countTimer.setListener(() -> {
                                reseverParkingStatusTime.setVisibility(View.GONE);
                                getCurrentOrder();
                            });
                        }
                    } else { //还车网点没有时间记录

                        // Kind 1 with no stop time, or one already reached: status text in nf26050
                        // and no countdown.
                        reseverParkingStatusTxt.setVisibility(View.VISIBLE);
                        reseverParkingStatusTxt.setTextColor(ColorUtils.getColor(this, R.color.nf26050));
                        reseverParkingStatusTime.setVisibility(View.GONE);
                    }
                } else if (order.returnParking.parkingKind == 0) {
                    // On a kind 0 return location, a night order shows only the status text in
                    // n0db95f.
                    if (order.isNightPackage == 1) { //夜间订单
                        reseverParkingStatusTxt.setVisibility(View.VISIBLE);
                        reseverParkingStatusTxt.setTextColor(ColorUtils.getColor(this, R.color.n0db95f));

                    } else {
                        if (order.isReturnRealParking == 1) {
                            // The countdown runs only while bookingDueTime is set and still after
                            // nowTime.
                            if (order.bookingDueTime > 0 && order.bookingDueTime - order.nowTime > 0) { //预订还车时间不为0,且到期时间>当前时间
                                reseverParkingStatusTxt.setVisibility(View.VISIBLE);
                                reseverParkingStatusTime.setVisibility(View.VISIBLE);

                                // Example: 2400 left colours the time n0db95f; 600 left colours it
                                // nf26050.
                                if (order.bookingDueTime - order.nowTime > 1800) { //剩余时间大于30分钟
                                    reseverParkingStatusTime.setTextColor(ColorUtils.getColor(this, R.color.n0db95f));
                                } else {
                                    reseverParkingStatusTime.setTextColor(ColorUtils.getColor(this, R.color.nf26050));
                                }

                                reseverParkingStatusTxt.setTextColor(ColorUtils.getColor(this, R.color.nb4b4b4));

                                if (countTimer != null) {
                                    countTimer.cancel();
                                }

                                countTimer = new MyCountTimer((order.bookingDueTime - order.nowTime) * 1000, 1000, reseverParkingStatusTime, true);
                                countTimer.start();
                                countTimer.setListener(() -> {
                                    reseverParkingStatusTime.setVisibility(View.GONE);
                                    getCurrentOrder();
                                });
                            }
                        } else {
                            // When not returning to a real parking, the status shows in nf26050,
                            // and the time view is reused to show carCount only when that count is
                            // non-zero.
                            reseverParkingStatusTxt.setVisibility(View.VISIBLE);
                            reseverParkingStatusTxt.setTextColor(ColorUtils.getColor(this, R.color.nf26050));

                            if (order.carCount != 0) {
                                reseverParkingStatusTime.setVisibility(View.VISIBLE);
                                reseverParkingStatusTime.setText(order.carCount + "");
                            } else {
                                reseverParkingStatusTime.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                // Not a reservation: only the status text, in n0db95f.
                reseverParkingStatusTxt.setVisibility(View.VISIBLE);
                reseverParkingStatusTxt.setTextColor(ColorUtils.getColor(this, R.color.n0db95f));
            }
            reseverParkingStatusTxt.setText(order.reservationInfo);
        }

        // The car image falls back to the same default drawable while loading and on failure.
        Glide
                .with(this)
                .load(order.carImg)
                .placeholder(R.drawable.icon_car_default)
                .error(R.drawable.icon_car_default)
                .into(car_icon_iv);

        platenum.setText(order.plateNum);


        // Energy 1 uses battery drawables and shows the charge row; any other value uses petrol
        // drawables and hides it.
        if (order.getEnergy() == 1) {//电车
            // Power picks one of ten levels in steps of 10: 75 matches ">= 70" and gets lv8, 9
            // gets lv1, and 90 or more gets lv10.
            if (order.getPower() >= 90) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv10);
            } else if (order.getPower() >= 80) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv9);
            } else if (order.getPower() >= 70) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv8);
            } else if (order.getPower() >= 60) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv7);
            } else if (order.getPower() >= 50) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv6);
            } else if (order.getPower() >= 40) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv5);
            } else if (order.getPower() >= 30) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv4);
            } else if (order.getPower() >= 20) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv3);
            } else if (order.getPower() >= 10) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv2);
            } else if (order.getPower() >= 0) {
                // A negative power matches no branch and leaves the previous background in place.
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv1);
            }
            chargeLayout.setVisibility(View.VISIBLE);
            chargeLayoutLine.setVisibility(View.VISIBLE);
        } else {//油车
            // Same ten-step mapping as the battery case, using the petrol drawables.
            if (order.getPower() >= 90) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv10);
            } else if (order.getPower() >= 80) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv9);
            } else if (order.getPower() >= 70) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv8);
            } else if (order.getPower() >= 60) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv7);
            } else if (order.getPower() >= 50) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv6);
            } else if (order.getPower() >= 40) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv5);
            } else if (order.getPower() >= 30) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv4);
            } else if (order.getPower() >= 20) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv3);
            } else if (order.getPower() >= 10) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv2);
            } else if (order.getPower() >= 0) {
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv1);
            }
            chargeLayout.setVisibility(View.GONE);
            chargeLayoutLine.setVisibility(View.GONE);
        }
        mileage.setText(order.remainMileage);  //里程
        // The guide opens whenever isForceShowGuide is 1, and updateData runs after each
        // successful fetch, including timed refreshes.
        if (order.isForceShowGuide == 1) {
            Intent intent = new Intent(UsingCarActivityNew.this, WebActivity.class);
            intent.putExtra("", order.carTypeId);
            startActivity(intent);
        }
    }

    private void showMessageDialog(String message) {
        // Shows the message in a dialog whose positive button only closes it.
        ToastUtil.createDialog(this,
                message,
                "",
                "")
                .getBuilder()
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {

                    }
                }).show();
    }

    /**
     * 显示充电还车提示或充电失败提示
     */
    private void showTipDialog(String type, String text) {
        // The text argument is used only for "charge_fail"; the charge tip uses its fixed content.
        if (type.equals("tip_charge")) {
            if (chargeTipDialog == null) {
                chargeTipDialog = new MaterialDialog.Builder(UsingCarActivityNew.this)
                        .content("此网点可以充电后还车，可得优惠券哦！")
                        .positiveColor(ColorUtils.getColor(UsingCarActivityNew.this, R.color.n0db95f))
                        .positiveText("")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                //跳转至充电地图
                                toCharge();
                            }
                        })
                        .negativeColor(ColorUtils.getColor(UsingCarActivityNew.this, R.color.nb4b4b4))
                        .negativeText("")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                // The negative button returns the car directly; the progress
                                // dialog is shown here because returnCar does not show one, and
                                // returnCarCallback or returnCarErrorListener dismisses it.
                                getProgressDialog().show();
                                returnCar();
                            }
                        }).build();
            }
            // Skips show() when the cached dialog is already visible, so repeated taps do not
            // stack it.
            if (!chargeTipDialog.isShowing()) {
                chargeTipDialog.show();
            }
        } else if (type.equals("charge_fail")) {
            // The failure dialog appears only while the activity is neither destroyed nor stopped,
            // so no dialog is opened for a window that is not active.
            if (!lifeCycleIsDestroy() && !lifeCycleIsStop()) {
                ToastUtil.createDialog(this,
                        text,
                        "",
                        "")
                        .getBuilder()
                        .content(text)
                        .show();
            }
        }
    }

    /**
     * 获取当前的订单详情
     */

    public void getCurrentOrder() {
        // Called from onResume, the refresh loop, countdown completion, open-door success and
        // return-location update success; orderCallback or orderErrorListener dismisses the
        // progress dialog.
        DialogUtil2.showDialog(getProgressDialog());
        OrderApi.getUsingOrder(UsingCarActivityNew.this, orderId, orderRouterUrl, orderCallback, orderErrorListener);
    }

    /**
     * 获取订单
     */
    private Response.Listener<ResponseEntity> orderCallback = new Response.Listener<ResponseEntity>() {

        @Override
        public void onResponse(ResponseEntity entity) {
            DialogUtil2.dismissDialog(getProgressDialog());

            // modelData is serialized to JSON text and parsed back as UsingOrderEntity, turning
            // the generic response map into the typed order; a null result leaves the screen
            // unchanged.
            order = JSON.parseObject(JSON.toJSONString(entity.modelData), UsingOrderEntity.class);
            if (order != null) {
                // State "02" means the car is in use; any other state sends the user to the home
                // screen without touching this screen's fields.
                if (!order.state.equals("02")) { //是否用车中
                    Intent intent = new Intent(UsingCarActivityNew.this, NormalHomeActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    // The parkings are copied into fields before updateData, because updateData
                    // tests the returnParking field, not order.returnParking, to pick the layout.
                    returnParking = order.returnParking;
                    takeParking = order.takeParking;
                    updateData(); // 更新ui
                }
            }
        }
    };

    /**
     * 错误用车状态不对
     */
    private ErrorCallback orderErrorListener = new ErrorCallback() {
        @Override
        public void onError(ResponseError error) {
            DialogUtil2.dismissDialog(getProgressDialog());

            // An order-status error means the order is no longer usable here, so the user goes to
            // the home screen; other errors use the shared handling.
            if (ResponseEntity.ORDER_STATUS_ERROR == error.code) {
                Intent intent = new Intent(UsingCarActivityNew.this, NormalHomeActivity.class);
                startActivity(intent);
            } else {
                commonErrorListener.onError(error);
            }
        }
    };

    /**
     * 请求网络请求失败后回调
     */
    private ErrorCallback networkErrorListener = new ErrorCallback() {
        // Shared by findCar, updateOrderReturnParking and submitLocation, which need no extra
        // handling beyond dismissing the progress dialog.
        @Override
        public void onError(ResponseError error) {
            DialogUtil2.dismissDialog(getProgressDialog());
            commonErrorListener.onError(error);
        }
    };

    /**
     * 开门失败
     */
    private ErrorCallback openDoorErrorListener = new ErrorCallback() {
        @Override
        public void onError(ResponseError error) {
            // The failure is counted before the common error handling, so the next open-door tap
            // already sees the new count.
            openDoorErrorCount = openDoorErrorCount + 1;

            DialogUtil2.dismissDialog(getProgressDialog());
            commonErrorListener.onError(error);
        }
    };


    /**
     * 关门失败
     */
    private ErrorCallback closeDoorErrorListener = new ErrorCallback() {
        @Override
        public void onError(ResponseError error) {
            // Same counting for close-door failures, read by the close-door branch of onClick.
            closeDoorErrorCount = closeDoorErrorCount + 1;

            DialogUtil2.dismissDialog(getProgressDialog());
            commonErrorListener.onError(error);
        }
    };

    /**
     * 充电奖励开关的注册回调
     */
    private Response.Listener<ResponseEntity> chargeRewardCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity entity) {
            // "open" is read through toString and Integer.valueOf, so text that is not an integer
            // throws NumberFormatException. When it is 1 the progress dialog closes and the charge
            // tip shows; otherwise the car is returned at once with the progress dialog from
            // chargeReward still up.
            if (Integer.valueOf(entity.modelData.get("open").toString()) == 1) {
                DialogUtil2.dismissDialog(getProgressDialog());
                showTipDialog("tip_charge", entity.modelData.get("text").toString());
            } else {
                returnCar();
            }
        }
    };
    /**
     * 充电奖励开关出错时
     */
    private ErrorCallback chargeRewardErrorListener = new ErrorCallback() {
        @Override
        public void onError(ResponseError error) {
            DialogUtil2.dismissDialog(getProgressDialog());
            commonErrorListener.onError(error);
        }
    };


    /**
     * 向服务器提交当前位置
     */
    private Response.Listener<ResponseEntity> locationUpdateCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity entity) {
            // Clears the progress dialog once the location submission succeeds.
            DialogUtil2.dismissDialog(getProgressDialog());
            DialogUtil2.showToast(UsingCarActivityNew.this, "");
        }
    };

    /**
     * 寻车回调
     */
    private Response.Listener<ResponseEntity> findCarCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            DialogUtil2.dismissDialog(getProgressDialog());
            DialogUtil2.showToast(UsingCarActivityNew.this, "寻车指令发送成功");
        }
    };

    /**
     * 开门回调
     */
    private Response.Listener<ResponseEntity> openDoorCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // The order is fetched again after a successful open so the status reflects the door
            // action.
            getCurrentOrder();
            DialogUtil2.dismissDialog(getProgressDialog());
            DialogUtil2.showToast(UsingCarActivityNew.this, "开门指令发送成功");
        }
    };

    /**
     * 关门回调
     */
    private Response.Listener<ResponseEntity> closeDoorCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            DialogUtil2.dismissDialog(getProgressDialog());
            // Close-door success only confirms the command; the order is not refetched here.
            DialogUtil2.showToast(UsingCarActivityNew.this, "关门指令发送成功");
        }
    };


    /**
     * 修改原预订还车网点回调
     */
    private Response.Listener<ResponseEntity> updateReturnParkingCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // Fetches the order again, and orderCallback dismisses the progress dialog shown by
            // updateOrderReturnParking.
            getCurrentOrder();
            DialogUtil2.showToast(UsingCarActivityNew.this, "");
        }
    };

    /**
     * 还车回调
     */
    private Response.Listener<ResponseEntity> returnCarCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // On a successful return, settlement opens for the same order id.
            DialogUtil2.dismissDialog(getProgressDialog());
            Intent intent = new Intent(UsingCarActivityNew.this, OrderSettlementActivity.class);
            intent.putExtra("orderid", orderId);
            startActivity(intent);
        }
    };

    /***
     * 还车出错后
     */
    private ErrorCallback returnCarErrorListener = new ErrorCallback() {
        @Override
        public void onError(ResponseError error) {
            DialogUtil2.dismissDialog(getProgressDialog());
            commonErrorListener.onError(error);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 3016 is handled, the code used by both parking picker
        // launches in onClick.
        if (RESULT_OK == resultCode) {  // 修改原预订网点
            switch (requestCode) {
                case 3016:
                    // The chosen parking comes back as a parcelable under IntentKeys.EXTRA_DATA;
                    // its name is shown at once, before the server update finishes.
                    returnParking = data.getParcelableExtra(IntentKeys.EXTRA_DATA);
                    toParkingName.setText(returnParking.parkingName);
                    updateOrderReturnParking(orderId, returnParking.parkingId);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The head image is reloaded on each resume; an empty saved value skips loading, so the
        // view keeps what it already shows.
        userHeadImg = PrefsHelper.getString(this, PrefsHelper.PrefKey.USER_HEAD_IMG, "");
        if (!ValidateUtils.isEmpty(userHeadImg)) {

            Glide
                    .with(this)
                    .load(userHeadImg)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.icon_header_default)
                    .error(R.drawable.icon_header_default)
                    .into(user);
        }

        // One fetch now, then the first timed refresh 60000 ms later.
        getCurrentOrder();
        startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop and the countdown while hidden; onResume restarts the loop, and
        // the next fetch restarts the countdown through updateData.
        stopRefresh();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending refresh as well.
        stopRefresh();
    }

    @Override
    public void onBackPressed() {
        // The first back press, when the preference is still at its default true, only sets it to
        // false; later presses show the exit dialog. super.onBackPressed is never called, so back
        // alone does not close this screen.
        if (PrefsHelper.getBoolean(this, PrefsHelper.PrefKey.USING_CAR_TIP, true)) {
            PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.USING_CAR_TIP, false);
        } else {
            ToastUtil.createDialog(this,
                    "" + getResources().getString(R.string.app_name),
                    "",
                    "")
                    .getBuilder()
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            Intent intent = new Intent(UsingCarActivityNew.this, NormalHomeActivity.class);
                            // The exit action is handed to the home screen, which handles it.
                            intent.setAction("com.jaldelin.dalvivo.exit_action");
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The camera action arrives with an intent delivered to this running instance; a null
        // action is skipped before the string compare.
        if (null != intent.getAction() && intent.getAction().toString().equals("com.jaldelin.dalvivo.to_cemera_action")) {

            // If the order still asks for the pre-use photo, the photo page opens with picType as
            // url; otherwise the door is opened directly.
            if (order.isShowBeforePicture == IntentKeys.ShowBeforePicture.SHOW) {
                Intent photoPageIntent = new Intent(this, WebActivity.class);
                photoPageIntent.putExtra("url", order.getPicType());
                photoPageIntent.putExtra("orderId", orderId);
                startActivity(photoPageIntent);
            } else {
                getProgressDialog().show();
                openDoor(orderId);
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Most branches read order and the parking fields, so they depend on a completed fetch;
        // the fast-click guards drop taps that come too quickly after another.
        switch (v.getId()) {
            case R.id.close_door_layout: //关门
                if (FastClickUtils.isNotFastClick()) {
                    StatsAgent.onEvent(this, KeyClick.USING_CLOSE_DOOR.key);
                    TCAgent.onEvent(this, KeyClick.USING_CLOSE_DOOR.key);

                    // Null view type closes directly. Type 1 shows the dialog with no listener, so
                    // confirming only dismisses it. Type 2 asks for confirmation only when exactly
                    // 3 closes have failed; e.g. after three failures the fourth tap shows the
                    // dialog, and after a fourth failure taps close directly again.
                    if (order.getShowViewType() == null) {
                        getProgressDialog().show();
                        closeDoor(orderId);
                    } else if (order.getShowViewType() == 1) {
                        showDoorActionDialog(getString(R.string.usingcar_ad_check_close), null);
                    } else if (order.getShowViewType() == 2 && closeDoorErrorCount == 3) {
                        showDoorActionDialog(getString(R.string.usingcar_ad_check_other_close), () -> {
                            getProgressDialog().show();
                            closeDoor(orderId);
                        });
                    } else {
                        getProgressDialog().show();
                        closeDoor(orderId);
                    }

                }
                break;

            case R.id.amount_total_layout:  //总价点击事件
                // isShown decides the toggle: a visible list is collapsed with the down arrow;
                // otherwise it expands with the up arrow.
                if (amountListviewLayout.isShown()) {
                    money_layout_control_iv.setImageResource(R.drawable.icon_main_arrow_down);
                    amountListviewLayout.setVisibility(View.GONE);
                } else {
                    money_layout_control_iv.setImageResource(R.drawable.icon_main_arrow_up);
                    amountListviewLayout.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.night_rule_tv:
                Intent nightRuleIntent = new Intent(this, WebActivity.class);
                nightRuleIntent.putExtra("url", order.packageTextUrl);
                startActivity(nightRuleIntent);
                break;

            case R.id.btn_nav: //还车网点导航
                // Navigation starts only once an order exists and targets the return parking's
                // coordinates.
                if (order != null) {
                    MapNavigator.showMapChooser(this,
                            new LatLng(order.returnParking.getParkingLat(), order.returnParking.getParkingLon()),
                            1,
                            2,
                            order.returnParking.parkingName);
                }
                break;


            case R.id.commit_btn: //提交充电后还车
                // Returning needs a return parking; chargeReward then chooses between the charge
                // tip and an immediate return.
                if (order.returnParking != null) {
                    chargeReward();
                } else {
                    DialogUtil2.showToast(this,
                            getString(R.string.using_car_noreturn_parking_tip));
                }
                break;

            case R.id.driver_help:
                StatsAgent.onEvent(this, KeyClick.USING_DRIVER_HELP.key);
                TCAgent.onEvent(this, KeyClick.USING_DRIVER_HELP.key);
                Intent intent = new Intent(this, WebActivity.class);
                // Opens WebActivity with the car type id as an extra.
                intent.putExtra("", order.carTypeId);
                startActivity(intent);
                break;

            case R.id.call_layout: //客服
                StatsAgent.onEvent(this, KeyClick.USING_CALL_SERVICE.key);
                TCAgent.onEvent(this, KeyClick.USING_CALL_SERVICE.key);
                ToastUtil.createDialog(UsingCarActivityNew.this,
                        "",
                        "",
                        "")
                        .getBuilder()
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                // Confirming the service dialog places the phone call.
                                stepToCallPhone("");
                            }
                        })
                        .show();
                break;

            case R.id.img_tag_fundot2:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("url", "");
                startActivity(intent2);
                break;

            case R.id.open_door_layout: //开门
                if (FastClickUtils.isNotFastClick()) {
                    StatsAgent.onEvent(this, KeyClick.USING_OPEN_DOOR.key);
                    TCAgent.onEvent(this, KeyClick.USING_OPEN_DOOR.key);

                    // A non-empty routerUrl that is not this screen's own route takes over the
                    // open-door tap, so the door opens only after that step is done.
                    if (!ValidateUtils.isEmpty(order.routerUrl) && !RouterConstants.isEqualInUseDetail(order.routerUrl)) {
                        if (RouterConstants.isEqualBeforeUseCarImg(order.getRouterUrl())) {
                            // The photo page needs the camera; without the permission it is
                            // requested under code 4002 and the page is not opened on this tap.
                            if (!AndPermission.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
                                AndPermission.with(this).requestCode(4002).permission(new String[]{Manifest.permission.CAMERA}).send();
                            } else {
                                Intent photoPageIntent = new Intent(this, WebActivity.class);
                                photoPageIntent.putExtra("url", order.getPicType());
                                photoPageIntent.putExtra("orderId", orderId);
                                startActivity(photoPageIntent);
                            }
                        } else {
                            // Any other route is opened through the application's router callback.
                            Routers.open(this, order.routerUrl, ((DalviVoApp) getApplication()).provideRouterCallback());
                        }
                    } else {
                        // Same view-type rules as close door, using openDoorErrorCount: type 2
                        // asks for confirmation only after exactly three failed opens.
                        if (order.getShowViewType() == null) {
                            getProgressDialog().show();
                            openDoor(orderId);
                        } else if (order.getShowViewType() == 1) {
                            showDoorActionDialog(getString(R.string.usingcar_ad_check_open), null);
                        } else if (order.getShowViewType() == 2 && openDoorErrorCount == 3) {
                            showDoorActionDialog(getString(R.string.usingcar_ad_check_other_open), () -> {
                                getProgressDialog().show();
                                openDoor(orderId);
                            });
                        } else {
                            getProgressDialog().show();
                            openDoor(orderId);
                        }
                    }
                }
                break;

            case R.id.find_car_layout:  //声音找车
                if (FastClickUtils.isNotFastClick()) {
                    StatsAgent.onEvent(this, KeyClick.USING_SOUND_FIND_CAR.key);
                    TCAgent.onEvent(this, KeyClick.USING_SOUND_FIND_CAR.key);
                    getProgressDialog().show();
                    // The find-car request reports failures through networkErrorListener, so they
                    // are not counted as door failures.
                    findCar(orderId);
                }
                break;

            case R.id.modify_to_parking_btn: //更改到达网点
                StatsAgent.onEvent(this, KeyClick.USING_RETURN_PARKING.key);
                TCAgent.onEvent(this, KeyClick.USING_RETURN_PARKING.key);
                Intent changeParkingIntent = new Intent(this, ParkingActivity.class);
                // The picker is centred on the take parking's position.
                LatLng current = new LatLng(takeParking.getParkingLat(), takeParking.getParkingLon());

                ParkingBundleParams params = new ParkingBundleParams();
                params.setCenterLatLng(current);
                params.setCarId(order.carId);
                params.setType("UsingCarNewActivity");
                params.setChangeText("changeText");
                params.setOrderId(order.orderId);// 订单ID
                // The current return parking is preselected only when one with an id exists.
                if (returnParking != null && returnParking.parkingId != null) {
                    params.setSelectedParkingId(returnParking.parkingId);// 选中的网点ID
                }

                changeParkingIntent.putExtra("bundle", params);
                // The result returns to onActivityResult under request code 3016.
                startActivityForResult(changeParkingIntent, 3016);
                break;

            case R.id.location_find_car_layout: // 导航找车
                if (FastClickUtils.isNotFastClick()) {
                    StatsAgent.onEvent(this, KeyClick.USING_NAV_FIND_CAR.key);
                    TCAgent.onEvent(this, KeyClick.USING_NAV_FIND_CAR.key);
                    // Navigation to the car uses the car's current coordinates from the order.
                    MapNavigator.showMapChooser(this,
                            new LatLng(order.getCarLat(), order.getCarLon()),
                            2,
                            2,
                            "");
                }
                break;

            case R.id.select_returnparking_layout://选择还车网点
                StatsAgent.onEvent(this, KeyClick.USING_RETURN_PARKING.key);
                TCAgent.onEvent(this, KeyClick.USING_RETURN_PARKING.key);

                Intent selectParkingIntent = new Intent(this, ParkingActivity.class);
                // The picker gets the same values both as separate extras and inside the
                // ParkingBundleParams bundle, with no preselected parking.
                selectParkingIntent.putExtra("LatLon", new LatLng(takeParking.getParkingLat(), takeParking.getParkingLon()));
                selectParkingIntent.putExtra("", order.carId);
                selectParkingIntent.putExtra("type", "UsingCarNewActivity");
                selectParkingIntent.putExtra("changeText", "changeText");
                ParkingBundleParams params5 = new ParkingBundleParams();
                params5.setCenterLatLng(new LatLng(takeParking.getParkingLat(), takeParking.getParkingLon()));
                params5.setCarId(order.carId);
                params5.setType("UsingCarNewActivity");
                params5.setChangeText("changeText");
                params5.setOrderId(order.orderId);
                selectParkingIntent.putExtra("bundle", params5);
                startActivityForResult(selectParkingIntent, 3016);
                break;

            case R.id.user: //个人中心
                Intent userCenterIntent = new Intent(this, UserCenterActivity.class);
                startActivity(userCenterIntent);
                break;

            case R.id.view_to_parking_layout: //查看还车网点

                Intent viewReturnParkingIntent = new Intent(UsingCarActivityNew.this, LookOverReParkingActivity.class);

                Bundle bundle = new Bundle();

                // Each field falls back to the take parking when no return parking is set; isShow
                // is true only when the chosen parking's kind is 1.
                LookOverReParkingBean bean = new LookOverReParkingBean.Builder().
                        carId(order.carId).
                        parkingName(returnParking != null ? returnParking.getParkingName() : takeParking.getParkingName()).
                        parkingAddress(returnParking != null ? returnParking.getParkingAddress() : takeParking.getParkingAddress()).
                        parkingId(returnParking != null ? returnParking.getParkingId() : takeParking.getParkingId()).
                        parkingLat(returnParking != null ? returnParking.getParkingLat() : takeParking.getParkingLat()).
                        parkingLon(returnParking != null ? returnParking.getParkingLon() : takeParking.getParkingLon()).
                        isShow((returnParking != null ? returnParking.getParkingKind() : takeParking.getParkingKind()) == 1).build();

                bundle.putParcelable(IntentKeys.EXTRA_DATA, bean);
                viewReturnParkingIntent.putExtras(bundle);
                startActivity(viewReturnParkingIntent);
                break;

            default:
                break;
        }
    }

    /**
     * 充电奖励开关的接口
     */
    public void chargeReward() {
        // The progress dialog shown here is dismissed by chargeRewardCallback, by returnCar's
        // callbacks, or by chargeRewardErrorListener.
        getProgressDialog().show();
        OrderApi.getChargeReward(this, orderId, chargeRewardCallback, chargeRewardErrorListener);
    }

    /**
     * 跳转到充电地图界面
     */
    public void toCharge() {
        Intent intent = new Intent(this, ChargeMapActivity.class);
        // The order id is passed to the charge map under IntentKeys.EXTRA_DATA.
        intent.putExtra(IntentKeys.EXTRA_DATA, orderId);
        startActivity(intent);
    }

    /**
     * 还车方法
     */
    public void returnCar() {
        // Shows no progress dialog itself; its callers show one before calling.
        OrderApi.returnCar(this, orderId, returnCarCallback, returnCarErrorListener);
    }

    /**
     * 寻车
     */
    public void findCar(String orderId) {
        OrderApi.findCar(this, orderId, findCarCallback, networkErrorListener);
    }

    /**
     * 开门
     */
    public void openDoor(String orderId) {
        // Failures go to openDoorErrorListener, which counts them for the type 2 confirmation.
        OrderApi.openDoor(this, orderId, openDoorCallback, openDoorErrorListener);
    }

    /**
     * 关门
     */
    public void closeDoor(String orderId) {
        // Failures go to closeDoorErrorListener, which counts them for the type 2 confirmation.
        OrderApi.closeDoor(this, orderId, closeDoorCallback, closeDoorErrorListener);
    }

    /**
     * 修改原预订还车网点
     */
    public void updateOrderReturnParking(String orderId, String parkingId) {
        // orderCallback dismisses this dialog after the success callback fetches the order again.
        getProgressDialog().show();
        OrderApi.updateReturnParking(this, orderId, parkingId, updateReturnParkingCallback, networkErrorListener);
    }

    /**
     * 提交当前位置
     */
    private void submitLocation(String orderId, String parkingId) {
        // Sends the application's current latitude and longitude with the order and parking ids.
        OrderApi.submitLocation(this,
                getDalviVoApp().getCurLocation().getLatitude(),
                getDalviVoApp().getCurLocation().getLongitude(),
                orderId,
                parkingId,
                locationUpdateCallback,
                networkErrorListener);
    }


    private void checkOrderState(String orderId) {
        DialogUtil2.showDialog(getProgressDialog());
        // Asks the server for the order state just before opening the charge map, so a finished
        // order does not open it.
        AccountApi.getOrderState(this, orderId, new Response.Listener<ResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity entity) {
                        DialogUtil2.dismissDialog(getProgressDialog());
                        // When checkResponseError reports a problem, nothing else happens.
                        if (checkResponseError(entity)) {
                            return;
                        }

                        // Any state other than "02" sends the user home with the refresh action
                        // instead of opening the charge map.
                        if (!entity.modelData.get("orderState").toString().equals("02")) {
                            Intent intent = new Intent(UsingCarActivityNew.this, NormalHomeActivity.class);
                            intent.setAction("com.jaldelin.dalvivo.home_refresh_action");
                            startActivity(intent);
                            return;
                        }
                        toCharge();

                    }
                }
                , getLoadingDialog());
    }

    private void showDoorActionDialog(String text, DoorActionListener listener) {
        // The listener is stored before either branch, because the confirm handler reads the field
        // rather than a captured value.
        doorActionListener = listener;
        if (doorDialog != null) {
            // On reuse only the status text changes; the confirm handler attached at creation
            // stays in place.
            TextView status_txt = doorDialog.getCustomView().findViewById(R.id.open_close_dialog_status_txt);
            status_txt.setText(text);
        } else {
            doorDialog = new MaterialDialog.Builder(UsingCarActivityNew.this).
                    customView(R.layout.open_close_door_dialog, false).build();
            TextView status_txt = doorDialog.getCustomView().findViewById(R.id.open_close_dialog_status_txt);
            RelativeLayout layout = doorDialog.getCustomView().findViewById(R.id.door_con_layout_confirm);

            status_txt.setText(text);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes confirm a plain dismiss, as in the view type 1
                    // branches of onClick.
                    if (doorActionListener != null) {
                        doorActionListener.onConfirm();
                    }
                    doorDialog.dismiss();
                }
            });
        }
        // show() is skipped when the dialog is already visible.
        if (!doorDialog.isShowing())
            doorDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity.
        ButterKnife.bind(this);
    }

    public void initHandler() {
        // Created only once, on the main looper, so repeated calls keep the same handler and its
        // pending refresh.
        if (uiHandler == null) {
            uiHandler = new UiHandler(this, this.getMainLooper());
        }
    }

    /**
     * 仅在界面未销毁时执行消息中的回调
     */
    public static class UiHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a destroyed activity in memory.
         */
        WeakReference<UsingCarActivityNew> activityRef;

        public UiHandler(UsingCarActivityNew activity, Looper looper) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handling stops when the reference is missing, cleared or the activity is destroyed;
            // otherwise the message's callback runs.
            if (null == activityRef || activityRef.get() == null || activityRef.get().lifeCycleIsDestroy()) return;
            if (msg.getCallback() != null) {
                msg.getCallback().run();
            }
        }


    }

    private void startRefresh() {
        // Schedules a single run; RefreshRunnable schedules each later one itself.
        getUiHandler().postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
    }

    private void stopRefresh() {
        // Removing the shared runnable breaks the self-posting chain; calling this with nothing
        // pending does no harm.
        getUiHandler().removeCallbacks(refreshRunnable);
        Log.d("UsingCarActivityNew", "stopFresh");
    }

    /**
     * One instance is used for both posting and removing, so removeCallbacks matches what
     * startRefresh posted.
     */
    private RefreshRunnable refreshRunnable = new RefreshRunnable();

    /**
     * 定时刷新订单
     */
    private class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            // Each run fetches the order and posts itself again, so after a resume at time t
            // fetches happen at t, t+60s, t+120s and so on until stopRefresh.
            getCurrentOrder();

            getUiHandler().postDelayed(this, REFRESH_INTERVAL_MS);
        }
    }

    public UiHandler getUiHandler() {
        // Null until initHandler runs in setContentView.
        return uiHandler;
    }


}
