package com.syvazo.plugin.widget;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.plugin.widget.view.SmartWidgetActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartWidgetTest {

    @Test
    public void opensFromTheBridgeAndListsTheConfiguredTools() throws Exception {
        SmartWidgetActivity widget = new WidgetFixture().open();
        RecyclerView tools = WidgetFixture.top(widget).findViewById(R.id.rv);
        assertEquals(List.of("Anti-interference", "Timed Task", "AI Follow"), WidgetFixture.texts(tools, new ArrayList<>()));
    }
}
