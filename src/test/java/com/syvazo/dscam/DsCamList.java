package com.syvazo.dscam;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module.settting.ui.SettingsA;

/** The camera list as a user reaches it (settings tab > IP camera), and a camera's row in a list on screen. */
final class DsCamList {

    private DsCamList() {
    }

    /** Opens the settings tab's IP camera row; the camera list once it has loaded. */
    static View open(MainActivity main) throws InterruptedException {
        String cameras = main.getString(R.string.device_managent_ip_camera);
        main.smoothToSetting();
        // the tab shows the row once the home's cameras are in
        assertTrue(StartApp.await(() -> MainJobs.find(main.findViewById(R.id.settting_viewpager), cameras) != null));
        SettingsA.settingsRow(main, cameras);
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof IPCListNewFragment && MainJobs.top(main).getView() != null));
        return MainJobs.top(main).getView();
    }

    /** The row of the list that shows the camera's name, the window drawn as the user sees it. */
    static View row(MainActivity main, View list, String name) throws InterruptedException {
        assertTrue(StartApp.await(() -> MainJobs.find(DrawnScreen.laidOut(main), name) != null && MainJobs.find(list, name) != null));
        return MainJobs.rowOf(MainJobs.find(list, name));
    }
}
