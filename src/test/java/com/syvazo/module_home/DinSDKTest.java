/*
 * Checks that the SDK built by HomeCloud.start posts an AppStateEvent on the default EventBus as
 * activities start and stop. A subscriber records each event's isFore flag in order, and after
 * each stop the test reads only the last flag recorded.
 */
package com.syvazo.module_home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvazo.module_home.utils.AppStateEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DinSDKTest {

    /**
     * Collects every isFore value in arrival order; the copy-on-write list lets the test thread
     * read it while events are added.
     */
    public static class States {
        final List<Boolean> fore = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(AppStateEvent event) {
            fore.add(event.isFore());
        }
    }

    @Test
    public void builtSdkPostsWhenTheAppComesToTheForegroundAndGoesToTheBackground() throws Exception {
        HomeCloud.start();
        States states = new States();
        EventBus.getDefault().register(states);
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
            // With two activities started, stopping the first leaves one still started, so the
            // last event recorded must still say foreground.
            first.stop();
            assertEquals(true, states.fore.get(states.fore.size() - 1));
            // Once both are stopped no activity is started, and the last event recorded must say
            // background.
            second.stop();
            assertEquals(false, states.fore.get(states.fore.size() - 1));
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(states);
        }
    }
}
