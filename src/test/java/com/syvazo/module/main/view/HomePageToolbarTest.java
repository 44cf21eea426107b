package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page's toolbar, in a JVM of its own: the home pages of other tests would share its panel and events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class HomePageToolbarTest {

    @Test
    public void theHomePageArmsTheHomesPanelAndCallsSosFromItsToolbar() throws Exception {
        MainActivity main = MainScreen.loggedIn();
        MainScreen.withPanel(main);

        View page = MainScreen.page(main, MainMiddleNewFragment.class).getView();
        List<View> tabs = new ArrayList<>();
        MainMiddleNewFragmentTest.find(page.findViewById(R.id.stl_action_type_tab), R.id.rl_toolbar_item_root, tabs);
        View arm = tabs.stream().filter(t -> Integer.valueOf(0).equals(t.getTag())).findFirst().get();
        // the toolbar takes clicks once the panel's state has come in
        assertTrue(StartApp.await(() -> {
            arm.performClick();
            return StartApp.panel.armStatus == 0;
        }));
        assertEquals("TASK_ARM", StartApp.panel.received.get(StartApp.panel.received.size() - 1).getString("cmd"));

        View sos = tabs.stream().filter(t -> !(t.getTag() instanceof Integer)).findFirst().get();
        sos.performClick();
        assertTrue(StartApp.await(() -> StartApp.panel.sos));
        // the SOS screen that the panel's answer opens counts from the time the SOS began
        assertTrue(StartApp.await(() -> main.isFragmentInTop("SOSFragment")));
        long began = ((SOSFragment) MainScreen.top(main)).startSosTime - TimeZone.getDefault().getRawOffset();
        assertTrue(Math.abs(System.currentTimeMillis() - began) < 60_000);

        // ignored, then the page pulled again while it alarms: the panel's SOS state opens it with that start
        long shown = ((SOSFragment) MainScreen.top(main)).startSosTime;
        MainScreen.click(MainScreen.top(main).getView(), R.id.sos_ignore);
        assertTrue(!main.isFragmentInTop("SOSFragment"));
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(StartApp.await(() -> main.isFragmentInTop("SOSFragment")));
        assertEquals(shown, ((SOSFragment) MainScreen.top(main)).startSosTime);
    }
}
