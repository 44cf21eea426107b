package com.syvazo.dinnet.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.BR;
import com.syvazo.dinnet.R;
import com.syvazo.ui.device.MainDeviceStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DinnetBindingsTest {

    /** A generated binding finds its views in the inflated layout and stays on the root. */
    @Test
    public void bindingsFindTheirViewsByIdAndRootTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        // root with an id of its own (slot 0 from the layout tag), views nested two levels deep
        View actionRoot = inflater.inflate(R.layout.layout_menu_record_time_line_action, null);
        LayoutMenuRecordTimeLineActionBinding action = new LayoutMenuRecordTimeLineActionBindingImpl(null, actionRoot);
        assertSame(actionRoot, action.flMenuActionRoot);
        assertSame(actionRoot.findViewById(R.id.btn_download), action.btnDownload);
        assertSame(actionRoot.findViewById(R.id.pb_download_progress), action.pbDownloadProgress);
        assertSame(actionRoot.findViewById(R.id.iv_menu_fullscreen), action.ivMenuFullscreen);
        assertSame(action, DataBindingUtil.getBinding(actionRoot));
        assertNull(actionRoot.getTag());

        View tabRoot = inflater.inflate(R.layout.layout_toolbar_tab, null);
        LayoutToolbarTabBinding tab = new LayoutToolbarTabBindingImpl(null, tabRoot);
        assertSame(tabRoot, tab.rlToolbarItemRoot);
        assertSame(tabRoot.findViewById(R.id.tv_toolbar_tab_name), tab.tvToolbarTabName);
        assertSame(tabRoot.findViewById(R.id.iv_toolbar_tab_icon), tab.ivToolbarTabIcon);

        // root without an id: only the binding itself holds it
        View tipRoot = inflater.inflate(R.layout.fragment_dscam_tip_content, null);
        FragmentDscamTipContentBinding tip = new FragmentDscamTipContentBindingImpl(null, tipRoot);
        assertSame(tipRoot, tip.getRoot());
        assertSame(tipRoot.findViewById(R.id.rcv_tip_content), tip.rcvTipContent);
    }

    /** DataBindingUtil finds each layout's binding through the app's mapper and runs its variables. */
    @Test
    public void dataBindingUtilBindsThroughTheMapper() {
        Context context = RuntimeEnvironment.getApplication();
        // the home page's device-status view inflates its layout into itself
        MainDeviceStatusView statusView = new MainDeviceStatusView(context);
        LayoutMainDeviceStatueViewBinding status = DataBindingUtil.getBinding(statusView.getChildAt(0));
        assertSame(statusView.findViewById(R.id.pdsv_device_status), status.pdsvDeviceStatus);
        assertSame(status.pdsvDeviceStatus, statusView.getDeviceStatusView());

        // a variable set on a list item reaches its view on the next binding pass
        ItemTimelineSelectIpcBinding item = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_timeline_select_ipc, null, false);
        int[] clicks = {0};
        assertTrue(item.setVariable(BR.itemClick, (View.OnClickListener) v -> clicks[0]++));
        assertFalse(item.setVariable(BR.model, null));
        item.executePendingBindings();
        item.getRoot().performClick();
        assertEquals(1, clicks[0]);
    }
}
