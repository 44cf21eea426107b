package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;
import com.syvazo.module.settting.ui.AccessoryScanTest;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Adding a DsCam as a user does it, from the settings tab's add button, and its rows in the camera lists. */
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
        MainScreen.controller.pause().stop().destroy();
    }

    @Test
    public void aCameraScannedInTheSettingsIsSetUpOverBleAndShowsItsPictureInTheCameraLists() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        Home home = MainScreen.withPanel(main);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        camera = new DsCamStandIn("0123456789abcdef", "fedcba9876543210");
        ble = camera.bleDevice(StartApp.cloud, "cam-new", "DSCAM", "AA:BB:CC:00:33:44", IV, KEY, Map.of("HomeWifi", "wifi-pass"));

        // the settings tab's add button: "Scan QR code", and the scanner reads the code on the camera
        main.smoothToSetting();
        assertTrue(StartApp.await(() -> main.findViewById(R.id.device_management_add_layout) != null));
        AccessoryScanTest.scan(main, "dscam_cam-new");
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof DsCamBleScanFragment));
        // the app's BLE key is a placeholder in its source (17 characters, no AES key): the test gives
        // the binder's coder a key, as a build for real cameras puts theirs there
        Object coder = field(BaseCamBinder.class, "camConvert").get(DinSDK.getPluginActivtor().getPluginBinder());
        field(DsCamConvert.class, "iv").set(coder, IV);
        field(DsCamConvert.class, "key").set(coder, KEY);
        RecyclerView found = MainScreen.top(main).getView().findViewById(R.id.rv_device_list);
        assertTrue(StartApp.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1));
        found.measure(0, 0);
        found.layout(0, 0, 1000, 1000);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ble_device_connect).performClick();

        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof DsCamWifiListFragment));
        ListView networks = MainScreen.top(main).getView().findViewById(R.id.choose_phone_zone_listview);
        assertTrue(StartApp.await(() -> networks.getAdapter().getCount() == 1));
        networks.performItemClick(null, 0, 0);

        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof DsCamWifiSettingFragment && MainScreen.top(main).getView() != null));
        View wifi = MainScreen.top(main).getView();
        MainScreen.type(wifi, R.id.ipc_wifi_password, "wrong-pass");
        MainScreen.type(wifi, R.id.ipc_wifi_re_password, "wrong-pass");
        MainScreen.click(wifi, R.id.btn_save);
        // with a wrong password the camera joins no network: the set-up stops at the error, nothing is bound
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogV2 && ShadowDialog.getLatestDialog().isShowing()));
        assertNull(DscamRoutes.camera(StartApp.cloud, home.getHomeID(), "cam-new"));
        // the password put right, "reconnect" sets the camera up again
        MainScreen.type(wifi, R.id.ipc_wifi_password, "wifi-pass");
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();

        // set up, bound to the home, then the time zone and configuration synced before the naming step
        assertTrue(StartApp.await(() -> MainScreen.top(main) instanceof AddDsCamSetNameFragment && MainScreen.top(main).getView() != null));
        assertEquals("HomeWifi", camera.setUp.get("set_wifi_name"));
        assertEquals("wifi-pass", camera.setUp.get("set_wifi_password"));
        assertEquals("DSCAM-cam-new", DscamRoutes.camera(StartApp.cloud, home.getHomeID(), "cam-new").getString("name"));
        View naming = MainScreen.top(main).getView();
        MainScreen.type(naming, R.id.modify_plugs_input, "Garden");
        MainScreen.click(naming, R.id.btn_save);
        assertTrue(StartApp.await(() -> "Garden".equals(DscamRoutes.camera(StartApp.cloud, home.getHomeID(), "cam-new").optString("name"))));
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        // the app's camera connects through the cloud's E2E relay
        assertTrue(StartApp.await(() -> IPCManager.getInstance().getDsCamDeviceByID("cam-new") != null
                && DsCamUtils.isDeviceConnected(IPCManager.getInstance().getDsCamDeviceByID("cam-new"))));

        // its row in the settings tab's camera list: a tap on its picture opens the live view, which
        // keeps a picture of what it plays; back in the list, the row shows that picture
        View list = DsCamList.open(main);
        DrawnScreen.tap(DsCamList.row(main, list, "Garden").findViewById(R.id.cvv));
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(DsCamMultiFullPlayActivity.class.getName(), live.getComponent().getClassName());
        ActivityController<DsCamMultiFullPlayActivity> player = Robolectric.buildActivity(DsCamMultiFullPlayActivity.class, live).setup();
        assertTrue(StartApp.await(() -> !DeviceHelper.getString(IPCManager.getInstance().getDsCamDeviceByID("cam-new"), "snapshot", "").isEmpty()));
        player.get().onBackPressed();
        player.pause().stop().destroy();
        // the picture as the camera took it, 64x36
        MainScreen.assertCover(DsCamList.row(main, list, "Garden"), 64, 36);
        // and so does its row in the home page's camera section
        main.onBackPressed();
        main.smoothToHome();
        RecyclerView section = MainScreen.page(main, MainMiddleNewFragment.class).getView().findViewById(R.id.rv_panel_content);
        MainScreen.assertCover(DsCamList.row(main, section, "Garden"), 64, 36);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
