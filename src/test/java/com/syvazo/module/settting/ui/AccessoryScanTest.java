/*
 * Drives the settings page's accessory flow against SettingsApp's panel. An invalid scanned id is
 * refused with a dialog. A valid siren id opens the add screen, and the saved siren is then
 * renamed, has its settings changed and is deleted from the sirens list, with each step checked on
 * the panel's stored plugin. The static helpers scan, sheetButton and text are also used by other
 * settings tests.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.iget.m5.R;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.syvazo.DrawnScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.panel.util.PanelSecretUtil;
import com.syvazo.ui.ActionSheet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Accessories added from the settings page's device tab by a scanned code, then renamed, set and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class AccessoryScanTest {

    @Test
    public void aScannedSirenIsAddedRenamedSetAndDeletedAtThePanel() throws Exception {
        MainActivity main = SettingsApp.start();
        // Switches to the settings page, where the device tab's add button is found.
        main.smoothToSetting();
        SettingsApp.idle(1);
        // an id whose hex form is neither 11 nor 15 long is refused before any screen opens
        scan(main, PanelSecretUtil.hexStrToStr64("414123456780"));
        assertEquals("Invalid ID", text(ShadowDialog.getLatestDialog(), R.id.alert_dialog_content));
        // The refused code never pushes the add screen.
        assertFalse(main.isCommonFragmentExist(ModifyPlugsFragment.class.getName()));

        String id = PanelSecretUtil.hexStrToStr64("414123456780000");
        scan(main, id);
        ModifyPlugsFragment add = SettingsApp.top(main, ModifyPlugsFragment.class);
        // The add screen fills in the type from the scanned id alone.
        assertEquals("Wireless Siren", add.modifyPlugsType.getText().toString());
        add.modifyPlugsInput.setText("Hall siren");
        click(add.getView().findViewById(R.id.btn_save));
        // The same JSONObject is read again after later edits, so the panel is expected to change
        // its record in place rather than replace it.
        JSONObject siren = SettingsApp.panel.plugin(id);
        assertEquals("Hall siren", siren.getString("name"));
        // The add command carries category 4, the same category the sirens list is opened with
        // next.
        assertEquals(4, SettingsApp.panel.received.get(SettingsApp.panel.received.size() - 1).getInt("category"));

        // the sirens' list (the new one last) opens it for renaming, its own settings and deleting
        SimplePlugsListFragment list = SettingsApp.open(main, SimplePlugsListFragment.newInstance(4, "Sirens"));
        int sirens = list.smartPlugsList.getAdapter().getCount();
        // The new siren is the list's last row, so the click uses position sirens - 1; no row view
        // is needed for performItemClick here.
        list.smartPlugsList.performItemClick(null, sirens - 1, 0);
        SettingsApp.idle(1);
        ModifyPlugsFragment edit = SettingsApp.top(main, ModifyPlugsFragment.class);
        // Tapping the name field opens a rename dialog instead of editing in place.
        click(edit.modifyPlugsInput);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edittext_input)).setText("Porch siren");
        click(rename.findViewById(R.id.alert_dialog_ok));
        assertEquals("Porch siren", siren.getString("name"));

        // The edit screen is opened again from the list and fetched anew, since the earlier
        // instance is not reused.
        list.smartPlugsList.performItemClick(null, sirens - 1, 0);
        SettingsApp.idle(1);
        edit = SettingsApp.top(main, ModifyPlugsFragment.class);
        click(edit.sirenSetting);
        View settings = SettingsApp.top(main, SirenSettingFragment.class).getView();
        click(settings.findViewById(R.id.siren_setting_disarm_switch));
        click(settings.findViewById(R.id.btn_save));
        // Saving the siren settings asks for confirmation before the command is sent; the stored
        // setting string is then compared whole.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        assertEquals("1,0,0,1,0,2,0,0,10,10", siren.getString("siren_setting"));

        // Checks that the edit screen's controls are drawn before its top-bar icon is used.
        DrawnScreen.assertControlsShow(main, edit.getView());
        click(edit.getView().findViewById(R.id.common_bar_right_icon));
        // The top-bar icon opens an action sheet whose first button starts the deletion, which is
        // then confirmed in a dialog.
        sheetButton(main, 0).performClick();
        SettingsApp.idle(1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        assertNull(SettingsApp.panel.plugin(id));
        // The already open list shrinks by one without being reopened.
        assertEquals(sirens - 1, list.smartPlugsList.getAdapter().getCount());
    }

    /** Taps add, then scan, and lets the scanner read the code. */
    public static void scan(MainActivity main, String code) {
        // The add button opens an action sheet; its first button starts ScannerActivity, which is
        // built from the captured intent and given the code directly instead of reading a camera
        // frame.
        click(main.findViewById(R.id.device_management_add_layout));
        sheetButton(main, 0).performClick();
        SettingsApp.idle(1);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        SettingsApp.idle(2);
    }

    /**
     * Returns a sheet button by position, counted among the children of the first child of the
     * sheet's root view.
     */
    static View sheetButton(MainActivity main, int index) {
        ActionSheet sheet = SettingsApp.top(main, ActionSheet.class);
        return ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0)).getChildAt(index);
    }

    /**
     * Reads the text of a TextView inside a dialog; a view with that id must exist in it.
     */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
