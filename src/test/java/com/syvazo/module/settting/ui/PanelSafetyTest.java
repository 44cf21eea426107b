/*
 * Covers the panel's time-zone choice, the SOS duress alarm set-up and the panel reset, each
 * opened directly onto the main activity. Every test taps through its screen and the dialogs
 * ShadowDialog reports as latest, then checks the panel through SettingsApp.panel, either by
 * reading one of its device routes or by its received commands and plugins. The two private
 * helpers fill whichever dialog is newest, so each must be called only after the step that shows
 * that dialog.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.syvazo.DrawnScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.util.PanelSecretUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The panel's time zone and SOS (duress) settings, read and saved at the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class PanelSafetyTest {

    @Test
    public void aTimeZoneTappedInThePanelsListIsSavedThere() throws Exception {
        MainActivity main = SettingsApp.start();
        TimeZoneFragment screen = open(main, TimeZoneFragment.newInstance(true));
        // the panel's zones, shown city first; its current one (UTC) is ticked
        click(SettingsApp.row(screen.getView(), "London/Europe"));
        click(screen.getView().findViewById(R.id.btn_save));
        JSONObject zone = (JSONObject) SettingsApp.panel.read("/device/gettimezonesetting/", new JSONObject());
        assertEquals("Europe/London", zone.getString("timezone"));
        // Saving closes the time-zone screen.
        assertFalse(main.isCommonFragmentExist(TimeZoneFragment.class.getName()));
    }

    @Test
    public void theFirstSosSwitchAsksAPasswordTwiceAndAMessageAndSetsThemAtThePanel() throws Exception {
        MainActivity main = SettingsApp.start();
        View safe = open(main, SafeSettingFragment.newInstance()).getView();
        click(safe.findViewById(R.id.advanced_setting_sos_setting));
        SosSettingFragment screen = SettingsApp.top(main, SosSettingFragment.class);
        SettingsApp.idle(1);
        DrawnScreen.assertControlsShow(main, screen.getView());
        // Read once before any change; the same object is checked after the save without being
        // read again.
        JSONObject duress = (JSONObject) SettingsApp.panel.read("/device/getintimidationalarmsetting/", new JSONObject());
        // The count of commands the panel has received so far lets the mismatch below prove that
        // nothing was sent.
        int sent = SettingsApp.panel.received.size();

        // two passwords that differ end the set-up with the switch off and nothing sent
        click(screen.sosSettingDescriptionSwitch);
        password("1234");
        password("4321");
        assertFalse(screen.sosSettingDescriptionSwitch.isOn());
        assertEquals(sent, SettingsApp.panel.received.size());

        // Second try with matching passwords, which goes on to the message dialog.
        click(screen.sosSettingDescriptionSwitch);
        password("1234");
        password("1234");
        // The newest dialog is now the message dialog shown after the matching confirmation.
        Dialog message = ShadowDialog.getLatestDialog();
        ((EditText) message.findViewById(R.id.sos_message_input)).setText("Help, call the police");
        click(message.findViewById(R.id.sos_message_dialog_save));
        assertTrue(duress.getBoolean("enable"));
        assertTrue(duress.getBoolean("password"));
        assertEquals("Help, call the police", duress.getString("sms"));
        // The password row shows once the duress alarm has been set up with a password.
        assertEquals(View.VISIBLE, screen.sosSettingPassword.getVisibility());
    }

    @Test
    public void thePanelIsResetOnlyWithItsPassword() throws Exception {
        MainActivity main = SettingsApp.start();
        // The panel's password is set so that a wrong one can be tried before the right one.
        SettingsApp.panel.setUp.put("SetDevicePassword", "1234");
        String siren = PanelSecretUtil.hexStrToStr64("414876543210000");
        // An accessory on the panel, which the reset-all option is expected to remove.
        SettingsApp.panel.addPlugin(4, siren, "Hall siren", "14");
        ResetPasswordFragment screen = open(main, ResetPasswordFragment.newInstance());
        DrawnScreen.assertControlsShow(main, screen.getView());
        // reset all: the accessories go too
        click(screen.getView().findViewById(R.id.reset_password_reset));
        // The sheet's first option is the reset that also takes the accessories, as the assertions
        // below expect.
        AccessoryScanTest.sheetButton(main, 0).performClick();
        SettingsApp.idle(1);

        // With the wrong password both the accessory and the panel device remain.
        reset(screen, "9999");
        assertNotNull(SettingsApp.panel.plugin(siren));
        assertNotNull(DinHome.getInstance().getDevice(SettingsApp.panel.deviceId));

        // With the right password the accessory is gone and DinHome no longer holds the panel
        // device.
        reset(screen, "1234");
        assertNull(SettingsApp.panel.plugin(siren));
        assertNull(DinHome.getInstance().getDevice(SettingsApp.panel.deviceId));
    }

    /**
     * Types the password into the first child of the reset input, confirms, and then accepts the
     * confirmation dialog that follows.
     */
    private static void reset(ResetPasswordFragment screen, String password) {
        ((EditText) screen.resetPasswordInput.getChildAt(0)).setText(password);
        click(screen.getView().findViewById(R.id.reset_password_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
    }

    /** Types a 4-digit password in the dialog showing and confirms it. */
    private static void password(String digits) {
        // The dialog the previous step showed, found as the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.password_dialog_input)).getChildAt(0)).setText(digits);
        click(dialog.findViewById(R.id.alert_dialog_ok));
    }
}
