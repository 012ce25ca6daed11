/*
 * Shows the user's bound credit cards and links to binding or changing a card. Every onResume
 * shows the loading dialog and reloads the list through RemoteApi, so changes made in
 * BindCreditActivity show up when the user comes back. The outcome picks one of three view states:
 * an empty prompt that opens binding, the card list with a change link, or a no-data layout when
 * the request fails.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.CreditListEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.CreditCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManageCreditActivity extends BaseActivity {

    private TextView changeCreditText;

    private RelativeLayout noCreditListLayout;

    private ListView creditListView;

    private RelativeLayout noDataLayout;

    private CreditCardAdapter creditCardAdapter;

    private CreditListEntity selectedCredit;

    /**
     * Replaced with the parsed list on each response; it can become null when the response has no
     * "creditCardList" entry.
     */
    private List<CreditListEntity> creditList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_manage_credit);
    }

    @Override
    public void findViewById() {
        changeCreditText = findViewById(R.id.manage_change_credit_tv);
        noCreditListLayout = findViewById(R.id.no_credit_list_layout);
        noDataLayout = findViewById(R.id.no_data_layout);
        creditListView = findViewById(R.id.list);

        // The adapter starts with no data and is filled only in creditListCallback.
        creditCardAdapter = new CreditCardAdapter(this, R.layout.adapter_credit_list_item, null);
        creditListView.setAdapter(creditCardAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list every time the screen returns to
        // the front.
        getLoadingDialog().show();
        getMyCreditList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageCreditActivity.this.finish();
            }
        });

        noCreditListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageCreditActivity.this, BindCreditActivity.class);
                // Both paths open BindCreditActivity and differ only in businessType: "3" from the
                // empty prompt to bind a first card, "5" from the change link.
                intent.putExtra("businessType", "3");
                startActivity(intent);
            }
        });

        changeCreditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageCreditActivity.this, BindCreditActivity.class);
                intent.putExtra("businessType", "5");
                startActivity(intent);
            }
        });
    }

    public void getMyCreditList() {
        RemoteApi.fetchCreditCardInfo(this, creditListCallback, errorListener);
    }

    private Response.Listener<ResponseEntity> creditListCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            getLoadingDialog().hide();
            // The "creditCardList" map entry is turned into JSON and back to get a typed list; a
            // missing entry yields null, which the check below treats the same as an empty list.
            creditList = JSON.parseArray(JSON.toJSONString(responseEntity.modelData.get("creditCardList")), CreditListEntity.class);
            // Clearing first keeps repeated onResume loads from stacking duplicate rows in the
            // adapter.
            creditCardAdapter.clear();
            // With no cards, only the empty prompt is shown, and it leads to binding a card; with
            // cards, the list and the change link are shown instead.
            if (creditList == null || creditList.size() <= 0) {
                noCreditListLayout.setVisibility(View.VISIBLE);
                changeCreditText.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                creditListView.setVisibility(View.GONE);
            } else {
                noCreditListLayout.setVisibility(View.GONE);
                creditListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                changeCreditText.setVisibility(View.VISIBLE);
                creditCardAdapter.addAll(creditList);
                creditCardAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * On failure only the no-data layout stays visible, and the shared commonErrorListener then
     * handles the message for the result.
     */
    private ResultCallback errorListener = new ResultCallback() {
        @Override
        public void onResult(ApiResult result) {
            getLoadingDialog().hide();
            noCreditListLayout.setVisibility(View.GONE);
            changeCreditText.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            creditListView.setVisibility(View.GONE);
            commonErrorListener.onResult(result);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
