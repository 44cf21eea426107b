package com.syvazo.module.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.syvazo.StartApp;
import com.syvazo.module.spash.SpashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class PushActivityTest {

    @Test
    public void anOpenedNotificationLandsOnTheLauncherWithWhatThePushWasAbout() throws Exception {
        JSONObject extras = new JSONObject().put("deviceid", "panel-start").put("cmdtype", "TASK_ARM")
                .put("pluginid", "0a1b").put("pluginname", "Front door").put("category", "1").put("subcategory", "0B")
                .put("code", 3).put("n_content", "Armed with the front door open");
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
                .setData(Uri.parse(new JSONObject().put("n_extras", extras).toString()));
        PushActivity push = Robolectric.buildActivity(PushActivity.class, opened).setup().get();

        Intent started = shadowOf(push).getNextStartedActivity();
        assertEquals(SpashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("TASK_ARM", started.getStringExtra("cmdtype"));
        assertEquals("Front door", started.getStringExtra("pluginname"));
        assertEquals(3, started.getIntExtra("code", 0));
        assertEquals("Armed with the front door open", started.getStringExtra("cn.jpush.android.ALERT"));
        assertTrue(push.isFinishing());
    }
}
