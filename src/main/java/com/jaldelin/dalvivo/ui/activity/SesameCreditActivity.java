/*
 * Loads the user's credit profile from the server when the screen opens and shows its name, id and
 * two description texts. The confirm button runs the Alipay AuthTask with the profile's request
 * parameter on a worker thread. The result comes back through AuthHandler on the main thread. When
 * the status and code mark success, the result fields are posted to the server as an
 * AuthResultEntity, and the returned ZhimaCredit is handed to SesameCreditInfoActivity.
 * creditEntity is the shared state: it is null until a load succeeds, and until then the confirm
 * button does nothing.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.alipay.AuthResult;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.AuthResultEntity;
import com.jaldelin.dalvivo.entity.SesameCreditEntity;
import com.jaldelin.dalvivo.entity.ZhimaCredit;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SesameCreditActivity extends BaseRequestActivity {

    @BindView(R.id.sesame_credit_name) TextView sesame_credit_name;
    @BindView(R.id.sesame_credit_id) TextView sesame_credit_id;
    @BindView(R.id.sesame_credit_tip_tv1) TextView sesame_credit_tip_tv1;
    @BindView(R.id.sesame_credit_tip_tv2) TextView sesame_credit_tip_tv2;

    /**
     * Created in onCreate with a weak reference back to this activity. The auth thread posts its
     * result here, so the result is handled on the main thread, where views can be touched and
     * requests started.
     */
    protected Handler handler;

    /**
     * Message.what tag for the auth result; AuthHandler ignores any other value.
     */
    public static final int AUTH_RESULT = 1000;
    /**
     * The last profile from loadSesameCredit; it stays null or keeps its old value when the
     * response reports an error.
     */
    private SesameCreditEntity creditEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sesame_credit);
        ButterKnife.bind(this);

        // Must be set before any click can start the auth thread, because that thread posts to
        // this handler.
        handler = new AuthHandler(this);

        init();
    }

    private void init() {
        loadSesameCredit();
    }

    /**
     * 加载芝麻信用
     */
    private void loadSesameCredit(){
        // The dialog is dismissed at the top of the response listener, before the error check, so
        // it closes both when the wrapper reports an error and when it does not.
        DialogUtil2.showDialog(getProgressDialog());
        AccountApi.getSesameCredit(this,new Response.Listener<NetBeanWrapper<SesameCreditEntity>>() {
            @Override
            public void onResponse(NetBeanWrapper<SesameCreditEntity> wrapper) {
                DialogUtil2.dismissDialog(getProgressDialog());
                // Only when checkResponseError returns false is the model stored and shown.
                if(!SesameCreditActivity.this.checkResponseError(wrapper)) {
                    creditEntity = wrapper.getModelData();
                    showCredit(creditEntity);
                }
            }
        }, getErrorListener());
    }

    /**
     * 提交芝麻信用认证结果
     */
    private void submitAuthResult(AuthResultEntity authResultEntity){
        DialogUtil2.showDialog(getProgressDialog());
        AccountApi.submitAuth(this, authResultEntity, new Response.Listener<NetBeanWrapper<ZhimaCredit>>() {
            @Override
            public void onResponse(NetBeanWrapper<ZhimaCredit> wrapper) {
                DialogUtil2.dismissDialog(getProgressDialog());
                // On success the ZhimaCredit goes to SesameCreditInfoActivity under
                // IntentKeys.EXTRA_DATA, the key that activity checks in onCreate; this screen is
                // not finished and stays behind it.
                if (!SesameCreditActivity.this.checkResponseError(wrapper)) {
                    ZhimaCredit zhimaCredit = wrapper.getModelData();
                    Intent intent = new Intent(SesameCreditActivity.this, SesameCreditInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(IntentKeys.EXTRA_DATA, zhimaCredit);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }, getErrorListener());
    }

    private void showCredit(SesameCreditEntity creditEntity) {
        // A null model leaves the four labels unchanged.
        if (creditEntity != null) {
            sesame_credit_name.setText(creditEntity.getName());
            sesame_credit_id.setText(creditEntity.getPid());
            sesame_credit_tip_tv1.setText(creditEntity.getDesc1());
            sesame_credit_tip_tv2.setText(creditEntity.getDesc2());
        }
    }

    @OnClick({R.id.back,R.id.sesame_credit_concfirm_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Needs both a loaded profile and a non-empty request parameter; otherwise the click
            // does nothing.
            case R.id.sesame_credit_concfirm_btn:
                //下一步
                if (creditEntity != null && !ValidateUtils.isEmpty(creditEntity.getRequestParam())){
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(SesameCreditActivity.this);
                            // 调用授权接口，获取授权结果
                            Map<String,String> result = null;
                            // The parameter is checked again on the worker thread. authV2 waits
                            // for the Alipay authorisation to finish, which is why it runs here
                            // and not on the main thread. If the check fails, result stays null
                            // and a message with a null obj is still posted.
                            if (!ValidateUtils.isEmpty(creditEntity.getRequestParam()))
                                result = authTask.authV2(creditEntity.getRequestParam(), true);
                            // The result map travels in msg.obj, and AuthHandler casts it back to
                            // Map<String,String>.
                            Message msg = new Message();
                            msg.what = AUTH_RESULT;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };

                    // 异步调用
                    Thread authThread = new Thread(authRunnable);
                    // Each qualifying click starts its own thread.
                    authThread.start();
                }
                break;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. The WeakReference lets the
     * activity be collected after it is destroyed.
     */
    private static class AuthHandler extends Handler {
        private WeakReference<SesameCreditActivity> activityRef;
        public AuthHandler(SesameCreditActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity is gone, the queued result is dropped.
            if (activityRef != null && activityRef.get() != null) {
                SesameCreditActivity activity = activityRef.get();
                switch (msg.what) {
                    case AUTH_RESULT:
                        // The cast is unchecked; the only sender puts either a Map<String,String>
                        // or null into obj.
                        AuthResult authResult = new AuthResult( (Map<String, String>) msg.obj, true);
                        // resultStatus 为9000且result_code 为200则代表授权成功
                        if (TextUtils.equals(authResult.getResultStatus(), "9000")
                                && TextUtils.equals(authResult.getResultCode(), "200")) {
                            // Only a successful auth reaches the server; any other status or code
                            // ends here with no feedback. The fields are passed in constructor
                            // order: user id, result code, auth code, app id, scope, open id.
                            AuthResultEntity authResultEntity = new AuthResultEntity(authResult.getUser_id(),
                                    authResult.getResultCode(),
                                    authResult.getAuthCode(),
                                    authResult.getApp_id(),
                                    authResult.getScope(),
                                    authResult.getAlipayOpenId());
                            activityRef.get().submitAuthResult(authResultEntity);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
