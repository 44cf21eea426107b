package com.syvazo.module.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Rect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.standin.ble.BleDeviceStandIn;
import com.iget.m5.standin.panel.PanelStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.module.main.MainScreen;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.Home;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.CommonDataUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform", qualifiers = "w360dp-h640dp-xxhdpi")
public class BLeStepScanDeviceFragmentTest {

    @Test
    public void theScanStepListsAPanelInRange() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the user grants what the scan asks for
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // a panel in range, advertising the service the add flow looks for
        BleDeviceStandIn.inRange().clear();
        new PanelStandIn("panel-new", "panel-new-token").bleDevice("panel-new", "AA:BB:CC:00:11:22", "21607c6c-88c9-4270-bda1-a8ef167ddf0a",
                "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");

        // as the add-more catalogue opens it for a home without a panel
        main.addCommonFragment(BLeStepScanDeviceFragment.newInstance());
        MainScreen.idle();
        RecyclerView list = MainScreen.top(main).getView().findViewById(R.id.rv_device_list);
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void aNewPanelAddedStepByStepGetsItsWifiAndJoinsTheHome() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        PanelStandIn panel = toPasswordStep(main, false);
        // the panel's password, entered twice: a confirmation that differs is refused and nothing is sent
        View step = MainScreen.top(main).getView();
        devicePassword(step, "1234");
        devicePassword(step, "4321");
        assertNull(panel.setUp.get("SetDevicePassword"));
        devicePassword(step, "1234");
        devicePassword(step, "1234");
        shown(main, BleStepThreeFragment.class);
        assertEquals("1234", panel.setUp.get("SetDevicePassword"));

        // the first Wi-Fi the panel sees, and its password
        ListView networks = MainScreen.top(main).getView().findViewById(R.id.ap_step_three_wifi);
        networks.performItemClick(null, 0, 0);
        shown(main, BleStepThreeWifiPassFragment.class);
        // its back button goes back to the networks, where the network is chosen again
        backTo(main, BleStepThreeFragment.class);
        networks.performItemClick(null, 0, 0);
        shown(main, BleStepThreeWifiPassFragment.class);
        step = MainScreen.top(main).getView();
        MainScreen.type(step, R.id.ap_step_wifi_pass_password, "wifi-secret");
        MainScreen.type(step, R.id.ap_step_wifi_pass_password_confirm, "wifi-secret");
        MainScreen.click(step, R.id.ap_step_exit);

