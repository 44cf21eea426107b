/*
 * Binds a BleStepThree4GFragment to its inflated layout. The constructor finds each required view
 * by id and writes it into the fragment's fields. It then wires debounced clicks on the save
 * button to toSave and on the back button to toClose. Both clickable views are kept here so that
 * unbind can remove their listeners; unbind clears the fragment's fields and may run only once.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

/**
 * 由ButterKnife自动生成
 */
public class BleStepThree4GFragment_ViewBinding implements Unbinder {
    private BleStepThree4GFragment target;

    /**
     * Needed by unbind after the fragment's fields are nulled; the back button has no fragment
     * field at all, so this is its only reference.
     */
    private View viewBtnSave;
    private View viewCommonBarBack;

    public BleStepThree4GFragment_ViewBinding(final BleStepThree4GFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another type, so layout mismatches fail at bind time.
        target.switch4g = Utils.findRequiredViewAsType(source, R.id.switch4G, "field 'switch4g'", com.syvazo.ui.IOSSwitch.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'tvTitle'", LocalTextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", RelativeLayout.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.etPsd, "field 'etPsd'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etApn = Utils.findRequiredViewAsType(source, R.id.etApn, "field 'etApn'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'toSave'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", com.syvazo.ui.LocalCustomButton.class);
        viewBtnSave = view;
        // The debouncing listener ignores a repeat tap before the earlier one is handled, so one
        // quick double tap cannot start two save sequences.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
        target.mTv4gAuto = Utils.findRequiredViewAsType(source, R.id.tv_4g_auto, "field 'mTv4gAuto'", com.syvazo.ui.LocalTextView.class);
        target.mTvApn = Utils.findRequiredViewAsType(source, R.id.tvApn, "field 'mTvApn'", com.syvazo.ui.LocalTextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", com.syvazo.ui.LocalTextView.class);
        target.mTvPsd = Utils.findRequiredViewAsType(source, R.id.tvPsd, "field 'mTvPsd'", LocalTextView.class);
        // Only a click handler is bound here; no fragment field stores the back button.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'toClose'");
        viewCommonBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
    }

    @Override
    public void unbind() {
        BleStepThree4GFragment target = this.target;
        // A second call throws; the fragment calls unbind from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switch4g = null;
        target.tvTitle = null;
        target.rlInfo = null;
        target.etPsd = null;
        target.etUserName = null;
        target.etApn = null;
        target.btnSave = null;
        target.mTv4gAuto = null;
        target.mTvApn = null;
        target.mTvUserName = null;
        target.mTvPsd = null;

        // Listeners are cleared through the stored views, so the views no longer call back into
        // the released fragment.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
    }
}
