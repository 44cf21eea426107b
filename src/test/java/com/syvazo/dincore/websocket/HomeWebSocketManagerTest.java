/*
 * Checks HomeWebSocketManager against the cloud from DincoreCloud.start. After init and start, the
 * callback hears a connect, and text the cloud pushes arrives unchanged. When the cloud closes its
 * sockets with code 1001 the callback hears that code, and a second start connects again. Every
 * callback turns its event into a string on one queue read in order.
 */
package com.syvazo.dincore.websocket;

import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.syvazo.dincore.DincoreCloud;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeWebSocketManagerTest {

    @Test
    public void connectsHandsOnMessagesAndReconnectsAfterTheCloudClosesTheSocket() throws Exception {
        CloudStandIn cloud = DincoreCloud.start();
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // init runs before getInstance, and the singleton is taken only afterwards.
        HomeWebSocketManager.init();
        HomeWebSocketManager manager = HomeWebSocketManager.getInstance();
        manager.addCallBack(new IWebSocketCallBack() {
            @Override
            public void onConnect() {
                events.add("connect");
            }

            @Override
            public void onDisConnect(int code, String reason) {
                events.add("disconnect " + code);
            }

            @Override
            public void onMessage(String msg) {
                events.add("message " + msg);
            }
        });

        manager.start();
        assertEquals("connect", DincoreCloud.next(events));
        cloud.push("{\"cmd\":\"arm\"}");
        assertEquals("message {\"cmd\":\"arm\"}", DincoreCloud.next(events));

        // The close code the cloud sends reaches onDisConnect unchanged.
        cloud.closeSockets(1001, "restart");
        assertEquals("disconnect 1001", DincoreCloud.next(events));
        // Reconnecting here comes from this explicit start. The test does not wait for a retry of
        // the manager's own.
        manager.start();
        assertEquals("connect", DincoreCloud.next(events));
        manager.stop();
    }
}
