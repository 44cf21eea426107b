package com.syvazo.module_tuya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.iget.m5.standin.cloud.TuyaRoutes;
import com.iget.m5.testing.TuyaFixture;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.common.Device;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TuyaServiceTest {

    /** With the home's Tuya account from GET_HOME_INFO, fetchDevices logs in and lists the home's devices; removal is followed. */
    @Test
    public void logsInWithTheHomesAccountAndListsItsDevices() throws Exception {
        TuyaFixture.freshCloud();
        String plugId = TuyaFixture.pairedIntoDefaultHome(TuyaFixture.plug(true));
        String bulbId = TuyaFixture.pairedIntoDefaultHome(TuyaFixture.bulb());
        TuyaFixture.logout();

        TuyaService service = TuyaFixture.serviceWithHomeAccount();
        List<Device> devices = service.fetchDevices();
        assertEquals(2, devices.size());
        assertEquals(plugId, service.getDeviceByType("WIFIPlug").get(0).getId());
        assertEquals(bulbId, service.getDeviceByType("WIFIBulb").get(0).getId());
        assertEquals(true, service.getDevice(plugId).getInfo().get("isOn"));

        // a device removed from the home leaves the list through ITuyaDeviceChange
        service.getDevice(plugId).submit(Collections.singletonMap("cmd", "delete_device"));
        for (int i = 0; i < 50 && service.getDevice(plugId) != null; i++) {
            Thread.sleep(100);
        }
        assertNull(service.getDevice(plugId));
        service.unLoad();
    }

    /** A home without a Tuya account gets a new one, logged in and saved to the cloud for that home. */
    @Test
    public void registersATuyaAccountForAHomeWithoutOne() throws Exception {
        CloudStandIn cloud = DincoreCloud.start();
        TuyaRoutes.install(cloud);
        String email = "tuya" + System.nanoTime() + "@example.com";
        DincoreCloud.Reply<Object> reply = new DincoreCloud.Reply<>();
        DinCore.getUserInstance().getEmailValidateCode(email, reply);
        reply.get();
        reply = new DincoreCloud.Reply<>();
        DinCore.getUserInstance().registerAccountWithEmail(email, DincoreRoutes.codeSentTo(cloud, email), reply);
        reply.get();
        TuyaFixture.freshCloud();

        TuyaService service = new TuyaService("key", "secret", RuntimeEnvironment.getApplication(), false);
        service.load();
        service.config(Collections.singletonMap("homeID", "home-2"));
        assertEquals(0, service.fetchDevices().size());
        JSONObject account = null;
        for (int i = 0; i < 50 && account == null; i++) {
            Thread.sleep(100);
            account = TuyaRoutes.accountOf(cloud, "home-2");
        }
        assertEquals(TuyaHomeSdk.getUserInstance().getUser().getUsername(), account.getString("username"));
        assertEquals(TuyaHomeSdk.getUserInstance().getUser().getUid(), account.getString("uid"));
        service.unLoad();
    }
}
