/*
 * Robolectric tests of the splash screen: its language loading on a first start, its wait before
 * it opens MainActivity, how it passes on a launch intent's push extras, and how leaving the
 * screen holds the jump back. LocalHelper.currentLangMap and the "language_time" stamp in DBUtil
 * are static state shared between tests. Each test sets both first, which decides whether the
 * splash loads the languages or only waits. StartApp.await polls until the condition holds, so
 * each check waits for the splash's delayed work without a fixed sleep.
 */
package com.syvazo.module.spash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.StartRoutes;
import com.syvazo.StartApp;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.push.PushUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.LocalHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class SpashActivityTest {

    @Test
    public void firstStartLoadsTheLanguagesThenOpensMainActivityWithThePushExtras() throws Exception {
        // Clearing both the loaded map and its stamp forces the first-start branch, which loads
        // the languages before the jump.
        LocalHelper.currentLangMap = null;
        DBUtil.Delete("language_time");
        StartRoutes.putLanguage(StartApp.cloud, "default", "en-us", Map.of("Home arm", "Home arm"));
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SpashActivity.class)
                .putExtra("cmdtype", "TASK_ARM").putExtra("pluginid", "0a1b");
        SpashActivity splash = Robolectric.buildActivity(SpashActivity.class, launch).setup().get();
        // the app's version (the pom's)
        assertEquals("v 1.0-SNAPSHOT", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());

        // peek leaves the started intent queued, and getNextStartedActivity below takes it off.
        assertTrue(StartApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("TASK_ARM", main.getStringExtra("cmdtype"));
        assertEquals("0a1b", main.getStringExtra("pluginid"));
        // After the jump the splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());
        // the bundled pack was read before the jump, the cloud's list downloaded and stamped for a week
        assertEquals("Home arm", LocalHelper.currentLangMap.get("Home arm"));
        // A stamp above zero shows the download time was stored.
        assertTrue(DBUtil.Lum("language_time") > 0);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The push notification channel is created during this start.
        assertNotNull(manager.getNotificationChannel(PushUtil.PUSH_CHANNEL_ID));
    }

    @Test
    public void withLanguagesLoadedTheSplashJumpsAfterItsSecond() throws Exception {
        // A filled map and a fresh stamp make the splash skip the language load and only wait.
        LocalHelper.currentLangMap = new HashMap<>(Map.of("Arm", "Arm"));
        DBUtil.Put("language_time", System.currentTimeMillis());
        SpashActivity splash = Robolectric.buildActivity(SpashActivity.class).setup().get();

        // Right after setup nothing has started yet, which shows the jump is delayed.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        assertTrue(StartApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        // This launch carried no extras, so none reach MainActivity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity().getStringExtra("cmdtype"));
    }

    @Test
    public void leftDuringItsSecondTheSplashJumpsOnlyWhenShownAgain() throws Exception {
        LocalHelper.currentLangMap = new HashMap<>(Map.of("Arm", "Arm"));
        DBUtil.Put("language_time", System.currentTimeMillis());
        ActivityController<SpashActivity> controller = Robolectric.buildActivity(SpashActivity.class).setup();
        SpashActivity splash = controller.get();

        controller.pause().stop();
        // Idling the main looper for two seconds covers the splash's one-second wait, but because
        // the screen is stopped no activity starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Coming back to the foreground sets the jump off again.
        controller.restart().resume();
        assertTrue(StartApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
