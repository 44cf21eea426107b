package com.syvazo.dscam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.dscam.DsCamStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.MainMiddleNewFragment;
import com.syvazo.module_dscam.DsCamTestHome;
import com.syvazo.ui.IOSSwitch;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The camera's settings page, opened from its row in the camera list, and the screens its rows open, each read from and written to the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class DsCamSettingsScreensTest {

    private static final String IV = "0011223344556677";
    private static final String KEY = "test-ble-key-16b";

    private MainActivity main;
    private String homeId;
    private DsCamStandIn cam;
    private Device camera;
    private View list;
    private BleDeviceStandIn ble;

    @After
    public void tearDown() {
        if (ble != null) {
            ble.switchOff();
        }
        if (cam != null) {
            cam.close();
        }
        MainScreen.controller.pause().stop().destroy();
    }

    /** A camera of the user's home, its settings page opened by its row's settings icon in the camera list (settings tab > Cameras). */
    private View settings(String pid) throws Exception {
        connect(pid, "DSCAM");
        list = DsCamList.open(main);
        DrawnScreen.tap(DsCamList.row(main, list, "Front door").findViewById(R.id.iv_more));
        return top(DsCamIPCSettingFragment.class);
    }

    /** A new user's home with a camera "Front door" bound to it and connected (DsCamList.bindOnline). */
    private void connect(String pid, String provider) throws Exception {
        main = MainScreen.loggedIn();
        homeId = MainScreen.withPanel(main).getHomeID();
        cam = new DsCamStandIn(DsCamList.END_SECRET, DsCamList.CHAT_SECRET);
        DsCamList.bindOnline(main, homeId, cam, pid, provider, "Front door");
        camera = IPCManager.getInstance().getDeviceById(pid);
    }

    private <T extends BaseFragment> View top(Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }

    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theSettingsPageRenamesTheCameraAndSwitchesItsVideoMode() throws Exception {
        View settings = settings("cam-name");
        IOSSwitch webrtc = settings.findViewById(R.id.switch_webrtc);
        assertFalse(webrtc.isOn());
        webrtc.performClick();
        assertTrue(StartApp.await(() -> "webrtc".equals(cam.param("video_mode"))));

        assertEquals("Front door", text(settings, R.id.tv_plugin_name));
        rename(settings, "Porch/1");
        // a name with symbols is refused before anything is sent
        assertEquals("Front door", text(settings, R.id.tv_plugin_name));
        rename(settings, "Porch");
        assertTrue(StartApp.await(() -> "Porch".equals(DscamRoutes.camera(StartApp.cloud, homeId, "cam-name").optString("name"))));
        // the page shows the new name once the cloud's answer reaches the main thread
        assertTrue(StartApp.await(() -> "Porch".equals(text(settings, R.id.tv_plugin_name))));
    }

    /** Types a name into the settings page's rename dialog and confirms it. */
    private static void rename(View settings, String name) {
        settings.findViewById(R.id.tv_plugin_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edittext_input)).setText(name);
        dialog.findViewById(R.id.alert_dialog_ok).performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void motionDetectionIsTurnedOnWithItsSensitivityAndSchedule() throws Exception {
        View settings = settings("cam-md");
        settings.findViewById(R.id.tv_motion_detection).performClick();
        View motion = top(DsCamMotionDetectionFragment.class);
        IOSSwitch detect = motion.findViewById(R.id.switch_motion_detect);
        assertFalse(detect.isOn());
        // the page's own first read of the alert mode lands before the switch is turned
        MainScreen.idle();
        MainScreen.idle();
        detect.performClick();
        // the page shows the motion rows once the camera has answered
        assertTrue(StartApp.await(() -> Boolean.TRUE.equals(cam.param("md"))
                && motion.findViewById(R.id.ll_detection_acc).getVisibility() == View.VISIBLE));
        // a camera with no floodlight: its row goes with its switch
        DrawnScreen.assertControlsShow(main, motion);
        assertFalse(motion.findViewById(R.id.switch_floodlight).isShown());

        tapWords(motion, R.string.ipc_setting_alert_mode);
        assertTrue(StartApp.await(() -> clickInSheet(main.getString(R.string.critical_alert))));
        assertTrue(StartApp.await(() -> "critical".equals(DscamRoutes.camera(StartApp.cloud, homeId, "cam-md").optString("alert_mode"))));

        tapWords(motion, R.string.motion_detection_acc);
        View sensitivity = top(DsCamMotionDetectionAccFragment.class);
        ((com.syvazo.ui.ScaleBar) sensitivity.findViewById(R.id.scale_bar)).setSelectIndex(2);
        sensitivity.findViewById(R.id.save).performClick();
        assertTrue(StartApp.await(() -> Integer.valueOf(3).equals(cam.param("md_level"))));
        assertTrue(StartApp.await(() -> text(motion, R.id.tv_detection_con_acc_type).equals("High")));

        tapWords(motion, R.string.motion_detection_con);
        View schedule = top(DsCamMotionDetectionConSettingFragment.class);
        // following the panel's state, a tap on the Arm row's words checks its box
        tapWords(schedule, R.string.conditions_setting);
        assertTrue(StartApp.await(() -> clickInSheet(main.getString(R.string.follow_panel_status))));
        DrawnScreen.assertControlsShow(main, schedule);
        CheckBox arm = schedule.findViewById(R.id.cb_con_arm);
        assertFalse(arm.isChecked());
        tapWords(schedule, R.string.toolbar_arm_text);
        assertTrue(arm.isChecked());
        tapWords(schedule, R.string.conditions_setting);
        assertTrue(StartApp.await(() -> clickInSheet(main.getString(R.string.by_time))));
        assertFalse(arm.isShown());
        schedule.findViewById(R.id.switch_motion_detect_full_day).performClick();
        schedule.findViewById(R.id.btn_save).performClick();
        // the camera's clock is not on the phone's time zone: a schedule waits until the user syncs it
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(null, cam.param("md_begin_time"));
        Dialog sync = ShadowDialog.getLatestDialog();
        sync.findViewById(R.id.alert_dialog_ok).performClick();
        assertTrue(StartApp.await(() -> DsCamUtils.isIpcTimezoneSynced(camera) && !"".equals(cam.param("tz"))));
        schedule.findViewById(R.id.btn_save).performClick();
        assertTrue(StartApp.await(() -> "00:00".equals(cam.param("md_begin_time"))));
        assertEquals("23:59", cam.param("md_end_time"));
    }

    @Test
    public void theAdvancedSettingsShowTheCamerasNetworkAndRestoreItsDefaults() throws Exception {
        View settings = settings("cam-adv");
        assertEquals(1, DsCamTestHome.submit(camera, DsCamTestHome.cmd("set_hflip", "hflip", true)).get("status"));
        settings.findViewById(R.id.tv_advance_setting).performClick();
        View advanced = top(DsCamIPCAdvanceSettingFragment.class);
        assertEquals("home-wifi", text(advanced, R.id.tv_device_current_network));
        assertEquals("00:11:22:33:44:55", text(advanced, R.id.tv_device_mac_address));
        assertEquals("80%", text(advanced, R.id.tv_device_current_battery));

        advanced.findViewById(R.id.ipc_reset).performClick();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
        assertTrue(StartApp.await(() -> Boolean.FALSE.equals(cam.param("hflip"))
                && !com.syvazo.dincore.common.DeviceHelper.getBoolean(camera, "hflip", true)));

        // the title bar's more icon deletes the camera from the home: Delete, Delete again over its motion records, Yes
        advanced.findViewById(R.id.common_bar_right_icon).performClick();
        assertTrue(StartApp.await(() -> clickInSheet(main.getString(R.string.delete))));
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_cancel).performClick();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
        assertTrue(StartApp.await(() -> DscamRoutes.camera(StartApp.cloud, homeId, "cam-adv") == null));
        // and from the app's cameras and the camera list
        assertTrue(StartApp.await(() -> MainScreen.find(list, "Front door") == null && IPCManager.getInstance().getDeviceById("cam-adv") == null));
    }

    @Test
    public void theSdCardPageListsTheRecordingsShowsItsUseAndFormatsTheCard() throws Exception {
        View settings = settings("cam-card");
        cam.record("2026/12/15/10_00_00", ".mp4", new byte[]{1, 2, 3});
        cam.record("2026/12/15/11_00_00", ".mp4", new byte[]{4, 5});
        settings.findViewById(R.id.tv_sd_card).performClick();
        View card = top(DsCamIPCSDCardFragment.class);
        assertEquals("1000.0KB / 31.0MB", text(card, R.id.tv_sd_card_use));
        // the page drawn as the user sees it, then its "Video Files" row tapped
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(card.findViewById(R.id.tv_video_file));
        ListView videos = top(com.syvazo.dscam.sdrecord.DsCamVideoListFragment.class).findViewById(R.id.smlv_video_list);
        assertTrue(StartApp.await(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2));
        assertNotNull(MainScreen.find(DrawnScreen.laidOut(main), "2026-12-15 10:00:00"));
        main.onBackPressed();
        top(DsCamIPCSDCardFragment.class);
        card.findViewById(R.id.bt_format).performClick();
        assertTrue(StartApp.await(() -> clickInSheet(main.getString(R.string.sdcard_format))));
        assertTrue(StartApp.await(() -> "0.0KB / 31.0MB".equals(text(card, R.id.tv_sd_card_use))));
        assertEquals(0, cam.param("tf_used"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDoorbellsAdvancedSettingsShowItsNetworkAndSyncItsClock() throws Exception {
        connect("bell-set", "DSDOORBELL");
        // the doorbell's row in the home page's camera section, the list dragged until it shows: its settings icon
        RecyclerView section = MainScreen.page(main, MainMiddleNewFragment.class).getView().findViewById(R.id.rv_panel_content);
        DrawnScreen.tap(MainScreen.rowOf(DrawnScreen.scrolledTo(main, section, "Front door")).findViewById(R.id.iv_more));
        View settings = top(com.syvazo.module.doorbell.setting.DsDoorbellSettingFragment.class);
        assertEquals("Front door", text(settings, R.id.tv_plugin_name));
        settings.findViewById(R.id.tv_advance_setting).performClick();
        View advanced = top(com.syvazo.module.doorbell.setting.DsDoorbellAdvanceSettingFragment.class);
        assertEquals("home-wifi", text(advanced, R.id.tv_device_current_network));
        assertFalse(DsCamUtils.isIpcTimezoneSynced(camera));
        advanced.findViewById(R.id.ipc_time_zone).performClick();
        assertTrue(StartApp.await(() -> DsCamUtils.isIpcTimezoneSynced(camera) && !"".equals(cam.param("tz"))));
    }

    @Test
    public void theCameraIsMovedToAnotherWifiOverBle() throws Exception {
        View wifi = toNewWifi("cam-net", "AA:BB:CC:00:55:66");
        ((TextView) wifi.findViewById(R.id.ipc_wifi_password)).setText("new-pass");
        ((TextView) wifi.findViewById(R.id.ipc_wifi_re_password)).setText("new-pass");
        wifi.findViewById(R.id.btn_save).performClick();
        assertTrue(StartApp.await(() -> "NewWifi".equals(cam.param("ssid"))));
        assertEquals("new-pass", cam.setUp.get("set_wifi_password"));
    }

    @Test
    public void aWrongWifiPasswordPutRightIsWhatTheReconnectSends() throws Exception {
        View wifi = toNewWifi("cam-retry", "AA:BB:CC:00:77:88");
        ((TextView) wifi.findViewById(R.id.ipc_wifi_password)).setText("wrong-pass");
        ((TextView) wifi.findViewById(R.id.ipc_wifi_re_password)).setText("wrong-pass");
        wifi.findViewById(R.id.btn_save).performClick();
        // the camera stays on its network, and the page offers to reconnect
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("home-wifi", cam.param("ssid"));
        // the password put right, "reconnect" moves the camera with it
        ((TextView) wifi.findViewById(R.id.ipc_wifi_password)).setText("new-pass");
        ((TextView) wifi.findViewById(R.id.ipc_wifi_re_password)).setText("new-pass");
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
        assertTrue(StartApp.await(() -> "NewWifi".equals(cam.param("ssid"))));
        assertEquals("new-pass", cam.setUp.get("set_wifi_password"));
    }

    /** From the camera's settings, through "change network" over BLE, to the password page of the one network it finds. */
    private View toNewWifi(String id, String mac) throws Exception {
        View settings = settings(id);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // the camera, in range, is found by its id among the devices of the camera's BLE service
        ble = cam.bleDevice(StartApp.cloud, id, "DSCAM", mac, IV, KEY, Map.of("NewWifi", "new-pass"));
        settings.findViewById(R.id.tv_advance_setting).performClick();
        top(DsCamIPCAdvanceSettingFragment.class).findViewById(R.id.tv_change_network).performClick();
        top(DsCamNetworkBleScanFragment.class);
        // the app's BLE key is a placeholder in its source: the test gives the manager's coder one (as DsCamAddTest)
        Field coder = com.syvazo.module_dscam.BaseCamNetworkManager.class.getDeclaredField("camConvert");
        coder.setAccessible(true);
        for (String[] value : new String[][]{{"iv", IV}, {"key", KEY}}) {
            Field field = com.syvazo.module_dscam.DsCamConvert.class.getDeclaredField(value[0]);
            field.setAccessible(true);
            field.set(coder.get(com.syvazo.module_home.DinSDK.getPluginActivtor().getPluginBinder()), value[1]);
        }

        ListView networks = top(DsCamNetworkChangeWifiListFragment.class).findViewById(R.id.choose_phone_zone_listview);
        assertTrue(StartApp.await(() -> networks.getAdapter().getCount() == 1));
        networks.performItemClick(null, 0, 0);
        return top(DsCamNetworkChangeWifiSettingFragment.class);
    }

    /** Taps the words where the screen shows them, its window laid out at 1080x1920. */
    private void tapWords(View screen, int words) throws InterruptedException {
        DrawnScreen.laidOut(main);
        TextView shown = DrawnScreen.shown(screen, main.getString(words));
        assertNotNull(main.getString(words), shown);
        DrawnScreen.tap(shown);
    }

    /** Clicks the open action sheet's button that shows the text. */
    private boolean clickInSheet(String text) {
        for (androidx.fragment.app.Fragment sheet : main.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof com.syvazo.ui.ActionSheet && sheet.getView() != null && clickText(sheet.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
