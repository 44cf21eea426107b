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
            panel = new PanelStandIn("panel-" + System.nanoTime(), "token-" + System.nanoTime()).startCoap(5683);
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
        panel.answering = true;
        Map<String, Object> config = new HashMap<>();
        config.put("homeID", "home-1");
        service.config(config);
        CommonCmdEvent homeInfo = new CommonCmdEvent(CommonCmdEvent.CMD.GET_HOME_INFO);
        homeInfo.setExtra(new JSONObject().put("panelInfo", new JSONObject().put("deviceid", panel.deviceId)
                .put("token", panel.token).put("name", "Home panel")).toString());
        EventBus.getDefault().post(homeInfo);
        return (PanelDevice) service.getDeviceByType("PANEL").get(0);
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
