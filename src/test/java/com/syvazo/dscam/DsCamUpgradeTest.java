package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_dscam.DsCamTestHome;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.HomeCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A firmware upgrade offered on the camera's settings and started from its upgrade screen. A class
 * of its own: the app asks the cloud for firmware once a run, at the first camera's parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class DsCamUpgradeTest {

    private DsCamTestHome home;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (home != null) {
            home.close();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aNewerFirmwareIsOfferedAndItsUpgradeSentToTheCamera() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = controller.setup().get();
        home = new DsCamTestHome(StartApp.cloud, "cam-fw", "DSCAM");
        DscamRoutes.addFirmware(StartApp.cloud, "DSCAM", "hi3518ev300", "3518_app", "0.9.0", "1.1.0", "a1b2", "http://127.0.0.1/fw-1.1.0.bin");
        // the user's home is the SDK's current one (as the home list switches to it; the test's camera
        // service, not the app's, connects its camera)
        HomeCloud.call(r -> HomeManager.getInstance().fetchHomeList(r));
        DinHome.getInstance().switchHome(home.homeId, null);
        assertTrue(StartApp.await(() -> DinHome.getInstance().getCurrentHome() != null
                && home.homeId.equals(DinHome.getInstance().getCurrentHome().getHomeID())));
        Device camera = home.fetchDevices().get(0);
        IPCManager.getInstance().onDeviceAdd(camera);
        assertTrue(StartApp.await(() -> DsCamUtils.isDeviceConnected(camera)));
        assertTrue(StartApp.await(() -> DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(camera.getId())
                == DsCamUpgradeManager.IPC_FIRMWARE_UPGRADE));

        main.addCommonFragment(DsCamIPCSettingFragment.newInstance(camera.getId()));
        View settings = top(main, DsCamIPCSettingFragment.class);
        // until the camera is upgraded, its settings stay closed
        assertEquals(0.5f, settings.findViewById(R.id.tv_sd_card).getAlpha(), 0f);
        settings.findViewById(R.id.tv_advance_setting).performClick();
        View advanced = top(main, DsCamIPCAdvanceSettingFragment.class);
        assertNotNull(((TextView) advanced.findViewById(R.id.tv_ipc_version)).getCompoundDrawablesRelative()[0]);
        advanced.findViewById(R.id.ll_version).performClick();
        View upgrade = top(main, DsCamUpgradeFragment.class);
        assertEquals("1.0.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        upgrade.findViewById(R.id.btn_ok).performClick();
        assertTrue(StartApp.await(() -> home.camera.upgrades.size() == 1));
        JSONObject sent = home.camera.upgrades.get(0);
        assertEquals("3518_app", sent.getString("type"));
        assertEquals("http://127.0.0.1/fw-1.1.0.bin", sent.getString("url"));
        assertEquals("a1b2", sent.getString("md5"));
    }

    private static <T extends BaseFragment> View top(MainActivity main, Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }
}
