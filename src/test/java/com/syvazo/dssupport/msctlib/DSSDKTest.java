/*
 * Starts a local MsctDeviceStandIn, builds the DSSDK singleton with its address and port, and
 * checks that the singleton reports both values and that KV can write and read back a value once
 * build() has run. The device is closed in finally, so its port is released even when an assertion
 * fails.
 */
package com.syvazo.dssupport.msctlib;

import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.msct.MsctDeviceStandIn;
import com.syvazo.dssupport.msctlib.db.KV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DSSDKTest {

    @Test
    public void buildPointsAtThisMachineAndOpensItsStore() {
        // start() returns the device itself, so its port is known before the builder needs it.
        MsctDeviceStandIn device = new MsctDeviceStandIn("0123456789abcdef", "fedcba9876543210").start();
        try {
            DSSDK.builder().appId("app").appSecret("secret").application(RuntimeEnvironment.getApplication())
                    .domain("127.0.0.1").port(device.getPort()).build();
            assertEquals("127.0.0.1", DSSDK.getInstance().getDomain());
            assertEquals(device.getPort(), DSSDK.getInstance().getPort());

            // build() opened the key-value store
            KV.putString("key", "value");
            assertEquals("value", KV.getString("key", null));
        } finally {
            device.close();
        }
    }
}
