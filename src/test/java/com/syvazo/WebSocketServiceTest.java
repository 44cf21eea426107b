package com.syvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvazo.model.DeviceResultEvent;
import com.syvazo.panel.operate.bean.PanelInfo;
import com.syvazo.panel.util.PanelDBHelper;
import com.syvazo.util.CommonDataUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WebSocketServiceTest {

    /**
     * onResult fills this queue on whatever thread EventBus posts from; a blocking queue lets the
     * test thread wait with poll timeouts.
     */
    private final BlockingQueue<DeviceResultEvent> results = new LinkedBlockingQueue<>();

    @Subscribe
    public void onResult(DeviceResultEvent event) {
        results.add(event);
    }

    @Test
    public void theCurrentPanelsArmReachesItsSubscriberOverTheCloudsWebSocket() throws Exception {
        PanelInfo info = new PanelInfo();
        info.setDeviceId(StartApp.panel.deviceId);
        info.setToken(StartApp.panel.token);
        // The panel is saved and made current before the service is built and connected.
        PanelDBHelper.savePanelInfo(info);
        CommonDataUtil.getInstance().setCurrentPanelID(StartApp.panel.deviceId);
        WebSocketService service = Robolectric.buildService(WebSocketService.class).create().get();
        EventBus.getDefault().register(this);

        service.connectWebSocket();
        // the cloud greets an app it knows with "1"
        assertTrue(StartApp.await(service::isConnect));
        StartApp.panel.command(new JSONObject().put("cmd", "TASK_ARM").put("messageid", "m-arm-1"));

        // poll returns null after 10 s, and event.getCmdType() would then throw a
        // NullPointerException rather than fail an assertion.
        DeviceResultEvent event = results.poll(10, TimeUnit.SECONDS);
        assertEquals("TASK_ARM", event.getCmdType());
        assertEquals("m-arm-1", event.getMessageId());
        // the same message again is not handed on twice
        StartApp.panel.command(new JSONObject().put("cmd", "TASK_ARM").put("messageid", "m-arm-1"));
        // This always waits the full 2 s; any event in that window fails the test, whatever its
        // messageid.
        assertEquals(null, results.poll(2, TimeUnit.SECONDS));
        // These are skipped when an assertion above fails, leaving this instance registered on the
        // default EventBus.
        EventBus.getDefault().unregister(this);
        service.onDestroy();
    }
}
