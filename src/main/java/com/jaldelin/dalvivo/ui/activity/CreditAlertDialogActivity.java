/*
 * Shows a dialog-style screen that touches outside cannot close, with one of two icons chosen by
 * the "type" extra. A value of "time" shows the time icon and hides the cvv2 icon, the second test
 * does the reverse, and a value matching neither keeps the layout's visibility. The cancel icon
 * closes the screen the same way the back key does.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseActivity;

public class CreditAlertDialogActivity extends BaseActivity {

	private ImageView cancelIcon;
	private ImageView timeIcon;
	private ImageView cvv2Icon;
	private String type;

	@Override
	public void setContentView() {
		setContentView(R.layout.credit_alert_dialog);
		//禁止点击外部消失对话框

		setFinishOnTouchOutside(false);
	}

	@Override
	public void findViewById() {
		cancelIcon = findViewById(R.id.main_alert_dialog_cancel);
		timeIcon = findViewById(R.id.credit_alert_dialog_time_icon);
		cvv2Icon = findViewById(R.id.credit_alert_dialog_cvv2_icon);
	}

	@Override
	public void initData() {
		// type must be non-null here, because equals is called on it directly.
		type = getIntent().getStringExtra("type");
		if (type.equals("time")) {
			timeIcon.setVisibility(View.VISIBLE);
			cvv2Icon.setVisibility(View.GONE);
		} else if (type.equals("")) {
			timeIcon.setVisibility(View.GONE);
			cvv2Icon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initListener() {
		cancelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Goes through onBackPressed rather than finish, so any back handling in the
				// activity chain also runs.
				onBackPressed();
			}
		});
	}
}
