/*
 * Pairs a plug and a bulb into the default home and logs out. It then checks that a TuyaService
 * set up with the home's account lists both devices by type and by id, and drops one once it is
 * deleted.
 */
package com.syvazo.module_tuya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iget.m5.testing.TuyaFixture;
import com.syvazo.dincore.common.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class TuyaServiceTest {

    /** With the home's Tuya account from GET_HOME_INFO, fetchDevices logs in and lists the home's devices; removal is followed. */
    @Test
    public void logsInWithTheHomesAccountAndListsItsDevices() throws Exception {
        TuyaFixture.freshCloud();
        String plugId = TuyaFixture.pairedIntoDefaultHome(TuyaFixture.plug(true));
        String bulbId = TuyaFixture.pairedIntoDefaultHome(TuyaFixture.bulb());
        // Logging out after pairing means the devices can only be listed through the service's own
        // login.
        TuyaFixture.logout();

        TuyaService service = TuyaFixture.serviceWithHomeAccount();
        List<Device> devices = TuyaFixture.fetch(service);
        assertEquals(2, devices.size());
        // getDeviceByType runs off the test thread through supplyAsync and TuyaFixture.await waits
        // for it; each type matches one paired device, so index 0 is that device.
        assertEquals(plugId, TuyaFixture.await(CompletableFuture.supplyAsync(() -> service.getDeviceByType("WIFIPlug"))).get(0).getId());
        assertEquals(bulbId, TuyaFixture.await(CompletableFuture.supplyAsync(() -> service.getDeviceByType("WIFIBulb"))).get(0).getId());
        assertEquals(true, service.getDevice(plugId).getInfo().get("isOn"));

        // a device removed from the home leaves the list through ITuyaDeviceChange
        service.getDevice(plugId).submit(Collections.singletonMap("cmd", "delete_device"));
        // Polls up to 50 times at about 100 ms each, roughly five seconds, idling the main looper
        // so the removal can be applied; if the device is still listed after that, the assertion
        // fails.
        for (int i = 0; i < 50 && service.getDevice(plugId) != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertNull(service.getDevice(plugId));
        service.unLoad();
    }
}
