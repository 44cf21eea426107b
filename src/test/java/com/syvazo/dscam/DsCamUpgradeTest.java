package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A firmware upgrade offered on the camera's settings and started from its upgrade screen. A class
 * of its own: the app asks the cloud for firmware once a run, at the first camera's parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class DsCamUpgradeTest {

    private DsCamStandIn cam;

    @After
    public void tearDown() {
        if (cam != null) {
            cam.close();
        }
        // Runs whether or not a camera was made, so the next test never inherits this activity.
        MainScreen.controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNewerFirmwareIsOfferedAndItsUpgradeSentToTheCamera() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        String homeId = MainScreen.withPanel(main).getHomeID();
        // The type, md5 and URL registered here are exactly the values asserted on the camera's
        // upgrade request at the end.
        DscamRoutes.addFirmware(StartApp.cloud, "DSCAM", "hi3518ev300", "3518_app", "0.9.0", "1.1.0", "a1b2", "http://127.0.0.1/fw-1.1.0.bin");
        // Built with the same two secrets DsCamList holds, which bindOnline uses to bind it.
        cam = new DsCamStandIn(DsCamList.END_SECRET, DsCamList.CHAT_SECRET);
        DsCamList.bindOnline(main, homeId, cam, "cam-fw", "DSCAM", "Front door");
        // the app asks for the releases at the camera's first parameters
        assertTrue(StartApp.await(() -> DsCamUpgradeManager.getInstance().getFirmwareUpgradeState("cam-fw")
                == DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE));

        View list = DsCamList.open(main);
        DrawnScreen.tap(DsCamList.row(main, list, "Front door").findViewById(R.id.iv_more));
        View settings = top(main, DsCamIPCSettingFragment.class);
        // until the camera is upgraded, its settings stay closed
        assertEquals(0.5f, settings.findViewById(R.id.tv_sd_card).getAlpha(), 0f);
        settings.findViewById(R.id.tv_advance_setting).performClick();
        View advanced = top(main, DsCamIPCAdvanceSettingFragment.class);
        // Index 0 of the relative drawables is the start drawable, so this checks the version text
        // shows an icon before it.
        assertNotNull(((TextView) advanced.findViewById(R.id.tv_ipc_version)).getCompoundDrawablesRelative()[0]);
        // the version row, tapped where its words show
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(DrawnScreen.shown(advanced, main.getString(R.string.ipc_version)));
        View upgrade = top(main, DsCamUpgradeFragment.class);
        assertEquals("1.0.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        upgrade.findViewById(R.id.btn_ok).performClick();
        assertTrue(StartApp.await(() -> cam.upgrades.size() == 1));
        JSONObject sent = cam.upgrades.get(0);
        assertEquals("3518_app", sent.getString("type"));
        assertEquals("http://127.0.0.1/fw-1.1.0.bin", sent.getString("url"));
        assertEquals("a1b2", sent.getString("md5"));
    }

    /**
     * Returns the view of the last fragment in the list once a fragment with the given simple name
     * is on top. It also waits for that view to be non-null, because a fragment can be on top
     * before its view exists. The name doubles as the failure message, so a timeout names the
     * screen that never appeared.
     */
    private static <T extends BaseFragment> View top(MainActivity main, Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }
}
