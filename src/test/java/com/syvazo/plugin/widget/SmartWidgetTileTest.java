package com.syvazo.plugin.widget;

import static com.syvazo.plugin.widget.WidgetFixture.click;
import static com.syvazo.plugin.widget.WidgetFixture.row;
import static com.syvazo.plugin.widget.WidgetFixture.texts;
import static com.syvazo.plugin.widget.WidgetFixture.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iget.m5.standin.cloud.WidgetRoutes;
import com.syvazo.StartApp;
import com.syvazo.model.panel.MainPanelFunctionItemViewHolder;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;
import com.syvazo.plugin.widget.view.time.task.TimeTaskFragment;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The smart widget as the app opens it from the home page's tile, on the program's cloud (StartApp:
 * CloudStandIn.forApp, which knows the widget's app id): its settings are kept by the cloud and read
 * back when the widget is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class SmartWidgetTileTest {

    @Test
    public void theTilesWidgetKeepsItsAntiInterferenceTimedTaskAndAiFollowSettings() throws Exception {
        StartApp.panel.addPlugin(3, "plug-widget", "Hall lamp", "");
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);
        String device = StartApp.panel.deviceId;

        SmartWidgetActivity widget = openFromTile(main);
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
        assertEquals("TASK_ARM", new JSONObject(task.getString("conf")).getString("cmd"));
        JSONObject rule = kept.values().stream().filter(c -> "SMARTFOLLOWING".equals(c.optString("addontype"))).findFirst().get();
        assertEquals("ARM", rule.getString("type"));
        assertEquals("plug-widget", new JSONArray(rule.getString("conf")).getJSONObject(0).getString("id"));

        // opened again from the tile, the widget reads each setting back from the cloud
        widget = openFromTile(main);
        click(row(top(widget), "Anti-interference"));
        assertTrue(((IOSSwitch) top(widget).findViewById(R.id.switch_open)).isOn());
        assertEquals("Jamming at the door", ((EditText) top(widget).findViewById(R.id.tv_content)).getText().toString());
        click(top(widget).findViewById(R.id.smart_common_bar_back));

        click(row(top(widget), "Timed Task"));
        assertTrue(widget.getFragmentList().get(widget.getFragmentList().size() - 1) instanceof TimeTaskFragment);
        RecyclerView tasks = top(widget).findViewById(R.id.rv);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) tasks.getAdapter()).getData().size());
        click(top(widget).findViewById(R.id.smart_common_bar_back));

        click(row(top(widget), "AI Follow"));
        click(row(top(widget), "Arm"));
        assertTrue(texts(top(widget), new ArrayList<>()).contains("Hall lamp"));
    }

    /**
     * Opens the widget as the home page's "Smart Widget" tile does: the tile is bound as the home
     * page's list binds it, and its root view (the view the tile's click listener is on) is clicked;
     * the activity the app starts then comes up.
     */
    private static SmartWidgetActivity openFromTile(MainActivity main) throws Exception {
        RecyclerView list = MainJobs.page(main, MainMiddleNewFragment.class).getView().findViewById(com.iget.m5.R.id.rv_panel_content);
        MainPanelFunctionItemViewHolder[] tile = new MainPanelFunctionItemViewHolder[1];
        assertTrue("the home page's Smart Widget tile", StartApp.await(() -> (tile[0] = tile(list, "Smart Widget")) != null
                && tile[0].mLlFunctionRoot.isEnabled()));
        tile[0].mLlFunctionRoot.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SmartWidgetActivity.class.getName(), started.getComponent().getClassName());
        SmartWidgetActivity widget = Robolectric.buildActivity(SmartWidgetActivity.class, started).setup().get();
        WidgetFixture.idle();
        return widget;
    }

    /** The function tile that shows the name, bound as the list binds it, or null. */
    private static MainPanelFunctionItemViewHolder tile(RecyclerView list, String name) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (row instanceof MainPanelFunctionItemViewHolder
                    && name.equals(((MainPanelFunctionItemViewHolder) row).mTvFunctionName.getText().toString())) {
                return (MainPanelFunctionItemViewHolder) row;
            }
        }
        return null;
    }
}
