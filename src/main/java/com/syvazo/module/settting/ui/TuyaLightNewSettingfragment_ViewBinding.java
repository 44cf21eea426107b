/*
 * Binds the light settings fragment's view fields by looking up each id in the inflated layout and
 * casting it to the declared type. Clicks on the edit and back icons are routed to toEdit and
 * toBack through debouncing listeners. unbind reverses all of this and may be called only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.ui.MyTabLayout;
import com.iget.m5.R;

public class TuyaLightNewSettingfragment_ViewBinding implements Unbinder {

    /**
     * Held only until unbind, which sets it to null and so marks the bindings as cleared.
     */
    private TuyaLightNewSettingfragment target;
    /**
     * The two clickable views are kept so that unbind can detach their click listeners.
     */
    private View commonBarRightView;
    private View settingBackView;

    public TuyaLightNewSettingfragment_ViewBinding(final TuyaLightNewSettingfragment target,
                                                   View source) {

        this.target = target;


        View view;
        // The lookup fails with a message naming the field and method if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.common_bar_right, "field 'commonBarRight' and method 'toEdit'");
        target.commonBarRight = Utils.castView(view, R.id.common_bar_right, "field 'commonBarRight'",
                ImageView.class);
        commonBarRightView = view;
        // The debouncing listener ignores further clicks that arrive right after one it has just
        // handled, so one burst of taps runs toEdit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toEdit();
            }
        });
        target.tuyaLightStatus = Utils.findRequiredViewAsType(source, R.id.tuya_light_status, "field 'tuyaLightStatus'",
                LocalTextView.class);

        target.layoutOffline = Utils.findRequiredViewAsType(source, R.id.layout_offline, "field 'layoutOffline'",
                RelativeLayout.class);

        target.tuyaTitle = Utils.findRequiredViewAsType(source, R.id.tuya_title, "field 'tuyaTitle'",
                LocalTextView.class);

        view = Utils.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'toBack'");
        target.settingBack = Utils.castView(view, R.id.setting_back, "field 'settingBack'",
                ImageView.class);
        settingBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toBack();
            }
        });

        target.settingTab = Utils.findRequiredViewAsType(source, R.id.setting_tab, "field 'settingTab'",
                MyTabLayout.class);
        target.setttingViewpager = Utils.findRequiredViewAsType(source, R.id.settting_viewpager, "field 'setttingViewpager'",
                MainFragmentViewPager.class);

    }

    @Override
    public void unbind() {

        TuyaLightNewSettingfragment target = this.target;
        // A second call throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.commonBarRight = null;
            target.tuyaLightStatus = null;
            target.layoutOffline = null;
            target.tuyaTitle = null;
            target.settingBack = null;
            target.settingTab = null;
            target.setttingViewpager = null;
            // Detaching the listeners stops the views from calling back into the fragment after
            // unbind.
            commonBarRightView.setOnClickListener(null);
            commonBarRightView = null;
            settingBackView.setOnClickListener(null);
            settingBackView = null;
        }

    }
}
