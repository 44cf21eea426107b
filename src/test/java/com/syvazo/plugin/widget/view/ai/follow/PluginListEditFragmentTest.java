package com.syvazo.plugin.widget.view.ai.follow;

import static com.syvazo.plugin.widget.WidgetFixture.click;
import static com.syvazo.plugin.widget.WidgetFixture.row;
import static com.syvazo.plugin.widget.WidgetFixture.texts;
import static com.syvazo.plugin.widget.WidgetFixture.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iget.m5.standin.cloud.WidgetRoutes;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.WidgetFixture;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginListEditFragmentTest {

    @Test
    public void picksAPlugToFollowTheArmStateAndSavesIt() throws Exception {
        WidgetFixture fixture = new WidgetFixture();
        fixture.plugs.add(new TuyaPlugInfo("plug-1", "Hall plug", false));
        SmartWidgetActivity widget = fixture.open();
        click(row(top(widget), "AI Follow"));
        click(row(top(widget), "Arm"));
        click(top(widget).findViewById(R.id.btn_edit));
        click(row(top(widget), "Hall plug").findViewById(R.id.icon));
        click(top(widget).findViewById(R.id.btn_save));

        JSONObject rule = WidgetRoutes.confs(fixture.cloud, fixture.device).values().iterator().next();
        assertEquals("SMARTFOLLOWING", rule.getString("addontype"));
        assertEquals("ARM", rule.getString("type"));
        JSONArray followers = new JSONArray(rule.getString("conf"));
        assertEquals("plug-1", followers.getJSONObject(0).getString("id"));
        assertTrue(texts(top(widget), new ArrayList<>()).contains("Hall plug"));
    }
}
