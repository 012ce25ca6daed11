/*
 * Lets a tester type a host value, stores it in the static IntentKeys.host, then opens
 * NormalHomeActivity and closes this screen.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvivo.framework.android.activity.MyBaseActivity;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.IntentKeys;

public class TestModifyHostActivity extends MyBaseActivity {
    private EditText modifyHostEt;
    private Button startBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test_modifyhost);
        this.modifyHostEt = this.findViewById(R.id.modify_host_et);
        this.startBtn = this.findViewById(R.id.start_btn);
        this.startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored exactly as typed, with no trimming or checking, and the
                // static field is shared with every later reader of IntentKeys.host.
                IntentKeys.host = modifyHostEt.getText().toString();
                Intent mIntent = new Intent(TestModifyHostActivity.this, NormalHomeActivity.class);
                TestModifyHostActivity.this.startActivity(mIntent);
                // finish takes this screen off the back stack, so pressing Back on the home screen
                // does not come back here.
                TestModifyHostActivity.this.finish();
            }
        });
    }
}
