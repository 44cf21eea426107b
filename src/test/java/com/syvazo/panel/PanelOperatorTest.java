/*
 * Drives arm and SOS commands against the panel loaded by PanelCloud. One test sends armStatus 0,
 * 1 and 2 in turn, then SOS, and checks that each change reaches both the panel's fields and the
 * device's info map. The other stops the panel answering and waits for the device to roll back an
 * arm command left unanswered.
 */
package com.syvazo.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvazo.panel.bean.device.PanelDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PanelOperatorTest {

    @After
    public void settle() throws Exception {
        PanelCloud.settle();
    }

    @Test
    public void armsHomeArmsDisarmsAndRaisesSosOnThePanel() throws Exception {
        PanelDevice device = PanelCloud.start();
        // Each status is sent without force, and each must be answered and applied before the next
        // is sent.
        for (int armStatus : new int[]{0, 1, 2}) {
            Map<?, ?> result = PanelCloud.submit(device, "operation_arm", 1, "cmd", "operation_arm", "armStatus", armStatus, "force", false);
            assertEquals(1, result.get("status"));
            assertEquals(true, result.get("owner"));
            // The panel's own field and the device's info map must both hold the status just sent.
            assertEquals(armStatus, PanelCloud.panel.armStatus);
            assertEquals(armStatus, device.getInfo().get("armStatus"));
        }
        Map<?, ?> sos = PanelCloud.submit(device, "operation_sos", 1, "cmd", "operation_sos");
        assertEquals(1, sos.get("status"));
        assertTrue(PanelCloud.panel.sos);
        assertEquals(true, device.getInfo().get("sos"));
    }

    @Test
    public void aDisarmThePanelNeverAnswersTimesOutAndRollsBack() throws Exception {
        PanelDevice device = PanelCloud.start();
        // With answering false the panel does not reply, so the command can only end by timing
        // out.
        PanelCloud.panel.answering = false;
        BlockingQueue<Map<?, ?>> rollbacks = new LinkedBlockingQueue<>();
        // Only on_arm_state_rollback callbacks are queued; other callbacks for this device are
        // ignored.
        device.registerDeviceCallBack((seq, cmd, response) -> {
            if ("on_arm_state_rollback".equals(cmd)) {
                rollbacks.add(response);
            }
        });
        Map<String, Object> disarm = new HashMap<>();
        disarm.put("cmd", "operation_arm");
        disarm.put("armStatus", 2);
        disarm.put("force", false);
        device.submit(disarm);
        // DeviceWorkQueue gives up on a command after 20 s (real time) without an answer (arms wait the exit delay longer)
        Map<?, ?> rollback = null;
        // Up to 300 polls of 100 ms each give about 30 s, more than the 20 s timeout; if no
        // rollback came, rollback stays null and the assertion below throws.
        for (int i = 0; i < 300 && rollback == null; i++) {
            ShadowLooper.idleMainLooper();
            rollback = rollbacks.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, rollback.get("status"));
        // After the rollback the device's armStatus equals the panel's, which the unanswered
        // command never changed.
        assertEquals(PanelCloud.panel.armStatus, device.getInfo().get("armStatus"));
    }
}
