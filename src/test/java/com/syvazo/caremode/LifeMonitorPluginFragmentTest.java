/*
 * Drives the care-mode screens end to end in Robolectric. It adds one PIR plugin to the logged-in
 * panel, opens CareModeFragment and steps through life-state monitoring into the plugin list.
 * There it ticks the row named Hall PIR and saves. The test then checks that the screen returns to
 * LifeStateMonitoringFragment and that the panel's care-mode data marks the first pir entry as
 * watched. Every navigation step waits in shown until the expected fragment is on top with its
 * view built, because clicking into a view that does not exist yet would fail.
 */
package com.syvazo.caremode;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ShadowRetrofitPlatform only takes effect because retrofit2.Platform is listed as an instrumented
 * package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class LifeMonitorPluginFragmentTest {

    @Test
    public void thePluginsWhoseMovementCareModeWatchesAreChosenAndSavedAtThePanel() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        // The plugin is added before the care-mode fragment opens, so the list reached later can
        // contain the Hall PIR row.
        StartApp.panel.addPlugin(0, "pir-care", "Hall PIR", "09");
        main.addCommonFragment(CareModeFragment.newInstance());
        shown(main, CareModeFragment.class);
        MainScreen.idle();
        // care mode's life-state monitoring, then its plugins
        MainScreen.click(MainScreen.top(main).getView(), R.id.care_mode_life_motion_layout);
        shown(main, LifeStateMonitoringFragment.class);
        MainScreen.click(MainScreen.top(main).getView(), R.id.life_motion_acc_layout);
        shown(main, LifeMonitorPluginFragment.class);
        ListView list = MainScreen.top(main).getView().findViewById(R.id.care_mode_plugin_list);
        // Rows are built straight from the adapter with no convert view, so every row is inspected
        // whether or not the ListView laid it out. Only a row whose name text matches exactly gets
        // its choose control clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.plugin_name);
            if (name != null && "Hall PIR".contentEquals(name.getText())) {
                row.findViewById(R.id.plugin_choose).performClick();
            }
        }
        // Saving both sends the choice to the panel and closes the screen, which the next wait
        // relies on.
        MainScreen.click(MainScreen.top(main).getView(), R.id.care_mode_plugin_save);

        // saved at the panel, the screen closes back to the monitoring settings
        shown(main, LifeStateMonitoringFragment.class);
        // Reads back what the save sent. The assertion takes the first entry of plugin_info.pir
        // and expects it to carry care_mode true.
        JSONObject data = (JSONObject) StartApp.panel.read("/device/get-care-mode-data/", null);
        assertTrue(data.getJSONObject("plugin_info").getJSONArray("pir").getJSONObject(0).getBoolean("care_mode"));
    }

    private static void shown(MainActivity main, Class<?> screen) throws InterruptedException {
        // The view null check matters because a fragment can be on top before its view has been
        // created. StartApp.await polls the lambda and returns whether it came true.
        assertTrue(StartApp.await(() -> screen.isInstance(MainScreen.top(main)) && MainScreen.top(main).getView() != null));
    }
}
