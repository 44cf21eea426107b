package com.syvazo.tuya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.iget.m5.R;
import com.iget.m5.standin.tuya.TuyaCloudStandIn;
import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.iget.m5.testing.TuyaFixture;
import com.syvazo.StartApp;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.activator.PluginActivatorManager;
import com.syvazo.module_tuya.TuyaService;
import com.syvazo.util.DBUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class TuyaAddFragmentTest {

    /** The phone on the home's Wi-Fi, with its location on and allowed: what the add screen checks first. */
    private static void onHomeWifi(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(TuyaFixture.SSID);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @Test
    public void pairsAPlugOverTheWifiTypedInAndOpensItsSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        onHomeWifi(app);
        TuyaCloudStandIn tuya = TuyaFixture.freshCloud();
        TuyaService account = TuyaFixture.serviceWithHomeAccount();
        account.fetchDevices();
        TuyaDeviceStandIn plug = TuyaFixture.plug(false);
        plug.enterPairingMode();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Plugin plugin = new Plugin("tuya-plug");
        plugin.setPluginTypeName("WIFI Plug");
        plugin.setSourceData(new JSONObject().put("productid", "TktWt2NWaL2WT30A").toString());
        PluginActivatorManager activator = DinSDK.getPluginActivtor();
        activator.setup(app);
        main.addCommonFragment(TuyaAddFragment.newInstance(plugin, activator));
        assertTrue(StartApp.await(() -> main.isFragmentInTop(TuyaAddFragment.class.getSimpleName()) && top(main) != null));
        top(main).findViewById(R.id.add_tuya_next).performClick();

        // no Wi-Fi remembered: the password is asked for the network the phone is on
        assertTrue(StartApp.await(() -> main.isFragmentInTop(TuyaEditWifiFragment.class.getSimpleName()) && top(main) != null));
        View edit = top(main);
        assertEquals(TuyaFixture.SSID, ((EditText) edit.findViewById(R.id.tuya_edit_wifi_ssid)).getText().toString());
        ((EditText) edit.findViewById(R.id.tuya_edit_wifi_password)).setText(TuyaFixture.WIFI_PASSWORD);
        edit.findViewById(R.id.edit_tuya_next).performClick();

        assertTrue(StartApp.await(() -> main.isFragmentInTop(ModifyTuyaFragment.class.getSimpleName())));
        assertNotNull(tuya.bean(plug.getDevId()));
        assertEquals(TuyaFixture.SSID, DBUtil.SGet("remember_wifi"));
        account.unLoad();
    }

    private static View top(MainActivity main) {
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }
}
