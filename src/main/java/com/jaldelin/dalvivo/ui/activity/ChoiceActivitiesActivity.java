/*
 * Lists the activities an order can join and hands the picked one back to the caller. onCreate
 * asks the server for page 1 of the order's offers, using the order id from the intent.
 * activitiesCallback turns the response's "activityList" into BiaozhunBean rows for a
 * BillingWayAdapter. A row click puts that row's activity id in the result and closes the screen.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.OrderConfirmationPage;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.BillingWayAdapter;

import java.util.List;

/**
 * The activities that the order ("orderid") can join, from the order's offers page
 * ("activityList"). Picking one returns its id under "activity" with the result code 108.
 */
public class ChoiceActivitiesActivity extends BaseRequestActivity {

    /**
     * This is a result code, not a request code: setResult returns 108 in place of RESULT_OK, so
     * the caller must check for this value.
     */
    private static final int RESULT_ACTIVITY = 108;
    /**
     * Only page 1 is requested, with this page size, and no further pages are loaded.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView activityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_activities);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityList = findViewById(R.id.choice_activities_list);
        activityList.setLayoutManager(new LinearLayoutManager(this));
        // The dialog stays up until activitiesCallback dismisses it, which it does before it
        // checks the response for errors.
        getProgressDialog().show();
        DalviVoApi.fetchUseableCoupons(this, getIntent().getStringExtra("orderid"), 1, PAGE_SIZE,
                activitiesCallback, getErrorListener());
    }

    private Response.Listener<ResponseEntity> activitiesCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getProgressDialog().dismiss();
            if (checkResponseError(response)) {
                return;
            }
            // The value from modelData is serialised back to JSON and parsed again so that it
            // becomes typed beans. The adapter and the click handler share this same list, so a
            // clicked position maps straight to its bean.
            final List<OrderConfirmationPage.BiaozhunBean> activities = JSON.parseArray(
                    JSON.toJSONString(response.modelData.get("activityList")), OrderConfirmationPage.BiaozhunBean.class);
            BillingWayAdapter adapter = new BillingWayAdapter(ChoiceActivitiesActivity.this, activities);
            adapter.setItemClickListener(new BillingWayAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent data = new Intent();
                    data.putExtra("activity", activities.get(position).getActivityId());
                    setResult(RESULT_ACTIVITY, data);
                    finish();
                }
            });
            activityList.setAdapter(adapter);
        }
    };
}
