/*
 * Turns each incoming FCM message into one flat parameter map and passes it to the shared push
 * handler under the FCM channel. Notification title, body and sound are copied first as title,
 * description and sound. Then every data entry is copied, so any data key with the same name
 * overwrites a notification value. The handler is called only when the data map is non-null, so a
 * message with a notification but no data map is logged and not forwarded.
 */
package com.syvazo.thirdparty.fcm;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SyvazoFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the runtime simple class name, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        DLog.d(TAG, TAG + " --> onMessageReceived");
        Map<String, Object> params = new HashMap<>();
        if (remoteMessage != null && remoteMessage.getNotification() != null) {
            DLog.d(TAG, TAG + " --> onMessageReceived-notification:title:" + remoteMessage.getNotification().getTitle());
            DLog.d(TAG, TAG + " --> onMessageReceived-notification:body:" + remoteMessage.getNotification().getBody());
            DLog.d(TAG, TAG + " --> onMessageReceived-notification:sound:" + remoteMessage.getNotification().getSound());
            params.put("title", remoteMessage.getNotification().getTitle());
            params.put("description", remoteMessage.getNotification().getBody());
            params.put("sound", remoteMessage.getNotification().getSound());
        }

        if (remoteMessage != null && remoteMessage.getData() != null) {
            Map<String, String> deta = remoteMessage.getData();
            Set<String> keys = deta.keySet();
            for (String key : keys) {
                DLog.d(TAG, TAG + " --> onMessageReceived-data:" + key + "/" + deta.get(key));
                // A data key named body is stored as description. With notification body "Hello"
                // and data {body: "Hi"}, description ends up "Hi".
                if ("body".equals(key)) {
                    params.put("description", deta.get(key));
                } else {
                    params.put(key, deta.get(key));
                }
            }
            // title and description are cast to String and may be null when neither the
            // notification nor the data supplied them.
            SyvazoPushMessageHandler.handleMessageReceive(getApplicationContext(), PushChannel.FCM, (String) params.get("title"), (String) params.get("description"), params);
        }
    }
}
