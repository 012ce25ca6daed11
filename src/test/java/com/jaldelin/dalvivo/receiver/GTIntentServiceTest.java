/*
 * Feeds push payloads to GTIntentService through onReceiveMessageData and checks the notification
 * shown and the "action.updateUI" broadcasts. In the cases tested, the update is broadcast only
 * when the payload has messageCenter 1 and a user phone is stored in preferences. A notification
 * still shows without the phone.
 */
package com.jaldelin.dalvivo.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.jaldelin.dalvivo.util.PrefsHelper;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GTIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test gets a service that was created and set up
     * afresh.
     */
    private final GTIntentService service = Robolectric.setupService(GTIntentService.class);

    /** Getui hands the service a message with this payload. */
    private void receive(String payload) {
        // The service passes itself as the Context; the payload travels as UTF-8 bytes because the
        // message holds bytes.
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "task", "msg",
                payload.getBytes(StandardCharsets.UTF_8), app.getPackageName(), "cid"));
    }

    private int updates() {
        int count = 0;
        // Counts over all broadcasts since the application started, so the count grows across
        // receives within one test.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("action.updateUI".equals(sent.getAction())) count++;
        }
        return count;
    }

    @Test
    public void aMessageIsShownAndBroadcastOnlyForTheMessageCenterAndALoggedInPhone() {
        String message = "{\"title\":\"活动\",\"text\":\"新活动上线\",\"pushType\":2,\"messageCenter\":1}";
        receive(message);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("新活动上线", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Without a stored phone the message is notified but not broadcast.
        assertEquals(0, updates());

        PrefsHelper.putString(app, PrefsHelper.PrefKey.USER_PHONE, "13800001234");
        // A stored phone alone is not enough: a payload without messageCenter sends no update.
        receive("{\"title\":\"活动\",\"text\":\"没有消息中心\"}");
        assertEquals(0, updates());
        receive(message);
        assertEquals(1, updates());
        // The update broadcast carries the payload's title and pushType as extras.
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("活动", update.getStringExtra("title"));
        assertEquals(2, update.getIntExtra("pushType", 0));
    }
}
