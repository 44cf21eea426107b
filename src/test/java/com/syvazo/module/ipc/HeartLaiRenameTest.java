package com.syvazo.module.ipc;

import static com.syvazo.module.ipc.HeartLaiScreensTest.ok;
import static com.syvazo.module.ipc.HeartLaiScreensTest.top;
import static com.syvazo.module.ipc.HeartLaiScreensTest.watchedFromTheList;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.HeartLaiRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.SignedInApp;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module.ipc.common.IPCSettingFragment;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A HeartLai camera renamed from its settings (a class of its own: the cloud tells the new name on
 * the home's E2E group, which the app joins only for the first user's home of its run; a later
 * test's switch logs out of the home an earlier test's user left current, which the cloud refuses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = {"com.heartlai.ipc", "retrofit2.Platform"}, qualifiers = "w360dp-h640dp-xxhdpi")
public class HeartLaiRenameTest {

    @Test
    public void aNameGivenInTheSettingsShowsThereAndInTheCameraList() throws Exception {
        MainActivity main = SignedInApp.start();
        View row = watchedFromTheList(main, "HL-NAME");
        RecyclerView list = (RecyclerView) row.getParent();
        // the camera list's row opens the camera's settings
        DrawnScreen.tap(row.findViewById(R.id.iv_more));
        Device device = IPCManager.getInstance().getHeartLaiDeviceByPID("HL-NAME");
        TextView name = top(main, IPCSettingFragment.class).findViewById(R.id.tv_plugin_name);
        DrawnScreen.tap(name);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_input)).setText("Porch");
        ok();
        // the cloud keeps the name and tells the home's apps of it
        String home = HomeManager.getInstance().getCurrentHome().getHomeID();
        assertTrue(StartApp.await(() -> "Porch".equals(HeartLaiRoutes.homes(StartApp.cloud).get(home).get("HL-NAME").optString("name"))
                && "Porch".equals(DeviceHelper.getString(device, "name", ""))
                && "Porch".equals(name.getText().toString()) && DrawnScreen.scrolledTo(main, list, "Porch") != null));
    }
}
