package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start, home and settings screens drawn at 1080x1920 as StartRun draws them (here at a phone's
 * density, in the graphics mode that every machine runs), read as a user reads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeScreensDrawnTest {

    @Test
    public void theStartHomeAndSettingsScreensShowEachViewInSightAndApart() throws Exception {
        assertEquals(List.of(), DrawnScreen.faults(DrawnScreen.laidOut(MainScreen.start())));

        StartApp.panel.addPlugin(3, "plug-drawn", "Desk lamp", "");
        try {
            MainActivity main = MainScreen.loggedIn();
            MainScreen.withPanel(main);
            // the title bar, the arm toolbar, the function tiles and the panel's device rows
            assertTrue(StartApp.await(() -> DrawnScreen.shown(DrawnScreen.laidOut(main), "Desk lamp") != null));
            View window = DrawnScreen.laidOut(main);
            assertNotNull(DrawnScreen.shown(window, "Flat"));
            assertNotNull(DrawnScreen.shown(window, "Care Mode"));
            assertTrue(main.findViewById(R.id.stl_action_type_tab).getGlobalVisibleRect(new Rect()));
            assertEquals(List.of(), DrawnScreen.faults(window));

            DrawnScreen.tap(main.findViewById(R.id.main_bar_settting));
            assertEquals(MainActivity.PAGE_SETTING, main.getCurrentPage());
            window = DrawnScreen.laidOut(main);
            assertNotNull(DrawnScreen.shown(window, "Video List"));
            assertEquals(List.of(), DrawnScreen.faults(window));
        } finally {
            StartApp.panel.command(new JSONObject().put("cmd", "DELETE_PLUGIN").put("category", 3).put("pluginid", "plug-drawn"));
        }
    }
}
