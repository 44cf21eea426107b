/*
 * Exercises a TuyaDevice from the app's Tuya service against a paired plug or bulb. Each test
 * starts from a fresh cloud. paired builds the service and registers a callback that puts every
 * response into results. submit sends one command, idles the main looper until a response arrives,
 * and checks its cmd and a status of 1. The tests then read the device's data points to see what
 * each command set, and unload stops the service after each test.
 */
package com.syvazo.module_tuya.tuya;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.iget.m5.testing.TuyaFixture;
import com.syvazo.module_tuya.TuyaService;
import com.syvazo.dincore.common.IDeviceStatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class TuyaDeviceTest {
    /**
     * Shared by paired's callback and submit; submit clears it before sending so a response left
     * from an earlier command is not taken as the answer.
     */
    private final BlockingQueue<Map> results = new LinkedBlockingQueue<>();

    private TuyaService service;

    @Before
    public void freshCloud() {
        TuyaFixture.freshCloud();
    }

    @After
    public void unload() {
        service.unLoad();
    }

    /** Pairs the device into the home and gets it from the app's Tuya service. */
    private TuyaDevice paired(TuyaDeviceStandIn standIn) throws Exception {
        String devId = TuyaFixture.pairedIntoDefaultHome(standIn);
        // Logging out after pairing means the device is reached only through the service's login
        // with the home's account.
        TuyaFixture.logout();
        service = TuyaFixture.serviceWithHomeAccount();
        TuyaFixture.fetch(service);
        TuyaDevice device = (TuyaDevice) service.getDevice(devId);
        device.registerDeviceCallBack((id, cmd, response) -> results.add(response));
        return device;
    }

    private Map submit(TuyaDevice device, Object... keyValues) throws Exception {
        Map<String, Object> arg = new HashMap<>();
        // keyValues alternate key and value, so ("cmd", X, "isOn", true) gives {cmd=X, isOn=true};
        // an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            arg.put((String) keyValues[i], keyValues[i + 1]);
        }
        results.clear();
        device.submit(arg);
        // the answer comes on the main thread
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // After at most 500 rounds of about 10 ms (roughly five seconds), poll returns null if
        // nothing came, and result.get then throws.
        Map result = results.poll();
        assertEquals(arg.get("cmd"), result.get("cmd"));
        assertEquals(1, result.get("status"));
        // A last idle runs what the response left on the main looper before the caller reads data
        // points.
        ShadowLooper.idleMainLooper();
        return result;
    }

    /** On and off reach the plug; when it loses power its device reports offline. */
    @Test
    public void switchesAPlugAndReportsItOffline() throws Exception {
        TuyaDeviceStandIn plug = TuyaFixture.plug(false);
        TuyaDevice device = paired(plug);
        submit(device, "cmd", TuyaCmd.TUYA_SET_ON, "isOn", true);
        // Data point 1 holds the plug's on state, so it follows each isOn sent.
        assertEquals(true, plug.getDps().get("1"));
        submit(device, "cmd", TuyaCmd.TUYA_SET_ON, "isOn", false);
        assertEquals(false, plug.getDps().get("1"));

        CompletableFuture<String> offline = new CompletableFuture<>();
        // Registered after the switching, so only the offline caused by setOnline(false) is
        // awaited.
        device.registerDeviceStatusListener(new IDeviceStatusListener() {
            @Override
            public void online(String id) {
            }

            @Override
            public void offline(String id, String reason) {
                offline.complete(id);
            }
        });
        plug.setOnline(false);
        assertEquals(device.getId(), TuyaFixture.await(offline));
        // Going offline also sets the device's state in its info to -1.
        assertEquals(-1, device.getInfo().get("state"));
    }

    /** Colour with brightness, then white at another brightness, reach the bulb as its data points. */
    @Test
    public void setsABulbsColourAndWhiteBrightness() throws Exception {
        TuyaDeviceStandIn bulb = TuyaFixture.bulb();
        TuyaDevice device = paired(bulb);
        // The mode is set first because the colour command writes data point 24 in colour mode but
        // data point 22 in white mode, as the assertions below show.
        submit(device, "cmd", TuyaCmd.TUYA_SET_BLUB_MODE, "mode", "colour");
        submit(device, "cmd", TuyaCmd.TUYA_SET_BLUB_COLOR, "color", Color.RED, "brightness", 0.5);
        assertEquals("000003e801f4", bulb.getDps().get("24"));
        submit(device, "cmd", TuyaCmd.TUYA_SET_BLUB_MODE, "mode", "white");
        submit(device, "cmd", TuyaCmd.TUYA_SET_BLUB_COLOR, "color", Color.RED, "brightness", 0.3);
        // In white mode a brightness of 0.3 reaches data point 22 as 300, and data point 21 holds
        // the mode.
        assertEquals(300, bulb.getDps().get("22"));
        assertEquals("white", bulb.getDps().get("21"));
    }

    /** Energy that the plug measured today comes back summed for the day. */
    @Test
    public void sumsThePlugsEnergyOfTheDay() throws Exception {
        TuyaDeviceStandIn plug = TuyaFixture.plug(true);
        TuyaDevice device = paired(plug);
        // Two reports of 5 and 7 on data point 17; the day's total read back below is their sum,
        // 12, given as a string.
        plug.report(Collections.singletonMap("17", 5));
        plug.report(Collections.singletonMap("17", 7));
        // The sleep and idle let both reports be recorded before the energy query is sent.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // Type day with count 1 from the current time asks for today's total only.
        Map result = submit(device, "cmd", TuyaCmd.TUYA_GET_ENERGY, "type", "day",
                "start_time", System.currentTimeMillis(), "count", 1);
        assertEquals("12", ((Map) result.get("result")).get("total"));
    }
}
