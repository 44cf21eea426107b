package com.syvazo.dscam;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.IPCManager;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module.settting.ui.SettingsApp;

/** The camera list as a user reaches it (settings tab > IP camera), and a camera's row in a list on screen. */
final class DsCamList {

    /** The secrets of the MSCT link to a camera bound to the home at the cloud, its stand-in's as well. */
    static final String END_SECRET = "0123456789abcdef";
    static final String CHAT_SECRET = "fedcba9876543210";

    private DsCamList() {
    }

    /**
     * The camera (its stand-in made with the secrets above) of the provider bound to the home (as its add
     * flow ends) and online at the cloud's E2E relay: the home page, pulled, lists the home's cameras and connects it.
     */
    static void bindOnline(MainActivity main, String homeId, DsCamStandIn camera, String pid, String provider, String name)
            throws Exception {
        DscamRoutes.addCamera(StartApp.cloud, homeId, pid, provider, name, "group-" + pid, END_SECRET, CHAT_SECRET);
        camera.online(StartApp.cloud, "dev-" + pid, "group-" + pid);
        ((SmartRefreshLayout) MainScreen.page(main, MainMiddleNewFragment.class).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(StartApp.await(() -> IPCManager.getInstance().getDeviceById(pid) != null
                && DsCamUtils.isDeviceConnected(IPCManager.getInstance().getDeviceById(pid))));
    }

    /** Opens the settings tab's IP camera row; the camera list once it has loaded. */
    static View open(MainActivity main) throws InterruptedException {
        String cameras = main.getString(R.string.device_managent_ip_camera);
        main.smoothToSetting();
        // the tab shows the row once the home's cameras are in
        assertTrue(StartApp.await(() -> MainScreen.find(main.findViewById(R.id.settting_viewpager), cameras) != null));
        SettingsApp.settingsRow(main, cameras);
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof IPCListNewFragment && MainScreen.top(main).getView() != null));
        return MainScreen.top(main).getView();
    }

    /** The row of the list that shows the camera's name, the window drawn as the user sees it. */
    static View row(MainActivity main, View list, String name) throws InterruptedException {
        assertTrue(StartApp.await(() -> MainScreen.find(DrawnScreen.laidOut(main), name) != null && MainScreen.find(list, name) != null));
        return MainScreen.rowOf(MainScreen.find(list, name));
    }
}
