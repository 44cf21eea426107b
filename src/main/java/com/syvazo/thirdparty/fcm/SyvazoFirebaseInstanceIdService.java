package com.syvazo.thirdparty.fcm;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Takes each new FCM token and reports it to the push SDK as a successful "register" command, which
 * stores it as the FCM channel's token.
 */
public class SyvazoFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        DLog.d("SyvazoPush", "SyvazoFirebaseInstanceIdService --> onNewToken: " + token);
        SyvazoPushMessageHandler.handleCommandResult(getApplicationContext(), PushChannel.FCM, "register", token, 200, null);
    }
}
