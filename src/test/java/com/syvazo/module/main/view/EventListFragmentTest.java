package com.syvazo.module.main.view;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.Home;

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
    }
}
