/*
 * Receives callbacks from the Getui push SDK. The client id is saved to preferences. Each
 * transmitted message is acknowledged with feedback code 90001, decoded as JSON and shown as a
 * local notification. When its messageCenter is 1 and a user phone is stored, it is also
 * rebroadcast as "action.updateUI" with pushType, title and receipt time in seconds. Command
 * results with action 10009 (set tag) or 10006 (feedback) are logged with readable text, and all
 * other actions are ignored.
 */
package com.jaldelin.dalvivo.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class GTIntentService extends com.igexin.sdk.GTIntentService {
    private static final String TAG = "GetuiSdkDemo";

    public GTIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientId);
        // The id is stored through the application context under PROP_GT_PUSH_CLIENT_ID, replacing
        // any earlier value.
        PrefsHelper.putString(context.getApplicationContext(), PrefsHelper.PrefKey.PROP_GT_PUSH_CLIENT_ID, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // Feedback is sent before the payload is checked, so messages with a null payload are
        // acknowledged too.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        // A null payload is only logged; no notification or broadcast follows.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);// 初始化消息内容

            JSONObject baseRespBean = JSON.parseObject(data);// 初始化消息类型
            Log.d(TAG, "receiver payload = " + data);
            // Seconds since the epoch, e.g. 1234567890123 ms becomes "1234567890" after integer
            // division.
            long l = System.currentTimeMillis() / 1000;
            String state = String.valueOf(l);// 当前系统时间

            //发送本地通知
            NotificationHelper.show(context, context.getString(R.string.app_name), baseRespBean);

            // The empty default means that with no stored phone the broadcast below is skipped,
            // while the notification has already been shown.
            String phone = PrefsHelper.getString(context, PrefsHelper.PrefKey.USER_PHONE, "");
            // getIntValue returns 0 when the key is absent, so messages without messageCenter are
            // never broadcast.
            if (baseRespBean.getIntValue("messageCenter") == 1) {
                if (!ValidateUtils.isEmpty(phone)) {
                    Intent intent = new Intent();
                    intent.setAction("action.updateUI");
                    intent.setAction("action.updateUI");
                    // getInteger returns null when the key is missing, so the extra can hold a
                    // null boxed Integer.
                    intent.putExtra("pushType", baseRespBean.getInteger("pushType"));
                    intent.putExtra("title", baseRespBean.getString("title"));
                    intent.putExtra("time", state);
                    // The broadcast goes out through this service's own context rather than the
                    // passed-in context.
                    this.sendBroadcast(intent);
                }
            }

        }

        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // The action code decides which subclass the message is, and the casts below rely on that
        // pairing.
        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执结果
        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // Integer.valueOf throws NumberFormatException on a null or non-numeric code; numeric
        // codes not listed keep the default unknown-error text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        // The timestamp and the other fields are only logged, and nothing acts on the feedback
        // result.
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
