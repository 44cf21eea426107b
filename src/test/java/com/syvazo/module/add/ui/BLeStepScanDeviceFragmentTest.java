package com.syvazo.module.add.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.panel.PanelStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class BLeStepScanDeviceFragmentTest {

    @Test
    public void theScanStepListsAPanelInRange() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the user grants what the scan asks for
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // a panel in range, advertising the service the add flow looks for
        new PanelStandIn("panel-new", "panel-new-token").bleDevice("panel-new", "AA:BB:CC:00:11:22", "21607c6c-88c9-4270-bda1-a8ef167ddf0a",
                "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");

        // as the add-more catalogue opens it for a home without a panel
        main.addCommonFragment(BLeStepScanDeviceFragment.newInstance());
        MainJobs.idle();
        RecyclerView list = MainJobs.top(main).getView().findViewById(R.id.rv_device_list);
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }
}
