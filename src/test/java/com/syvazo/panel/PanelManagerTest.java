/*
 * Checks what PanelCloud.start leaves in PanelManager: the current panel device and token match
 * the panel set up, and that panel's one plugin is listed as a SmartPlug with its name. It also
 * switches that plug and expects the answer to carry owner true. The @After settle closes the
 * WebSocket and drains the main looper, so no answer carries over into another test.
 */
package com.syvazo.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvazo.dincore.common.Device;
import com.syvazo.panel.bean.device.PanelDevice;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelManagerTest {

    @After
    public void settle() throws Exception {
        PanelCloud.settle();
    }

    @Test
    public void loadsTheHomePanelAndItsPlugins() throws Exception {
        PanelDevice device = PanelCloud.start();
        assertEquals(PanelCloud.panel.deviceId, device.getId());
        assertEquals(device, PanelManager.getInstance().getCurrentPanelDevice());
        assertEquals(PanelCloud.panel.token, PanelManager.getInstance().getCurrentPanelToken());

        // The single plugin added to the panel in PanelCloud is the only SmartPlug, so exactly one
        // is expected.
        List<Device> plugs = PanelManager.getInstance().requestDeviceByType("SmartPlug");
        assertEquals(1, plugs.size());
        assertEquals("plug-1", plugs.get(0).getId());
        assertEquals("Lamp plug", plugs.get(0).getInfo().get("NAME"));
    }

    @Test
    public void aPlugSwitchedFromHereIsReportedAsSwitchedByThisApp() throws Exception {
        PanelCloud.start();
        Device plug = PanelManager.getInstance().requestDeviceByType("SmartPlug").get(0);

        // Waits for the plug_change_on callback whose resultType is 1, skipping other stages of
        // the same cmd, then checks its status and owner flag.
        Map<?, ?> result = PanelCloud.submit(plug, "plug_change_on", 1, "cmd", "plug_change_on", "on", true);
        assertEquals(1, result.get("status"));
        assertTrue((Boolean) result.get("owner"));
    }
}
