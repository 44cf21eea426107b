/*
 * Checks the home page's restricted mode end to end. Once the panel is connected, the cloud pushes
 * a device-offline action until the offline banner shows. Tapping the banner asks for the SIM's
 * phone number, which is saved per device. Arming then opens a text message to that number instead
 * of sending a command to the panel. It reuses MainMiddleNewFragmentTest's find, tab and panel
 * helpers.
 */
package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.other.RestrictModelInputPhoneDialog;
import com.syvazo.panel.PanelManager;
import com.syvazo.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home page's restricted (offline) mode, in a class (so a JVM) of its own: the cloud's word that the panel went
 * offline reaches every app an earlier test left connected, and their panel singletons with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class OfflineModeTest {

    @Test
    public void anOfflinePanelIsArmedByTextToThePhoneNumberConfirmedForItsSim() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        View page = MainScreen.page(main, MainMiddleNewFragment.class).getView();
        List<View> tabs = new ArrayList<>();
        MainMiddleNewFragmentTest.find(page.findViewById(R.id.stl_action_type_tab), R.id.rl_toolbar_item_root, tabs);
        // Waits until the app knows the arm status and the panel operator reports a connection, so
        // the offline push lands after the initial connection and not before it.
        assertTrue(StartApp.await(() -> DeviceHelper.getInt(MainMiddleNewFragmentTest.panel(), "armStatus", -1) != -1
                && PanelManager.getInstance().getPanelOperator().isWsConnect()));
        // the cloud tells the app that the panel went offline (again, should the home's device load still running end after it)
        assertTrue(StartApp.await(() -> {
            // Pushing only while the banner is hidden stops the action from being repeated once
            // the page has switched to offline mode.
            if (page.findViewById(R.id.tv_offline_mode).getVisibility() != View.VISIBLE) {
                StartApp.cloud.push("{\"Action\":\"/device/offline\"}");
            }
            return page.findViewById(R.id.tv_offline_mode).getVisibility() == View.VISIBLE;
        }));

        MainScreen.click(page, R.id.tv_offline_mode);
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof RestrictModelInputPhoneDialog));
        Dialog phone = ShadowDialog.getLatestDialog();
        EditText number = phone.findViewById(R.id.dialog_input);
        // The number dialog comes prefilled with this number.
        assertEquals("+441234567890", number.getText().toString());
        // a blank number is not taken
        number.setText(" ");
        phone.findViewById(R.id.dialog_ok).performClick();
        // The confirmed number is stored under a key that ends with the panel's device id.
        String key = "restrict_device_phone_" + StartApp.panel.deviceId;
        // A blank entry must leave the key absent or empty; either outcome passes.
        assertTrue(DBUtil.Str(key) == null || DBUtil.Str(key).isEmpty());

        MainScreen.click(page, R.id.tv_offline_mode);
        // Reopening must show a new dialog, not the one just dismissed, which is why the test
        // compares against phone.
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != phone && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("+441234567890", DBUtil.Str(key));

        // The count of commands received is recorded, so the final check can prove that arming
        // sent nothing to the panel.
        int sent = StartApp.panel.received.size();
        MainMiddleNewFragmentTest.tab(tabs, 0).performClick();
        Intent text = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:+441234567890", text.getDataString());
        // The started intent is a SENDTO with an smsto URI for the saved number and a non-empty
        // message body.
        assertTrue(text.getStringExtra("sms_body").length() > 0);
        assertEquals(sent, StartApp.panel.received.size());
    }
}
