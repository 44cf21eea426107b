package com.syvazo.module.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.HeartLaiRoutes;
import com.iget.m5.standin.heartlai.HeartLaiCameraStandIn;
import com.syvazo.SignedInApp;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.model.AppStateEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiWifiListFragment;
import com.syvazo.module.ipc.heartlai.setting.HeartLaiWifiSettingFragment;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.AccessoryScanTest;
import com.syvazo.module.settting.ui.ApStepHeartLaiIpcFragment;
import com.syvazo.module.settting.ui.ModifyASKPlugsFragment;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Adding a HeartLai camera as the settings page's add button does it (a class of its own: the home
 * page's device reload it ends with runs on after it, over the app's cameras).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class, instrumentedPackages = "com.heartlai.ipc")
public class HeartLaiAddTest {

    MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = SignedInApp.start();
    }

    private <T extends BaseFragment> View top(Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }

    /** The settings page in sight, its add button's "Scan QR code", and the scanner reading the code. */
    static void scanInSettings(MainActivity main, String code) throws InterruptedException {
        main.smoothToSetting();
        // made visible: the pagers make their pages once in a window
        MainScreen.controller.visible();
        assertTrue(StartApp.await(() -> main.findViewById(R.id.device_management_add_layout) != null));
        AccessoryScanTest.scan(main, code);
    }

    @Test
    public void aCameraScannedInTheSettingsJoinsTheHomeThroughItsAccessPointWithTheHomeWifi() throws Exception {
        // the access point a camera opens is "IPcam***" and its pid's 9 characters from the 8th
        String pid = "HLCAM-00AP0000001";
        HeartLaiCameraStandIn.Camera camera = HeartLaiCameraStandIn.add(pid, "admin", "admin");
        camera.networks.add(new HeartLaiCameraStandIn.Network("home-wifi", 80, 3, "wifi-pw"));
        HeartLaiRoutes.makeCameraCode(StartApp.cloud, "!IHLAP01", new JSONObject().put("id", "!IHLAP01").put("pid", pid)
                .put("provider", "heartlai").put("user", "admin").put("password", "admin").put("dtype", 2).put("ap", true));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-wifi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        scanInSettings(main, "!IHLAP01");

        // the phone not on the camera's access point is sent to the Wi-Fi settings; back in the app on it, the camera is reached
        top(ApStepHeartLaiIpcFragment.class).findViewById(R.id.ipc_ap_next).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(wifi).setSSID("IPcam***AP0000001");
        EventBus.getDefault().post(new AppStateEvent(false));
        ListView networks = top(HeartLaiWifiListFragment.class).findViewById(R.id.choose_phone_zone_listview);
        assertTrue(StartApp.await(() -> networks.getAdapter().getCount() == 1));
        networks.performItemClick(null, 0, 0);
        View wifiSetting = top(HeartLaiWifiSettingFragment.class);
        ((TextView) wifiSetting.findViewById(R.id.ipc_wifi_password)).setText("wifi-pw");
        ((TextView) wifiSetting.findViewById(R.id.ipc_wifi_re_password)).setText("wifi-pw");
        wifiSetting.findViewById(R.id.btn_save).performClick();
        View name = top(ModifyASKPlugsFragment.class);
        assertEquals("home-wifi", camera.ssid);
        ((TextView) name.findViewById(R.id.modify_plugs_input)).setText("Door cam");
        name.findViewById(R.id.btn_save).performClick();
        String home = HomeManager.getInstance().getCurrentHome().getHomeID();
        assertTrue(StartApp.await(() -> HeartLaiRoutes.homes(StartApp.cloud).getOrDefault(home, Collections.emptyMap()).containsKey(pid)));
        JSONObject added = HeartLaiRoutes.homes(StartApp.cloud).get(home).get(pid);
        assertEquals("Door cam", added.getString("name"));
        // the home page fetches the home's cameras again: the new one is listed
        assertTrue(StartApp.await(() -> IPCManager.getInstance().getHeartLaiDeviceByID(added.optString("id")) != null));
    }
}
