package com.syvazo.caremode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.util.DeviceInfoHelper;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
// by name: the old notice's test first, as DeviceInfoHelper keeps a panel's first load for the JVM
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CareModeNoActionDialogTest {

    @Test
    public void thePanelsNoActionNoticeAsksOnTheHomePageAndIAmFineCancelsTheAlarm() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        // received grows over the whole run, so this index marks where this test's commands begin.
        int before = StartApp.panel.received.size();
        // nothing moved at home for care mode's time, told on the panel's WebSocket
        assertTrue(StartApp.await(() -> StartApp.cloud.connectedSockets() > 0));
        StartApp.panel.noAction();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof CareModeNoActionDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the home and the hours without movement (24 h, the panel's setting)
        String content = ((TextView) dialog.findViewById(R.id.round_alert_dialog_content)).getText().toString();
        // The content is passed as the failure message, so a mismatch shows the text the dialog
        // actually had.
        assertTrue(content, content.contains("Flat") && content.contains("24"));

        dialog.findViewById(R.id.care_mode_no_action_dia_cancel).performClick();
        assertTrue(StartApp.await(() -> !dialog.isShowing()));
        // optString gives "" for a command without cmd, so such commands simply don't match.
        assertTrue(StartApp.panel.received.subList(before, StartApp.panel.received.size()).stream()
                .anyMatch(c -> "CANCEL_NO_ACTION_SOS".equals(c.optString("cmd"))));
    }

    @Test
    public void anOldNoticeIsNotAskedAgainWhenThePanelLoads() throws Exception {
        // the panel told of no action an hour ago: its 60 s to alarm are long over
        long old = (System.currentTimeMillis() - 3600_000L) * 1000000L;
        StartApp.panel.lastNoActionTime = old;
        try {
            MainActivity main = MainScreen.loggedIn();
            MainScreen.withPanel(main);
            // Waiting for this exact value means the panel load that could have shown the notice
            // has happened before the dialog check.
            assertTrue(StartApp.await(() -> DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getLast_no_action_time() == old));
            MainScreen.idle();
            // A null latest dialog also passes, since instanceof is false for null.
            assertFalse(ShadowDialog.getLatestDialog() instanceof CareModeNoActionDialog);
        } finally {
            // Restored in finally, so the later tests' panel loads see no old notice even when
            // this one fails.
            StartApp.panel.lastNoActionTime = 0;
        }
    }

    @Test
    public void toldOfNoActionASecondTapOnAlarmWhileTheFirstIsSentSendsNoSecondSos() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        assertTrue(StartApp.await(() -> StartApp.cloud.connectedSockets() > 0));
        StartApp.panel.noAction();
        try {
            assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() instanceof CareModeNoActionDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            // The index is taken after the dialog shows, so only SOS commands sent by the taps are
            // counted.
            int before = StartApp.panel.received.size();
            View alarm = ShadowDialog.getLatestDialog().findViewById(R.id.care_mode_no_action_dia_alarm_ly);

            // the user taps the alarm button twice before the panel answers
            for (int i = 0; i < 2; i++) {
                // (1, 1) is in the view's own coordinates; a down then an up there make a click
                // when the view is at least 2 px wide and tall.
                alarm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                alarm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
                // This runs only the tasks already due on the main looper, without moving its
                // clock, so the first tap's work starts before the second tap.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(StartApp.await(() -> sosSent(before) > 0));
            MainScreen.idle();
            // Exactly one NO_ACTION_SOS, counted after MainScreen.idle(), so a second one sent
            // late would also fail the test.
            assertEquals(1, sosSent(before));
        } finally {
            StartApp.panel.lastNoActionTime = 0;
        }
    }

    /**
     * Counts NO_ACTION_SOS commands from index since onward; subList throws if since is beyond the
     * current size.
     */
    private static long sosSent(int since) {
        return StartApp.panel.received.subList(since, StartApp.panel.received.size()).stream()
                .filter(c -> "NO_ACTION_SOS".equals(c.optString("cmd"))).count();
    }
}
