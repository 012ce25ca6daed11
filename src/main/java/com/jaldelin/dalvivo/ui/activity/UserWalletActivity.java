/*
 * Shows the wallet balance and a paged list of balance records. initView attaches the adapter,
 * hands the list, refresh layout and empty view to bindViews, and starts a refresh. onRefresh asks
 * for page 1 and requestData for the page after the last one loaded, both through balanceQuery.
 * balanceCallback then shows the balance, keeps chargeUrl for the charge button, and passes the
 * page data to updateAdapter.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.github.mzule.activityrouter.annotation.Router;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.SwipLoadMoreActivity;
import com.jaldelin.dalvivo.entity.Balance;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.BalanceAdapter;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * 钱包页面：余额及明细列表
 */
@Router("wallet")
public class UserWalletActivity extends SwipLoadMoreActivity {

	@BindView(R.id.list)
	LoadMoreListView list;
	@BindView(R.id.swiprefresh)
	TwoSwipeRefreshLayout swiprefresh;
	@BindView(R.id.totall)
	TextView totall;
	@BindView(R.id.no_data_layout)
	NestedScrollView noDataLayout;
	private BalanceAdapter adapter;
	/**
	 * Taken from the last response; null before any response arrives.
	 */
	private String chargeUrl;
	/**
	 * Page info of the last response; requestData reads its pageNum, so a response must arrive
	 * before the next page is asked for.
	 */
	private Balance balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_wallet);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		adapter = new BalanceAdapter(this);
		list.setAdapter(adapter);
		bindViews(list, swiprefresh, noDataLayout);
		autoRefresh();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes again whenever the activity returns from the stopped state.
		autoRefresh();
	}

	public void balanceQuery(int pageNum) {
		DalviVoApi.fetchBalance(UserWalletActivity.this, pageNum, balanceCallback, getErrorListener());
	}

	private Response.Listener<ResponseEntity> balanceCallback = new Response.Listener<ResponseEntity>() {
		@Override
		public void onResponse(ResponseEntity response) {
			// The refresh animation stops before the error check, so it also ends on a failed
			// response.
			closeSwipRefreshAnim();
			if (checkResponseError(response)) {
				return;
			}
			// A missing key makes toString throw a NullPointerException.
			String balance = response.modelData.get("userBalanceAmount").toString();
			chargeUrl = response.modelData.get("chargeUrl").toString();
			// 更新总余额
			if (!ValidateUtils.isEmpty(balance)) {
				totall.setText(balance);
			}
			// 更新列表
			UserWalletActivity.this.balance = JSON.parseObject(JSON.toJSONString(response.modelData.get("pageInfo")), Balance.class);
			// pageInfo is written back to JSON with fastjson and parsed as Balance to get typed
			// fields; pages, pageNum and list then go to updateAdapter.
			updateAdapter(UserWalletActivity.this.balance.pages, UserWalletActivity.this.balance.pageNum,
					UserWalletActivity.this.balance.list);
		}
	};

	@Override
	public void onRefresh() {
		// A pull-to-refresh always starts again from page 1.
		balanceQuery(1);
	}

	@Override
	protected void requestData() {
		// After page 2 has loaded, this asks for page 3.
		balanceQuery(balance.pageNum + 1);
	}

	@OnClick({ R.id.back, R.id.charge_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.charge_btn:
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("title", "充值");
			// Passes chargeUrl as loaded; it is null if no response has arrived yet.
			intent.putExtra("url", chargeUrl);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
