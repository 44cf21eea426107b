package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.panel.util.PanelSecretUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The panel's accessories on the settings tab, from the start (a user logged in, a home with the
 * panel). A scan's add screen opens on the first MainActivity of the process (NavigatorUtil keeps
 * it), so each test that scans has a class of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class PanelAccessoriesTest {

    @Test
    public void theRelayRowListsThePanelsRelays() throws Exception {
        StartApp.panel.addAskPlugin(12, "12", "relay-1", "Garage door", "5a1f");
        MainActivity main = panelSettings();
        SettingsApp.settingsRow(main, "Relay");
        assertNotNull(find(MainScreen.top(main).getView(), "Garage door"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRelayOpensFromItsRowAndItsUpStopAndDownButtonsMoveItAtThePanel() throws Exception {
        StartApp.panel.addAskPlugin(12, "12", "relay-9", "Porch blind", "6b2e");
        StartApp.panel.addAskPlugin(12, "12", "relay-10", "Garage shutter", "7c3f");
        MainActivity main = panelSettings();
        SettingsApp.settingsRow(main, "Relay");
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(SettingsApp.row(MainScreen.top(main).getView(), "Garage shutter"));
        RelayControlFragment relay = SettingsApp.top(main, RelayControlFragment.class);
        assertEquals("Garage shutter", relay.commonBarTitle.getText().toString());
        DrawnScreen.assertControlsShow(main, relay.getView());

        // each button, touched where it shows, moves this relay at the panel; its answer frees the buttons again
        String[][] buttons = {{"Up", "01"}, {"Stop", "00"}, {"Down", "02"}};
        for (String[] button : buttons) {
            DrawnScreen.laidOut(main);
            TextView shown = DrawnScreen.shown(relay.getView(), button[0]);
            assertTrue(button[0], shown != null && DrawnScreen.inSight(shown));
            int sent = relayActions().size();
            DrawnScreen.tap(shown);
            assertTrue(StartApp.await(() -> relayActions().size() > sent));
            JSONObject action = relayActions().get(sent);
            assertEquals(button[1], action.getString("action"));
            assertEquals("7c3f", action.getString("sendid"));
            assertTrue(StartApp.await(() -> relay.btnRelayUp.isEnabled() && relay.btnRelayStop.isEnabled() && relay.btnRelayDown.isEnabled()));
            assertTrue(relay.btnRelayUp.isShown() && relay.btnRelayStop.isShown() && relay.btnRelayDown.isShown());
            // freed by the answer, not by the 20 s timeout's failure
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }

        // renamed from its edit button: the new name in its title and in the list
        DrawnScreen.tap(relay.getView().findViewById(R.id.common_bar_right));
        DrawnScreen.laidOut(main);
        DrawnScreen.tap(SettingsApp.top(main, ModifyASKPlugsFragment.class).getView().findViewById(R.id.modify_plugs_input));
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof EdittextDialog));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.edittext_input)).setText("Shed shutter");
        DrawnScreen.laidOut(rename.getWindow());
        DrawnScreen.tap(rename.findViewById(R.id.alert_dialog_ok));
        assertTrue(StartApp.await(() -> MainScreen.top(main) == relay));
        assertEquals("Shed shutter", relay.commonBarTitle.getText().toString());
        assertNotNull(find(SettingsApp.top(main, SimplePlugsListFragment.class).getView(), "Shed shutter"));
    }

    @Test
    public void aNewKindSirensSettingsSavedAtThePanelShowWhenItsScreenOpensAgain() throws Exception {
        StartApp.panel.addAskPlugin(4, "21", "!N21a01", "Porch siren", "21a1");
        MainActivity main = panelSettings();
        SirenSettingFragment settings = sirenSettings(main, "Porch siren");
        assertFalse(settings.sirenSettingDisarmSwitch.isOn());
        click(settings.sirenSettingDisarmSwitch);
        click(settings.getView().findViewById(R.id.btn_save));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(SirenSettingFragment.class.getName())));

        // opened again from the settings tab: the disarm switch is on
        main.removeAllCommonFragment();
        assertTrue(sirenSettings(main, "Porch siren").sirenSettingDisarmSwitch.isOn());
    }

    /** The settings tab's "Wireless Sirens", the siren's row, then its "Siren Settings". */
    private static SirenSettingFragment sirenSettings(MainActivity main, String name) {
        SettingsApp.settingsRow(main, "Wireless Sirens");
        tapRow(main, name);
        click(MainScreen.top(main).getView().findViewById(R.id.siren_setting));
        return SettingsApp.top(main, SirenSettingFragment.class);
    }

    /** The relay actions the panel was sent, oldest first. */
    private static List<JSONObject> relayActions() {
        return StartApp.panel.received.stream().filter(cmd -> "RELAY_ACTION".equals(cmd.optString("cmd"))).collect(Collectors.toList());
    }

    @Test
    public void readyToArmOffersItsSwitchWithTheDoorSensorsAndTurnsItOnAtThePanel() throws Exception {
        StartApp.panel.addPlugin(111, "0b-front", "Front door", "0B");
        MainActivity main = panelSettings();
        SettingsApp.settingsRow(main, "Arm Rules");
        click((View) find(MainScreen.top(main).getView(), "Ready to Arm").getParent());
        ReadyToArmSettingFragment screen = (ReadyToArmSettingFragment) MainScreen.top(main);
        assertEquals(View.VISIBLE, screen.btnIsReadyToArm.getVisibility());
        assertEquals(View.GONE, screen.readyToArmNoDoorSensorHint.getVisibility());

        click(screen.btnIsReadyToArm);
        assertTrue(StartApp.await(() -> {
            try {
                return ((JSONObject) StartApp.panel.read("/device/getrdasetting/", null)).getBoolean("enable");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(screen.btnIsReadyToArm.isOn());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void customiseOnTheRemoteControlsListChoosesTheSmartPlugAndShowsItCheckedWhenOpenedAgain() throws Exception {
        StartApp.panel.addPlugin(1, PanelSecretUtil.hexStrToStr64("0011A2B3C4E"), "Key fob", "01");
        StartApp.panel.addPlugin(3, PanelSecretUtil.hexStrToStr64("0151A2B3C4F"), "Kettle plug", "15");
        StartApp.panel.addAskPlugin(3, "3E", "!N3e001", "Lamp plug", "3e01");
        MainActivity main = panelSettings();
        SettingsApp.settingsRow(main, "Remote Controls");
        assertTrue(StartApp.await(() -> DrawnScreen.shown(DrawnScreen.laidOut(main), "Key fob") != null));
        CustomRemoteListFragment customise = customise(main);

        // both kinds of smart plug listed, none chosen yet; "Lamp plug" chosen and saved: the screen closes
        View screen = customise.getView();
        assertNotNull(DrawnScreen.shown(screen, "Kettle plug"));
        DrawnScreen.assertControlsShow(main, screen);
        assertFalse(checkbox(screen, "Lamp plug").isChecked());
        DrawnScreen.tap(DrawnScreen.shown(screen, "Lamp plug"));
        DrawnScreen.tap(screen.findViewById(R.id.common_bar_left));
        assertTrue(StartApp.await(() -> !main.isCommonFragmentExist(CustomRemoteListFragment.class.getName())));

        // opened again, "Lamp plug" is checked
        assertTrue(checkbox(customise(main).getView(), "Lamp plug").isChecked());
    }

    /**
     * "Customise" on the remote controls' list (its handler: the list hides the button while it
     * shows a remote control), once the panel's smart plugs are in.
     */
    private static CustomRemoteListFragment customise(MainActivity main) throws Exception {
        SettingsApp.top(main, SimplePlugsListFragment.class).toCustomRemote();
        assertTrue(StartApp.await(() -> main.isFragmentInTop(CustomRemoteListFragment.class.getSimpleName())));
        assertTrue(StartApp.await(() -> DrawnScreen.shown(DrawnScreen.laidOut(main), "Lamp plug") != null));
        return SettingsApp.top(main, CustomRemoteListFragment.class);
    }

    /** The check box of the list row that shows the text. */
    private static CheckBox checkbox(View screen, String text) {
        return SettingsApp.row(screen, text).findViewById(R.id.custom_remote_checkbox);
    }

    /** A user logged in, who lets the app use the camera, on the settings tab of a home with the panel. */
    static MainActivity panelSettings() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.smoothToSetting();
        SettingsApp.idle(2);
        return main;
    }

    /** Scans the accessory's code from the settings tab's add and saves it with the name; its id. */
    static String add(MainActivity main, String hex, String name) throws Exception {
        String id = PanelSecretUtil.hexStrToStr64(hex);
        AccessoryScanTest.scan(main, id);
        assertTrue(StartApp.await(() -> main.isFragmentInTop("ModifyPlugsFragment")));
        ModifyPlugsFragment add = (ModifyPlugsFragment) MainScreen.top(main);
        add.modifyPlugsInput.setText(name);
        click(add.getView().findViewById(R.id.btn_save));
        return id;
    }

    /** Taps the list row that shows the text. */
    static void tapRow(MainActivity main, String text) {
        View row = SettingsApp.row(MainScreen.top(main).getView(), text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        SettingsApp.idle(2);
    }
}
