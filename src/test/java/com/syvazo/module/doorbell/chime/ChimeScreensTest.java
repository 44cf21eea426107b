/*
 * Follows one doorbell from the home page to a chime's settings and checks that a rename reaches
 * the doorbell itself. The single test registers the doorbell with the app's cloud under the home
 * and brings it online. It refreshes the home page until IPCManager reports the doorbell
 * connected, then adds a chime by direct command. Next it walks the camera row's settings icon,
 * the chimes row, the add screen (checked only as far as starting ScannerActivity) and the chime's
 * settings. The bell field is shared with tearDown, which closes the doorbell only if the test got
 * as far as creating it, then destroys the activity.
 */
package com.syvazo.module.doorbell.chime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.doorbell.setting.DsDoorbellSettingFragment;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;
import com.syvazo.module.settting.ui.ScannerActivity;
import com.syvazo.module_dscam.DsCamTestHome;
import com.syvazo.module_home.bean.Home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A doorbell's chimes, from the home page's camera section through the doorbell's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class ChimeScreensTest {

    /**
     * Stays null when the test fails before the doorbell is built, which is why tearDown checks it
     * first.
     */
    private DsCamStandIn bell;

    /**
     * Runs after each test, pass or fail, so the doorbell and the activity of one test do not
     * outlive it.
     */
    @After
    public void tearDown() {
        if (bell != null) {
            bell.close();
        }
        MainScreen.controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHomePagesDoorbellOpensItsChimeListWhichScansToAddOneAndAChimesSettingsRenameIt() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        Home home = MainScreen.withPanel(main);
        // a doorbell bound to the home (as its add flow ends), online at the cloud's E2E relay
        bell = new DsCamStandIn("0123456789abcdef", "fedcba9876543210");
        // Registered with the same two strings the doorbell object was built with. Later lookups
        // rely on "bell-chime" (IPCManager), "Front bell" (the row's text) and "group-bell-chime"
        // (the online call below).
        DscamRoutes.addCamera(StartApp.cloud, home.getHomeID(), "bell-chime", "DSDOORBELL", "Front bell", "group-bell-chime",
                "0123456789abcdef", "fedcba9876543210");
        bell.online(StartApp.cloud, "dev-bell-chime", "group-bell-chime");
        View page = MainScreen.page(main, MainMiddleNewFragment.class).getView();
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waiting for presence alone is not enough: the chime command below is sent over the
        // device's connection, so the wait also covers isDeviceConnected.
        assertTrue(StartApp.await(() -> IPCManager.getInstance().getDsDoorbellDeviceByID("bell-chime") != null
                && DsCamUtils.isDeviceConnected(IPCManager.getInstance().getDsDoorbellDeviceByID("bell-chime"))));
        Device doorbell = IPCManager.getInstance().getDsDoorbellDeviceByID("bell-chime");
        // Adds chime "c1" straight through a device command rather than the UI. The reply's status
        // must be 1, and "c1" is the key read back from the doorbell at the end.
        assertEquals(1, DsCamTestHome.submit(doorbell, DsCamTestHome.cmd("add_chime", "chime_id", "c1",
                "chime_rfid", "r1", "chime_name", "Hall")).get("status"));

        // the camera section's row of the doorbell: its settings icon, then the chimes row
        RecyclerView cameras = page.findViewById(R.id.rv_panel_content);
        // Outside a real window the list is never laid out, and a RecyclerView creates no child
        // views until it is. So every poll measures it and lays it out by hand before searching
        // for the row's text.
        assertTrue(StartApp.await(() -> {
            cameras.measure(0, 0);
            cameras.layout(0, 0, 1000, 5000);
            return MainScreen.find(cameras, "Front bell") != null;
        }));
        View row = MainScreen.find(cameras, "Front bell");
        // Climbs from the matched text view to the first ancestor that holds the settings icon,
        // which is the doorbell's row.
        while (row.findViewById(R.id.iv_more) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_more).performClick();
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof DsDoorbellSettingFragment && MainScreen.top(main).getView() != null));
        // the chimes row, tapped where its words show
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(DrawnScreen.shown(MainScreen.top(main).getView(), main.getString(R.string.chimes_added)));
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ChimeListFragment && MainScreen.top(main).getView() != null));
        View chimes = MainScreen.top(main).getView();
        MainScreen.click(chimes, R.id.btn_add_chime);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof AddChimeFragment && MainScreen.top(main).getView() != null));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainScreen.click(MainScreen.top(main).getView(), R.id.tv_scan);
        // Only the start of ScannerActivity is checked. No scan result is delivered, so the next
        // line removes the add screen by hand to get back to the chime list.
        assertEquals(ScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.removeCommonFragmentAndData(MainScreen.top(main), true);

        // chimes is the list screen's view captured before the add screen opened; it still holds
        // that screen's list.
        RecyclerView list = chimes.findViewById(R.id.rv);
        // The one item is chime "c1", added by the command earlier in this test.
        assertTrue(StartApp.await(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        MainScreen.idle();
        // findViewHolderForAdapterPosition returns a holder only after a layout pass, hence the
        // measure, layout and looper idle just above.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ChimeSettingFragment && MainScreen.top(main).getView() != null));
        DrawnScreen.assertControlsShow(main, MainScreen.top(main).getView());
        MainScreen.click(MainScreen.top(main).getView(), R.id.et_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edittext_input)).setText("Kitchen");
        rename.findViewById(R.id.alert_dialog_ok).performClick();
        // The new name is read from the doorbell's own record of chime "c1", so it must have gone
        // over the connection, not just changed on screen.
        assertTrue(StartApp.await(() -> "Kitchen".equals(bell.chimes().get("c1").optString("name"))));
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof ChimeListFragment));
    }
}
