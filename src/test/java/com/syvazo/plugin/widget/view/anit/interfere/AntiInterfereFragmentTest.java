package com.syvazo.plugin.widget.view.anit.interfere;

import static com.syvazo.plugin.widget.WidgetFixture.click;
import static com.syvazo.plugin.widget.WidgetFixture.row;
import static com.syvazo.plugin.widget.WidgetFixture.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.iget.m5.standin.cloud.WidgetRoutes;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.WidgetFixture;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.view.SmartWidgetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiInterfereFragmentTest {

    @Test
    public void savesTheSettingAndReadsItBack() throws Exception {
        WidgetFixture fixture = new WidgetFixture();
        SmartWidgetActivity widget = fixture.open();
        click(row(top(widget), "Anti-interference"));
        click(top(widget).findViewById(R.id.switch_open));
        ((EditText) top(widget).findViewById(R.id.tv_content)).setText("Jamming at the door");
        click(top(widget).findViewById(R.id.btn_save));

        JSONObject conf = new JSONObject(WidgetRoutes.confs(fixture.cloud, fixture.device).get("ANTINTERER").getString("conf"));
        assertTrue(conf.getBoolean("enable"));
        assertEquals("Jamming at the door", conf.getString("message"));

        click(row(top(widget), "Anti-interference"));
        assertTrue(((IOSSwitch) top(widget).findViewById(R.id.switch_open)).isOn());
        assertEquals("Jamming at the door", ((EditText) top(widget).findViewById(R.id.tv_content)).getText().toString());
    }
}
