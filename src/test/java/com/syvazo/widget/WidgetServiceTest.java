/*
 * Starts WidgetService with intents carrying a service_status extra, then checks the panel and the
 * stored widget state. The @Before method writes the widget's sign-in values and a starting
 * service_status of 2. Each test waits for the service to stop itself and for StartApp.panel to
 * show the command.
 */
package com.syvazo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvazo.StartApp;
import com.syvazo.util.DBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WidgetServiceTest {

    @Before
    public void signInTheWidget() {
        DBUtil.Put("widget_device_token", StartApp.panel.token);
        DBUtil.Put("widget_uid", "widget-user");
        DBUtil.SPut("widget_home_id", "home-1");
        DBUtil.SPut("widget_user_token", "user-token");
        DBUtil.Put("service_status", 2);
    }

    @Test
    public void aWidgetButtonCommandsThePanelAndTheWidgetKeepsTheNewState() throws Exception {
        Intent homeArm = new Intent().putExtra("service_status", 1);
        WidgetService service = Robolectric.buildService(WidgetService.class, homeArm).create().startCommand(0, 1).get();
        assertTrue(StartApp.await(() -> shadowOf(service).isStoppedBySelf()));
        assertTrue(StartApp.await(() -> StartApp.panel.armStatus == 1));
        // Status 1 is sent to the panel and, once answered, stored as service_status.
        assertEquals(1, DBUtil.Num("service_status"));

        // SOS is sent but not kept as the widget's state
        WidgetService sos = Robolectric.buildService(WidgetService.class, new Intent().putExtra("service_status", 3)).create().startCommand(0, 2).get();
        assertTrue(StartApp.await(() -> shadowOf(sos).isStoppedBySelf()));
        assertTrue(StartApp.await(() -> StartApp.panel.sos));
        // Status 3 sets panel.sos, while service_status stays at the 1 from the first command.
        assertEquals(1, DBUtil.Num("service_status"));
    }

    @Test
    public void sosTappedBeforeTheArmIsAnsweredLeavesTheWidgetArmed() throws Exception {
        ServiceController<WidgetService> widget = Robolectric.buildService(WidgetService.class, new Intent().putExtra("service_status", 0))
                .create().startCommand(0, 1);
        // The SOS intent goes to the same service instance, sent before the first command has been
        // answered.
        widget.withIntent(new Intent().putExtra("service_status", 3)).startCommand(0, 2);
        // the service stops once both commands are answered, and the arm's answer keeps arm
        assertTrue(StartApp.await(() -> shadowOf(widget.get()).isStoppedBySelf()));
        assertEquals(0, StartApp.panel.armStatus);
        // The panel and the stored state both end at 0, the status of the first intent.
        assertEquals(0, DBUtil.Num("service_status"));
    }
}
