/*
 * Edits the user's nickname and hands it back to the activity that started this one instead of
 * saving it itself. Tapping save trims the input, rejects an empty name or one with characters
 * outside the allowed set, and otherwise returns the name under "nickname" with RESULT_OK.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

public class ModifyUserNameActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;

    private TextView saveText;

    private EditText nameEdit;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_modify_user_name);
    }

    @Override
    public void findViewById() {
        backButton = findViewById(R.id.back);
        saveText = findViewById(R.id.modify_name_save_tv);
        nameEdit = findViewById(R.id.modify_name_et);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyUserNameActivity.this.finish();
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = nameEdit.getText().toString().trim();
                if (ValidateUtils.isEmpty(newName)) {
                    ToastUtil.showToast(ModifyUserNameActivity.this, "昵称不能为空");
                } else if (!newName.matches("^[\u4e00-\u9fa5A-Za-z0-9]" + "{1," + 10 + "}$")) {
                    ToastUtil.showToast(ModifyUserNameActivity.this, "昵称不能包含特殊字符");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("nickname", newName);
                    // The result must be set before leaving; onBackPressed then finishes the
                    // screen and delivers the "nickname" extra to the caller's onActivityResult.
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

}
