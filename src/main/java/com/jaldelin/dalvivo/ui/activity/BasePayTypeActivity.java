/*
 * Lets the user pick a payment method, pays through the picked channel, then confirms the outcome
 * with the server. The amount reply fills payTypes and, through getSignType, the checkedStates map
 * that the list rows, the confirm button and payFeeListener all read. Confirm calls the subclass's
 * payFee, and its reply stores payResult and routes on the checked type: 3 goes to WeChat, 2 to
 * Alipay, and 1 goes straight to paySuccess. A channel's success leads to queryPayResult. A 1209
 * reply or Alipay's 8000 starts pollPayResultTask on pollHandler, which re-posts itself every two
 * seconds until onPause removes it.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.alipay.AlipayResult;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.PayResultEntity;
import com.jaldelin.dalvivo.entity.PayTypeEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.AppInfo;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付方式选择页的基类：金额和支付方式列表，微信支付请求和支付宝支付，支付结果的轮询
 * <p>
 * The Alipay result comes back on {@link #handler} as what 2 with the raw result string, so
 * the handler is set before a payment starts (onResume sets it). The WeChat result
 * comes back through wxapi.WXPayEntryActivity, which starts the paying screen again with the action
 * "com.jaldelin.dalvivo.wechat_pay_action" and the int extra "wechat_pay_code" (onNewIntent).
 * <p>
 * A subclass asks for the amount with amountListener and errorListener, and sends the pay request
 * (payFee, answered to payFeeListener) and the result query (queryPayResult, answered to
 * payResultListener and payResultErrorListener) of its own kind of payment.
 */
public abstract class BasePayTypeActivity extends BaseActivity {

    /**
     * The same two strings are written out as literals in onNewIntent, so a change here must be
     * made there too.
     */
    public static final String WECHAT_PAY_ACTION = "com.jaldelin.dalvivo.wechat_pay_action";
    public static final String WECHAT_PAY_CODE = "wechat_pay_code";

    protected Handler handler;
    private IWXAPI wxApi;
    ImageButton backButton;
    private Button confirmButton;
    TextView payAmountText;
    PayTypeAdapter payTypeAdapter;
    private ListView payTypeListView;
    /**
     * Keyed by list position 0 to size-1, parallel to payTypes. The confirm loop and
     * payFeeListener both act on the lowest position marked true, so when several rows start out
     * as isDefault, the first of them is the one paid.
     */
    private Map<Integer, Boolean> checkedStates;
    /**
     * Saved and restored across recreation so that queryPayResult still has thirdPayNo when a
     * payment result arrives after the activity was rebuilt.
     */
    PayResultEntity payResult;
    /**
     * Parsed from the amount reply's viewList; null until that reply arrives.
     */
    private List<PayTypeEntity> payTypes;

    /**
     * Shows the amount from the amount request's modelData.
     */
    abstract void showAmount(Map modelData);

    /**
     * Sends the pay request for the picked type; its answer goes to payFeeListener.
     */
    public abstract void payFee(String payType);

    /**
     * Asks for the payment's result; the answer goes to payResultListener or payResultErrorListener.
     */
    public abstract void queryPayResult();

