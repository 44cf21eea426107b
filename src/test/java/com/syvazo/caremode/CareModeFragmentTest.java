package com.syvazo.caremode;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.ui.IOSSwitch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class CareModeFragmentTest {

    @Test
    public void theCareModeSwitchTurnsCareModeOnAtThePanel() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);
        // as the home page's care-mode entry opens it
        main.addCommonFragment(CareModeFragment.newInstance());
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof CareModeFragment && MainJobs.top(main).getView() != null));
        IOSSwitch careMode = MainJobs.top(main).getView().findViewById(R.id.care_mode_switch);
        assertTrue(!careMode.isOn());

        careMode.performClick();
        assertTrue(StartApp.await(() -> careMode(true)));
        assertTrue(careMode.isOn());
    }

    @Test
    public void thePluginsWhoseMovementCareModeWatchesAreChosenAndSavedAtThePanel() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);
        StartApp.panel.addPlugin(0, "pir-care", "Hall PIR", "09");
        try {
            main.addCommonFragment(CareModeFragment.newInstance());
            shown(main, CareModeFragment.class);
            MainJobs.idle();
            // care mode's life-state monitoring, then its plugins
            MainJobs.click(MainJobs.top(main).getView(), R.id.care_mode_life_motion_layout);
            shown(main, LifeStateMonitoringFragment.class);
            MainJobs.click(MainJobs.top(main).getView(), R.id.life_motion_acc_layout);
            shown(main, LifeMonitorPluginFragment.class);
            ListView list = MainJobs.top(main).getView().findViewById(R.id.care_mode_plugin_list);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                TextView name = row.findViewById(R.id.plugin_name);
                if (name != null && "Hall PIR".contentEquals(name.getText())) {
                    row.findViewById(R.id.plugin_choose).performClick();
                }
            }
            MainJobs.click(MainJobs.top(main).getView(), R.id.care_mode_plugin_save);

            // saved at the panel, the screen closes back to the monitoring settings
            shown(main, LifeStateMonitoringFragment.class);
            JSONObject data = (JSONObject) StartApp.panel.read("/device/get-care-mode-data/", null);
            JSONArray pirs = data.getJSONObject("plugin_info").getJSONArray("pir");
            for (int i = 0; i < pirs.length(); i++) {
                assertTrue(pirs.getJSONObject(i).getBoolean("care_mode") == "pir-care".equals(pirs.getJSONObject(i).getString("id")));
            }
        } finally {
            StartApp.panel.removePlugin(0, "pir-care");
        }
    }

    @Test
    public void thePanelsNoActionNoticeAsksOnTheHomePageAndIAmFineCancelsTheAlarm() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);
        int before = StartApp.panel.received.size();
        StartApp.panel.noAction();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof CareModeNoActionDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the home and the hours without movement (24 h, the panel's setting)
        String content = ((TextView) dialog.findViewById(R.id.round_alert_dialog_content)).getText().toString();
        assertTrue(content, content.contains("Flat") && content.contains("24"));

        dialog.findViewById(R.id.care_mode_no_action_dia_cancel).performClick();
        assertTrue(StartApp.await(() -> !dialog.isShowing()));
        assertTrue(StartApp.panel.received.subList(before, StartApp.panel.received.size()).stream()
                .anyMatch(c -> "CANCEL_NO_ACTION_SOS".equals(c.optString("cmd"))));
    }

    private static void shown(MainActivity main, Class<?> screen) throws InterruptedException {
        assertTrue(StartApp.await(() -> screen.isInstance(MainJobs.top(main)) && MainJobs.top(main).getView() != null));
    }

    private static boolean careMode(boolean on) {
        try {
            JSONObject data = (JSONObject) StartApp.panel.read("/device/get-care-mode-data/", null);
            return data.getJSONObject("care_mode").getBoolean("care_mode") == on;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
