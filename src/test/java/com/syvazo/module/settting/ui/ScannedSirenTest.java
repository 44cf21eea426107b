/*
 * Adds a siren through the scan flow, opens its settings from its kind's row, turns on the disarm
 * switch and saves through a confirm dialog. It then waits for the settings fragment to leave the
 * main screen's stack. Only after that does it read the siren's stored data at the panel to check
 * the change.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class ScannedSirenTest {

    @Test
    public void aSirenAddedByScanSavesItsSettingsAtThePanelAndTheScreenCloses() throws Exception {
        MainActivity main = PanelAccessoriesTest.panelSettings();
        // add returns the id the panel keeps the siren under; it is used at the end to read the
        // siren's stored settings.
        String id = PanelAccessoriesTest.add(main, "421A0B1C2D3E4F5", "Porch siren");
        SettingsApp.settingsRow(main, "Wireless Sirens");
        PanelAccessoriesTest.tapRow(main, "Porch siren");
        click(MainScreen.top(main).getView().findViewById(R.id.siren_setting));
        View settings = MainScreen.top(main).getView();
        // each settings row's arrow shows
        DrawnScreen.assertControlsShow(main, settings);
        click(settings.findViewById(R.id.siren_setting_disarm_switch));
        // Save shows below the settings, which scroll
        DrawnScreen.tap(settings.findViewById(R.id.btn_save));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        // The panel is read only once the siren settings fragment is gone, so the check follows
        // the save rather than racing it.
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(SirenSettingFragment.class.getName())));
        // the switch of the siren's sound when disarmed, the first of its settings, now on
        assertEquals("1", StartApp.panel.plugin(id).getString("siren_setting").split(",")[0]);
    }
}
