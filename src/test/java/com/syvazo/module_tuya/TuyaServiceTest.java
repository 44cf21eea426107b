package com.syvazo.module_tuya;

import static org.junit.Assert.assertEquals;

import com.iget.m5.testing.TuyaFixture;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TuyaServiceTest {

    /** With the home's Tuya account from GET_HOME_INFO, fetchDevices logs in and lists the home's devices. */
    @Test
    public void logsInWithTheHomesAccountAndListsItsDevices() throws Exception {
        TuyaFixture.freshCloud();
        String plugId = TuyaFixture.pairedIntoDefaultHome(TuyaFixture.plug(true));
        String bulbId = TuyaFixture.pairedIntoDefaultHome(TuyaFixture.bulb());
        TuyaFixture.logout();

        TuyaService service = new TuyaService("key", "secret", RuntimeEnvironment.getApplication(), false);
        service.load();
        service.config(Collections.singletonMap("homeID", "home-1"));
        CommonCmdEvent homeInfo = new CommonCmdEvent("GET_HOME_INFO");
        homeInfo.setExtra(new JSONObject().put("tuyaInfo", new JSONObject().put("domain", "").put("uid", "ay1")
                .put("username", TuyaFixture.USER).put("password", TuyaFixture.PASSWORD)
                .put("countrycode", TuyaFixture.COUNTRY)).toString());
        EventBus.getDefault().post(homeInfo);

        List<Device> devices = service.fetchDevices();
        assertEquals(2, devices.size());
        assertEquals(plugId, service.getDeviceByType("WIFIPlug").get(0).getId());
        assertEquals(bulbId, service.getDeviceByType("WIFIBulb").get(0).getId());
        assertEquals(true, service.getDevice(plugId).getInfo().get("isOn"));
        service.unLoad();
    }
}
