/*
 * Connects SwitchBotAdvanceSettingFragment to its layout. The constructor looks up each annotated
 * view by id, assigns it to the fragment's field and attaches click listeners to the back button
 * and the orientation switch. unbind reverses this: it nulls the fields and removes both
 * listeners. It can run only once per binding.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;

public class SwitchBotAdvanceSettingFragment_ViewBinding implements Unbinder {
    private SwitchBotAdvanceSettingFragment target;

    /**
     * Keep the two clickable views so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View view7f0901c4;
    private View view7f0906d4;

    public SwitchBotAdvanceSettingFragment_ViewBinding(final SwitchBotAdvanceSettingFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the description string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, com.iget.m5.R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
        target.commonBarBack = Utils.castView(view, com.iget.m5.R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        view7f0901c4 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so toBack runs once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
        // Also casts to the given type, and throws if the view in the layout is of a different
        // class.
        target.commonBarTitle = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.tvUseWallMode = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.tv_use_wall_mode, "field 'tvUseWallMode'", LocalTextView.class);
        target.switchUseWallMode = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.switch_use_wall_mode, "field 'switchUseWallMode'", IOSSwitch.class);
        target.tvChangeOrientation = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.tv_change_orientation, "field 'tvChangeOrientation'", LocalTextView.class);
        view = Utils.findRequiredView(source, com.iget.m5.R.id.switch_change_orientation, "field 'switchChangeOrientation' and method 'toChangeOrientation'");
        target.switchChangeOrientation = Utils.castView(view, com.iget.m5.R.id.switch_change_orientation, "field 'switchChangeOrientation'", IOSSwitch.class);
        view7f0906d4 = view;
        // A click on the orientation switch goes to toChangeOrientation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChangeOrientation();
            }
        });
        target.tvFirmwareVersionKey = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.tv_firmware_version_key, "field 'tvFirmwareVersionKey'", LocalTextView.class);
        target.tvFirmwareVersionValue = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.tv_firmware_version_value, "field 'tvFirmwareVersionValue'", LocalTextView.class);
        target.tvMacKey = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.tv_mac_key, "field 'tvMacKey'", LocalTextView.class);
        target.tvMacValue = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.tv_mac_value, "field 'tvMacValue'", LocalTextView.class);
        target.sirenSettingLightLayout = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.siren_setting_light_layout, "field 'sirenSettingLightLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SwitchBotAdvanceSettingFragment target = this.target;
        // A second unbind hits this, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above holds even if a later step throws.
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.tvUseWallMode = null;
        target.switchUseWallMode = null;
        target.tvChangeOrientation = null;
        target.switchChangeOrientation = null;
        target.tvFirmwareVersionKey = null;
        target.tvFirmwareVersionValue = null;
        target.tvMacKey = null;
        target.tvMacValue = null;
        target.sirenSettingLightLayout = null;

        // Listeners are removed from the kept views, since the fragment's own fields are already
        // null at this point.
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f0906d4.setOnClickListener(null);
        view7f0906d4 = null;
    }
}
