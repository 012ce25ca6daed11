/*
 * Pays for one order: the order id comes from the launching intent, or from saved preferences if
 * the intent has none. A progress dialog is shown while the remote API fetches the amount due, and
 * showAmount (overridden from the base class) puts that amount on screen. payFee and
 * queryPayResult send the chosen pay type and check the result for the same order id. paySuccess
 * opens the settlement waiting screen. Back navigation goes to the home screen only when the
 * activity was launched with type "OrderPayActivity".
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jaldelin.dalvivo.api.RemoteApi;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.Map;

public class OrderPayTypeActivity extends BasePayTypeActivity{
	
	private String orderId,userCouponId;
	private String payAmount;
	private String type;

	@Override
	public void initData() {
		super.initData();
		// An order id in the intent takes priority and is persisted, so a later launch without the
		// extra can still find it.
		if(!ValidateUtils.isEmpty(getIntent().getStringExtra("orderid"))){
			orderId = getIntent().getStringExtra("orderid");
			PrefsHelper.saveObject(this, PrefsHelper.PrefKey.USER_ORDER_ID, orderId);
		}else{
			orderId = PrefsHelper.getObject(this, PrefsHelper.PrefKey.USER_ORDER_ID, "");
			PrefsHelper.clearPrefs(this, "orderId");
		}
		if(!ValidateUtils.isEmpty(getIntent().getStringExtra("userCouponId"))){
			userCouponId = getIntent().getStringExtra("userCouponId");
		}
		if(!ValidateUtils.isEmpty(getIntent().getStringExtra("type"))){
			type = getIntent().getStringExtra("type");
		}
		getAlertDialog().show();
		getOrderPayAmount();
	}

	@Override
	public void initListener() {
		super.initListener();
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null or other type just finishes. Only the "OrderPayActivity" source opens the
				// home screen first.
				if(type!=null&&type.equals("OrderPayActivity")){
					Intent intent = new Intent(OrderPayTypeActivity.this, NormalHomeActivity.class);
					startActivity(intent);
					finish();
				}else{
					finish();
				}
				
			}
		});
	}

	
	public void updateData() {

		payAmountText.setText(payAmount);

	}

	public void getOrderPayAmount() {
		RemoteApi.fetchPayAmount(this, orderId, amountListener, errorListener);
	}

	@Override
	void showAmount(Map modelData) {
		// Stores the string form of the response value, so a number 12.5 becomes "12.5".
		payAmount = modelData.get("payAmount").toString();
		updateData();
	}
	
	public void payFee(String payType) {
		getAlertDialog().show();
		RemoteApi.payForOrder(this,orderId, payType, payFeeListener,errorListener);
	}

	public void queryPayResult() {
		RemoteApi.queryPayResult(this,orderId, payResultListener,payResultErrorListener);
	}

	public void paySuccess() {
		ToastUtil.showToast(this, "支付成功！");
		Intent intent = new Intent(OrderPayTypeActivity.this, SettlementWaitingActivity.class);
		// Passes the order id under the same "orderid" key that initData reads.
		intent.putExtra("orderid",orderId);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Same routing as the back button. On the OrderPayActivity path this activity is also
		// finished here.
		if(type!=null&&type.equals("OrderPayActivity")){
			Intent intent = new Intent(OrderPayTypeActivity.this, NormalHomeActivity.class);
			startActivity(intent);
			finish();
		}else{
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