    /**
     * Reached from payResultListener when the server confirms the result, and directly from
     * payFeeListener for type 1, which needs no outside payment app.
     */
    public abstract void paySuccess();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring here, before the subclass's setup, lets a result query after recreation
            // still use the pay reply from before.
            payResult = (PayResultEntity) savedInstanceState.getSerializable("payResult");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("payResult", payResult);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.order_pay_type_activity);
    }

    @Override
    public void findViewById() {
        backButton = findViewById(R.id.back);
        payAmountText = findViewById(R.id.order_pay_money_txt);
        confirmButton = findViewById(R.id.order_pay_concfirm_btn);
        payTypeListView = findViewById(R.id.order_pay_type_list);
    }

    @Override
    public void initData() {
        // sendWechatPayReq sends through this instance, so initData must have run before a WeChat
        // payment starts.
        wxApi = WXAPIFactory.createWXAPI(this, AppInfo.getWxAppId(this));
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the amount reply arrives checkedStates is null and the tap does nothing;
                // with no row checked, nothing is sent either.
                for (int i = 0; checkedStates != null && i < checkedStates.size(); i++) {
                    if (checkedStates.get(i)) {
                        // payType is a numeric string. Type 3 is the WeChat flow, and it is
                        // checked before payFee, so no pay request is sent when WeChat is
                        // missing.
                        if (Integer.valueOf(payTypes.get(i).payType) == 3) {
                            if (ColorUtils.isWeChatInstalled(BasePayTypeActivity.this)) {
                                payFee(payTypes.get(i).payType);
                            } else {
                                ToastUtil.showToast(BasePayTypeActivity.this, "请安装微信");
                            }
                        } else {
                            payFee(payTypes.get(i).payType);
                        }
                        // Only the first checked row is paid, even if more than one is marked
                        // true.
                        break;
                    }
                }
            }
        });
    }

    class PayTypeViewHolder {
        ImageView icon;
        TextView nameText;
        CheckBox checkBox;
    }

    Response.Listener<ResponseEntity> amountListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // The dialog shown for the amount request is hidden before anything else, so it also
            // goes away when viewList turns out to be empty.
            getAlertDialog().hide();
            showAmount(response.modelData);
            // Writing viewList back to JSON and parsing it again converts the generic map list
            // into PayTypeEntity objects.
            payTypes = JSON.parseArray(JSON.toJSONString(response.modelData.get("viewList")), PayTypeEntity.class);
            // With an empty list, getSignType is never called, so checkedStates stays unset and
            // confirm stays inert.
            if (payTypes != null && payTypes.size() > 0) {
                payTypeListView.setVisibility(View.VISIBLE);
                getSignType();
            }
        }
    };

    /**
     * Drives the 2-second result polling. It is separate from handler, which onResume replaces
     * for Alipay callbacks.
     */
    private Handler pollHandler = new Handler();
    Response.Listener<ResponseEntity> payFeeListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getAlertDialog().hide();
            // Kept in the field so that onSaveInstanceState and the subclass's later result query
            // can reach the pay reply.
            payResult = JSON.parseObject(JSON.toJSONString(response.modelData), PayResultEntity.class);

            // The type is read from checkedStates again when the reply arrives, not carried over
            // from the confirm tap.
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    if (Integer.valueOf(payTypes.get(i).payType) == 3) {
                        if (ColorUtils.isWeChatInstalled(BasePayTypeActivity.this)) {
                            sendWechatPayReq(payResult, BasePayTypeActivity.this.getClass().getSimpleName());
                        } else {
                            ToastUtil.showToast(BasePayTypeActivity.this, "请安装微信");
                        }
                        return;
                    } else if (Integer.valueOf(payTypes.get(i).payType) == 2) {
                        // Alipay's order string is built from the trade fields of the same pay
                        // reply; the result comes back later on handler.
                        startAlipayPay(payResult.outTradeNo, payResult.subject, payResult.body, payResult.payAmount,
                                payResult.callBackUrl);
                        return;
                    } else if (Integer.valueOf(payTypes.get(i).payType) == 1) {
                        paySuccess();
                        return;
                    }
                }
            }
        }
    };

    Response.Listener<ResponseEntity> payResultListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getAlertDialog().hide();
            // Any success reply to the result query ends the flow, including one triggered by a
            // poll.
            paySuccess();
        }
    };

    /**
     * Answers the amount request: hides the dialog, then leaves the error display to the shared
     * commonErrorListener.
     */
    ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getAlertDialog().hide();
            commonErrorListener.onResult(result);
        }
    };

    ResultCallback payResultErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getAlertDialog().hide();
            // Removing before posting keeps one pending poll, so repeated 1209 replies don't stack
            // timers.
            if (result.code == ResponseEntity.ORDER_PAY_RESULT) { //1209 支付结果确认中
                pollHandler.removeCallbacks(pollPayResultTask);
                pollHandler.postDelayed(pollPayResultTask, 2 * 1000);
            } else {
                // Codes other than 1209 only show the server's description to the user.
                ToastUtil.showToast(BasePayTypeActivity.this, result.desc);
            }
        }
    };

    Runnable pollPayResultTask = new Runnable() {
        @Override
        public void run() {
            // The dialog is shown on each round and hidden again by whichever result listener
            // answers.
            getAlertDialog().show();
            queryPayResult();
            // Because the task re-posts itself, it keeps querying every two seconds while the
            // screen is in front; onPause is where it is removed.
            pollHandler.postDelayed(this, 2 * 1000);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A launch without an action, such as a plain start, carries no WeChat result and is
        // ignored.
        if (intent.getAction() == null) {
            return;
        }
        String action = intent.getAction().toString();
        if (action.equals("com.jaldelin.dalvivo.wechat_pay_action")) {
            // -1000 marks an intent whose extra is missing, which is then ignored. The other codes
            // follow the WeChat SDK: 0 success, -2 cancelled by the user, -1 error; anything else
            // is shown as its raw number.
            int wechatPayCode = intent.getIntExtra("wechat_pay_code", -1000);
            if (wechatPayCode != -1000) {
                if (wechatPayCode == 0) { // 支付成功
                    getAlertDialog().show();
                    // WeChat's success is not final here; the server is asked to confirm before
                    // paySuccess.
                    queryPayResult();
                } else if (wechatPayCode == -2) {
                    ToastUtil.showToast(this, "微信：取消支付！");
                } else if (wechatPayCode == -1) {
                    ToastUtil.showToast(this, "微信：支付失败！");
                } else {
                    ToastUtil.showToast(this, String.valueOf(wechatPayCode));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Handler is made on each resume. Built on the main thread without a looper
        // argument, it runs handleMessage there, so the Alipay thread's result can show toasts
        // safely.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2: {
                        AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                        alipayResult.parseResult();
                        String resultStatus = alipayResult.getResultStatus();
                        // 9000 is Alipay's success status and goes to the server query. 8000 means
                        // Alipay is still confirming, so polling starts without an immediate
                        // query. Any other status ends with a failure toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            alipayPaid();
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                pollHandler.postDelayed(pollPayResultTask, 2 * 1000);
                                Toast.makeText(BasePayTypeActivity.this, "支付宝：支付结果确认中", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BasePayTypeActivity.this, "支付宝：支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Alipay answered 9000: the server is asked for the result.
     */
    void alipayPaid() {
        queryPayResult();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling while the screen is not in front; onResume does not restart it.
        pollHandler.removeCallbacks(pollPayResultTask);
    }

    // 初始化支付方式列表及选中状态
    void getSignType() {
        // Nothing is rebuilt without types, which leaves the list and the confirm button inert.
        if (payTypes == null || payTypes.size() == 0) {
            return;
        }
        if (checkedStates != null) {
            checkedStates = null;
        }
        // Rebuilt from each type's isDefault. For example, types with isDefault false, true, false
        // give {0:false, 1:true, 2:false}.
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < payTypes.size(); i++) {
            checkedStates.put(i, payTypes.get(i).isDefault);
        }
        payTypeAdapter = new PayTypeAdapter(this, payTypes);
        payTypeListView.setAdapter(payTypeAdapter);
        // The row checkboxes are drawn from checkedStates, not from the ListView's own checked
        // item.
        payTypeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        payTypeAdapter.notifyDataSetChanged();

        payTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The holder was attached as the row's tag in getView, so each row view has one.
                PayTypeViewHolder holder = (PayTypeViewHolder) view.getTag();
                boolean ischeck;
                // Tapping the checked row keeps it checked, so the selection cannot become empty.
                // Tapping another row clears all rows and checks that one: from {0:false, 1:true,
                // 2:false}, tapping 2 gives {0:false, 1:false, 2:true}.
                if (checkedStates.get(position)) {
                    holder.checkBox.setChecked(checkedStates.get(position));
                    return;
                } else {
                    ischeck = !checkedStates.get(position);
                    for (Integer key : checkedStates.keySet()) {
                        checkedStates.put(key, false);
                    }
                    checkedStates.put(position, ischeck);
                    payTypeAdapter.notifyDataSetChanged();
                }

                holder.checkBox.setChecked(checkedStates.get(position));
            }
        });
    }

    class PayTypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        /**
         * The same list object as the activity's payTypes, so positions match the keys of
         * checkedStates.
         */
        private List<PayTypeEntity> payTypes;

        public PayTypeAdapter(Context context, List<PayTypeEntity> payTypes) {
            this.context = context;
            this.payTypes = payTypes;
            initInflater();
        }

        void initInflater() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return payTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return payTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PayTypeViewHolder holder;
            // Recycled rows reuse their holder; only new rows inflate the layout and look up the
            // views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_pay_type_list_item, null);
                holder = new PayTypeViewHolder();
                holder.icon = convertView.findViewById(R.id.order_pay_type_iv);
                holder.nameText = convertView.findViewById(R.id.order_pay_type_name_tv);
                holder.checkBox = convertView.findViewById(R.id.order_pay_type_cb);
                convertView.setTag(holder);
            } else {
                holder = (PayTypeViewHolder) convertView.getTag();
            }

            // The listener is attached again on every bind because a recycled row may now show a
            // different position. It applies the same one-checked rule as the row tap.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean ischeck;
                    if (checkedStates.get(position)) {
                        holder.checkBox.setChecked(checkedStates.get(position));
                        return;
                    } else {
                        ischeck = !checkedStates.get(position);
                        for (Integer key : checkedStates.keySet()) {
                            checkedStates.put(key, false);
                        }
                        checkedStates.put(position, ischeck);
                        PayTypeAdapter.this.notifyDataSetChanged();
                    }

                }
            });
            //绑定数据
            if (Integer.valueOf(payTypes.get(position).payType) == 1) {
                holder.icon.setBackgroundResource(R.drawable.order_pay_type_credit_icon);
            } else if (Integer.valueOf(payTypes.get(position).payType) == 2) {
                holder.icon.setBackgroundResource(R.drawable.order_pay_type_alipay_icon);
            } else if (Integer.valueOf(payTypes.get(position).payType) == 3) {
                holder.icon.setBackgroundResource(R.drawable.order_pay_type_wechat_icon);
            }
            holder.nameText.setText(payTypes.get(position).name);
            // The checkbox is set from checkedStates on every bind, so recycled rows never show
            // the state of the row they showed before.
            holder.checkBox.setChecked(checkedStates.get(position));
            return convertView;
        }
    }

    /**
     * 微信支付：用服务端返回的预支付信息发起支付；from 是发起支付的页面类名，随请求带回
     */
    public void sendWechatPayReq(PayResultEntity payResult, String from) {
        PayReq req = new PayReq();
        // App id and merchant id come from the app's own configuration; the prepay fields and
        // signature all come from the server's pay reply.
        req.appId = AppInfo.getWxAppId(this);
        req.partnerId = AppInfo.getWxMchId(this);
        req.prepayId = payResult.prepayId;
        req.nonceStr = payResult.nonceStr;
        req.timeStamp = payResult.timestamp;
        req.packageValue = payResult.packageValue;
        req.sign = payResult.sign;
        req.extData = from;
        wxApi.sendReq(req);
    }

    /**
     * 支付宝支付：用服务端返回的交易信息组成订单串，在子线程中调起支付，结果以 what 2 发给 handler
     */
    public void startAlipayPay(String outTradeNo, String subject, String body, String payAmount, String callBackUrl) {
        // Builds &-joined key="value" pairs. For example, outTradeNo A1 and payAmount 0.01 give
        // out_trade_no="A1"&subject="…"&body="…"&total_fee="0.01"&notify_url="…".
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + payAmount + "\"&notify_url=\"" + callBackUrl + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay screen closes, which is why it runs on its
                // own thread; true asks for Alipay's loading view.
                String result = new PayTask(BasePayTypeActivity.this).pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                // Posts to the handler that the latest onResume created, so the result is handled
                // on the main thread.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
