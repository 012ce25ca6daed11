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
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayTypeActivity extends BasePayTypeActivity{
	
	private ImageButton backButton;
	private Button confirmButton;
	private TextView payMoneyText;
	PayTypeAdapter adapter2;
	private List<PayTypeEntity> payTypes;
	private ListView payTypeList;
	private String orderId,userCouponId;
	private String payAmount;
	private String type;
	private Handler handler2 = new Handler();
	private Map<Integer, Boolean> checkedMap;
	private PayResultEntity payResult;
	/**
	 * 从Bundle恢复支付结果
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			// payResult is saved in onSaveInstanceState and read back here, so it survives the
			// activity being recreated.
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
		payMoneyText = (TextView) findViewById(R.id.order_pay_money_txt);
		confirmButton = (Button) findViewById(R.id.order_pay_concfirm_btn);
	}

	@Override
	public void initData() {
		super.initData();
		// An id from the intent is saved, so a launch without the extra falls back to the last
		// saved order id (empty string if none).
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
		payTypeList = (ListView) findViewById(R.id.order_pay_type_list);
		
	}

	@Override
	public void initListener() {
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When opened from OrderPayActivity, back goes to NormalHomeActivity instead of
				// returning to the previous screen.
				if(type!=null&&type.equals("OrderPayActivity")){
					Intent intent = new Intent(OrderPayTypeActivity.this, NormalHomeActivity.class);
					startActivity(intent);
					finish();
				}else{
					finish();
				}
				
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the first checked entry is sent. WeChat (type 3) needs the app installed
				// before any pay request is made.
				for(int i=0;i<checkedMap.size();i++){
					if(checkedMap.get(i)){
						if(Integer.valueOf(payTypes.get(i).payType)==3){
						     if(ColorUtils.isWeChatInstalled(OrderPayTypeActivity.this)){
						    	 orderPayFee(payTypes.get(i).payType);
						     }else{
						    	 ToastUtil.showToast(OrderPayTypeActivity.this, "请安装微信");
						     }
						}else{
							orderPayFee(payTypes.get(i).payType);
						}
						break;
					}
				}
				
			}
		});
	}

	
	public void updateData() {

		payMoneyText.setText(payAmount);

	}

	public void getOrderPayAmount() {
		// This response must carry modelData entries "payAmount" and "viewList"; viewList fills
		// payTypes and the list view.
		RemoteApi.queryPreBill(this, orderId, amountListener, errorListener);
	}

	private Response.Listener<ResponseEntity> amountListener = new Response.Listener<ResponseEntity>() {

		@Override
		public void onResponse(ResponseEntity response) {
			getAlertDialog().hide();
			//处理返回数据
			payAmount = response.modelData.get("payAmount").toString();
			payTypes = JSON
					.parseArray(JSON.toJSONString(response.modelData.get("viewList")), PayTypeEntity.class);
			if(payTypes!=null&&payTypes.size()>0){
				payTypeList.setVisibility(View.VISIBLE);
				getSignType();
			}

			updateData();
		}
	};
	
	public void orderPayFee(String payType) {
		getAlertDialog().show();
		RemoteApi.payForOrder(this,orderId, payType, payFeeListener,errorListener);
	}

	private Response.Listener<ResponseEntity> payFeeListener = new Response.Listener<ResponseEntity>() {

		@Override
		public void onResponse(ResponseEntity response) {
			getAlertDialog().hide();
			payResult = JSON.parseObject(
					JSON.toJSONString(response.modelData), PayResultEntity.class);
			// The first checked entry's payType decides how the server's pay data is used: 3 goes
			// to the WeChat SDK, 2 to Alipay with the server-supplied trade fields, and 1 counts
			// as paid at once. Any other value does nothing after the dialog is hidden.
			for(int i=0;i<checkedMap.size();i++){
				if(checkedMap.get(i)){
					if(Integer.valueOf(payTypes.get(i).payType)==3){//微信支付
						if(ColorUtils.isWeChatInstalled(OrderPayTypeActivity.this)){
							sendWechatPayReq(payResult, "OrderPayTypeActivity");
						}else{
							ToastUtil.showToast(OrderPayTypeActivity.this, "请安装微信");
						}
						break;
					}else if(Integer.valueOf(payTypes.get(i).payType)==2){//支付宝支付
						startAlipayPay(payResult.outTradeNo, payResult.subject, payResult.body, payResult.payAmount, payResult.callBackUrl);
						break;
					}else if(Integer.valueOf(payTypes.get(i).payType)==1){//直接按支付成功处理
						paySuccess();
						break;
					}
				}
			}
		}
	};

	public void orderPayResult() {
		RemoteApi.queryPayResult(this,orderId, payResultListener,payResultErrorListener);
	}

	private Response.Listener<ResponseEntity> payResultListener = new Response.Listener<ResponseEntity>() {

		@Override
		public void onResponse(ResponseEntity response) {
			getAlertDialog().hide();
			paySuccess();
		}
	};
	
	private ResultCallback errorListener = new ResultCallback(){

		@Override
		public void onResult(ApiResult result) {
			getAlertDialog().hide();
			commonErrorListener.onResult(result);
		}
		
	};
	
	private ResultCallback payResultErrorListener = new ResultCallback(){

		@Override
		public void onResult(ApiResult result) {
			getAlertDialog().hide();
			// Code 1209 is treated as "result not ready yet", so the query is retried after 2000
			// ms. Removing first keeps at most one poll pending.
			if(result.code == 1209){
				handler2.removeCallbacks(checkPayRunnable);
				handler2.postDelayed(checkPayRunnable,2000);
			}else{
				ToastUtil.showToast(OrderPayTypeActivity.this, result.desc);
			}
		}
		
	};

	public void paySuccess() {
		ToastUtil.showToast(this, "支付成功！");
		Intent intent = new Intent(OrderPayTypeActivity.this, SettlementWaitingActivity.class);
		intent.putExtra("orderid",orderId);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Same routing as the back button. On the OrderPayActivity path this activity is not
		// finished here.
		if(type!=null&&type.equals("OrderPayActivity")){
			Intent intent = new Intent(OrderPayTypeActivity.this, NormalHomeActivity.class);
			startActivity(intent);
		}else{
			finish();
		}
	}
	/*
	 * 处理接收到的微信支付结果
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent.getAction()!=null&&intent.getAction().toString().equals("com.jaldelin.dalvivo.wechat_pay_action")){
			// -1000 means the extra is absent, and such intents are ignored. Only code 0 leads to
			// a server query; -2 and -1 show a toast only.
			int result = intent.getIntExtra("wechat_pay_code", -1000);
			if(result==-1000){
				
			}else{
				if(result==0){
					//0	成功	查询支付结果
					getAlertDialog().show();
					orderPayResult();
				}else if(result==-2){
					//-2	用户取消
					ToastUtil.showToast(this, "微信：取消支付！");
				}else if(result==-1){
					//-1	错误
					ToastUtil.showToast(this, "微信：支付失败！");
				}else{
					ToastUtil.showToast(this, String.valueOf(result));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//Handler用于处理返回结果
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					// 支付宝支付结果
					AlipayResult payResult = new AlipayResult((String) msg.obj);
					// 解析支付结果
					payResult.parseResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						orderPayResult();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						// 支付结果确认中
						handler2.postDelayed(checkPayRunnable,2000);
						Toast.makeText(OrderPayTypeActivity.this, "支付宝：支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 失败
						Toast.makeText(OrderPayTypeActivity.this, "支付宝：支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			};
		};
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops polling while the activity is not in the foreground. After resuming, polling only
		// starts again on a new 1209 or Alipay 8000 result.
		handler2.removeCallbacks(checkPayRunnable);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	 class  PayTypeAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		private List<PayTypeEntity> payTypes;
		 
		public PayTypeAdapter(Context context,List<PayTypeEntity> list){
			this.context = context;
			payTypes = list;
			initInflater();
		}
		void initInflater(){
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
			final ViewHolder viewHolder;
			if(convertView==null){
				convertView = inflater.inflate(R.layout.adapter_pay_type_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.order_pay_type_iv);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.order_pay_type_name_tv);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.order_pay_type_cb);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same single-selection rule as the row click. The listener is set again on
					// each getView call because rows are recycled and the captured position
					// changes.
					if(checkedMap.get(position)){
						viewHolder.checkBox.setChecked(checkedMap.get(position));
					}else{
						boolean newValue = !(checkedMap.get(position));
						for (Integer key : checkedMap.keySet()) {
				            checkedMap.put(key, false);
				          }
						checkedMap.put(position, newValue);
						notifyDataSetChanged();
					}
					
				}
			});
			switch (Integer.valueOf(payTypes.get(position).payType).intValue()) {
			case 1:
				viewHolder.icon.setBackgroundResource(R.drawable.order_pay_type_credit_icon);
				break;
			case 2:
				viewHolder.icon.setBackgroundResource(R.drawable.order_pay_type_alipay_icon);
				break;
			case 3:
				viewHolder.icon.setBackgroundResource(R.drawable.order_pay_type_wechat_icon);
				break;
				
			}
			viewHolder.nameText.setText(payTypes.get(position).name);
			viewHolder.checkBox.setChecked(checkedMap.get(position));
			
			return convertView;
		}
		 
	 }

	 class ViewHolder{
		 ImageView icon;
		 TextView nameText;
		 CheckBox checkBox;
	 }
	 
	/**
	 * 循环查询订单支付结果
	 */
	Runnable checkPayRunnable = new Runnable(){

		// Reposts itself every 2000 ms and keeps polling until removeCallbacks runs, for example
		// in onPause.
		@Override
		public void run() {
			getAlertDialog().show();
			orderPayResult();
			//设置间隔的时间
			handler2.postDelayed(this,2000);
		}
		
	};

	/**
	 * Rebuilds the selection map from each entry's isDefault flag, keyed by list position 0..n-1.
	 * The confirm and pay-response loops index payTypes through these keys, so the map must always
	 * match payTypes in size. An empty or null list returns early and leaves checkedMap as it was.
	 */
	void getSignType(){
		if(payTypes == null || payTypes.size() ==0){
			return;
		}
		if(checkedMap !=null){
			checkedMap = null;
		}
		checkedMap = new HashMap<Integer, Boolean>();
		for(int i=0;i<payTypes.size();i++){
			checkedMap.put(i, payTypes.get(i).isDefault);
		}
		adapter2 = new OrderPayTypeActivity.PayTypeAdapter(OrderPayTypeActivity.this,payTypes);
		payTypeList.setAdapter(adapter2);
		//设置单选模式
		payTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter2.notifyDataSetChanged();

		//点击条目时切换选中的支付方式
		payTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				// Enforces a single selection. Tapping the row that is already selected only
				// re-checks its box, so the selection can never be cleared. Otherwise every entry
				// is cleared and this one is set; newValue is always true on this branch.
				if(checkedMap.get(position)){
					viewHolder.checkBox.setChecked(checkedMap.get(position));
				}else{
					boolean newValue = !(checkedMap.get(position));
					for (Integer key : checkedMap.keySet()) {
						checkedMap.put(key, false);
						}
					checkedMap.put(position, newValue);
					adapter2.notifyDataSetChanged();
					viewHolder.checkBox.setChecked(checkedMap.get(position));
				}
			}

		});
	}
}
