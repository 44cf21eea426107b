package com.syvazo.module_tuya.tuya;

import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.tuya.TuyaCloudStandIn;
import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.iget.m5.testing.TuyaFixture;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.common.IDefaultCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TuyaBinderTest {

    private static String bind(TuyaDeviceStandIn device, String wifiPassword) throws Exception {
        device.enterPairingMode();
        TuyaBinder binder = new TuyaBinder(RuntimeEnvironment.getApplication());
        Map<String, Object> wifi = new HashMap<>();
        wifi.put("ssid", TuyaFixture.SSID);
        wifi.put("ssidPwd", wifiPassword);
        binder.configBinder(wifi);
        CompletableFuture<String> result = new CompletableFuture<>();
        binder.addBindCallBack((code, msg) -> result.complete(code + "/" + msg));
        Plugin plugin = new Plugin("p1");
        plugin.setPluginName("Desk lamp");
        binder.bindDevice(plugin);
        return result.get(10, TimeUnit.SECONDS);
    }

    /** The plug joins the Wi-Fi given to the binder, is bound to the user's home and named as the plugin. */
    @Test
    public void pairsAPlugOverWifi() throws Exception {
        TuyaCloudStandIn cloud = TuyaFixture.freshCloud();
        TuyaDelegate.init(RuntimeEnvironment.getApplication(), "key", "secret");
        CompletableFuture<Void> login = new CompletableFuture<>();
        TuyaDelegate.getInstance().login("home-1", TuyaFixture.COUNTRY, TuyaFixture.USER, TuyaFixture.PASSWORD, false,
                new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        login.complete(null);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        login.completeExceptionally(new AssertionError(msg));
                    }
                });
        login.get(5, TimeUnit.SECONDS);

        TuyaDeviceStandIn plug = TuyaFixture.plug(false);
        assertEquals("1/" + "vdev", bind(plug, TuyaFixture.WIFI_PASSWORD).replaceAll("\\d+$", ""));
        Thread.sleep(200);
        assertEquals("Desk lamp", cloud.bean(plug.getDevId()).getName());

        assertEquals("-105/找不到", bind(TuyaFixture.plug(false), "wrong"));
    }
}
