package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.common.IPCManager;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.AlertDialogV2;
import com.syvazo.module_dscam.BaseCamBinder;
import com.syvazo.module_dscam.DsCamConvert;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.Home;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Adding a DsCam through its screens, from where the add-more catalogue opens the BLE scan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class DsCamAddTest {

    private static final String IV = "0011223344556677";
    private static final String KEY = "test-ble-key-16b";

    private DsCamStandIn camera;
    private BleDeviceStandIn ble;

    @After
    public void tearDown() {
        if (ble != null) {
            ble.switchOff();
        }
        if (camera != null) {
            camera.close();
        }
        MainJobs.controller.pause().stop().destroy();
    }

    @Test
    public void aCameraInRangeIsSetUpOnTheChosenWifiBoundToTheHomeAndNamed() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        Home home = MainJobs.withPanel(main);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        add(main, home, "cam-new", "Garden");
    }

    /** A new camera in range, added through the add screens: a wrong Wi-Fi password, then the right one, then its name. */
    private void add(MainActivity main, Home home, String pid, String name) throws Exception {
        camera = new DsCamStandIn("0123456789abcdef", "fedcba9876543210");
        ble = camera.bleDevice(StartApp.cloud, pid, "DSCAM", "AA:BB:CC:00:33:44", IV, KEY, Map.of("HomeWifi", "wifi-pass"));

        // as the add-more catalogue's battery-camera row opens it
        main.addCommonFragment(DsCamBleScanFragment.newInstance("dscam"));
        MainJobs.idle();
        // the app's BLE key is a placeholder in its source (17 characters, no AES key): the test gives
        // the binder's coder a key, as a build for real cameras puts theirs there
        Object coder = field(BaseCamBinder.class, "camConvert").get(DinSDK.getPluginActivtor().getPluginBinder());
        field(DsCamConvert.class, "iv").set(coder, IV);
        field(DsCamConvert.class, "key").set(coder, KEY);
        RecyclerView found = MainJobs.top(main).getView().findViewById(R.id.rv_device_list);
        assertTrue(StartApp.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1));
        found.measure(0, 0);
        found.layout(0, 0, 1000, 1000);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ble_device_connect).performClick();

        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof DsCamWifiListFragment));
        ListView networks = MainJobs.top(main).getView().findViewById(R.id.choose_phone_zone_listview);
        assertTrue(StartApp.await(() -> networks.getAdapter().getCount() == 1));
        networks.performItemClick(null, 0, 0);

        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof DsCamWifiSettingFragment && MainJobs.top(main).getView() != null));
        View wifi = MainJobs.top(main).getView();
        MainJobs.type(wifi, R.id.ipc_wifi_password, "wrong-pass");
        MainJobs.type(wifi, R.id.ipc_wifi_re_password, "wrong-pass");
        MainJobs.click(wifi, R.id.btn_save);
        // with a wrong password the camera joins no network: the set-up stops at the error, nothing is bound
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogV2 && ShadowDialog.getLatestDialog().isShowing()));
        assertNull(DscamRoutes.camera(StartApp.cloud, home.getHomeID(), pid));
        // the password put right, "reconnect" sets the camera up again
        MainJobs.type(wifi, R.id.ipc_wifi_password, "wifi-pass");
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();

        // set up, bound to the home, then the time zone and configuration synced before the naming step
        assertTrue(StartApp.await(() -> MainJobs.top(main) instanceof AddDsCamSetNameFragment && MainJobs.top(main).getView() != null));
        assertEquals("HomeWifi", camera.setUp.get("set_wifi_name"));
        assertEquals("wifi-pass", camera.setUp.get("set_wifi_password"));
        assertEquals("DSCAM-" + pid, DscamRoutes.camera(StartApp.cloud, home.getHomeID(), pid).getString("name"));
        View naming = MainJobs.top(main).getView();
        MainJobs.type(naming, R.id.modify_plugs_input, name);
        MainJobs.click(naming, R.id.btn_save);
        assertTrue(StartApp.await(() -> name.equals(DscamRoutes.camera(StartApp.cloud, home.getHomeID(), pid).optString("name"))));
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        // the app's camera connects through the cloud's E2E relay
        assertTrue(StartApp.await(() -> IPCManager.getInstance().getDsCamDeviceByID(pid) != null
                && DsCamUtils.isDeviceConnected(IPCManager.getInstance().getDsCamDeviceByID(pid))));
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
