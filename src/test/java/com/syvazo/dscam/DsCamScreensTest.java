package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.syvazo.StartApp;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dscam.guide.DsCamTipExtendBatteryLifeFragment;
import com.syvazo.dscam.guide.DsCamUserGuideFragment;
import com.syvazo.module.doorbell.chime.ChimeListFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_dscam.DsCamTestHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The camera screens, opened over the app's main screen as the program opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class DsCamScreensTest {

    private DsCamTestHome home;
    private ActivityController<MainActivity> controller;

    /** The app's main screen, started as the launcher starts it. */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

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
    public void theUserGuideOpensItsTipsAndHidesSolarChargeForAnUnknownCamera() throws Exception {
        MainActivity main = start();
        main.addCommonFragment(DsCamUserGuideFragment.newInstance("no-such-camera"));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(DsCamUserGuideFragment.class.getSimpleName())));
        View guide = main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
        assertEquals(View.GONE, guide.findViewById(R.id.tv_solar_charge).getVisibility());
        guide.findViewById(R.id.tv_extend_battery_life).performClick();
        assertTrue(StartApp.await(() -> main.isFragmentInTop(DsCamTipExtendBatteryLifeFragment.class.getSimpleName())));
    }

    @Test
    public void theFlipScreenTurnsTheCamerasPictureOver() throws Exception {
        MainActivity main = start();
        home = new DsCamTestHome(StartApp.cloud, "cam-flip", "dscam");
        Device camera = home.fetchDevices().get(0);
        // a camera that the add flow bound joins the app's cameras, which connect it
        IPCManager.getInstance().onDeviceAdd(camera);
        assertTrue(StartApp.await(() -> DsCamUtils.isDeviceConnected(camera)));

        main.addCommonFragment(DsCamFlipFragment.newInstance(camera.getId()));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(DsCamFlipFragment.class.getSimpleName())));
        View flip = main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
        flip.findViewById(R.id.switch_horizontal_flip).performClick();
        assertTrue(StartApp.await(() -> Boolean.TRUE.equals(home.camera.param("hflip"))));
        assertEquals(false, home.camera.param("vflip"));
    }

    @Test
    public void theChimeListShowsTheChimesOfTheDoorbell() throws Exception {
        MainActivity main = start();
        home = new DsCamTestHome(StartApp.cloud, "bell-chimes", "DSDOORBELL");
        Device doorbell = home.fetchDevices().get(0);
        IPCManager.getInstance().onDeviceAdd(doorbell);
        assertTrue(StartApp.await(() -> DsCamUtils.isDeviceConnected(doorbell)));
        assertEquals(1, DsCamTestHome.submit(doorbell, DsCamTestHome.cmd("add_chime", "chime_id", "c1",
                "chime_rfid", "r1", "chime_name", "Hall")).get("status"));

        main.addCommonFragment(ChimeListFragment.newInstance(doorbell.getId()));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(ChimeListFragment.class.getSimpleName())));
        RecyclerView list = main.getFragmentList().get(main.getFragmentList().size() - 1).getView().findViewById(R.id.rv);
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }
}
