package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;
import com.syvazo.module.main.adapter.GroupItem;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.util.CommonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class MainMiddleNewFragmentTest {

    @Test
    public void theHomePageArmsTheHomesPanelAndCallsSosFromItsToolbar() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        MainJobs.withPanel(main);

        View page = MainJobs.page(main, MainMiddleNewFragment.class).getView();
        List<View> tabs = new ArrayList<>();
        find(page.findViewById(R.id.stl_action_type_tab), R.id.rl_toolbar_item_root, tabs);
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
    }

    @Test
    public void theTitlesHomeListSwitchesToTheOtherHomeAndBack() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        HomeCloud.call(r -> DinSDK.getHomeInstance().createHome("Cabin", "en", r));
        MainJobs.withPanel(main);
        View page = MainJobs.page(main, MainMiddleNewFragment.class).getView();
        TextView title = page.findViewById(R.id.main_bar_title);
        assertEquals("Flat", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_top_info).getVisibility());

        pickHome(main, page, "Cabin");
        assertTrue(StartApp.await(() -> "Cabin".equals(title.getText().toString())
                && page.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE));
        assertEquals("", CommonDataUtil.getInstance().getCurrentPanelID());

        pickHome(main, page, "Flat");
        assertTrue(StartApp.await(() -> "Flat".equals(title.getText().toString())
                && page.findViewById(R.id.tv_top_info).getVisibility() == View.VISIBLE));
        assertEquals(StartApp.panel.deviceId, CommonDataUtil.getInstance().getCurrentPanelID());
    }

    /** Opens the title's home list and taps the home of that name. */
    private static void pickHome(MainActivity main, View page, String name) throws InterruptedException {
        MainJobs.click(page, R.id.main_bar_title);
        ListView homes = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.main_family_listview);
        for (int i = 0; i < homes.getAdapter().getCount(); i++) {
            if (name.equals(((GroupItem) homes.getAdapter().getItem(i)).getTitle())) {
                homes.performItemClick(null, i, i);
            }
        }
        MainJobs.idle();
    }

    private static void find(View view, int id, List<View> into) {
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }
}
