package com.syvazo.caremode;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class CareModeNoActionDialogTest {

    @Test
    public void thePanelsNoActionNoticeAsksOnTheHomePageAndIAmFineCancelsTheAlarm() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);
        int before = StartApp.panel.received.size();
        // nothing moved at home for care mode's time, told on the panel's WebSocket
        assertTrue(StartApp.await(() -> StartApp.cloud.connectedSockets() > 0));
        StartApp.panel.noAction();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof CareModeNoActionDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the home and the hours without movement (24 h, the panel's setting)
        String content = ((TextView) dialog.findViewById(R.id.round_alert_dialog_content)).getText().toString();
        assertTrue(content, content.contains("Flat") && content.contains("24"));

        dialog.findViewById(R.id.care_mode_no_action_dia_cancel).performClick();
        assertTrue(StartApp.await(() -> !dialog.isShowing()));
        assertTrue(StartApp.panel.received.subList(before, StartApp.panel.received.size()).stream()
                .anyMatch(c -> "CANCEL_NO_ACTION_SOS".equals(c.optString("cmd"))));
    }
}
