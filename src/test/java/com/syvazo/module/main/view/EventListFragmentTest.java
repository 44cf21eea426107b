package com.syvazo.module.main.view;

import static com.syvazo.dscam.DsCamSettingsScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.iget.m5.standin.panel.PanelStandIn;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.model.home.EventListHelper;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.Home;
import com.syvazo.panel.PanelManager;
import com.syvazo.ui.IOSSwitch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class EventListFragmentTest {

    @Test
    public void theEventListShowsThePanelsEventsAndTheStatusLineOpensTheDetail() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        Home home = MainJobs.withPanel(main);
        long now = System.currentTimeMillis() * 1000000L;
        HomeRoutes.addEvent(StartApp.cloud, home.getHomeID(), 1, new JSONObject().put("cmdname", "TASK_ARM")
                .put("user", DinSDK.getUserInstance().getUser().getUid()).put("time", now - 60_000_000_000L)
                .put("messageid", "e-arm-1").put("type", "TASK_ARM").put("result", 1));

        // as the home page's event-list entry opens it
        main.addCommonFragment(EventListFragment.newInstance());
        MainJobs.idle();
        ListView list = MainJobs.top(main).getView().findViewById(R.id.main_fragment_listview);
        // a day's heading and the event's row
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));

        // back on the home page, the panel's status line opens the status detail
        main.onBackPressed();
        MainJobs.click(MainJobs.page(main, MainMiddleNewFragment.class).getView(), R.id.pdsv_device_status);
        assertTrue(MainJobs.top(main) instanceof DeviceStatusDetailFragment);
        // it shows the panel's own state: its Wi-Fi signal and MAC, its battery on mains, its SIM in and working
        View detail = MainJobs.top(main).getView();
        assertTrue(StartApp.await(() -> text(detail, R.id.tv_battery_quantity).equals(StartApp.panel.batteryLevel + "%")));
        assertEquals(String.valueOf(StartApp.panel.wifiRssi), text(detail, R.id.tv_wifi_signal_name));
        assertEquals(StartApp.panel.wifiMac, text(detail, R.id.tv_wifi_address_name));
        assertEquals(main.getString(R.string.power_connected), text(detail, R.id.tv_battery_status));
        assertEquals(main.getString(R.string.sim_normal), text(detail, R.id.tv_sim_status_info));
    }

    @Test
    public void theSettingsSwitchesFilterTheEventsTheListAsksTheCloudFor() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        Home home = MainJobs.withPanel(main);
        long now = System.currentTimeMillis() * 1000000L;
        HomeRoutes.addEvent(StartApp.cloud, home.getHomeID(), 1, new JSONObject().put("cmdname", "TASK_ARM")
                .put("time", now - 60_000_000_000L).put("messageid", "e-arm-2").put("type", "TASK_ARM").put("result", 1));
        HomeRoutes.addEvent(StartApp.cloud, home.getHomeID(), 0, new JSONObject().put("cmdname", "TASK_SOS")
                .put("time", now - 30_000_000_000L).put("messageid", "e-sos-2").put("type", "TASK_SOS").put("result", 1));
        main.addCommonFragment(EventListFragment.newInstance());
        MainJobs.idle();
        ListView list = MainJobs.top(main).getView().findViewById(R.id.main_fragment_listview);
        assertTrue(StartApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));

        MainJobs.click(MainJobs.top(main).getView(), R.id.common_bar_right);
        View settings = MainJobs.top(main).getView();
        // as kept: alarms, arm states, accessories online and operations shown; door sensors and tamper not
        assertTrue(((IOSSwitch) settings.findViewById(R.id.switch_security_status)).isOn());
        assertFalse(((IOSSwitch) settings.findViewById(R.id.switch_tamper)).isOn());
        try {
            MainJobs.click(settings, R.id.switch_security_status);
            MainJobs.click(settings, R.id.common_bar_back);
            // back on the list, only the alarm is left
            assertTrue(StartApp.await(() -> list.getAdapter().getCount() == 2));
        } finally {
            EventListHelper.getInstance().updateLocalMark(EventListHelper.MARK_SECURITY_STATUS, true);
        }
    }

    @Test
    public void thePanelsWordThatItsSimIsGoneChangesTheHomePagesSimStatus() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);
        View status = MainJobs.page(main, MainMiddleNewFragment.class).getView().findViewById(R.id.pdsv_device_status);
        int working = colour(main, R.drawable.icon_sim_ok);
        int none = colour(main, R.drawable.icon_sim_empty);
        assertTrue(StartApp.await(() -> drawn(status).contains(working) && PanelManager.getInstance().getPanelOperator().isWsConnect()));
        assertFalse(drawn(status).contains(none));

        // the panel tells that it has no SIM card (0), its result encoded as it encodes them all
        StartApp.cloud.push(new JSONObject().put("Action", "/device/sim").put("Result", PanelStandIn.encode("0")).toString());
        assertTrue(StartApp.await(() -> drawn(status).contains(none)));
    }

    private static int colour(MainActivity main, int icon) {
        return ((GradientDrawable) main.getDrawable(icon)).getColor().getDefaultColor();
    }

    /** The colours of the shapes that the view draws (its icons). */
    private static List<Integer> drawn(View view) {
        List<Integer> colours = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                colours.add(paint.getColor());
                super.drawRect(rect, paint);
            }
        });
        return colours;
    }
}
