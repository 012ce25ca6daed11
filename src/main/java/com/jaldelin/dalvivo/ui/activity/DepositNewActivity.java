package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.alipay.AlipayResult;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.PayResultEntity;
import com.jaldelin.dalvivo.entity.PayTypeEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.ToastUtil;

import java.util.List;

/**
 * 押金支付：押金金额及支付方式，支付完成后返回
 */
public class DepositNewActivity extends BasePayTypeActivity {

    private ImageButton backButton;
    private Button confirmButton;
    private TextView payAmountText;
    private ListView payTypeListView;
    private List<PayTypeEntity> payTypes;
    /**
     * The checked row; the first default entry when the list loads, -1 if none is.
     */
    private int checkedPosition = -1;
    private PayResultEntity payResult;
    private Handler pollHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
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
        backButton = (ImageButton) findViewById(R.id.back);
        payAmountText = (TextView) findViewById(R.id.order_pay_money_txt);
        confirmButton = (Button) findViewById(R.id.order_pay_concfirm_btn);
        payTypeListView = (ListView) findViewById(R.id.order_pay_type_list);
        ((TextView) findViewById(R.id.pay_type_tip_tv)).setText("押金");
    }

    @Override
    public void initData() {
        super.initData();
        getAlertDialog().show();
        RemoteApi.queryDepositAmount(this, amountListener, errorListener);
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
            public void onClick(View v) {
                if (checkedPosition < 0) {
                    return;
                }
                String payType = payTypes.get(checkedPosition).payType;
                if (Integer.valueOf(payType) == 3 && !ColorUtils.isWeChatInstalled(DepositNewActivity.this)) {
                    ToastUtil.showToast(DepositNewActivity.this, "请安装微信");
                    return;
                }
                getAlertDialog().show();
                RemoteApi.queryDepositFee(DepositNewActivity.this, payType, payFeeListener, errorListener);
            }
        });
        payTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkedPosition = position;
                ((BaseAdapter) payTypeListView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    private Response.Listener<ResponseEntity> amountListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getAlertDialog().hide();
            payAmountText.setText(response.modelData.get("depositAmount").toString());
            payTypes = JSON.parseArray(JSON.toJSONString(response.modelData.get("viewList")), PayTypeEntity.class);
            if (payTypes == null || payTypes.isEmpty()) {
                return;
            }
            for (int i = payTypes.size() - 1; i >= 0; i--) {
                if (payTypes.get(i).isDefault) {
                    checkedPosition = i;
                }
            }
            payTypeListView.setAdapter(new PayTypeAdapter());
        }
    };

    /**
     * 3 goes to WeChat, 2 to Alipay with the returned trade fields, 1 (balance) is paid at once.
     */
    private Response.Listener<ResponseEntity> payFeeListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getAlertDialog().hide();
            payResult = JSON.parseObject(JSON.toJSONString(response.modelData), PayResultEntity.class);
            int payType = Integer.valueOf(payTypes.get(checkedPosition).payType);
            if (payType == 3) {
                sendWechatPayReq(payResult, "DepositNewActivity");
            } else if (payType == 2) {
                startAlipayPay(payResult.outTradeNo, payResult.subject, payResult.body, payResult.payAmount,
                        payResult.callBackUrl);
            } else if (payType == 1) {
                paySuccess();
            }
        }
    };

    private void depositPayResult() {
        RemoteApi.queryDepositResult(this, payResult.thirdPayNo, payResultListener, payResultErrorListener);
    }

    private Response.Listener<ResponseEntity> payResultListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getAlertDialog().hide();
            paySuccess();
        }
    };

    private ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getAlertDialog().hide();
            commonErrorListener.onResult(result);
        }
    };

    /**
     * 1209: the payment is still being confirmed, ask again 2 s later.
     */
    private ResultCallback payResultErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getAlertDialog().hide();
            if (result.code == 1209) {
                pollHandler.removeCallbacks(pollTask);
                pollHandler.postDelayed(pollTask, 2000);
            } else {
                ToastUtil.showToast(DepositNewActivity.this, result.desc);
            }
        }
    };

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            getAlertDialog().show();
            depositPayResult();
        }
    };

    private void paySuccess() {
        ToastUtil.showToast(this, "支付成功！");
        finish();
    }

    /*
     * 处理接收到的微信支付结果
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!WECHAT_PAY_ACTION.equals(intent.getAction())) {
            return;
        }
        int code = intent.getIntExtra(WECHAT_PAY_CODE, -1000);
        if (code == 0) {
            getAlertDialog().show();
            depositPayResult();
        } else if (code == -2) {
            ToastUtil.showToast(this, "微信：取消支付！");
        } else if (code == -1) {
            ToastUtil.showToast(this, "微信：支付失败！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 支付宝支付结果：9000 成功，8000 确认中（2 秒后查询），其他为失败
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 2) {
                    return;
                }
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                alipayResult.parseResult();
                String resultStatus = alipayResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    depositPayResult();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    pollHandler.postDelayed(pollTask, 2000);
                } else {
                    ToastUtil.showToast(DepositNewActivity.this, "支付宝：支付失败");
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        pollHandler.removeCallbacks(pollTask);
    }

    class PayTypeAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_pay_type_list_item, parent, false);
            }
            PayTypeEntity payType = payTypes.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.order_pay_type_iv);
            int type = Integer.valueOf(payType.payType);
            if (type == 1) {
                icon.setBackgroundResource(R.drawable.order_pay_type_credit_icon);
            } else if (type == 2) {
                icon.setBackgroundResource(R.drawable.order_pay_type_alipay_icon);
            } else if (type == 3) {
                icon.setBackgroundResource(R.drawable.order_pay_type_wechat_icon);
            }
            ((TextView) convertView.findViewById(R.id.order_pay_type_name_tv)).setText(payType.name);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.order_pay_type_cb);
            checkBox.setChecked(position == checkedPosition);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedPosition = position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
