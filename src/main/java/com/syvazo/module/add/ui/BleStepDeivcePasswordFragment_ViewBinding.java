/*
 * Connects the password fragment's fields to views in its inflated layout and routes two button
 * clicks to its methods. ButterKnife.bind in the fragment's onCreateView returns an instance of
 * this class, and the fragment later calls unbind() to release everything.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * Holds the target and the two clicked views so unbind() can detach their listeners.
 */
public class BleStepDeivcePasswordFragment_ViewBinding implements Unbinder {
    private BleStepDeivcePasswordFragment target;

    private View apStepNextView;
    private View commonBarBackView;

    /**
     * Each lookup uses the description string in its error when the layout lacks the id or the
     * view has another type, so a layout change fails here rather than later.
     */
    public BleStepDeivcePasswordFragment_ViewBinding(final BleStepDeivcePasswordFragment target, View source) {
        this.target = target;

        target.apStepDevicePasswordTitle = Utils.findRequiredViewAsType(source, R.id.ap_step_device_password_title, "field 'apStepDevicePasswordTitle'", LocalTextView.class);
        target.apStepDevicePassword = Utils.findRequiredViewAsType(source, R.id.ap_step_device_password, "field 'apStepDevicePassword'", GridPasswordView.class);
        View view = Utils.findRequiredView(source, R.id.ap_step_exit, "field 'apStepNext' and method 'toSetPassword'");
        target.apStepNext = Utils.castView(view, R.id.ap_step_exit, "field 'apStepNext'", LocalCustomButton.class);
        apStepNextView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on Next does not
        // record both password entries at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toback'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toback();
            }
        });
        target.apStepDeivcePasswordLayout = Utils.findRequiredViewAsType(source, R.id.ap_step_deivce_password_layout, "field 'apStepDeivcePasswordLayout'", RelativeLayout.class);
        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
        target.indicatorGroupView = Utils.findRequiredViewAsType(source, R.id.ap_step_indicator, "field 'indicatorGroupView'", BleStepIndicatorGroupView.class);
    }

    /**
     * Can only run once: the target is cleared first, and a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        BleStepDeivcePasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apStepDevicePasswordTitle = null;
        target.apStepDevicePassword = null;
        target.apStepNext = null;
        target.commonBarBack = null;
        target.apStepDeivcePasswordLayout = null;
        target.loadingIcon = null;
        target.indicatorGroupView = null;

        // Removes the click listeners so the views no longer reference a fragment whose fields are
        // now null.
        apStepNextView.setOnClickListener(null);
        apStepNextView = null;
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
    }
}
