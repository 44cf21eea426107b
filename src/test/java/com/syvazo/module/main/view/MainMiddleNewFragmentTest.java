/*
 * Robolectric tests of the home page fragment against the simulated panel held in StartApp.panel:
 * switching between two homes from the title bar, and arming from the toolbar tabs while a door is
 * open. Each test logs in through MainScreen, attaches the panel, then drives views and waits with
 * StartApp.await until both the page and the panel reach the expected state. The package-private
 * helpers tab, panel and find are also called by OfflineModeTest.
 */
package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.util.CommonDataUtil;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ShadowRetrofitPlatform stands in for retrofit2.Platform, and that package is listed as
 * instrumented so Robolectric can apply the shadow to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class MainMiddleNewFragmentTest {

    @Test
    public void theTitlesHomeListSwitchesToTheOtherHomeAndBack() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        // "Cabin" is created at the cloud before the panel is attached, so the title's home list
        // offers two homes; the user starts in "Flat", as the first assertion shows.
        HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Cabin", "en", r));
        MainScreen.withPanel(main);
        View page = MainScreen.page(main, MainMiddleNewFragment.class).getView();
        TextView title = page.findViewById(R.id.main_bar_title);
        assertEquals("Flat", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_top_info).getVisibility());

        MainScreen.pickHome(main, "Cabin");
        // The switch happens asynchronously, so the test waits on the title and the empty layout
        // together instead of asserting at once; a home without a panel shows cl_empty.
        assertTrue(StartApp.await(() -> "Cabin".equals(title.getText().toString())
                && page.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE));
        // Leaving the panel's home clears the current panel id.
        assertEquals("", CommonDataUtil.getInstance().getCurrentPanelID());

        MainScreen.pickHome(main, "Flat");
        assertTrue(StartApp.await(() -> "Flat".equals(title.getText().toString())
                && page.findViewById(R.id.tv_top_info).getVisibility() == View.VISIBLE));
        // Switching back restores the simulated panel's id as the current panel.
        assertEquals(StartApp.panel.deviceId, CommonDataUtil.getInstance().getCurrentPanelID());
    }

    @Test
    public void armingWithADoorOpenAsksFirstThenArmsAnywayOrRollsBackAndPullingReloads() throws Exception {
        // The panel starts at status 2, the same status that tab 1 returns it to near the end;
        // each tab's tag is the status it requests.
        StartApp.panel.armStatus = 2;
        // The category 3 plugin gives the page a row to wait for; the finally block deletes it
        // again.
        StartApp.panel.addPlugin(3, "plug-home", "Hall lamp", "");
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        View page = MainScreen.page(main, MainMiddleNewFragment.class).getView();
        // the panel's plugs are on the page (the cloud's plugin info of the home)
        assertTrue(StartApp.await(() -> MainScreen.rowShowing(page.findViewById(R.id.rv_panel_content), "Hall lamp") != null));
        List<View> tabs = new ArrayList<>();
        // Every view with the tab item root id is collected from the tab strip, so tab() can later
        // pick one by its tag.
        find(page.findViewById(R.id.stl_action_type_tab), R.id.rl_toolbar_item_root, tabs);
        // The app's copy of the device must show status 2 before Ready to Arm is switched on, so
        // the dialog check starts from a synced state.
        assertTrue(StartApp.await(() -> DeviceHelper.getInt(panel(), "armStatus", -1) == 2));
        StartApp.panel.command(new JSONObject().put("cmd", "SET_READYTOARM").put("enable", true));
        StartApp.panel.open.put("0a1b", "Front door");
        try {
            // the panel holds the arming and the dialog lists the open door
            tab(tabs, 0).performClick();
            assertTrue(StartApp.await(() -> main.isFragmentInTop(ReadyToArmDialogFragment.TAG)));
            View dialog = MainScreen.top(main).getView();
            RecyclerView doors = dialog.findViewById(R.id.not_closed_door_recycler_view);
            // A row is created and bound through the adapter directly, so its text can be read
            // without depending on the RecyclerView's own layout pass.
            RecyclerView.ViewHolder row = doors.getAdapter().createViewHolder(doors, 0);
            doors.getAdapter().bindViewHolder(row, 0);
            assertEquals(1, doors.getAdapter().getItemCount());
            assertEquals("Front door", ((TextView) row.itemView.findViewById(R.id.ready_to_arm_plugin_name)).getText().toString());
            // The panel is still at 2, because it holds the arming until the dialog is answered.
            assertEquals(2, StartApp.panel.armStatus);
            MainScreen.click(dialog, R.id.btn_execute);
            assertTrue(StartApp.await(() -> StartApp.panel.armStatus == 0 && DeviceHelper.getInt(panel(), "armStatus", -1) == 0));
            // Confirming resends the arm command, and the last command the panel received carries
            // force set to true.
            assertTrue(last().getBoolean("force"));

            // cancelling a home-arm leaves the panel armed and the page back on its state
            tab(tabs, 2).performClick();
            assertTrue(StartApp.await(() -> main.isFragmentInTop(ReadyToArmDialogFragment.TAG)));
            MainScreen.click(MainScreen.top(main).getView(), R.id.btn_cancal);
            assertTrue(!main.isFragmentInTop(ReadyToArmDialogFragment.TAG));
            // The home-arm command was still the last one the panel received, yet both the panel
            // and the app stay at status 0.
            assertEquals("TASK_HOMEARM", last().getString("cmd"));
            assertEquals(0, StartApp.panel.armStatus);
            assertEquals(0, DeviceHelper.getInt(panel(), "armStatus", -1));

            // with Ready to Arm off the panel home-arms anyway and the dialog only names the open door
            StartApp.panel.command(new JSONObject().put("cmd", "SET_READYTOARM").put("enable", false));
            tab(tabs, 2).performClick();
            // With the setting off, the panel is already at 1 by the time the dialog appears, so
            // the dialog only informs.
            assertTrue(StartApp.await(() -> main.isFragmentInTop(ReadyToArmDialogFragment.TAG) && StartApp.panel.armStatus == 1));
            View told = MainScreen.top(main).getView();
            assertTrue(((TextView) told.findViewById(R.id.ready_to_arm_hint)).getText().toString().contains("Front door"));
            MainScreen.click(told, R.id.btn_know);
            assertTrue(!main.isFragmentInTop(ReadyToArmDialogFragment.TAG));
        } finally {
            // Cleanup runs in finally so that a failed assertion does not leave the plugin, the
            // open door or Ready to Arm behind for later tests that use StartApp.panel.
            StartApp.panel.command(new JSONObject().put("cmd", "DELETE_PLUGIN").put("category", 3).put("pluginid", "plug-home"));
            StartApp.panel.open.clear();
            StartApp.panel.command(new JSONObject().put("cmd", "SET_READYTOARM").put("enable", false));
        }
        // Tab 1 brings the panel and the app back to status 2.
        tab(tabs, 1).performClick();
        assertTrue(StartApp.await(() -> StartApp.panel.armStatus == 2 && DeviceHelper.getInt(panel(), "armStatus", -1) == 2));

        // home-armed at the panel itself, unknown to the app until the page is pulled
        StartApp.panel.armStatus = 1;
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(StartApp.await(() -> DeviceHelper.getInt(panel(), "armStatus", -1) == 1));
    }

    /**
     * Returns the first tab whose tag equals the boxed status; calling equals on the Integer also
     * copes with views whose tag is null, and get() throws if no tab matches.
     */
    static View tab(List<View> tabs, int armStatus) {
        return tabs.stream().filter(t -> Integer.valueOf(armStatus).equals(t.getTag())).findFirst().get();
    }

    /**
     * Returns the most recent command the simulated panel received.
     */
    private static JSONObject last() {
        return StartApp.panel.received.get(StartApp.panel.received.size() - 1);
    }

    /**
     * Looks up the app-side Device for the simulated panel's id; callers read armStatus from it
     * with -1 as the not-yet-known default.
     */
    static Device panel() {
        return DinHome.getInstance().getDevice(StartApp.panel.deviceId);
    }

    /**
     * Depth-first and pre-order: a matching view is added before its children, so the list follows
     * layout order, and matches are found at any depth.
     */
    static void find(View view, int id, List<View> into) {
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }
}
