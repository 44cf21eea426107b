/*
 * Turns push events reported by channel implementations into broadcasts that go only to the app's
 * own package and need its DINSAFRE_PUSH permission. Messages, notifications and notification
 * clicks are wrapped in a SyvazoPushMessage and sent under their own actions. Command results are
 * forwarded only when they come from the channel that SyvazoPushCore currently uses. A successful
 * register result, with code 200, also writes the token into that channel's instance before the
 * broadcast.
 */
package com.syvazo.dinsaferpush.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.Const;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.entity.SyvazoPushCommand;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;

import java.util.HashMap;
import java.util.Map;

public final class SyvazoPushMessageHandler {

    private static final String TAG = "SyvazoPushMessageHandler";

    /**
     * Results from another channel, or results that arrive before init has chosen one, are logged
     * and dropped. Example: with HMS current, an FCM register result with code 200 neither stores
     * a token nor broadcasts.
     */
    private static void broadcastCommandResult(Context context, PushChannel fromPushChannel, String commandType, String token, int resultCode, String errorMessage) {
        PushChannel currentPushChannel = SyvazoPushCore.getCurrentChannel();
        DLog.d(Const.TAG, TAG + " --> handleCommandResult: currentPushChannel:" + currentPushChannel + " fromPushchannel:" + fromPushChannel + " token:" + token);
        if (currentPushChannel != null && currentPushChannel == fromPushChannel) {
            SyvazoPushCommand syvazoPushCommand = new SyvazoPushCommand();
            syvazoPushCommand.setCommandType(commandType);
            syvazoPushCommand.setResultCode(resultCode);
            syvazoPushCommand.setErrorMsg(errorMessage);
            syvazoPushCommand.setPushChannel(fromPushChannel);

            Map<String, Object> map = new HashMap<>();
            map.put(Const.TOKEN_KEY, token);
            // handleRegisterResult reads the token back from this map, so the map must be set
            // before that call.
            syvazoPushCommand.setExtra(map);
            // The token is stored before the broadcast is sent.
            handleRegisterResult(syvazoPushCommand);

            broadcastCommand(context, Const.ACTION_ON_RECEIVE_COMMAND, syvazoPushCommand);
        } else {
            DLog.v(Const.TAG, TAG + " --> handleCommandResult: push channel not match,skip handle.");
        }
    }

    /**
     * Builds the same SyvazoPushMessage as the message and click paths; only the action differs.
     */
    private static void broadcastNotificationReceive(Context context, PushChannel fromPushChannel, String title, String description, Map<String, Object> extra) {
        SyvazoPushMessage syvazoPushMessage = new SyvazoPushMessage();
        syvazoPushMessage.setPushChannel(fromPushChannel);
        syvazoPushMessage.setTitle(title);
        syvazoPushMessage.setDescription(description);
        syvazoPushMessage.setExtra(extra);

        broadcastPushMessage(context, Const.ACTION_ON_RECEIVE_NOTIFICATION,syvazoPushMessage);
    }

    private static void broadcastCommand(Context context, String action, SyvazoPushCommand syvazoPushCommand) {
        // A null context or an empty action sends nothing and logs nothing.
        if (context != null && !TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra(Const.EXTRA_KEY, syvazoPushCommand);
            // With the package name as category, a receiver's intent filter must list that
            // category to match.
            intent.addCategory(context.getPackageName());
            intent.addFlags(Const.FLAG_RECEIVER_INCLUDE_BACKGROUND);
            // Delivery is limited to this app's package, and receivers must hold the permission
            // named after the package, for example com.example.app.permission.DINSAFRE_PUSH.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent, context.getPackageName() + ".permission.DINSAFRE_PUSH");
        }
    }

    /**
     * Follows the same delivery rules as broadcastCommand, but carries a SyvazoPushMessage
     * instead.
     */
    private static void broadcastPushMessage(Context context, String action, SyvazoPushMessage syvazoPushMessage) {
        if (context != null && !TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra(Const.EXTRA_KEY, syvazoPushMessage);
            intent.addCategory(context.getPackageName());
            intent.addFlags(Const.FLAG_RECEIVER_INCLUDE_BACKGROUND);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent, context.getPackageName() + ".permission.DINSAFRE_PUSH");
        }
    }

    private static void handleRegisterResult(SyvazoPushCommand syvazoPushCommand) {
        // if command type is register and result code is 200, store token
        if ("register".equals(syvazoPushCommand.getCommandType())
                && 200 == syvazoPushCommand.getResultCode()) {

            // String.valueOf turns a missing token into the text null, which is then stored.
            storeToken(String.valueOf(syvazoPushCommand.getExtra().get(Const.TOKEN_KEY)));
        }
    }

    private static void storeToken(String token) {
        // On the local path there is no third-party instance, so the token is dropped.
        if (SyvazoPushCore.getThirdPartyPush() != null) {
            SyvazoPushCore.getThirdPartyPush().setToken(token);
        }
    }

    /**
     * Message, notification and click events skip the channel check that command results go
     * through.
     */
    private static void broadcastMessageReceive(Context context,  PushChannel fromPushChannel, String title, String description, Map<String, Object> extra) {
        SyvazoPushMessage syvazoPushMessage = new SyvazoPushMessage();
        syvazoPushMessage.setPushChannel(fromPushChannel);
        syvazoPushMessage.setTitle(title);
        syvazoPushMessage.setDescription(description);
        syvazoPushMessage.setExtra(extra);

        broadcastPushMessage(context, Const.ACTION_ON_RECEIVE_MESSAGE, syvazoPushMessage);
    }

    private static void broadcastNotificationClick(Context context, PushChannel fromPushChannel, String title, String description, Map<String, Object> extra) {
        SyvazoPushMessage syvazoPushMessage = new SyvazoPushMessage();
        syvazoPushMessage.setPushChannel(fromPushChannel);
        syvazoPushMessage.setTitle(title);
        syvazoPushMessage.setDescription(description);
        syvazoPushMessage.setExtra(extra);

        broadcastPushMessage(context, Const.ACTION_ON_NOTIFICATION_CLICK, syvazoPushMessage);
    }

    /**
     * Public entry points for channel implementations; each one forwards to its private broadcast
     * helper.
     */
    public static void handleCommandResult(Context context, PushChannel fromPushChannel, String commandType, String token, int resultCode, String errorMsg) {
        broadcastCommandResult(context, fromPushChannel, commandType, token, resultCode, errorMsg);
    }


    public static void handleMessageReceive(Context context,  PushChannel fromPushChannel, String title, String description, Map<String, Object> extra) {
        broadcastMessageReceive(context, fromPushChannel, title, description, extra);
    }

    public static void handleNotificationClick(Context context, PushChannel fromPushChannel, String title, String description, Map<String, Object> extra) {
        broadcastNotificationClick(context, fromPushChannel, title, description, extra);
    }

    /**
     * Broadcasts under ACTION_ON_RECEIVE_NOTIFICATION with the same payload shape as a message.
     */
    public static void handleNotificationReceive(Context context, PushChannel fromPushChannel, String title, String description, Map<String, Object> extra) {
        broadcastNotificationReceive(context, fromPushChannel, title, description, extra);
    }
}
