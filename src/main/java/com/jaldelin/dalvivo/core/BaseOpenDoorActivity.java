package com.jaldelin.dalvivo.core;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.dalvivo.framework.android.util.AndroidUtils;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.DialogUtil2;

/**
 * @描述：基本的开门逻辑
 * 是需要设置callback 唯一的。
 * showOpenDoorWarnDialog和requestOpenDoor callback都是一个实例。程序是单线程的
 */
public class BaseOpenDoorActivity extends BaseRequestActivity {
    /**
     * Holds the callback of the most recent showOpenDoorWarnDialog or requestOpenDoor call. A
     * second call made before a response arrives replaces it, so only the latest callback is
     * invoked.
     */
    private OpenDoorCallback callback; // callback 实例变量
    private MaterialDialog warnDialog;
    public interface OpenDoorCallback{
        public void onSuccess();
    }

    protected void confirmOpenDoor(String uniCode, OpenDoorCallback callback) {
        showOpenDoorWarnDialog(uniCode, callback,false);
    }

    protected void showOpenDoorWarnDialog(String uniCode, OpenDoorCallback openDoorCallback, boolean needFinish){
        this.callback = openDoorCallback;
        // The dialog is built once and then reused. It is shown only when it is not already
        // visible, so repeated calls never stack dialogs.
        if (warnDialog == null) {
            warnDialog = new MaterialDialog.Builder(this)
                    .f(false)
                    .b(getString(R.string.before_use_car_warn))
                    .c("确定")
                    .t(AndroidUtils.getColor(this, R.color.f))
                    .e("取消")
                    .x(AndroidUtils.getColor(this, R.color.f)).a(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Shows the blocking submit dialog before sending. The success
                                    // listener hides it again.
                                    DialogUtil2.showDialog(getNoCancelSubmitDialog());
                                    sendOpenDoorCommand(uniCode);
                                }
                            }).b((dialog, which) -> {if (needFinish) finish();}).h();
        }
        if (!warnDialog.isShowing()) {
            warnDialog.show();
        }
    }


    /**
     * Sends the command at once, with no warning dialog and no submit dialog.
     */
    protected void requestOpenDoor(String uniCode, OpenDoorCallback callback) {
        this.callback = callback;
        sendOpenDoorCommand(uniCode);
    }


    private Response.Listener<ResponseEntity> sendSuccessListener = new Response.Listener<ResponseEntity>() {

        @Override
        public void onResponse(ResponseEntity mResponseEntity) {
            DialogUtil2.hideDialog(getNoCancelSubmitDialog());
            DialogUtil2.showToast(BaseOpenDoorActivity.this,"开门指令发送成功");
            boolean isSendResult = false;
            if (handleEntityError(mResponseEntity)) {
                isSendResult = true;
            }
            // The callback runs only when handleEntityError reports no error and a callback has
            // been set.
            if (!isSendResult && callback!=null) {
                callback.onSuccess();
            }
        }
    };

    protected void sendOpenDoorCommand(String uniCode) {
        AccountApi.openDoor(this,uniCode,sendSuccessListener,getDialogErrorListener());
    }

}
