package com.syvazo.module.ipc;

import static com.syvazo.module.ipc.HeartLaiScreensTest.homeCamera;
import static com.syvazo.module.ipc.HeartLaiScreensTest.ok;
import static com.syvazo.module.ipc.HeartLaiScreensTest.row;
import static com.syvazo.module.ipc.HeartLaiScreensTest.top;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.iget.m5.R;
import com.syvazo.SignedInApp;
import com.syvazo.StartApp;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module.ipc.common.IPCSettingFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module_heartlai.util.HeartLaiUtils;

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
@Config(application = SignedInApp.class, instrumentedPackages = "com.heartlai.ipc")
public class HeartLaiRenameTest {

    @Test
    public void aNameGivenInTheSettingsShowsThereAndInTheCameraList() throws Exception {
        MainActivity main = SignedInApp.start();
        Device device = homeCamera("HL-NAME", "pw", "pw");
        // the camera list's row opens the camera's settings
        main.addCommonFragment(IPCListNewFragment.newInstance());
        View list = top(main, IPCListNewFragment.class);
        assertTrue(StartApp.await(() -> HeartLaiUtils.isDeviceConnected(device) && row(list, "Cam HL-NAME") != null));
        row(list, "Cam HL-NAME").findViewById(R.id.iv_more).performClick();
        TextView name = top(main, IPCSettingFragment.class).findViewById(R.id.tv_plugin_name);
        name.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_input)).setText("Porch");
        ok();
        // the cloud keeps the name and tells the home's apps of it
        assertTrue(StartApp.await(() -> "Porch".equals(DeviceHelper.getString(device, "name", ""))
                && "Porch".equals(name.getText().toString()) && row(list, "Porch") != null));
    }
}
