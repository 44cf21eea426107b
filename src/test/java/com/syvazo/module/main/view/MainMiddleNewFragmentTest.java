package com.syvazo.module.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iget.m5.R;
import com.iget.m5.testing.ShadowRetrofitPlatform;
import com.syvazo.StartApp;
import com.syvazo.module.main.MainJobs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class MainMiddleNewFragmentTest {

    @Test
    public void theHomePageArmsTheHomesPanelAndCallsSosFromItsToolbar() throws Exception {
        MainActivity main = MainJobs.loggedIn();
        StartApp.panel.addPlugin(3, "plug-home", "Hall lamp", "");
        MainJobs.withPanel(main);

        View page = MainJobs.page(main, MainMiddleNewFragment.class).getView();
        // the panel's plugs are on the page (the cloud's plugin info of the home)
        assertTrue(StartApp.await(() -> rowsShow(page.findViewById(R.id.rv_panel_content), "Hall lamp")));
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

    /** Whether a row of the list shows the text, each row bound as the list binds it. */
    private static boolean rowsShow(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (shows(row.itemView, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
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
