// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk); the real SDK and its push service are not served.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

/**
 * The app's push receiver, declared in its manifest. The push service (a test, here) starts it
 * with a client id (EXTRA_CLIENT_ID) or a message (EXTRA_MESSAGE: a GTTransmitMessage or a
 * GTCmdMessage), which it hands to the matching callback.
 */
public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_CLIENT_ID = "clientId";
    public static final String EXTRA_MESSAGE = "message";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        if (clientId != null) {
            PushManager.getInstance().clientId = clientId;
            onReceiveClientId(this, clientId);
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) message);
        } else if (message instanceof GTCmdMessage) {
            onReceiveCommandResult(this, (GTCmdMessage) message);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
