package com.syvazo.plugin.widget.view.time.task;

import static com.syvazo.plugin.widget.WidgetFixture.click;
import static com.syvazo.plugin.widget.WidgetFixture.row;
import static com.syvazo.plugin.widget.WidgetFixture.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iget.m5.standin.cloud.WidgetRoutes;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.WidgetFixture;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeTaskEditFragmentTest {

    @Test
    public void addsATimedTaskThatArmsThePanel() throws Exception {
        WidgetFixture fixture = new WidgetFixture();
        SmartWidgetActivity widget = fixture.open();
        // as TimeTaskFragment's add button does (TimeTaskFragment itself needs RxLifecycle's bind,
        // which the project's RxJava 1.3 lacks)
        widget.addCommonFragment(TimeTaskEditFragment.newInstance());
        WidgetFixture.idle();
        click(top(widget).findViewById(R.id.rl_task));
        click(row(top(widget), "Security status"));
        click(top(widget).findViewById(R.id.rl_plugin));
        click(top(widget).findViewById(R.id.smart_common_bar_back));
        click(top(widget).findViewById(R.id.smart_common_bar_back));
        click(top(widget).findViewById(R.id.btn_save));

        Map<String, JSONObject> stored = WidgetRoutes.confs(fixture.cloud, fixture.device);
        assertEquals(1, stored.size());
        JSONObject task = stored.values().iterator().next();
        assertEquals("TIMER", task.getString("addontype"));
        assertEquals("TASK_ARM", new JSONObject(task.getString("conf")).getString("cmd"));
    }
}
