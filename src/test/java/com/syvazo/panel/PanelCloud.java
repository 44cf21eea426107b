package com.syvazo.panel;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.PanelRoutes;
import com.iget.m5.standin.panel.PanelStandIn;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.panel.bean.device.PanelDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A signed-in user whose home has the panel stand-in, reached through the cloud stand-in, loaded the
 * way the app loads it: PanelService, GET_HOME_INFO, then the PANEL devices.
 */
final class PanelCloud {

    static PanelStandIn panel;
    static PanelService service;

    static synchronized PanelDevice start() throws Exception {
        CloudStandIn cloud = DincoreCloud.start();
        if (panel == null) {
            panel = new PanelStandIn("panel-" + System.nanoTime(), "token-" + System.nanoTime());
            panel.addPlugin(3, "plug-1", "Lamp plug", "3E");
            String email = "p" + System.nanoTime() + "@home.test";
            DincoreCloud.Reply<Object> reply = new DincoreCloud.Reply<>();
            DinCore.getUserInstance().getEmailValidateCode(email, reply);
            reply.get();
            DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(cloud, email), reply);
            reply.get();
            DinCore.getUserInstance().modifyUidPassword("p" + email.hashCode(), "pw", reply);
            reply.get();
            service = new PanelService(RuntimeEnvironment.getApplication(), cloud.hostAndPort());
            service.load();
        }
        PanelRoutes.install(cloud, panel);
        // Robolectric empties the main looper between tests: restart the operator's one-second
        // timeout check, whose ticks go through it, so that a tick dropped then cannot stall it
        PanelManager.getInstance().getPanelOperator().stopCheckTaskTimeOut();
        PanelManager.getInstance().getPanelOperator().startCheckTaskTimeOut();
        panel.answering = true;
        Map<String, Object> config = new HashMap<>();
        config.put("homeID", "home-1");
        service.config(config);
        CommonCmdEvent homeInfo = new CommonCmdEvent(CommonCmdEvent.CMD.GET_HOME_INFO);
        homeInfo.setExtra(new JSONObject().put("panelInfo", new JSONObject().put("deviceid", panel.deviceId)
                .put("token", panel.token).put("name", "Home panel")).toString());
        EventBus.getDefault().post(homeInfo);
        PanelDevice device = (PanelDevice) service.getDeviceByType("PANEL").get(0);
        // the panel's answers come on its WebSocket: wait until the cloud has greeted it
        for (int i = 0; i < 100 && !PanelManager.getInstance().getPanelOperator().isWsConnect(); i++) {
            Thread.sleep(50);
        }
        drain();
        return device;
    }

    /**
     * Closes the panel's WebSocket, stops the operator's timer and lets the answers still on their
     * way reach the main looper and run, so that none is left queued (for this or another
     * test) when the test ends: Robolectric empties the main looper between tests.
     */
    static void settle() throws InterruptedException {
        if (service != null) {
            PanelManager.getInstance().getPanelOperator().toCloseWs();
            PanelManager.getInstance().getPanelOperator().stopCheckTaskTimeOut();
        }
        drain();
    }

    /** Runs the main looper for a second, as the answers on their way (such as the plugin status asked for when the WebSocket opens) arrive. */
    private static void drain() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Submits a command to the device and waits for the callback of the given cmd (and stage, if not null). */
    static Map<?, ?> submit(Device device, String cmd, Integer resultType, Object... args) throws Exception {
        BlockingQueue<Map<?, ?>> results = new LinkedBlockingQueue<>();
        com.syvazo.dincore.common.IDeviceCallBack callBack = (seq, c, response) -> {
            if (cmd.equals(c) && (resultType == null || resultType.equals(response.get("resultType")))) {
                results.add(response);
            }
        };
        device.registerDeviceCallBack(callBack);
        Map<String, Object> arg = new HashMap<>();
        for (int i = 0; i < args.length; i += 2) {
            arg.put((String) args[i], args[i + 1]);
        }
        try {
            device.submit(arg);
            return DincoreCloud.next(results);
        } finally {
            device.unregisterDeviceCallBack(callBack);
        }
    }
}
