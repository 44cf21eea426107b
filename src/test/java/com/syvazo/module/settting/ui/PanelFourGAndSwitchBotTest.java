/*
 * Opens two panel settings screens straight onto the main activity from SettingsApp.start, then
 * checks what the panel or the cloud holds afterwards. The 4G test switches to manual mode, checks
 * that the save button follows the APN field, saves, and reads the SIM data back through the
 * panel's getsim4gdata route. The list test puts one entry into the cloud's list for the panel's
 * deviceId before the screen opens, so the screen's own load is what brings it in.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.SettingsBRoutes;
import com.syvazo.DrawnScreen;
import com.syvazo.model.SwitchBotEntry;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.model.FourGSettingFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The panel's settings screens J to Z, opened from the main screen on a home that holds the panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class PanelFourGAndSwitchBotTest {

    @Test
    public void fourGIsSetByHandWithTheApnTyped() throws Exception {
        MainActivity main = SettingsApp.start();
        View screen = open(main, FourGSettingFragment.newInstance()).getView();
        View save = screen.findViewById(R.id.btn_save);
        // manual mode: no saving until an APN is typed
        click(screen.findViewById(R.id.switch4G));
        // In manual mode the save button stays disabled while the APN field is empty.
        assertFalse(save.isEnabled());
        ((EditText) screen.findViewById(R.id.etApn)).setText("internet.example");
        ((EditText) screen.findViewById(R.id.etUserName)).setText("m5");
        assertTrue(save.isEnabled());

        click(save);
        // "automatic" false shows that manual mode was saved; node_name holds the typed APN and
        // user_name the typed user name.
        JSONObject sim = (JSONObject) SettingsApp.panel.read("/device/getsim4gdata/", new JSONObject());
        assertFalse(sim.getBoolean("automatic"));
        assertEquals("internet.example", sim.getString("node_name"));
        assertEquals("m5", sim.getString("user_name"));
    }

    @Test
    public void theSwitchBotListShowsTheOnesCollectedForThePanelInTheCloud() throws Exception {
        MainActivity main = SettingsApp.start();
        // The entry is put in before the screen opens, so it can only appear through the screen's
        // own fetch.
        SettingsBRoutes.switchBots(SettingsApp.cloud, SettingsApp.panel.deviceId).put("c0ffee01", "Curtain");
        SwitchBotListFragment screen = open(main, SwitchBotListFragment.newInstance());
        SettingsApp.idle(2);
        DrawnScreen.assertControlsShow(main, screen.getView());
        // one SwitchBot, and the two-column grid's empty cell beside it
        assertEquals(2, screen.switchBotList.getAdapter().getCount());
        // The real entry is at position 0; the grid's filler cell is the second of the two items.
        assertEquals("Curtain", ((SwitchBotEntry) screen.switchBotList.getAdapter().getItem(0)).getName());
    }
}
