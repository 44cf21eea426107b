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
import com.syvazo.StartApp;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ScannerActivity;
import com.syvazo.module_dscam.DsCamTestHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A doorbell's chimes, from its chime list as the doorbell's settings open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class ChimeScreensTest {

    private DsCamTestHome home;

    @After
    public void tearDown() {
        if (home != null) {
            home.close();
        }
        MainJobs.controller.pause().stop().destroy();
    }

    @Test
    public void theChimeListOpensTheScanToAddOneAndAChimesSettingsRenameIt() throws Exception {
        MainActivity main = MainJobs.start();
        home = new DsCamTestHome(StartApp.cloud, "bell-chime", "DSDOORBELL");
        Device doorbell = home.fetchDevices().get(0);
        IPCManager.getInstance().onDeviceAdd(doorbell);
        assertTrue(StartApp.await(() -> DsCamUtils.isDeviceConnected(doorbell)));
        assertEquals(1, DsCamTestHome.submit(doorbell, DsCamTestHome.cmd("add_chime", "chime_id", "c1",
                "chime_rfid", "r1", "chime_name", "Hall")).get("status"));

        main.addCommonFragment(ChimeListFragment.newInstance(doorbell.getId()));
        assertTrue(StartApp.await(() -> MainJobs.top(main).getView() != null));
        View chimes = MainJobs.top(main).getView();
        MainJobs.click(chimes, R.id.btn_add_chime);
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof AddChimeFragment && MainJobs.top(main).getView() != null));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainJobs.click(MainJobs.top(main).getView(), R.id.tv_scan);
        assertEquals(ScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.removeCommonFragmentAndData(MainJobs.top(main), true);

        RecyclerView list = chimes.findViewById(R.id.rv);
        assertTrue(StartApp.await(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        MainJobs.idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof ChimeSettingFragment && MainJobs.top(main).getView() != null));
        MainJobs.click(MainJobs.top(main).getView(), R.id.et_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edittext_input)).setText("Kitchen");
        rename.findViewById(R.id.alert_dialog_ok).performClick();
        assertTrue(StartApp.await(() -> "Kitchen".equals(home.camera.chimes().get("c1").optString("name"))));
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof ChimeListFragment));
    }
}
