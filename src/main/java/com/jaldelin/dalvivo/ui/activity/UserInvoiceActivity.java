/*
 * Shows the total that can be invoiced and the amount already invoiced. Each onResume shows the
 * loading dialog and reloads both amounts from the server. invoiceCallback stores them as strings
 * and displays them. The commit button opens AddInvoiceActivity with both values unless a known
 * total is zero or less.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * 用户发票页面
 * 
 */
public class UserInvoiceActivity extends BaseRequestActivity {

	/**
	 * Kept as the strings the server returned; both are null until the first response.
	 */
	private String totalAmount, invoiceAmount;
	@BindView(R.id.total)
	TextView total;
	@BindView(R.id.invoiceAmount)
	TextView invoiceAmountView;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_invoice);
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// invoiceCallback hides this dialog.
		getLoadingDialog().show();
		// Running on each resume refreshes the amounts after returning from the add-invoice
		// screen.
		loadInvoiceData();
	}

	private void loadInvoiceData() {
		DalviVoApi.fetchMyInvoices(this, "1",invoiceCallback,
				getErrorListener());
	}

	private Response.Listener<ResponseEntity> invoiceCallback = new Response.Listener<ResponseEntity>() {
		@Override
		public void onResponse(ResponseEntity response) {
			getLoadingDialog().hide();
			// On an error response the fields keep their earlier values.
			if (checkResponseError(response)) {
				return;
			}
			// A missing key makes toString throw a NullPointerException.
			totalAmount = response.modelData.get("totalAmount").toString();
			invoiceAmount = response.modelData.get("invoiceAmount").toString();
			showAmount();
		}
	};

	private void showAmount() {
		total.setText(totalAmount);
		// The prompt string's format placeholder receives invoiceAmount.
		invoiceAmountView.setText(String.format(getResources().getString(R.string.prompt_invoice_amount),invoiceAmount));
	}

	@OnClick({ R.id.back,R.id.commit_btn })
	public void onClickl(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.commit_btn:
			// 当没有可开发票的是弹出提示文案
			if (!ValidateUtils.isEmpty(totalAmount) && Double.valueOf(totalAmount) <= 0) {
				// Only a total that parses to zero or less stops here, as "0.00" does; a null or
				// empty total before the first response goes on to the next screen.
				ToastUtil.showToast(this, getResources().getString(R.string.error_commit_invoice));
				break;
			}
			goToAddInvoice();
			break;
		}
	}

	private void goToAddInvoice() {
		Intent intent = new Intent(this, AddInvoiceActivity.class);
		intent.putExtra("money", totalAmount);
		intent.putExtra("invoiceAmount", invoiceAmount);
		startActivity(intent);
	}

}
