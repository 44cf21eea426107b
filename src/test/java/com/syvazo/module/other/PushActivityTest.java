/*
 * Sends a push message through the app's push receiver, takes the notification it posts, and opens
 * that notification's content intent in PushActivity. The test expects PushActivity to start the
 * splash activity, copy the message's extra fields and description into string extras, and finish
 * itself.
 */
package com.syvazo.module.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvazo.StartApp;
import com.syvazo.SyvazoPushReceiver;
import com.syvazo.dinsaferpush.Const;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;
import com.syvazo.module.spash.SpashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class PushActivityTest {

    @Test
    public void openingAPushedMessageStartsTheAppWithTheMessagesData() {
        SyvazoPushMessage message = new SyvazoPushMessage();
        message.setTitle("Alarm");
        message.setDescription("Front door opened");
        message.setMessageId("m1");
        // Each entry of the extra map is expected to come back as an intent extra of the same
        // name.
        message.setExtra(Map.<String, Object>of("cmdtype", "TASK_ARM", "deviceid", "panel-start", "pluginname", "Front door"));
        new SyvazoPushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Const.ACTION_ON_RECEIVE_MESSAGE).putExtra(Const.EXTRA_KEY, message));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification posted by the receiver is read from the shadowed NotificationManager.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);

        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so
        // PushActivity is launched as a tap on the notification would launch it.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, shadowOf(shown.contentIntent).getSavedIntent())
                .setup().get();
        Intent app = shadowOf(push).getNextStartedActivity();
        assertEquals(SpashActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("TASK_ARM", app.getStringExtra("cmdtype"));
        assertEquals("panel-start", app.getStringExtra("deviceid"));
        assertEquals("Front door", app.getStringExtra("pluginname"));
        // The description travels under the alert extra key, not under a name of its own.
        assertEquals("Front door opened", app.getStringExtra("cn.jpush.android.ALERT"));
        assertTrue(push.isFinishing());
    }
}
