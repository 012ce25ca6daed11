/*
 * Runs the face check for an order and then returns control to the screen that asked for it.
 * onCreate keeps the order id and the target screen name from the intent. The start button
 * launches MyLivenessActivity for a result, and onActivityResult reads the photo path from its
 * JSON text and uploads that file with the order id. On a response without error, faceCallback
 * starts the named screen of this package with the to_cemera_action action and closes itself.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.dalvivo.framework.android.net.response.RouterConstants;
import com.github.mzule.activityrouter.annotation.Router;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The face check before the car is opened: it explains the check, runs it in MyLivenessActivity,
 * sends the face photo to the server with the order, and once the server accepts it goes back to
 * the screen that asked ("type", a screen of this package) with the to_cemera_action action, which
 * that screen's onNewIntent answers.
 */
@Router(RouterConstants.FACE_ID_RECO + "orderid")
public class FaceIdCheckTipActivity extends BaseRequestActivity {

    /**
     * onActivityResult matches this request code, so results of any other request are ignored.
     */
    private static final int REQUEST_LIVENESS = 4003;

    @BindView(R.id.faceid_back)
    ImageButton faceid_back;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.faceid_top_bg)
    ImageView faceidTopBg;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.activity_loading_rootRel)
    RelativeLayout activityLoadingRootRel;

    private String orderId;
    /**
     * Simple class name of the screen to return to. The callback appends it to this class's
     * package name when it builds the intent.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_id_check_tip);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it has just set.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
    }

    @OnClick({R.id.faceid_back, R.id.start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faceid_back:
                finish();
                break;
            case R.id.start:
                startActivityForResult(new Intent(this, MyLivenessActivity.class), REQUEST_LIVENESS);
                break;
            default:
                break;
        }
    }

    /**
     * The liveness result carries the path of the saved face photo under "file_path".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled check, or a result without the "result" text ends here
        // without an upload and leaves the screen open.
        if (requestCode != REQUEST_LIVENESS || resultCode != RESULT_OK || data == null
                || data.getStringExtra("result") == null) {
            return;
        }
        try {
            String filePath = new JSONObject(data.getStringExtra("result")).getString("file_path");
            // The dialog is shown only after the path has been read, so a malformed result never
            // leaves it open.
            getProgressDialog().show();
            DalviVoApi.uploadFaceRecognition(this, orderId, new File(filePath), faceCallback, getErrorListener());
        } catch (JSONException e) {
            // If the JSON cannot be parsed or lacks "file_path", the error is only logged: nothing
            // is uploaded and the user stays on this screen.
            e.printStackTrace();
        }
    }

    private Response.Listener<ResponseEntity> faceCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getProgressDialog().dismiss();
            if (!checkResponseError(response)) {
                Intent intent = new Intent();
                intent.setClassName(FaceIdCheckTipActivity.this,
                        FaceIdCheckTipActivity.class.getPackage().getName() + "." + type);
                intent.setAction("com.jaldelin.dalvivo.to_cemera_action");
                startActivity(intent);
                finish();
            }
        }
    };
}
