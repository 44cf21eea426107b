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
import com.iget.m5.testing.TuyaFixture;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.config.DBKey;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.EventListFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.adapter.TuyaElectricItem;
import com.syvazo.module.settting.ui.AccessoryScanTest;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.module.settting.ui.TuyaElectricStatisticsFragment;
import com.syvazo.module.settting.ui.TuyaMonthElectricFragment;
import com.syvazo.module.settting.ui.TuyaSmartPlugsListFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;
import com.syvazo.util.DBUtil;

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

/** A Tuya smart plug from the program's start: scanned, paired, named, listed, switched (its switches in the home's event list), and its energy shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class TuyaAddFragmentTest {

    MainActivity main;

    @Test
    public void aScannedPlugPairsOnTheRightPasswordIsNamedListedSwitchedAndShowsItsEnergy() throws Exception {
        TuyaDeviceStandIn plug = plugWaiting("!Tplug01");
        Application app = RuntimeEnvironment.getApplication();
        main = MainScreen.loggedIn();
        Home cabin = (Home) HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Cabin", "en", r));
        MainScreen.withPanel(main);
        scan("!Tplug01");

        // a wrong Wi-Fi password: the plug joins nothing and the app says so
        top(TuyaAddFragment.class).findViewById(R.id.add_tuya_next).performClick();
        View edit = top(TuyaEditWifiFragment.class);
        ((TextView) edit.findViewById(R.id.tuya_edit_wifi_password)).setText("wrong-pw");
        edit.findViewById(R.id.edit_tuya_next).performClick();
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && MainScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.add_tuya_fail)) != null));
        assertNull(plug.getDevId());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();

        // again with the right one: the plug is paired, named and listed
        pairAs(plug, "Desk plug");

        // away to the other home and back: the home keeps its plug (the cloud gives the home's Tuya account back)
        main.smoothToHome();
        MainScreen.pickHome(main, "Cabin");
        assertTrue(StartApp.await(() -> {
            try {
                return TuyaRoutes.accountOf(StartApp.cloud, cabin.getHomeID()) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        MainScreen.pickHome(main, "Flat");

        RecyclerView cells = switchedOnAndOff(plug, "Desk plug");

        // the plug reports the energy it used; its power page shows today's and the month's
        Map<String, Object> energy = new HashMap<>();
        energy.put("3", 1250);
        plug.report(energy);
        MainScreen.rowShowing(cells, "Desk plug").findViewById(R.id.cl_shortcut_item_root).performClick();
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

    /** A plug switched on, then off, on the home page: the home's Event List shows both switches, newest first, by the user and the plug. */
    @Test
    public void aPlugSwitchedOnAndOffShowsInTheHomesEventList() throws Exception {
        TuyaDeviceStandIn plug = plugWaiting("!Tplug02");
        main = MainScreen.loggedIn();
        MainScreen.withPanel(main);
        scan("!Tplug02");
        pairAs(plug, "Heater");

        main.smoothToHome();
        RecyclerView cells = switchedOnAndOff(plug, "Heater");

        // the home page's Event List tile
        MainScreen.idle();
        MainScreen.rowShowing(cells, "Event List").findViewById(R.id.ll_function_root).performClick();
        ListView list = top(EventListFragment.class).findViewById(R.id.main_fragment_listview);
        // the day's heading, then the two switches
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        String by = DinSDK.getUserInstance().getUser().getUid() + "-Heater";
        for (int i = 1; i <= 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(i == 1 ? "WIFI Plug Off" : "WIFI Plug On",
                    ((TextView) row.findViewById(R.id.main_fragment_listview_item_name)).getText().toString());
            assertEquals(by, ((TextView) row.findViewById(R.id.main_fragment_listview_item_type_text)).getText().toString());
        }
    }

    /**
     * The home's router, a plug waiting to be paired, the code its maker printed on it, and the phone on
     * that Wi-Fi, remembering none yet (as a first pairing finds it), with the location and camera permissions.
     */
    private static TuyaDeviceStandIn plugWaiting(String code) throws Exception {
        DBUtil.Delete(DBKey.REMEMBER_WIFI);
        TuyaCloudStandIn.get().setRouter("home-wifi", "wifi-pw");
        TuyaDeviceStandIn plug = TuyaFixture.plug(false);
        plug.enterPairingMode();
        TuyaRoutes.makeDeviceCode(StartApp.cloud, code, "TktWt2NWaL2WT30A");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-wifi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        return plug;
    }

    /** The settings page's add button: "Scan QR code", and the scanner reads the plug's code. */
    private void scan(String code) throws InterruptedException {
        main.smoothToSetting();
        assertTrue(StartApp.await(() -> main.findViewById(R.id.device_management_add_layout) != null));
        AccessoryScanTest.scan(main, code);
    }

    /** On from the scan with the router's password: the plug is paired, saved under the name and listed with the home's plugs. */
    private void pairAs(TuyaDeviceStandIn plug, String name) throws InterruptedException {
        top(TuyaAddFragment.class).findViewById(R.id.add_tuya_next).performClick();
        View edit = top(TuyaEditWifiFragment.class);
        ((TextView) edit.findViewById(R.id.tuya_edit_wifi_password)).setText("wifi-pw");
        edit.findViewById(R.id.edit_tuya_next).performClick();
        View named = top(ModifyTuyaFragment.class);
        ((TextView) named.findViewById(R.id.modify_plugs_input)).setText(name);
        named.findViewById(R.id.btn_save).performClick();
        assertTrue(StartApp.await(() -> name.equals(TuyaCloudStandIn.get().bean(plug.getDevId()).getName())
                && !main.isFragmentInTop(ModifyTuyaFragment.class.getSimpleName())));

        // the settings page's "Smart Plug" row lists it
        View settings = main.findViewById(R.id.device_management_add_layout).getRootView();
        String plugs = main.getString(R.string.tuya_smart_plugin);
        assertTrue(StartApp.await(() -> MainScreen.find(settings, plugs) != null));
        // the row (its name and count) takes the tap
        ((View) MainScreen.find(settings, plugs).getParent()).performClick();
        View list = top(TuyaSmartPlugsListFragment.class);
        assertTrue(StartApp.await(() -> MainScreen.rowShowing(list.findViewById(R.id.smart_plugs_list), name) != null));
        list.findViewById(R.id.common_bar_back).performClick();
    }

    /** On the home page the plug's cell is switched on, then off; answers the home page's cells. */
    private RecyclerView switchedOnAndOff(TuyaDeviceStandIn plug, String name) throws InterruptedException {
        RecyclerView cells = main.findViewById(R.id.rv_panel_content);
        assertTrue(StartApp.await(() -> MainScreen.rowShowing(cells, name) != null));
        MainScreen.rowShowing(cells, name).findViewById(R.id.iv_shortcut_quick_start).performClick();
        // the cell shows the plug on once the plug took it (its button usable again)
        assertTrue(StartApp.await(() -> Boolean.TRUE.equals(plug.getDps().get("1"))
                && MainScreen.rowShowing(cells, name).findViewById(R.id.iv_shortcut_quick_start).isEnabled()));
        MainScreen.rowShowing(cells, name).findViewById(R.id.iv_shortcut_quick_start).performClick();
        assertTrue(StartApp.await(() -> Boolean.FALSE.equals(plug.getDps().get("1"))));
        return cells;
    }

    private <T extends BaseFragment> View top(Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), StartApp.await(() -> main.isFragmentInTop(type.getSimpleName())
                && main.getFragmentList().get(main.getFragmentList().size() - 1).getView() != null));
        return main.getFragmentList().get(main.getFragmentList().size() - 1).getView();
    }
}
