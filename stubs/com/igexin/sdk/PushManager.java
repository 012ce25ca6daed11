// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk); the real SDK and its push service are not served.
package com.igexin.sdk;

import android.content.Context;

/**
 * The push client. With no push service here, nothing registers the device: the client id is the
 * one last handed to the app's GTIntentService, and receipts are not sent.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** The client id handed to the app, or null before one was. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** Reports that a message was received; with no push service nothing is sent, so false. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
