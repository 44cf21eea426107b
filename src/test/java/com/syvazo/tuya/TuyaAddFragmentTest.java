package com.syvazo.tuya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.iget.m5.R;
import com.iget.m5.standin.cloud.TuyaRoutes;
import com.iget.m5.standin.tuya.TuyaCloudStandIn;
import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.adapter.TuyaElectricItem;
import com.syvazo.module.settting.ui.AccessoriesBTest;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.module.settting.ui.TuyaElectricStatisticsFragment;
import com.syvazo.module.settting.ui.TuyaMonthElectricFragment;
import com.syvazo.module.settting.ui.TuyaSmartPlugsListFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** A Tuya smart plug from the program's start: scanned, paired, named, listed, switched, and its energy shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class TuyaAddFragmentTest {

    MainActivity main;

    @Test
    public void aScannedPlugPairsOnTheRightPasswordIsNamedListedSwitchedAndShowsItsEnergy() throws Exception {
        // the home's router, a plug waiting to be paired, and the code its maker printed on it
        TuyaCloudStandIn.get().setRouter("home-wifi", "wifi-pw");
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        TuyaDeviceStandIn plug = new TuyaDeviceStandIn("TktWt2NWaL2WT30A", "Plug", dps);
        plug.enterPairingMode();
        TuyaRoutes.makeDeviceCode(StartApp.cloud, "!Tplug01", "TktWt2NWaL2WT30A");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-wifi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        main = MainJobs.loggedIn();
        Home cabin = (Home) HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Cabin", "en", r));
        MainJobs.withPanel(main);

        // the settings page's add button: "Scan QR code", and the scanner reads the plug's code
        main.smoothToSetting();
        assertTrue(StartApp.await(() -> main.findViewById(R.id.device_management_add_layout) != null));
        AccessoriesBTest.scan(main, "!Tplug01");

        // a wrong Wi-Fi password: the plug joins nothing and the app says so
        top(TuyaAddFragment.class).findViewById(R.id.add_tuya_next).performClick();
        View edit = top(TuyaEditWifiFragment.class);
        ((TextView) edit.findViewById(R.id.tuya_edit_wifi_password)).setText("wrong-pw");
        edit.findViewById(R.id.edit_tuya_next).performClick();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && MainJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.add_tuya_fail)) != null));
        assertNull(plug.getDevId());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();

        // again with the right one: the plug is paired and named
        top(TuyaAddFragment.class).findViewById(R.id.add_tuya_next).performClick();
        edit = top(TuyaEditWifiFragment.class);
        ((TextView) edit.findViewById(R.id.tuya_edit_wifi_password)).setText("wifi-pw");
        edit.findViewById(R.id.edit_tuya_next).performClick();
        View name = top(ModifyTuyaFragment.class);
        String devId = plug.getDevId();
        ((TextView) name.findViewById(R.id.modify_plugs_input)).setText("Desk plug");
        name.findViewById(R.id.btn_save).performClick();
        assertTrue(StartApp.await(() -> "Desk plug".equals(TuyaCloudStandIn.get().bean(devId).getName())
                && !main.isFragmentInTop(ModifyTuyaFragment.class.getSimpleName())));

        // the settings page's "Smart Plug" row lists it
        View settings = main.findViewById(R.id.device_management_add_layout).getRootView();
        assertTrue(StartApp.await(() -> MainJobs.find(settings, app.getString(R.string.tuya_smart_plugin)) != null));
        // the row (its name and count) takes the tap
        ((View) MainJobs.find(settings, app.getString(R.string.tuya_smart_plugin)).getParent()).performClick();
        View list = top(TuyaSmartPlugsListFragment.class);
        assertTrue(StartApp.await(() -> MainJobs.rowShowing(list.findViewById(R.id.smart_plugs_list), "Desk plug") != null));
        list.findViewById(R.id.common_bar_back).performClick();

        // away to the other home and back: the home keeps its plug (the cloud gives the home's Tuya account back)
        main.smoothToHome();
        MainJobs.pickHome(main, "Cabin");
        assertTrue(StartApp.await(() -> {
            try {
                return TuyaRoutes.accountOf(StartApp.cloud, cabin.getHomeID()) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        MainJobs.pickHome(main, "Flat");

        // on the home page it is switched on and off
        RecyclerView cells = main.findViewById(R.id.rv_panel_content);
        assertTrue(StartApp.await(() -> MainJobs.rowShowing(cells, "Desk plug") != null));
        MainJobs.rowShowing(cells, "Desk plug").findViewById(R.id.iv_shortcut_quick_start).performClick();
        // the cell shows the plug on once the plug took it (its button usable again)
        assertTrue(StartApp.await(() -> Boolean.TRUE.equals(plug.getDps().get("1"))
                && MainJobs.rowShowing(cells, "Desk plug").findViewById(R.id.iv_shortcut_quick_start).isEnabled()));
        MainJobs.rowShowing(cells, "Desk plug").findViewById(R.id.iv_shortcut_quick_start).performClick();
        assertTrue(StartApp.await(() -> Boolean.FALSE.equals(plug.getDps().get("1"))));

        // the plug reports the energy it used; its power page shows today's and the month's
        Map<String, Object> energy = new HashMap<>();
        energy.put("3", 1250);
        plug.report(energy);
        MainJobs.rowShowing(cells, "Desk plug").findViewById(R.id.cl_shortcut_item_root).performClick();
        DrawnScreen.assertControlsShow(main, top(ModifyTuyaFragment.class));
        top(ModifyTuyaFragment.class).findViewById(R.id.modify_plugs_more_setting).performClick();
        View power = top(TuyaElectricStatisticsFragment.class);
        assertTrue(StartApp.await(() -> "1250.00".equals(((TextView) power.findViewById(R.id.today_power_value)).getText().toString())));
        ListView months = power.findViewById(R.id.electric_list);
        TuyaElectricItem rows = (TuyaElectricItem) ((HeaderViewListAdapter) months.getAdapter()).getWrappedAdapter();
        assertTrue(StartApp.await(() -> rows.getCount() > 1));
        View month = rows.getItemView(0, 1, null, months);
        assertEquals("1.25", ((TextView) month.findViewById(R.id.valuse)).getText().toString());
        month.performClick();
        LineChart chart = top(TuyaMonthElectricFragment.class).findViewById(R.id.chart);
        assertTrue(StartApp.await(() -> chart.getData() != null));
        LineData data = chart.getData();
        // one point: today, labelled "MM-dd", the reported 1250 Wh as 1.25
        Calendar today = Calendar.getInstance();
        assertEquals(String.format("%02d-%02d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)), data.getXVals().get(0));
        assertEquals(1.25f, data.getDataSets().get(0).getEntryForIndex(0).getVal(), 0.0001f);
    }

    private <T extends BaseFragment> View top(Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }
}
