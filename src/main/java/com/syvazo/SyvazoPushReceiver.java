/*
 * Handles one broadcast per call. It drops other actions, a missing message and extras that are
 * not JSON object text. It then rewraps the message as the JSON PushActivity reads, wraps that in
 * a PendingIntent and posts it under one fixed id. The channel is created again before each post,
 * so posting does not rely on an earlier call having made it.
 */
package com.syvazo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.iget.m5.R;
import com.syvazo.dinsaferpush.Const;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;
import com.syvazo.push.PushUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a message of the push SDK (Const.ACTION_ON_RECEIVE_MESSAGE) into the app's notification.
 * Opening it starts PushActivity with the message in the form PushActivity reads: a "JMessageExtra"
 * JSON whose "n_extras" holds the message's data and its text as "n_content".
 */
public class SyvazoPushReceiver extends BroadcastReceiver {

    /** The notification's id: a newer message replaces the one shown. */
    static final int NOTIFICATION_ID = 1000;
    /**
     * The activity is named as a string and set with setClassName, so it is resolved in the
     * context's package at run time rather than through a class reference.
     */
    private static final String PUSH_ACTIVITY = "com.syvazo.module.other.PushActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Const.ACTION_ON_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        SyvazoPushMessage message = (SyvazoPushMessage) intent.getSerializableExtra(Const.EXTRA_KEY);
        if (message == null) {
            return;
        }
        String data;
        try {
            // getExtra must be JSON object text. E.g. extra {"type":1} with description "Door
            // open" becomes {"n_extras":{"type":1,"n_content":"Door open"},"msg_id":...}.
            JSONObject extras = new JSONObject(message.getExtra());
            extras.put("n_content", message.getDescription());
            data = new JSONObject().put("n_extras", extras).put("msg_id", message.getMessageId()).toString();
        } catch (JSONException e) {
            // Malformed extras drop the message without a notification.
            return;
        }
        Intent open = new Intent().setClassName(context, PUSH_ACTIVITY)
                .putExtra("JMessageExtra", data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means each new message overwrites the extras of
        // the one pending intent, which matches the single NOTIFICATION_ID. Android 12 and later
        // require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PushUtil.createNotificationChannel(context);
        // Notification channels exist only from Android O, so older versions use the constructor
        // without a channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, PushUtil.PUSH_CHANNEL_ID)
                : new Notification.Builder(context);
        // setAutoCancel removes the notification once the user taps it.
        builder.setSmallIcon(R.mipmap.icon_notification_tran_bg)
                .setContentTitle(message.getTitle())
                .setContentText(message.getDescription())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
