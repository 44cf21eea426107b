/*
 * Connects a BleStepDeviceNameFragment to the views of its inflated layout. The constructor looks
 * up each required view by id, stores it in the fragment's fields and attaches debounced click
 * handlers that call the fragment's toSetName and toback. It also keeps the two clickable views so
 * that unbind can detach their listeners later. unbind may run only once, after the fragment no
 * longer needs its views; a second call throws.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.iget.m5.R;

/**
 * 由ButterKnife自动生成
 */

public class BleStepDeviceNameFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value here is what marks the bindings as already released.
     */
    private BleStepDeviceNameFragment target;

    private View viewApStepExit;
    private View viewCommonBarBack;

    public BleStepDeviceNameFragment_ViewBinding(final BleStepDeviceNameFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the description string, when the id is not in the layout,
        // so a missing view is caught at bind time and not as a later null field.
        view = Utils.findRequiredView(source, R.id.ap_step_exit, "field 'apStepNext' and method 'toSetName'");
        target.apStepNext = Utils.castView(view, R.id.ap_step_exit, "field 'apStepNext'", com.syvazo.ui.LocalCustomButton.class);
        viewApStepExit = view;
        // The debouncing listener ignores a repeat click that arrives before the earlier one was
        // handled, so a quick double tap does not call toSetName twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetName();
            }
        });
        target.apStepDeviceName = Utils.findRequiredViewAsType(source, R.id.ap_step_device_name, "field 'apStepDeviceName'", EditText.class);
        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toback'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        viewCommonBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toback();
            }
        });
        target.indicatorGroupView = Utils.findRequiredViewAsType(source, R.id.ap_step_indicator, "field 'indicatorGroupView'", BleStepIndicatorGroupView.class);
    }

    @Override
    public void unbind() {
        BleStepDeviceNameFragment target = this.target;
        // Guards against a second unbind on the same binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apStepNext = null;
        target.apStepDeviceName = null;
        target.loadingIcon = null;
        target.commonBarBack = null;
        target.indicatorGroupView = null;

        // Listeners are removed through the saved views, because the fragment's fields were
        // already set to null above.
        viewApStepExit.setOnClickListener(null);
        viewApStepExit = null;
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
    }
}
