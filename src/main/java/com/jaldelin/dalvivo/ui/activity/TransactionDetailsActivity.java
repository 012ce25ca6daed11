/*
 * Shows a paged, pull-to-refresh list of balance transactions fetched from the server. onCreate
 * binds the views; initList then attaches a BalanceAdapter, hands the list, the refresh layout and
 * the empty-state view to the SwipLoadMoreActivity base, and starts a refresh. onRefresh asks for
 * page 1, and requestData asks for the page after the last one received. Both go through
 * balanceQuery. callback stores the parsed page in balance and passes its page count, page number
 * and rows to updateAdapter. requestData reads balance, so it needs a successful response to have
 * arrived first.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.SwipLoadMoreActivity;
import com.jaldelin.dalvivo.entity.Balance;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.BalanceAdapter;

public class TransactionDetailsActivity extends SwipLoadMoreActivity {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.list)
    LoadMoreListView list;
    @BindView(R.id.no_data_layout)
    NestedScrollView noDataLayout;
    @BindView(R.id.swiprefresh)
    TwoSwipeRefreshLayout mSwipeRefreshLayout;

    private BalanceAdapter adapter;
    private Balance balance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trip list layout is reused here, and the title text and the hidden right-hand view
        // adapt it to this screen.
        setContentView(R.layout.activity_trip_list);
        ButterKnife.bind(this);
        tvTitle.setText("交易明细");
        tvRight.setVisibility(View.GONE);
        initList();
    }

    private void initList() {
        adapter = new BalanceAdapter(this);
        list.setAdapter(adapter);
        bindViews(list, mSwipeRefreshLayout, noDataLayout);
        autoRefresh();
    }

    /**
     * Every fetch uses the same callback and the base class's error listener; only the page number
     * changes.
     */
    public void balanceQuery(int pageNum) {
        DalviVoApi.fetchBalance(this, pageNum, callback, getErrorListener());
    }

    @Override
    public void onRefresh() {
        balanceQuery(1);
    }

    @Override
    protected void requestData() {
        // The next page is one past the last page number the server returned, so after pageNum 1
        // this asks for 2. balance is set only in callback, so a response must have arrived before
        // this runs.
        balanceQuery(balance.pageNum + 1);
    }

    private Response.Listener<ResponseEntity> callback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity mResponseEntity) {
            // The refresh animation is stopped before the error check, so it ends even when the
            // response carries an error.
            closeSwipRefreshAnim();
            if (!checkResponseError(mResponseEntity)) {
                // pageInfo is serialised and parsed again to turn the untyped map entry into a
                // Balance. For example, pages 3 with pageNum 2 hands page 2 of 3 to updateAdapter.
                balance = JSON.parseObject(JSON.toJSONString(mResponseEntity.modelData.get("pageInfo")), Balance.class);
                updateAdapter(balance.pages, balance.pageNum, balance.list);
            }
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
