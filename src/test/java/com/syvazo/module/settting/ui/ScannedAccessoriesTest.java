/*
 * Checks that accessories added through the scan flow each appear by their given name on the
 * screen opened from their kind's settings row. One test loops over four entries. For each, it
 * adds the accessory, opens the row, asserts the name is found and presses back, so the next pass
 * starts from the same place.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.find;
import static org.junit.Assert.assertNotNull;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class ScannedAccessoriesTest {

    @Test
    public void accessoriesAddedByScanShowInTheirKindsRowAndList() throws Exception {
        MainActivity main = PanelAccessoriesTest.panelSettings();
        // Each entry holds the scanned code, the settings row text of its kind and the name given
        // when adding, which the loop reads at indexes 0, 1 and 2.
        String[][] added = {{"421A0B1C2D3E4F5", "Wireless Sirens", "New siren"}, {"10BA1B2C3D4E5F6", "Door Sensors", "New door"},
                {"1090F1E2D3C4B5A", "Security Accessories", "New PIR"}, {"11BA1B2C3D4E5F6", "Keypads", "Hall keypad"}};
        for (String[] accessory : added) {
            PanelAccessoriesTest.add(main, accessory[0], accessory[2]);
            SettingsApp.settingsRow(main, accessory[1]);
            assertNotNull(accessory[1], find(MainScreen.top(main).getView(), accessory[2]));
            // Going back closes the kind's screen before the next accessory is added.
            click(MainScreen.top(main).getView().findViewById(R.id.common_bar_back));
        }
    }
}
