/*
 * Takes BleHelper through scan, connect, write and reply against a BleDeviceStandIn named panel.
 * The device offers the same service, write and notify UUIDs the scan rule is set to. Scan
 * results, connect outcomes, send outcomes and received messages all land in one events queue,
 * read in order through DincoreCloud.next. A second connect callback that is added and then
 * removed before connecting must stay silent. At the end all connections are dropped and the
 * device is switched off.
 */
package com.syvazo.dincore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.syvazo.dincore.DincoreCloud;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BleHelperTest {

    /**
     * The service and both characteristic UUIDs are given in full 128-bit form and must match what
     * the device offers.
     */
    private static final String SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    private static final String WRITE = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY = "0000ffe2-0000-1000-8000-00805f9b34fb";

    @Test
    public void sendsACommandToTheDeviceAndHandsOnItsReply() throws Exception {
        DincoreCloud.start();
        BleDeviceStandIn panel = new BleDeviceStandIn("panel", "AA:BB:CC:00:00:01", SERVICE, WRITE, NOTIFY, null).switchOn();
        BleHelper helper = BleHelper.getInstance();
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        // The rule is set before scanDevice so the scan looks for these UUIDs.
        helper.setScanRuleWithUUID(SERVICE, WRITE, NOTIFY);
        helper.scanDevice(new BleScanCallback() {
            public void onScanStarted(boolean success) {
            }

            public void onScanning(BleDevice bleDevice) {
            }

            public void onScanFinished(List<BleDevice> scanResultList) {
                // Only the first result is queued, so the device sought must come first in the
                // list.
                events.add(scanResultList.get(0));
            }
        });
        BleDevice found = (BleDevice) DincoreCloud.next(events);
        // Each received payload is queued as a String, which is how the reply is parsed below.
        helper.addMessageCallBack(data -> events.add(new String(data)));
        helper.addConnectCallBack(new BleHelper.ConnectCallback() {
            public void onStartConnect() {
            }

            public void onConnectFail(String reason) {
                events.add(reason);
            }

            public void onConnectSuccess() {
                events.add("connected");
            }

            public void onDisConnected() {
            }
        });

        // a connect listener taken off again hears nothing of the connection
        BlockingQueue<Object> removedHeard = new LinkedBlockingQueue<>();
        BleHelper.ConnectCallback removed = new BleHelper.ConnectCallback() {
            public void onStartConnect() {
                removedHeard.add("start");
            }

            public void onConnectFail(String reason) {
                removedHeard.add(reason);
            }

            public void onConnectSuccess() {
                removedHeard.add("connected");
            }

            public void onDisConnected() {
                removedHeard.add("disconnected");
            }
        };
        // Removed straight after being added, so no connect event may reach it.
        helper.addConnectCallBack(removed);
        helper.removeConnectCallBack(removed);

        // Success arrives through the connect callback on the events queue.
        helper.connected(found, null);
        assertEquals("connected", DincoreCloud.next(events));
        assertTrue(removedHeard.isEmpty());
        // Advances the main looper by 600 ms so tasks delayed after connecting run before the
        // write.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        helper.write(new JSONObject().put("cmd", "get_wifi_list"), new IBleSendCallBack() {
            public void onSuccess() {
                events.add("sent");
            }

            public void onError(int errorCode, String errorInfo) {
                events.add(errorCode);
            }
        });

        // The send success comes before the device's reply. The reply echoes the cmd with status
        // 1.
        assertEquals("sent", DincoreCloud.next(events));
        JSONObject reply = new JSONObject((String) DincoreCloud.next(events));
        assertEquals("get_wifi_list", reply.getString("cmd"));
        assertEquals(1, reply.getInt("status"));
        helper.disconnectAllDevice();
        panel.switchOff();
    }
}
