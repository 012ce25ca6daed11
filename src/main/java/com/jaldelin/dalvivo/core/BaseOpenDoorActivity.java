/*
 * Sends an open-door command for the car identified by a uniCode and runs an OpenDoorCallback when
 * the server accepts it. confirmOpenDoor and showOpenDoorWarnDialog first show a reusable warning
 * dialog; requestOpenDoor sends straight away. Both paths store the callback in one shared field,
 * which sendSuccessListener reads when the response arrives. So only the callback from the most
 * recent call is run.
 */
package com.jaldelin.dalvivo.core;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.DialogUtil2;

/**
 * @描述：基本的开门逻辑
 * 是需要设置callback 唯一的。
 * showOpenDoorWarnDialog和requestOpenDoor callback都是一个实例。程序是单线程的
 */
public class BaseOpenDoorActivity extends BaseRequestActivity {
    /**
     * Replaced on every confirm or request call; a response to an earlier request runs whichever
     * callback was stored last.
     */
    private OpenDoorCallback callback; // callback 实例变量
    /**
     * Built once, on first use, and reused. Its button handlers read warnUniCode and
     * warnNeedFinish at click time, so each call's values still apply.
     */
    private MaterialDialog warnDialog;
    private String warnUniCode;
    private boolean warnNeedFinish;
    public interface OpenDoorCallback{
        public void onSuccess();
    }

    protected void confirmOpenDoor(String uniCode, OpenDoorCallback callback) {
        showOpenDoorWarnDialog(uniCode, callback,false);
    }

    /**
     * needFinish decides whether Cancel also closes the activity; confirmOpenDoor passes false, so
     * Cancel only dismisses the dialog.
     */
    protected void showOpenDoorWarnDialog(String uniCode, OpenDoorCallback openDoorCallback, boolean needFinish){
        this.callback = openDoorCallback;
        this.warnUniCode = uniCode;
        this.warnNeedFinish = needFinish;
        if (warnDialog == null) {
            warnDialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content(getString(R.string.before_use_car_warn))
                    .positiveText("确定")
                    .positiveColor(ContextCompat.getColor(this, R.color.f))
                    .negativeText("取消")
                    .negativeColor(ContextCompat.getColor(this, R.color.f)).onPositive(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The blocking submit dialog shown here is dismissed in
                                    // sendSuccessListener once the response arrives.
                                    DialogUtil2.showDialog(getNoCancelSubmitDialog());
                                    sendOpenDoorCommand(warnUniCode);
                                }
                            }).onNegative((dialog, which) -> {if (warnNeedFinish) finish();}).build();
        }
        // Guards against calling show again on a dialog that is already visible when this method
        // is called twice.
        if (!warnDialog.isShowing()) {
            warnDialog.show();
        }
    }


    /**
     * Skips the warning dialog and shows no progress dialog, then sends the command for uniCode at
     * once.
     */
    protected void requestOpenDoor(String uniCode, OpenDoorCallback callback) {
        this.callback = callback;
        sendOpenDoorCommand(uniCode);
    }


    private Response.Listener<ResponseEntity> sendSuccessListener = new Response.Listener<ResponseEntity>() {

        @Override
        public void onResponse(ResponseEntity mResponseEntity) {
            DialogUtil2.dismissDialog(getNoCancelSubmitDialog());
            boolean isSendResult = false;
            // A true result from checkResponseError is treated as a failed send.
            if (checkResponseError(mResponseEntity)) {
                isSendResult = true;
            }
            // The success toast and the callback come only when checkResponseError reports no
            // error; the callback only when one has been set.
            if (!isSendResult) {
                DialogUtil2.showToast(BaseOpenDoorActivity.this,"开门指令发送成功");
            }
            if (!isSendResult && callback!=null) {
                callback.onSuccess();
            }
        }
    };

    protected void sendOpenDoorCommand(String uniCode) {
        // Success goes to the shared sendSuccessListener, and transport errors go to the listener
        // from getErrorListener.
        DalviVoApi.openDoor(this,uniCode,sendSuccessListener,getErrorListener());
    }

}
