/*
 * Polls the pay-result endpoint for the order id passed as "orderid" until the server stops
 * answering with the still-confirming code. Any successful answer opens the normal home screen and
 * closes this one. The still-confirming error schedules pollTask on pollHandler, and that task
 * runs the query again. onDestroy removes any pending task so that no query starts after the
 * screen is gone.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.ResponseEntity;

/**
 * 结算等待：轮询订单支付结果，支付完成后回到首页
 */
public class SettlementWaitingActivity extends BaseActivity {

    private String orderId;
    /**
     * The handler is created while the activity is constructed on the main thread, so delayed
     * polls run on that thread too.
     */
    private Handler pollHandler = new Handler();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_settlement_waiting);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderid");
        queryPayResult();
    }

    private void queryPayResult() {
        RemoteApi.queryPayResult(this, orderId, payResultListener, payResultErrorListener);
    }

    private Response.Listener<ResponseEntity> payResultListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            // The response content is not inspected: reaching this listener is taken to mean the
            // payment is done.
            startActivity(new Intent(SettlementWaitingActivity.this, NormalHomeActivity.class));
            finish();
        }
    };

    /**
     * 1209 means the payment is still being confirmed: ask again 2 s later. Any other error is shown
     * and polling stops.
     */
    private ResultCallback payResultErrorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            if (result.code == ResponseEntity.ORDER_PAY_RESULT) {
                pollHandler.postDelayed(pollTask, 2000);
            } else {
                commonErrorListener.onResult(result);
            }
        }
    };

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            queryPayResult();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pollHandler.removeCallbacks(pollTask);
    }
}
