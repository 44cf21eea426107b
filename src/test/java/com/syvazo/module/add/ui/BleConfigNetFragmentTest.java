package com.syvazo.module.add.ui;

import static com.syvazo.module.add.ui.BLeStepScanDeviceFragmentTest.devicePassword;
import static com.syvazo.module.add.ui.BLeStepScanDeviceFragmentTest.shown;
import static com.syvazo.module.settting.ui.AccessoryScanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.iget.m5.standin.panel.PanelStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.DeviceSettingFragment;
import com.syvazo.module.settting.ui.SettingFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change Network from the settings tab, with the home's panel offline: in a class (so a JVM) of its own, as the
 * cloud's word that the panel went offline reaches every app an earlier test left connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class BleConfigNetFragmentTest {

    @Test
    public void theOfflinePanelFoundOverBleGetsTheNewWifiOnceItsPasswordIsRight() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        PanelStandIn panel = StartApp.panel;
        // the home's panel, added with its password 1234
        panel.boundTo = MainScreen.withPanel(main).getHomeID();
        panel.setUp.put("SetDevicePassword", "1234");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);

        // the cloud tells that the panel went offline: the settings tab offers Change Network
        main.smoothToSetting();
        RecyclerView rows = MainScreen.child(MainScreen.page(main, SettingFragment.class), DeviceSettingFragment.class)
                .getView().findViewById(R.id.rv);
        assertTrue(StartApp.await(() -> {
            if (MainScreen.find(rows, "Change Network") == null) {
                StartApp.cloud.push("{\"Action\":\"/device/offline\"}");
            }
            return MainScreen.find(rows, "Change Network") != null;
        }));
        DrawnScreen.tap(DrawnScreen.scrolledTo(main, rows, "Change Network"));
        shown(main, BleConfigNetFragment.class);
        DrawnScreen.assertControlsShow(main, MainScreen.top(main).getView());

        // the user opens the panel's Bluetooth; its light flashes, and the dialog asks so
        BleDeviceStandIn.inRange().clear();
        panel.bleDevice(panel.deviceId, "AA:BB:CC:00:11:44", "21607c6c-88c9-4270-bda1-a8ef167ddf0a",
                "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");
        DrawnScreen.tap(MainScreen.top(main).getView().findViewById(R.id.offline_next));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(List.of(), DrawnScreen.blankControls(DrawnScreen.laidOut(asked.getWindow())));
        assertEquals("The light is flashing", text(asked, R.id.alert_dialog_content));
        assertEquals("No", text(asked, R.id.alert_dialog_cancel));
        assertEquals("Yes", text(asked, R.id.alert_dialog_ok));
        DrawnScreen.tap(asked.findViewById(R.id.alert_dialog_ok));

        // found and connected: a wrong device password is refused, the right one brings the panel's Wi-Fi list
        shown(main, BleStepCheckPasswordFragment.class);
        devicePassword(MainScreen.top(main).getView(), "9999");
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing()));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Failed, please try again", text(failed, R.id.alert_dialog_content));
        DrawnScreen.laidOut(failed.getWindow());
        DrawnScreen.tap(failed.findViewById(R.id.alert_dialog_ok));
        devicePassword(MainScreen.top(main).getView(), "1234");
        shown(main, BleStepThreeFragment.class);

        // the network chosen, and its password, reach the panel
        DrawnScreen.tap(MainScreen.find(MainScreen.top(main).getView().findViewById(R.id.ap_step_three_wifi), "HomeWifi"));
        shown(main, BleStepThreeWifiPassFragment.class);
        View step = MainScreen.top(main).getView();
        MainScreen.type(step, R.id.ap_step_wifi_pass_password, "new-secret");
        MainScreen.type(step, R.id.ap_step_wifi_pass_password_confirm, "new-secret");
        DrawnScreen.tap(step.findViewById(R.id.ap_step_exit));
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        assertEquals("HomeWifi", panel.setUp.get("SetWifiName"));
        assertEquals("new-secret", panel.setUp.get("SetWifiPassword"));

        // back online (the settings tab offers Change Network no more), Panel status shows the new Wi-Fi as its network
        main.smoothToSetting();
        assertTrue(StartApp.await(() -> MainScreen.find(rows, "Change Network") == null));
        DrawnScreen.tap(DrawnScreen.scrolledTo(main, rows, "Panel status"));
        TextView network = MainScreen.top(main).getView().findViewById(R.id.advanced_setting_net_name);
        assertEquals("HomeWifi", network.getText().toString());
        assertTrue(DrawnScreen.inSight(network));
    }
}
