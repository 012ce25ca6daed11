/*
 * Shows the app name and the version name from AppInfo, with a back button that finishes the
 * screen. Each of the base activity's hooks fills one part: the content layout, the view lookup,
 * the data and the listener.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.util.AppInfo;

/**
 * About screen, opened from the settings: the app's name and its version.
 */
public class AboutUsActivity extends BaseActivity {

    private TextView nameText;
    private TextView versionText;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void findViewById() {
        nameText = findViewById(R.id.about_us_name);
        versionText = findViewById(R.id.about_us_version);
    }

    @Override
    public void initData() {
        // Uses the views that findViewById stored, so this hook depends on that lookup having run
        // first.
        nameText.setText(R.string.app_name);
        versionText.setText(AppInfo.getVersionName(this));
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
