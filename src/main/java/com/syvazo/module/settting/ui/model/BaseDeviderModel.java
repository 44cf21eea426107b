/*
 * A divider row model. At each bind, convert copies its stored left and right margins (in pixels)
 * onto the divider's LinearLayout params, so a reused view always gets this row's margins. Both
 * margins are 0 with the one-argument constructor. Clicks do nothing.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDeviceSettingDevicerBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.rv.BindModel;
import com.iget.m5.R;

public class BaseDeviderModel extends BindModel<ItemDeviceSettingDevicerBinding> {

    private BaseFragment baseFragment;
    private int leftMargin = 0;
    private int rightMargin = 0;

    public BaseDeviderModel(BaseFragment baseFragment) {
        super(baseFragment.getContext());
        this.baseFragment = baseFragment;
    }

    public BaseDeviderModel(BaseFragment baseFragment, int leftMargin, int rightMargin) {
        super(baseFragment.getContext());
        this.baseFragment = baseFragment;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_device_setting_devicer;
    }

    @Override
    public void onDo(View view) {

    }

    @Override
    public void convert(BaseViewHolder holder, ItemDeviceSettingDevicerBinding itemDeviceSettingDevicerBinding) {
        // The cast assumes the divider's params are LinearLayout params. Any other params type
        // would throw a ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemDeviceSettingDevicerBinding.divider.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        itemDeviceSettingDevicerBinding.divider.setLayoutParams(layoutParams);
    }
}
