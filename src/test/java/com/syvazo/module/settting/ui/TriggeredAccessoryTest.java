package com.syvazo.module.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.dialog.ReadyToArmTipDialog;
import com.syvazo.panel.util.PanelSecretUtil;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.DBUtil;

import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An accessory learnt by triggering it at the panel, from the settings tab's add. The old kind's
 * add screen opens on the first MainActivity of the process (NavigatorUtil keeps it): a class of its
 * own, where its test runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class TriggeredAccessoryTest {

    @Test
    public void aDoorSensorTriggeredTwiceIsLearntInTheDialogAndAddedAtThePanel() throws Exception {
        MainActivity main = PanelAccessoriesTest.panelSettings();
        Dialog dialog = learnt(main, "0B", "1A2B3C4D");

        // its naming screen opens with the id learnt from the two triggers (kind, type and id) and adds it
        assertTrue(StartApp.await(() -> main.isFragmentInTop("ModifyPlugsFragment")));
        assertFalse(dialog.isShowing());
        ModifyPlugsFragment add = (ModifyPlugsFragment) MainScreen.top(main);
        String id = PanelSecretUtil.hexStrToStr64("00B1A2B3C4D");
        assertEquals("ID:" + id, add.modifyPlugsId.getText().toString());
        add.modifyPlugsInput.setText("Back door");
        SettingsApp.click(add.getView().findViewById(R.id.btn_save));
        assertEquals("Back door", StartApp.panel.plugin(id).getString("name"));
    }

    @Test
    public void aNewKindDoorSensorTriggeredTwiceIsAddedWithTheDetailsTheCloudGives() throws Exception {
        MainActivity main = PanelAccessoriesTest.panelSettings();
        Dialog dialog = learnt(main, "1C", "5a1f");

        // the naming screen of the newer kind opens with the kind and the id the cloud gave
        assertTrue(StartApp.await(() -> main.isFragmentInTop("ModifyASKPlugsFragment")));
        assertFalse(dialog.isShowing());
        View add = MainScreen.top(main).getView();
        DrawnScreen.assertControlsShow(main, add);
        assertNotNull(DrawnScreen.shown(add, "Door Window Sensor"));
        String id = ((TextView) add.findViewById(R.id.modify_plugs_id)).getText().toString().substring("ID:".length());
        ((EditText) add.findViewById(R.id.modify_plugs_input)).setText("Hall door");
        DrawnScreen.tap(add.findViewById(R.id.btn_save));
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(ModifyASKPlugsFragment.class.getName())));

        // the panel keeps it, the last of its kind, under that name with the send id it told, and the home page's door sensors show it
        JSONArray doors = ((JSONObject) StartApp.panel.read("/device/listdoorsensorsetting/v2/", new JSONObject()))
                .getJSONObject("newaskdatas").getJSONArray("1C");
        JSONObject kept = doors.getJSONObject(doors.length() - 1);
        assertEquals(id, kept.getString("id"));
        assertEquals("Hall door", kept.getString("name"));
        assertEquals("5a1f", kept.getString("sendid"));
        main.smoothToHome();
        assertTrue(StartApp.await(() -> DrawnScreen.scrolledTo(main, main.findViewById(R.id.rv_panel_content), "Hall door") != null));

        // tapped there, it opens its settings screen with its name, from the details the cloud gives
        DrawnScreen.tap(DrawnScreen.scrolledTo(main, main.findViewById(R.id.rv_panel_content), "Hall door"));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(ModifyDoorSensorAndPirPlugsFragment.class.getSimpleName())));
        View settings = MainScreen.top(main).getView();
        DrawnScreen.assertControlsShow(main, settings);
        assertNotNull(DrawnScreen.shown(settings, "Hall door"));
        main.removeAllCommonFragment();

        // the settings tab's door sensors list it under that name, and its row opens its edit screen
        SettingsApp.settingsRow(main, "Door Sensors");
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(SettingsApp.row(SettingsApp.top(main, DoorSensorListFragment.class).getView(), "Hall door"));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(ModifyDoorSensorAndPirPlugsFragment.class.getSimpleName())));
    }

    @Test
    public void aNewKindDoorSensorAddedByTheAdminOffersReadyToArmWhileItIsOff() throws Exception {
        // a panel with no other door sensor: the old-kind one the first case added is deleted at the panel
        JSONArray others = ((JSONObject) StartApp.panel.read("/device/listdoorsensorsetting/", new JSONObject())).getJSONArray("datas");
        for (int i = others.length() - 1; i >= 0; i--) {
            StartApp.panel.command(new JSONObject().put("cmd", "DELETE_PLUGIN").put("pluginid", others.getJSONObject(i).getString("id")));
        }
        MainActivity main = PanelAccessoriesTest.panelSettings();
        named(main, learnt(main, "1C", "7c3e"), "Garage door");

        // Ready to Arm is off at the panel: the tip shows with its words, and Go to settings opens the setting
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof ReadyToArmTipDialog));
        Dialog tip = ShadowDialog.getLatestDialog();
        View shown = DrawnScreen.laidOut(tip.getWindow());
        assertEquals(Collections.emptyList(), DrawnScreen.blankControls(shown));
        assertNotNull(DrawnScreen.shown(shown, "With Ready to Arm off, the panel arms even while a door or window is open."));
        assertNotNull(DrawnScreen.shown(shown, "Not now"));
        DrawnScreen.tap(DrawnScreen.shown(shown, "Go to settings"));
        assertFalse(tip.isShowing());
        assertTrue(StartApp.await(() -> main.isFragmentInTop(ReadyToArmSettingFragment.class.getSimpleName())));

        // once the panel's answer is in (its loading closed), the switch shows, off, for the door sensor it counts
        ReadyToArmSettingFragment setting = (ReadyToArmSettingFragment) MainScreen.top(main);
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(LoadingFragment.class.getName())));
        View screen = DrawnScreen.laidOut(main);
        assertTrue(setting.btnIsReadyToArm.isShown());
        assertFalse(setting.btnIsReadyToArm.isOn());
        assertNull(DrawnScreen.shown(screen, "Ready to Arm needs a door sensor."));

        // turned on there, the next door sensor of that kind is added with no tip
        DrawnScreen.tap(setting.btnIsReadyToArm);
        assertTrue(StartApp.await(() -> setting.btnIsReadyToArm.isOn()));
        main.removeAllCommonFragment();
        named(main, learnt(main, "1C", "7c3f"), "Shed door");
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(ModifyASKPlugsFragment.class.getName())));
        SettingsApp.idle(1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReadyToArmTipDialog);

        // the app started again, the account kept: the home page lists the door sensor, and so do the settings tab's Door Sensors
        MainScreen.controller.pause().stop().destroy();
        DBUtil.Delete("token");
        MainScreen.controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity again = MainScreen.controller.get();
        assertTrue(StartApp.await(() -> DBUtil.Str("token") != null));
        again.smoothToHome();
        assertTrue(StartApp.await(() -> DrawnScreen.scrolledTo(again, again.findViewById(R.id.rv_panel_content), "Garage door") != null));
        SettingsApp.settingsRow(again, "Door Sensors");
        assertTrue(StartApp.await(() -> MainScreen.find(SettingsApp.top(again, DoorSensorListFragment.class).getView(), "Garage door") != null));
    }

    @Test
    public void aNewKindDoorSensorsBlockModeIsKeptAtThePanelAndReadsSoWhenItsScreenOpensAgain() throws Exception {
        MainActivity main = PanelAccessoriesTest.panelSettings();
        named(main, learnt(main, "38", "3b17"), "Cellar door");
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(ModifyASKPlugsFragment.class.getName())));
        main.removeAllCommonFragment();

        // its screen from Door Sensors: Mode Setting, Block Tamper Alarm, OK; the screen reads the mode the panel took
        SettingsApp.settingsRow(main, "Door Sensors");
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(SettingsApp.row(SettingsApp.top(main, DoorSensorListFragment.class).getView(), "Cellar door"));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(ModifyDoorSensorAndPirPlugsFragment.class.getSimpleName())));
        View screen = MainScreen.top(main).getView();
        DrawnScreen.tap(DrawnScreen.shown(DrawnScreen.laidOut(main), "Mode Setting"));
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(DrawnScreen.shown(SettingsApp.top(main, ActionSheet.class).getView(), "Block Tamper Alarm"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        DrawnScreen.tap(DrawnScreen.shown(DrawnScreen.laidOut(confirm.getWindow()), "OK"));
        assertTrue(StartApp.await(() -> DrawnScreen.shown(DrawnScreen.laidOut(main), "Block Tamper Alarm") != null));
        assertTrue(StartApp.panel.received.stream().anyMatch(cmd -> "SET_PLUGIN_BLOCK".equals(cmd.optString("cmd"))
                && cmd.optInt("block") == 1 && "3b17".equals(cmd.optString("sendid"))));
        main.removeAllCommonFragment();

        // from the settings tab again, its screen reads the mode the panel keeps
        SettingsApp.settingsRow(main, "Door Sensors");
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(SettingsApp.row(SettingsApp.top(main, DoorSensorListFragment.class).getView(), "Cellar door"));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(ModifyDoorSensorAndPirPlugsFragment.class.getSimpleName())
                && MainScreen.top(main).getView() != screen));
        assertNotNull(DrawnScreen.shown(DrawnScreen.laidOut(main), "Block Tamper Alarm"));
        // the drawing it asked for done, so that the next start can close this screen
        SettingsApp.idle(1);
    }

    @Test
    public void aNewKindDoorSensorsOneDeletedFromItsScreenIsGoneFromThePanelAndItsList() throws Exception {
        // a panel with no door sensor but the two the admin adds
        JSONObject doors = (JSONObject) StartApp.panel.read("/device/listdoorsensorsetting/v2/", new JSONObject());
        JSONArray old = doors.getJSONArray("datas");
        for (int i = old.length() - 1; i >= 0; i--) {
            StartApp.panel.command(new JSONObject().put("cmd", "DELETE_PLUGIN").put("pluginid", old.getJSONObject(i).getString("id")));
        }
        for (Iterator<String> stypes = doors.getJSONObject("newaskdatas").keys(); stypes.hasNext(); ) {
            JSONArray ofStype = doors.getJSONObject("newaskdatas").getJSONArray(stypes.next());
            for (int i = 0; i < ofStype.length(); i++) {
                JSONObject door = ofStype.getJSONObject(i);
                StartApp.panel.command(new JSONObject().put("cmd", "DELETE_NEWASKPLUGIN").put("id", door.getString("id"))
                        .put("sendid", door.getString("sendid")).put("stype", door.getString("stype")));
            }
        }
        MainActivity main = PanelAccessoriesTest.panelSettings();
        named(main, learnt(main, "1C", "5e21"), "Hall door");
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(ModifyASKPlugsFragment.class.getName())));
        main.removeAllCommonFragment();
        named(main, learnt(main, "1C", "3a9d"), "Porch door");
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(ModifyASKPlugsFragment.class.getName())));
        main.removeAllCommonFragment();

        // "Porch door" from Door Sensors: its screen's menu, Delete, Yes; the screen closes and the list keeps "Hall door" alone
        SettingsApp.settingsRow(main, "Door Sensors");
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(SettingsApp.row(SettingsApp.top(main, DoorSensorListFragment.class).getView(), "Porch door"));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(ModifyDoorSensorAndPirPlugsFragment.class.getSimpleName())));
        DrawnScreen.tap(MainScreen.top(main).getView().findViewById(R.id.common_bar_right_icon));
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(AccessoryScanTest.sheetButton(main, 0));
        SettingsApp.idle(1);
        DrawnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(DoorSensorListFragment.class.getSimpleName())));
        DoorSensorListFragment list = SettingsApp.top(main, DoorSensorListFragment.class);
        // its section's header and "Hall door"
        assertEquals(2, list.securityListview.getAdapter().getCount());
        assertNotNull(MainScreen.find(list.getView(), "Hall door"));
        assertEquals(1, ((JSONObject) StartApp.panel.read("/device/count-plugin/", new JSONObject())).getInt("door_window"));

        // the app started again, the account kept: Door Sensors still lists "Hall door" alone
        MainScreen.controller.pause().stop().destroy();
        DBUtil.Delete("token");
        MainScreen.controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity again = MainScreen.controller.get();
        assertTrue(StartApp.await(() -> DBUtil.Str("token") != null));
        SettingsApp.settingsRow(again, "Door Sensors");
        assertTrue(StartApp.await(() -> MainScreen.find(SettingsApp.top(again, DoorSensorListFragment.class).getView(), "Hall door") != null));
        assertEquals(2, SettingsApp.top(again, DoorSensorListFragment.class).securityListview.getAdapter().getCount());
    }

    /** The naming screen of the newer kind, opened by the learning dialog: saved under the name. */
    private static void named(MainActivity main, Dialog learning, String name) throws Exception {
        assertTrue(StartApp.await(() -> main.isFragmentInTop("ModifyASKPlugsFragment")));
        assertFalse(learning.isShowing());
        View add = MainScreen.top(main).getView();
        ((EditText) add.findViewById(R.id.modify_plugs_input)).setText(name);
        DrawnScreen.tap(add.findViewById(R.id.btn_save));
    }

    /**
     * From the settings tab's home page, "Add an accessory": the learning dialog shows with its
     * controls, the accessory is triggered twice (Next between), and Next after the success.
     */
    private static Dialog learnt(MainActivity main, String stype, String id) throws Exception {
        long asked = pairings();
        // the settings tab's home page, then its add
        DrawnScreen.tap(DrawnScreen.shown(DrawnScreen.laidOut(main), "Family Settings"));
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(main.findViewById(R.id.device_management_add_layout));
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(AccessoryScanTest.sheetButton(main, 1));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(TiggleDeviceFragment.class.getSimpleName())));
        SettingsApp.idle(1);
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(MainScreen.top(main).getView().findViewById(R.id.tiggle_device_scan));

        // the panel's LAN socket opens: the learning dialog, step 1, waits for the first trigger
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof TiggleDialog && pairings() == asked + 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = DrawnScreen.laidOut(dialog.getWindow());
        assertEquals(Collections.emptyList(), DrawnScreen.blankControls(shown));
        assertNotNull(DrawnScreen.shown(shown, "Searching..."));

        // triggered once, Next pairs again for the second trigger
        StartApp.panel.trigger(stype, id);
        assertTrue(StartApp.await(() -> DrawnScreen.shown(DrawnScreen.laidOut(dialog.getWindow()), "Next") != null));
        DrawnScreen.tap(dialog.findViewById(R.id.tiggle_dialog_next));
        assertTrue(StartApp.await(() -> pairings() == asked + 2));
        StartApp.panel.trigger(stype, id);
        assertTrue(StartApp.await(() -> DrawnScreen.shown(DrawnScreen.laidOut(dialog.getWindow()), "Accessory added") != null));
        assertEquals(Collections.emptyList(), DrawnScreen.blankControls(shown));
        DrawnScreen.tap(dialog.findViewById(R.id.tiggle_dialog_next));
        return dialog;
    }

    /** How many times the app asked the panel to learn an accessory by its trigger. */
    private static long pairings() {
        return StartApp.panel.received.stream().filter(cmd -> "CMD_TRIGGERPAIR".equals(cmd.optString("cmd"))).count();
    }
}
