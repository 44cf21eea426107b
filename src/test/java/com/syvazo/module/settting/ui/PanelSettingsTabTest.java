/*
 * Drives the settings tab's panel screens from start to finish on a home that holds the panel.
 * Each test opens a screen from its settings row, taps its controls, and checks what the panel or
 * the cloud holds afterwards. Panel state comes from SettingsApp.panel (added plugins, the setUp
 * map) and is read back with panel.read on the matching device route. Cloud state comes from the
 * route helpers and is read back with HomeCloud.call. Dialog steps act on ShadowDialog's latest
 * dialog, so the password helper relies on each confirmation showing the next dialog before that
 * dialog is filled.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.DscamRoutes;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.jungly.gridpasswordview.GridPasswordView;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.util.LocalHelper;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The panel's settings A to I, opened from the rows of the settings tab on a home that holds the panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class PanelSettingsTabTest {

    /**
     * The fixed screen size gives DrawnScreen's layout-based taps and in-sight checks a definite
     * geometry to work on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void armRulesTurnOnTheArmSoundAndHomeArmWatchesTheChosenSensor() throws Exception {
        // The plugin is added before start, and it is the one sensor that Home Arm lists as "Front
        // door".
        SettingsApp.panel.addPlugin(11, "ds0001", "Front door", "0B");
        MainActivity main = SettingsApp.start();
        SettingsApp.settingsRow(main, "Arm Rules");
        ArmRulesFragment rules = SettingsApp.top(main, ArmRulesFragment.class);
        // the sound row shows for a panel whose firmware is newer than 0.1
        assertEquals(View.VISIBLE, rules.getView().findViewById(R.id.rl_device_arm_disarm_sound).getVisibility());
        IOSSwitch sound = rules.getView().findViewById(R.id.switch_device_arm_disarm_sound);
        assertFalse(sound.isOn());
        SettingsApp.touch(sound);
        // The panel's advanced settings now report "ison", so the switch's change reached the
        // panel and was not only drawn.
        assertTrue(advanced().getBoolean("ison"));
        assertTrue(sound.isOn());

        // the exit delay's picker, opened by a tap where its row's words show: its countdown sound row holds its
        // words and its switch, on as the panel's exit delay sound is
        DrawnScreen.tap(DrawnScreen.shown(DrawnScreen.laidOut(main), "Exit Delay"));
        // The picker opens after the tap returns, so the test waits until its fragment exists.
        assertTrue(StartApp.await(() -> main.isCommonFragmentExist(TimePicker2.class.getName())));
        View soundRow = SettingsApp.top(main, TimePicker2.class).getView().findViewById(R.id.rl_device_arm_disarm_sound);
        DrawnScreen.laidOut(main);
        assertNotNull(DrawnScreen.shown(soundRow, "Countdown voice prompt"));
        IOSSwitch countdownSound = soundRow.findViewById(R.id.switch_device_arm_disarm_sound);
        // The switch must both lie in sight after layout and be on, matching the panel's exit
        // delay sound.
        assertTrue(DrawnScreen.inSight(countdownSound) && countdownSound.isOn());
        DrawnScreen.tap(SettingsApp.top(main, TimePicker2.class).getView().findViewById(R.id.common_bar_back));
        // The picker's back button closes it before the rules screen is used again.
        assertFalse(main.isCommonFragmentExist(TimePicker2.class.getName()));

        click(rules.getView().findViewById(R.id.rl_custom_home_arm));
        DefineHomeArmFragment homeArm = SettingsApp.top(main, DefineHomeArmFragment.class);
        // within finds the plugs_switch inside the row that shows "Front door".
        click(SettingsApp.within(homeArm.getView(), "Front door", R.id.plugs_switch));
        click(homeArm.getView().findViewById(R.id.definehomearm_confirm));
        JSONObject listed = (JSONObject) SettingsApp.panel.read("/device/listhomearmsetting/v4/", new JSONObject());
        // The first entry is checked because the only sensor added is the one whose switch was
        // turned on.
        assertTrue(listed.getJSONArray("homearmsetting").getJSONObject(0).getBoolean("homearmenable"));
    }

    @Test
    public void advancedSettingsShowThePanelAndChangeItsPasswordOnlyWithTheOldOne() throws Exception {
        MainActivity main = SettingsApp.start();
        // Set after start but before the screen opens, so the change-password flow checks against
        // this value.
        SettingsApp.panel.setUp.put("SetDevicePassword", "1234");
        SettingsApp.settingsRow(main, "Advanced Setting");
        AdvancedSettingFragment screen = SettingsApp.top(main, AdvancedSettingFragment.class);
        assertEquals(SettingsApp.panel.deviceId, screen.advancedSettingDeviceid.getText().toString());

        // Wrong old password: a "Wrong password" dialog shows and the stored password is left as
        // it was.
        changePassword(screen, "9999", "5678");
        assertNotNull(SettingsApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Wrong password"));
        assertEquals("1234", SettingsApp.panel.setUp.get("SetDevicePassword"));
        changePassword(screen, "1234", "5678");
        assertEquals("5678", SettingsApp.panel.setUp.get("SetDevicePassword"));
    }

    @Test
    public void changingTheNetworkGoesOnOnceThePhonesBluetoothIsTurnedOnFromItsPrompt() throws Exception {
        MainActivity main = SettingsApp.start();
        // The permissions are granted and the adapter is off, so tapping change network brings up
        // the Bluetooth prompt instead of going straight on.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SettingsApp.settingsRow(main, "Advanced Setting");
        AdvancedSettingFragment screen = SettingsApp.top(main, AdvancedSettingFragment.class);
        click(screen.advancedSettingChangeNetwork);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Bluetooth is turned on before OK is pressed, so OK closes the prompt and the flow
        // carries on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(prompt.findViewById(R.id.btn_ok));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void theMessageLanguageIsReadFromTheHomeAndSavedToIt() throws Exception {
        MainActivity main = SettingsApp.start();
        // the languages, as the splash screen reads them when none are loaded yet
        LocalHelper.Share(main, "YOUR_LANGUAGE_APP_KEY").readLocalConfig();
        // The home has no notification language at the cloud before the save.
        assertEquals("", language());
        SettingsApp.settingsRow(main, "Security");
        // the SOS and CMS rows' arrows show (the contact ID row is hidden)
        View safe = SettingsApp.top(main, SafeSettingFragment.class).getView();
        DrawnScreen.assertControlsShow(main, safe.findViewById(R.id.advanced_setting_sos_setting_nor));
        // blankControls lists the controls that show nothing, so an empty list means every control
        // in that row shows.
        assertEquals(Collections.emptyList(), DrawnScreen.blankControls(safe.findViewById(R.id.advanced_setting_cms_nor)));
        // and so does every other control of the screen, the message-language row with its title
        assertEquals(Collections.emptyList(), DrawnScreen.blankControls(safe));
        click(safe.findViewById(R.id.rl_sos_message));
        ChangeMessageFragment screen = SettingsApp.top(main, ChangeMessageFragment.class);
        // a home without a language gets the list's own
        assertEquals("default", screen.changeMessageType.getText().toString());
        click(screen.getView().findViewById(R.id.btn_save));
        assertEquals("default", language());
        assertFalse(main.isCommonFragmentExist(ChangeMessageFragment.class.getName()));
    }

    @Test
    public void aDoorSensorOfTheSettingsTabIsSetToAlwaysPush() throws Exception {
        // Stype "38" is one of the two for which the always-push row is shown.
        SettingsApp.panel.addAskPlugin(111, "38", "dw0038", "Back door", "s038");
        MainActivity main = SettingsApp.start();
        SettingsApp.settingsRow(main, "Door Sensors");
        ListView list = SettingsApp.top(main, DoorSensorListFragment.class).getView().findViewById(R.id.security_listview);
        // The click uses the position of the row that holds "Back door" and passes no view.
        list.performItemClick(null, list.getPositionForView(SettingsApp.find(list, "Back door")), 0);
        SettingsApp.idle(2);
        // the always-push row is there for door sensors of stype 38 and 3D
        View sensor = SettingsApp.top(main, ModifyDoorSensorAndPirPlugsFragment.class).getView();
        DrawnScreen.laidOut(main);
        // no control of the sensor's screen is blank (its title bar's more button, for delete, among them)
        assertEquals(Collections.emptyList(), DrawnScreen.blankControls(sensor));
        View alwaysPush = sensor.findViewById(R.id.rl_always_push_status);
        assertEquals(View.VISIBLE, alwaysPush.getVisibility());
        click(alwaysPush);
        IOSSwitch always = SettingsApp.top(main, DoorSensorAlwaysPushSettingFragment.class).getView().findViewById(R.id.switch_open);
        assertFalse(always.isOn());
        click(always);
        JSONObject sensors = (JSONObject) SettingsApp.panel.read("/device/listdoorsensorsetting/v2/", new JSONObject());
        // Door sensor settings are grouped under newaskdatas by stype; the first "38" entry is the
        // one sensor added.
        assertTrue(sensors.getJSONObject("newaskdatas").getJSONArray("38").getJSONObject(0).getBoolean("push_status"));
    }

    @Test
    public void aMotionVideoOfTheVideoListIsDeletedAtTheCloud() throws Exception {
        MainActivity main = SettingsApp.start();
        String home = HomeManager.getInstance().getCurrentHome().getHomeID();
        // Seconds, as the cloud takes them; multiplied back by 1000 below to format the time the
        // row shows.
        long time = System.currentTimeMillis() / 1000;
        // The clip goes into the cloud before the list opens, so the list's own fetch brings it
        // in.
        HomeRoutes.addMotionClip(SettingsApp.cloud, home, "ev-1", "ipc-1", "Garden cam", "heartlai",
                time, 10, "http://127.0.0.1/clip", "");
        SettingsApp.settingsRow(main, "Video List");
        View list = SettingsApp.top(main, IPCSosRecordListFragment.class).getView().findViewById(R.id.ipc_sos_record_listview);
        assertNotNull(SettingsApp.find(list, "Garden cam"));
        // the clip shows at its own time
        assertNotNull(SettingsApp.find(list, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(time * 1000))));
        click(SettingsApp.find(list, "Delete"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        // After the confirmation the row is gone from the list on screen.
        assertNull(SettingsApp.find(list, "Garden cam"));
        IPCMotionDetectionRecordResponse left = (IPCMotionDetectionRecordResponse) HomeCloud.call(r -> DinSDK.getHomeInstance()
                .getMotionDetectionRecordList(home, Collections.singletonList("heartlai"), 0, 10, r));
        // An empty result from the cloud confirms that the delete reached it, and not only the
        // list.
        assertTrue(left.getResult().isEmpty());
    }

    @Test
    public void theCameraListShowsTheHomesCameras() throws Exception {
        MainActivity main = SettingsApp.start();
        DscamRoutes.addCamera(SettingsApp.cloud, HomeManager.getInstance().getCurrentHome().getHomeID(), "cam-7", "DSCAM",
                "Porch cam", "group-cam-7", "0123456789abcdef", "fedcba9876543210");
        // the app fetches the home's cameras again, as it does after one is added or deleted
        IPCManager.getInstance().fetchIPC(null);
        SettingsApp.idle(3);
        SettingsApp.settingsRow(main, "Cameras");
        IPCListNewFragment screen = SettingsApp.top(main, IPCListNewFragment.class);
        assertNotNull(SettingsApp.find(screen.getView(), "Porch cam"));
    }

    /** The old password, then the new one twice, each in its own dialog. */
    private static void changePassword(AdvancedSettingFragment screen, String old, String password) {
        // The first dialog asks for the old password; each OK brings up the next, so the loop
        // fills the old password once and the new one twice.
        click(screen.advancedSettingChangePassword);
        for (String typed : new String[]{old, password, password}) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) ((GridPasswordView) dialog.findViewById(R.id.password_dialog_input)).getChildAt(0)).setText(typed);
            click(dialog.findViewById(R.id.alert_dialog_ok));
        }
    }

    /** The home's notification language at the cloud, as the app reads it. */
    private static Object language() throws Exception {
        // HomeCloud.call hands back the callback's result as an Object.
        return HomeCloud.call(r -> DinSDK.getHomeInstance().getHomeNotificationLanguage(
                HomeManager.getInstance().getCurrentHome().getHomeID(), r));
    }

    private static JSONObject advanced() throws Exception {
        // The panel's advanced settings, where "ison" holds the arm and disarm sound switch.
        return (JSONObject) SettingsApp.panel.read("/device/get-advanced-settings/", new JSONObject());
    }
}
