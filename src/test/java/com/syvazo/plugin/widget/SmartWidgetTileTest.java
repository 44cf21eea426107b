package com.syvazo.plugin.widget;

import static com.syvazo.plugin.widget.WidgetFixture.click;
import static com.syvazo.plugin.widget.WidgetFixture.row;
import static com.syvazo.plugin.widget.WidgetFixture.texts;
import static com.syvazo.plugin.widget.WidgetFixture.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iget.m5.standin.cloud.WidgetRoutes;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.model.FragmentListChangeEvent;
import com.syvazo.plugin.widget.view.LoadingFragment;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;
import com.syvazo.plugin.widget.view.ToolsFragment;
import com.syvazo.plugin.widget.view.time.task.TimeTaskFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The smart widget as the app opens it from the home page's tile, on the program's cloud (StartApp:
 * CloudStandIn.forApp, which knows the widget's app id): its settings are kept by the cloud and read
 * back when the widget is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class SmartWidgetTileTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void theTilesWidgetKeepsItsAntiInterferenceTimedTaskAndAiFollowSettings() throws Exception {
        // a phone in a zone half an hour off the hour (+05:30)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        StartApp.panel.addPlugin(3, "plug-widget", "Hall lamp", "");
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        String device = StartApp.panel.deviceId;

        SmartWidgetActivity widget = openFromTile(main);
        // the three tools fill the two-column grid with a blank fourth cell, which a tap leaves in place
        RecyclerView tools = top(widget).findViewById(R.id.rv);
        assertEquals(4, tools.getChildCount());
        click(tools.getChildAt(3));
        assertTrue(widget.getFragmentList().get(widget.getFragmentList().size() - 1) instanceof ToolsFragment);

        click(row(top(widget), "Anti-interference"));
        click(top(widget).findViewById(R.id.switch_open));
        ((EditText) top(widget).findViewById(R.id.tv_content)).setText("Jamming at the door");
        click(top(widget).findViewById(R.id.btn_save));

        click(row(top(widget), "Timed Task"));
        click(top(widget).findViewById(R.id.smart_common_bar_right));
        click(top(widget).findViewById(R.id.rl_task));
        click(row(top(widget), "Security status"));
        click(top(widget).findViewById(R.id.rl_plugin));
        click(top(widget).findViewById(R.id.smart_common_bar_back));
        click(top(widget).findViewById(R.id.smart_common_bar_back));
        click(top(widget).findViewById(R.id.btn_save));
        click(top(widget).findViewById(R.id.smart_common_bar_back));

        click(row(top(widget), "AI Follow"));
        click(row(top(widget), "Arm"));
        click(top(widget).findViewById(R.id.btn_edit));
        click(row(top(widget), "Hall lamp").findViewById(R.id.icon));
        click(top(widget).findViewById(R.id.btn_save));
        widget.finish();

        Map<String, JSONObject> kept = WidgetRoutes.confs(StartApp.cloud, device);
        JSONObject anti = new JSONObject(kept.get("ANTINTERER").getString("conf"));
        assertTrue(anti.getBoolean("enable"));
        assertEquals("Jamming at the door", anti.getString("message"));
        JSONObject task = kept.values().stream().filter(c -> "TIMER".equals(c.optString("addontype"))).findFirst().get();
        JSONObject timer = new JSONObject(task.getString("conf"));
        assertEquals("TASK_ARM", timer.getString("cmd"));
        // the one-off task runs at its hour and minute on the panel's clock (the cloud's offset is 0)
        assertEquals((timer.getInt("hour") * 60 + timer.getInt("minute")) * 60, timer.getLong("executeTime") % 86400);
        JSONObject rule = kept.values().stream().filter(c -> "SMARTFOLLOWING".equals(c.optString("addontype"))).findFirst().get();
        assertEquals("ARM", rule.getString("type"));
        assertEquals("plug-widget", new JSONArray(rule.getString("conf")).getJSONObject(0).getString("id"));

        // opened again from the tile, the widget reads each setting back from the cloud
        ActivityController<SmartWidgetActivity> reopened = startFromTile(main);
        widget = reopened.get();
        click(row(top(widget), "Anti-interference"));
        assertTrue(((IOSSwitch) top(widget).findViewById(R.id.switch_open)).isOn());
        assertEquals("Jamming at the door", ((EditText) top(widget).findViewById(R.id.tv_content)).getText().toString());
        click(top(widget).findViewById(R.id.smart_common_bar_back));

        click(row(top(widget), "Timed Task"));
        assertTrue(widget.getFragmentList().get(widget.getFragmentList().size() - 1) instanceof TimeTaskFragment);
        RecyclerView tasks = top(widget).findViewById(R.id.rv);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) tasks.getAdapter()).getData().size());
        // the task's sheet, open while the screen rotates, goes; the widget opened anew shows it again
        click(tasks.getChildAt(0));
        assertNotNull(MainScreen.find(widget.findViewById(android.R.id.content), "Edit"));
        reopened.recreate();
        WidgetFixture.idle();
        assertNull(MainScreen.find(reopened.get().findViewById(android.R.id.content), "Edit"));
        reopened.get().finish();
        reopened.pause().stop().destroy();
        widget = openFromTile(main);
        click(row(top(widget), "Timed Task"));
        click(((RecyclerView) top(widget).findViewById(R.id.rv)).getChildAt(0));
        assertNotNull(MainScreen.find(widget.findViewById(android.R.id.content), "Edit"));
        widget.onBackPressed();
        WidgetFixture.idle();

        click(row(top(widget), "AI Follow"));
        click(row(top(widget), "Arm"));
        assertTrue(texts(top(widget), new ArrayList<>()).contains("Hall lamp"));
    }

    @Test
    public void aScreensEarlierLoadingTimeoutLeavesANewerLoadingShowing() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        SmartWidgetActivity widget = openFromTile(main);
        // the screen shows a loading with a 20 s timeout and closes it once its setting is read
        click(row(top(widget), "Anti-interference"));
        // frames wait for the clock, so the loading's endless animation does not keep the looper busy
        ShadowChoreographer.setPaused(true);
        // a newer loading, whose work is still running when the first one's 20 s are up
        widget.showLoadingFragment(LoadingFragment.BLACK, "");
        ShadowSystemClock.advanceBy(20, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(widget.isCommonFragmentExist(LoadingFragment.class.getName()));
    }

    private final List<Boolean> stackChanges = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onStackChange(FragmentListChangeEvent event) {
        stackChanges.add(event.isAdd());
    }

    @Test
    public void clearingAllItsScreensTellsThatNoScreenIsLeft() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        SmartWidgetActivity widget = openFromTile(main);
        EventBus.getDefault().register(this);
        try {
            widget.removeAllCommonFragment();
            assertEquals(0, widget.getFragmentList().size());
            assertEquals(Arrays.asList(false), stackChanges);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Opens the widget as a user does: a tap on the home page's "Smart Widget" tile; the activity the app starts then comes up. */
    private static SmartWidgetActivity openFromTile(MainActivity main) throws Exception {
        return startFromTile(main).get();
    }

    private static ActivityController<SmartWidgetActivity> startFromTile(MainActivity main) throws Exception {
        assertTrue("the home page's Smart Widget tile", StartApp.await(() -> DrawnScreen.scrolledTo(main, main.findViewById(R.id.rv_panel_content), "Smart Widget") != null));
        DrawnScreen.tap(DrawnScreen.scrolledTo(main, main.findViewById(R.id.rv_panel_content), "Smart Widget"));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SmartWidgetActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SmartWidgetActivity> widget = Robolectric.buildActivity(SmartWidgetActivity.class, started).setup();
        WidgetFixture.idle();
        return widget;
    }
}