        // the panel takes the network, comes online and joins the home: the add flow closes on the home page, which has the panel
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        assertEquals("HomeWifi", panel.setUp.get("SetWifiName"));
        assertEquals("wifi-secret", panel.setUp.get("SetWifiPassword"));
        assertTrue(StartApp.await(() -> panel.deviceId.equals(CommonDataUtil.getInstance().getCurrentDeviceId())));
    }

    @Test
    public void onLanAFixedAddressIsSentOnlyWhenWhole() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        PanelStandIn panel = toPasswordStep(main, false);
        devicePassword(MainScreen.top(main).getView(), "1234");
        devicePassword(MainScreen.top(main).getView(), "1234");
        shown(main, BleStepThreeFragment.class);
        MainScreen.click(MainScreen.top(main).getView(), R.id.ap_step_three_lan);
        shown(main, BleStepThreeLanFragment.class);
        backTo(main, BleStepThreeFragment.class);
        MainScreen.click(MainScreen.top(main).getView(), R.id.ap_step_three_lan);
        shown(main, BleStepThreeLanFragment.class);
        View step = MainScreen.top(main).getView();
        // a fixed address instead of DHCP, chosen in the mode's sheet
        MainScreen.click(step, R.id.ap_step_three_lan_mode);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheet) {
                ((ViewGroup) ((ViewGroup) f.getView()).getChildAt(0)).getChildAt(1).performClick();
            }
        }
        MainScreen.type(step, R.id.ap_step_lan_ipv4, "192.168.1.");
        MainScreen.type(step, R.id.ap_step_lan_maskwork, "255.255.255.0");
        MainScreen.type(step, R.id.ap_step_lan_router, "192.168.1.1");
        MainScreen.type(step, R.id.ap_step_lan_dns, "192.168.1.1");
        MainScreen.click(step, R.id.ap_step_exit);
        assertNull(panel.setUp.get("network"));

        MainScreen.type(step, R.id.ap_step_lan_ipv4, "192.168.1.20");
        MainScreen.click(step, R.id.ap_step_exit);
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        assertEquals("SetSIP", panel.setUp.get("network"));
        assertEquals("192.168.1.20", panel.setUp.get("SetIP"));
        assertEquals("192.168.1.1", panel.setUp.get("SetGateway"));
    }

    @Test
    public void aPanelWithA4GModuleGetsItsApnAndJoinsTheHome() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        PanelStandIn panel = toPasswordStep(main, false);
        devicePassword(MainScreen.top(main).getView(), "1234");
        devicePassword(MainScreen.top(main).getView(), "1234");
        shown(main, BleStepThreeFragment.class);
        // asked, the panel tells of its 4G module and its SIM card: 4G is offered
        View fourG = MainScreen.top(main).getView().findViewById(R.id.ap_step_three_4g);
        assertTrue(StartApp.await(fourG::isEnabled));
        fourG.performClick();
        shown(main, BleStepThree4GFragment.class);
        View step = MainScreen.top(main).getView();
        // by hand: no saving without an APN
        MainScreen.click(step, R.id.switch4G);
        assertFalse(step.findViewById(R.id.btn_save).isEnabled());
        MainScreen.type(step, R.id.etApn, "internet.example");
        MainScreen.type(step, R.id.etUserName, "m5");
        MainScreen.type(step, R.id.etPsd, "apn-secret");
        MainScreen.click(step, R.id.btn_save);

        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        JSONObject apn = (JSONObject) panel.read("/device/getsim4gdata/", new JSONObject());
        assertFalse(apn.getBoolean("automatic"));
        assertEquals("internet.example m5 apn-secret", apn.getString("node_name") + " " + apn.getString("user_name") + " " + apn.getString("password"));
        assertEquals("Set4G", panel.setUp.get("network"));
        assertTrue(StartApp.await(() -> panel.deviceId.equals(CommonDataUtil.getInstance().getCurrentDeviceId())));
    }

    @Test
    public void theHomesPanelFoundAgainOverBleRefusesAWrongDevicePassword() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        toPasswordStep(main, true);
        devicePassword(MainScreen.top(main).getView(), "9999");
        MainScreen.idle();
        shown(main, BleStepCheckPasswordFragment.class);
        devicePassword(MainScreen.top(main).getView(), "1234");
        // then on to the panel's network, as for a new panel, whose back button goes back to the password
        shown(main, BleStepThreeFragment.class);
        backTo(main, BleStepCheckPasswordFragment.class);
    }

    @Test
    public void aNetworkTheListLacksIsTypedInByName() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        PanelStandIn panel = toPasswordStep(main, false);
        devicePassword(MainScreen.top(main).getView(), "1234");
        devicePassword(MainScreen.top(main).getView(), "1234");
        shown(main, BleStepThreeFragment.class);
        // the last row, after the panel's networks, is for another network
        ListView networks = MainScreen.top(main).getView().findViewById(R.id.ap_step_three_wifi);
        networks.performItemClick(null, networks.getAdapter().getCount() - 1, 0);
        shown(main, BleStepThreeWifiPassFragment.class);
        // the user taps into the name, and again to place the cursor: the step stays, to type it in
        View step = MainScreen.top(main).getView();
        DrawnScreen.tap(step.findViewById(R.id.ap_step_wifi_pass_name));
        DrawnScreen.tap(step.findViewById(R.id.ap_step_wifi_pass_name));
        assertTrue(MainScreen.top(main) instanceof BleStepThreeWifiPassFragment);
        MainScreen.type(step, R.id.ap_step_wifi_pass_name, "HiddenWifi");
        MainScreen.type(step, R.id.ap_step_wifi_pass_password, "wifi-secret");
        MainScreen.type(step, R.id.ap_step_wifi_pass_password_confirm, "wifi-secret");
        MainScreen.click(step, R.id.ap_step_exit);
        assertTrue(StartApp.await(() -> main.getFragmentList().isEmpty()));
        assertEquals("HiddenWifi", panel.setUp.get("SetWifiName"));
    }

    /**
     * A home of one's own and the cloud's panel alone in range, found and connected: its password
     * step. A panel already in the home (its password 1234) is found by its id, as the catalogue
     * looks for the home's panel when it is offline; a new one is chosen from the list.
     */
    private static PanelStandIn toPasswordStep(MainActivity main, boolean inTheHome) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Home home = (Home) HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Flat", "en", r));
        HomeCloud.call(r -> HomeManager.getInstance().fetchHomeList(r));
        HomeManager.getInstance().changeFamily(home.getHomeID());
        assertTrue(StartApp.await(() -> home.getHomeID().equals(HomeManager.getInstance().getCurrentHome().getHomeID())));
        MainScreen.idle();
        PanelStandIn panel = StartApp.panel;
        panel.boundTo = inTheHome ? home.getHomeID() : null;
        panel.setUp.clear();
        BleDeviceStandIn.inRange().clear();
        // its advertised name is its id
        panel.bleDevice(panel.deviceId, "AA:BB:CC:00:11:33", "21607c6c-88c9-4270-bda1-a8ef167ddf0a",
                "08a4a09f-f1f8-4696-a608-e06241f0a103", "c298e090-71a7-421e-a2c5-0f99c5489c99");
        if (inTheHome) {
            panel.setUp.put("SetDevicePassword", "1234");
            main.addCommonFragment(BLeStepScanDeviceFragment.newInstance(panel.deviceId));
            shown(main, BleStepCheckPasswordFragment.class);
            return panel;
        }
        main.addCommonFragment(BLeStepScanDeviceFragment.newInstance());
        MainScreen.idle();
        RecyclerView list = MainScreen.top(main).getView().findViewById(R.id.rv_device_list);
        assertTrue(StartApp.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ble_device_connect).performClick();
        shown(main, BleStepDeivcePasswordFragment.class);
        return panel;
    }

    static void shown(MainActivity main, Class<?> step) throws InterruptedException {
        assertTrue(StartApp.await(() -> step.isInstance(MainScreen.top(main)) && MainScreen.top(main).getView() != null));
    }

    /** The step's back button shows at the top left of the window, as the other add screens have it, and a tap where it shows goes back. */
    private static void backTo(MainActivity main, Class<?> before) throws InterruptedException {
        View back = MainScreen.top(main).getView().findViewById(R.id.common_bar_back);
        DrawnScreen.assertControlsShow(main, back);
        Rect at = new Rect();
        assertTrue(DrawnScreen.inSight(back) && back.getGlobalVisibleRect(at) && at.left == 0 && at.top < at.height());
        DrawnScreen.tap(back);
        shown(main, before);
    }

    static void devicePassword(View step, String password) throws InterruptedException {
        ((TextView) ((ViewGroup) step.findViewById(R.id.ap_step_device_password)).getChildAt(0)).setText(password);
        DrawnScreen.tap(step.findViewById(R.id.ap_step_exit));
    }
}
