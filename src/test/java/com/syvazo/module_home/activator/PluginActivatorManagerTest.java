/*
 * Drives plugin adding from start to finish. A signed-up user creates a home, binds the panel
 * registered with the cloud and switches to that home. PluginActivatorManager then scans a QR id
 * the cloud knows and binds the returned plugin under a new name. Scan and bind callbacks feed one
 * queue, so results are read in the order the steps run. The test ends by checking the
 * ADD_NEWASKPLUGIN command the panel received.
 */
package com.syvazo.module_home.activator;

import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.iget.m5.standin.cloud.PanelRoutes;
import com.iget.m5.standin.panel.PanelStandIn;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.api.IHome;
import com.syvazo.panel.PanelManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PluginActivatorManagerTest {

    @Test
    public void addsAPluginToTheHomePanelByItsQrId() throws Exception {
        CloudStandIn cloud = HomeCloud.start();
        IHome home = DinSDK.getHomeInstance();
        HomeCloud.signUp(cloud, "pw");
        PanelStandIn panel = new PanelStandIn("panel-" + System.nanoTime(), "token-" + System.nanoTime());
        PanelRoutes.install(cloud, panel);
        panel.answering = true;
        HomeRoutes.addPanel(cloud, panel.deviceId, panel.token, "Hall panel");
        String homeId = HomeCloud.createHome("Flat").getHomeID();
        HomeCloud.call(r -> home.bindPanel(homeId, panel.deviceId, r));
        HomeCloud.call(r -> home.switchHome(homeId, r));
        // After the switch the home must list exactly one PANEL device, the panel bound above.
        assertEquals(1, home.getDeviceByType("PANEL").size());
        // Registers this QR id with the cloud so the scan below resolves to a plugin; the same id
        // is expected back as the added plugin's id.
        DincoreRoutes.makePluginCode(cloud, "!Aw7xQ2", 1, "0B");

        PluginActivatorManager activator = DinSDK.getPluginActivtor();
        activator.setup(RuntimeEnvironment.getApplication());
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        // A scan result with code 1 queues the Plugin, and any other code queues the code itself,
        // so a failed scan makes the Plugin cast below throw instead of leaving the test waiting.
        activator.addScanCallBack((code, plugin) -> results.add(code == 1 ? plugin : (Object) code));
        // Only the bind code is queued; it is read after the scan result, and code 1 is expected.
        activator.addBindCallBack((code, message) -> results.add(code));
        activator.scan("!Aw7xQ2");
        Plugin plugin = (Plugin) DincoreCloud.next(results);
        // The name set here is the one the panel must receive in the added plugin.
        plugin.setPluginName("Front door");
        // the panel's answer comes on the cloud's WebSocket, which the panel SDK opens once the panel is loaded
        for (int i = 0; i < 200 && !PanelManager.getInstance().getPanelOperator().isWsConnect(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        activator.bindDevice(plugin);
        assertEquals(1, DincoreCloud.next(results));
        JSONObject added = null;
        // Keeps the plugin of the last ADD_NEWASKPLUGIN command seen; if none arrived, added stays
        // null and the next assertion throws a NullPointerException.
        for (JSONObject cmd : panel.received) {
            added = "ADD_NEWASKPLUGIN".equals(cmd.optString("cmd")) ? new JSONObject(cmd.getString("plugin")) : added;
        }
        assertEquals("!Aw7xQ2", added.getString("id"));
        assertEquals("Front door", added.getString("name"));
        HomeCloud.settle();
    }
}
