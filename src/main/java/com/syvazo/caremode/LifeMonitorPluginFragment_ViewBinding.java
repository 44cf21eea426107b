/*
 * Connects the plugin selection screen's fields to the views in its inflated layout and sends back
 * and save taps to toClose and toSave. The constructor fills every bound field and attaches
 * debounced click listeners. unbind reverses this by clearing the fields, detaching the listeners
 * and releasing the target, and it may be called only once.
 */
package com.syvazo.caremode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PinnedHeaderListView;
import com.iget.m5.R;

public class LifeMonitorPluginFragment_ViewBinding implements Unbinder {

    private LifeMonitorPluginFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * target's fields have been cleared.
     */
    private View commonBarBackView;
    private View careModePluginSaveView;

    /**
     * Each required lookup fails with the given description if the layout lacks that view ID, so a
     * layout change shows up at bind time instead of as a later null.
     */
    public LifeMonitorPluginFragment_ViewBinding(final LifeMonitorPluginFragment target, View source) {
        this.target = target;

        View commonBarBack = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(commonBarBack, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = commonBarBack;
        // DebouncingOnClickListener filters out rapid repeat taps, so a double tap does not call
        // toClose twice.
        commonBarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClose();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.commonBarLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.pluginStatusHint = Utils.findRequiredViewAsType(source, R.id.plugin_status_hint, "field 'pluginStatusHint'", LocalTextView.class);
        target.careModePluginList = Utils.findRequiredViewAsType(source, R.id.care_mode_plugin_list, "field 'careModePluginList'", PinnedHeaderListView.class);

        View careModePluginSave = Utils.findRequiredView(source, R.id.care_mode_plugin_save, "field 'careModePluginSave' and method 'toSave'");
        target.careModePluginSave = Utils.castView(careModePluginSave, R.id.care_mode_plugin_save, "field 'careModePluginSave'", LocalTextView.class);
        careModePluginSaveView = careModePluginSave;
        // Debounced in the same way so a quick double tap on Save does not submit the plugin list
        // twice.
        careModePluginSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSave();
            }
        });
    }

    /**
     * target doubles as the bound flag: the first call clears it, and any second call throws.
     */
    @Override
    public void unbind() {
        LifeMonitorPluginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeftIcon = null;
        target.titleLayout = null;
        target.pluginStatusHint = null;
        target.careModePluginList = null;
        target.careModePluginSave = null;

        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
        careModePluginSaveView.setOnClickListener(null);
        careModePluginSaveView = null;
    }
}
