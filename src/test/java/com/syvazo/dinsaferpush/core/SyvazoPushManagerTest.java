/*
 * Runs push end to end on a local cloud with PushStandIn installed. SyvazoPushManager is pointed
 * at it and initialised, and the instance-id service receives a token. setAlias then ties that
 * token to user1 under m5. A message pushed to that alias goes into the messaging service, and the
 * test checks both the broadcast carrying a SyvazoPushMessage and the notification shown. The
 * notification's intent opens PushActivity with the body nested in JMessageExtra.
 */
package com.syvazo.dinsaferpush.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.push.PushStandIn;
import com.syvazo.dinsaferpush.Const;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;
import com.syvazo.thirdparty.fcm.SyvazoFirebaseInstanceIdService;
import com.syvazo.thirdparty.fcm.SyvazoFirebaseMessagingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class SyvazoPushManagerTest {

    /**
     * A new cloud per test instance. It is started on port 0 so the system picks a free port, and
     * shut down after each test.
     */
    private final CloudStandIn cloud = new CloudStandIn();

    @After
    public void stop() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void appRegistersForPushAndAPushedMessageBecomesItsNotification() throws Exception {
        PushStandIn push = PushStandIn.install(cloud.start(0));
        SyvazoPushManager.setServiceUrl("http://" + cloud.hostAndPort(), "http://" + cloud.hostAndPort());
        SyvazoPushManager.init(RuntimeEnvironment.getApplication());
        // The token goes to this service instance, and the cloud must later hold the same token
        // for the alias.
        String token = push.issueToken(Robolectric.setupService(SyvazoFirebaseInstanceIdService.class));

        BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
        SyvazoPushManager.setAlias("user1", new AliasCallback() {
            public void onSuccess() { results.add("ok"); }
            public void onFail(String error) { results.add(error); }
        });
        // Waits up to 10 s of wall time, idling the main looper every 10 ms so the alias callback
        // can be delivered.
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("ok", results.poll());
        // The token is looked up under the app name m5 and the alias user1.
        assertEquals(token, push.tokenOf("m5", "user1"));

        push.push("m5", "user1", Map.of("title", "Door", "body", "opened"),
                Robolectric.setupService(SyvazoFirebaseMessagingService.class));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, since earlier ones may come from setup.
        Intent last = sent.get(sent.size() - 1);
        assertEquals(Const.ACTION_ON_RECEIVE_MESSAGE, last.getAction());
        SyvazoPushMessage message = (SyvazoPushMessage) last.getSerializableExtra(Const.EXTRA_KEY);
        assertEquals("Door", message.getTitle());
        assertEquals("opened", message.getDescription());

        // The looper is idled first so the notification has been posted before it is read.
        ShadowLooper.idleMainLooper();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Door", shadowOf(shown).getContentTitle());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.syvazo.module.other.PushActivity", open.getComponent().getClassName());
        // The body travels as n_content inside n_extras of the JSON held in JMessageExtra.
        assertEquals("opened", new JSONObject(open.getStringExtra("JMessageExtra")).getJSONObject("n_extras").getString("n_content"));
    }
}
