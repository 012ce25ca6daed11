/*
 * Collects an invoice title, a receiver and a mailing address, then submits them with the amount
 * passed in the launch intent. The screen closes only after the reply passes the error check. The
 * submitted amount and the amount shown in the prompt come from two separate intent extras, so
 * they can differ.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;

/**
 * 申请开发票：发票抬头、收件人、邮寄地址，金额由发票页带入
 */
public class AddInvoiceActivity extends BaseRequestActivity {

	/**
	 * From UserInvoiceActivity: money is the amount applied for, invoiceAmount the amount shown in
	 * the prompt.
	 */
	private String money, invoiceAmount;
	@BindView(R.id.invoice_money)
	TextView moneyView;
	@BindView(R.id.invoiceAmount)
	TextView invoiceAmountView;
	@BindView(R.id.invoice_name_et)
	EditText invoiceNameEt;
	@BindView(R.id.invoice_receiver_et)
	EditText receiverEt;
	@BindView(R.id.invoice_address_et)
	EditText addressEt;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_invoice);
		ButterKnife.bind(this);
		// The amount sent on commit is this extra as received, not anything typed on the screen. A
		// missing extra leaves moneyView empty.
		money = getIntent().getStringExtra("money");
		invoiceAmount = getIntent().getStringExtra("invoiceAmount");
		moneyView.setText(money);
		invoiceAmountView.setText(String.format(getResources().getString(R.string.prompt_invoice_amount), invoiceAmount));
	}

	@OnClick({ R.id.back, R.id.commit_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.commit_btn:
			getProgressDialog().show();
			// Each field is trimmed and sent as typed, and the server's reply decides whether the
			// screen closes.
			DalviVoApi.submitInvoice(this, money, invoiceNameEt.getText().toString().trim(),
					addressEt.getText().toString().trim(), receiverEt.getText().toString().trim(),
					submitCallback, getErrorListener());
			break;
		}
	}

	private Response.Listener<ResponseEntity> submitCallback = new Response.Listener<ResponseEntity>() {
		@Override
		public void onResponse(ResponseEntity response) {
			// The dialog is hidden rather than dismissed. When checkResponseError reports an
			// error, the screen stays open so the form can be sent again; otherwise it finishes.
			getProgressDialog().hide();
			if (checkResponseError(response)) {
				return;
			}
			finish();
		}
	};
}
