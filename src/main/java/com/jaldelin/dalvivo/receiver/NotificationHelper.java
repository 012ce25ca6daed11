package com.jaldelin.dalvivo.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;

/**
 * Shows a push message as a local notification: the given title over the payload's text. A tap
 * opens the app at its launcher screen.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "push_message";

    public static void show(Context context, String title, JSONObject payload) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(payload.getString("text"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Each message gets its own id, so a new one does not replace the one before.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
