package com.jaldelin.dalvivo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.megvii.livenesslib.LivenessView;

import org.json.JSONObject;

import java.util.Map;

/**
 * A face liveness check. It lays out the detection view that the subclass supplies and runs one
 * detection when it shows; the images go to the subclass, and its JSON object comes back to the
 * caller as text under "result" with RESULT_OK. Nothing recognised ends with RESULT_CANCELED.
 */
public abstract class LivenessActivity extends Activity {

    private LivenessView livenessView;
    private JSONObject jsonObject;

    protected abstract LivenessView createLivenessView(RelativeLayout relativeLayout);

    protected abstract void onLivenessResult(Map<String, byte[]> map);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        setContentView(relativeLayout);
        livenessView = createLivenessView(relativeLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, byte[]> images = livenessView.detect();
        if (images == null) {
            setResult(RESULT_CANCELED);
        } else {
            onLivenessResult(images);
            Intent data = new Intent();
            if (jsonObject != null) {
                data.putExtra("result", jsonObject.toString());
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
