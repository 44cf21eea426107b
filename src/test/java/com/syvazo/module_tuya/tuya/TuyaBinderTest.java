/*
 * Tests Wi-Fi pairing through the binder that TuyaService creates. The bind helper puts a device
 * in pairing mode, configures the binder with the fixture SSID and a given password, binds a
 * plugin named Desk lamp and returns the callback as code/message. One fresh plug is paired with
 * the right password and another with a wrong one.
 */
package com.syvazo.module_tuya.tuya;

import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.tuya.TuyaCloudStandIn;
import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.iget.m5.testing.TuyaFixture;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.module_tuya.TuyaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class TuyaBinderTest {

    /**
     * Returns the first bind callback as "code/msg"; a code of 1 with the device id as message
     * gives "1/" followed by that id.
     */
    private static String bind(TuyaService service, TuyaDeviceStandIn device, String wifiPassword) throws Exception {
        device.enterPairingMode();
        BasePluginBinder binder = service.createPluginBinder(RuntimeEnvironment.getApplication(), "tuya_binder");
        Map<String, Object> wifi = new HashMap<>();
        wifi.put("ssid", TuyaFixture.SSID);
        wifi.put("ssidPwd", wifiPassword);
        // ssid and ssidPwd are the keys the binder's Wi-Fi config is given under.
        binder.configBinder(wifi);
        CompletableFuture<String> result = new CompletableFuture<>();
        // complete takes only the first callback, and any later one is ignored.
        binder.addBindCallBack((code, msg) -> result.complete(code + "/" + msg));
        Plugin plugin = new Plugin("p1");
        plugin.setPluginName("Desk lamp");
        binder.bindDevice(plugin);
        return TuyaFixture.await(result);
    }

    /** The plug joins the Wi-Fi given to the binder, is bound to the user's home and named as the plugin. */
    @Test
    public void pairsAPlugOverWifi() throws Exception {
        TuyaCloudStandIn cloud = TuyaFixture.freshCloud();
        TuyaService service = TuyaFixture.serviceWithHomeAccount();
        // Fetching first logs the service in with the home's account before any binding.
        TuyaFixture.fetch(service);

        TuyaDeviceStandIn plug = TuyaFixture.plug(false);
        String result = bind(service, plug, TuyaFixture.WIFI_PASSWORD);
        assertEquals("1/" + plug.getDevId(), result);
        // Idles the main looper before the cloud's record is read, so work the binder queued there
        // can run.
        ShadowLooper.idleMainLooper();
        assertEquals("Desk lamp", cloud.bean(plug.getDevId()).getName());

        // A fresh unpaired plug with the wrong Wi-Fi password gives code -105 with the message
        // shown, not code 1.
        assertEquals("-105/找不到", bind(service, TuyaFixture.plug(false), "wrong"));
        service.unLoad();
    }
}
