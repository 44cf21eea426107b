/*
 * Drives PanelBinder through a whole pairing with a PanelStandIn: a BLE scan that must return the
 * device the panel advertises, a connection that must reach notification, then a Wi-Fi setup whose
 * three commands must each come back with status 1. Every callback feeds one shared queue, so the
 * test reads events in the order they arrive and asserts on each in turn. At the end the panel is
 * checked for the SSID and password it received and for the home it was bound to.
 */
package com.syvazo.panel.add;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.iget.m5.standin.panel.PanelStandIn;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelConnectListener;
import com.syvazo.panel.add.callback.IPanelScanListener;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PanelBinderTest {

    /**
     * The service UUID the panel advertises, also passed to initScanRule as the scan filter, so
     * the scanned device carries the service the filter asks for.
     */
    private static final String SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";

    @Test
    public void findsThePanelOverBleSendsItsWifiAndBindsItToTheHome() throws Exception {
        DincoreCloud.start();
        PanelStandIn panel = new PanelStandIn("panel-ble", "token-ble");
        BleDevice advertised = panel.bleDevice("Panel-1", "AA:BB:CC:00:11:22", SERVICE,
                "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb").device;
        PanelBinder binder = new PanelBinder(RuntimeEnvironment.getApplication());
        // The home id given here is the one the last assertion expects to find in panel.boundTo.
        binder.init(RuntimeEnvironment.getApplication(), "uid-1", "user-1", "home-1");
        // The two characteristic UUIDs match the ones the panel's device was built with above.
        binder.initScanRule(0, new String[]{SERVICE}, "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb");

        // One unbounded queue collects scan results, connect and notify failures, the notify
        // signal and command results; a failure is queued as its BleException, so it shows up as
        // the wrong value in the next assertion.
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        binder.startScanPanel(new IPanelScanListener() {
            public void onScanStarted(boolean success) {
            }

            public void onScanning(BleDevice result) {
            }

            public void onScanFinished(List<BleDevice> scanResultList) {
                events.add(scanResultList);
            }
        });
        // Only onScanFinished adds to the queue during the scan, so the first event is the whole
        // result list, and its first entry must be the advertised device.
        assertEquals(advertised, ((List<?>) DincoreCloud.next(events)).get(0));
        // Connection success adds nothing; the test waits for onNotifySuccess, which the Wi-Fi
        // commands come after.
        binder.connect(advertised, new IPanelConnectListener() {
            public void onStartConnect() {
            }

            public void onDisConnected(BleDevice device, boolean active, BluetoothGatt gatt, int status) {
            }

            public void onConnectFail(BleDevice device, BleException exception) {
                events.add(exception);
            }

            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
            }

            public void onNotifySuccess() {
                events.add("notifying");
            }

            public void onNotifyFailure(BleDevice device, BleException exception) {
                events.add(exception);
            }
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // notify opens 500 ms after the connection
        assertEquals("notifying", DincoreCloud.next(events));

        // Registered only after notify succeeded, so the queue's next three items are the command
        // results in the order they were sent.
        binder.addPanelCmdResultListener(events::add);
        binder.setWifi("HomeWifi", "wifi-secret");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // name, password and SetWifi go 100, 200, 300 ms later
        // The three commands must come back in this order, each with status 1; a different order
        // still passes the cast but fails the cmd assertion.
        for (String cmd : new String[]{"SetWifiName", "SetWifiPassword", "SetWifi"}) {
            PanelCmdResult result = (PanelCmdResult) DincoreCloud.next(events);
            assertEquals(cmd, result.getCmd());
            assertEquals(1, result.getStatus());
        }
        // The panel keeps what it received keyed by command name.
        assertEquals("HomeWifi", panel.setUp.get("SetWifiName"));
        assertEquals("wifi-secret", panel.setUp.get("SetWifiPassword"));
        assertEquals("home-1", panel.boundTo);
    }
}
