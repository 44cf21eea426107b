/*
 * A non-clickable section header row: it stores a title string and, on each bind, sets it on the
 * layout's label through setLocalText, while onDo does nothing.
 */
package com.syvazo.module.settting.ui.model;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDeviceSettingTitleBinding;
import com.syvazo.ui.rv.BindModel;
import com.iget.m5.R;

public class DeviceSettingTitleModel extends BindModel<ItemDeviceSettingTitleBinding> {

    private String title;

    public DeviceSettingTitleModel(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_device_setting_title;
    }

    @Override
    public void onDo(View view) {
    }

    /**
     * Runs on every bind; an empty title, as getBottomPaddingItem passes, goes to setLocalText
     * like any other.
     */
    @Override
    public void convert(BaseViewHolder helper, ItemDeviceSettingTitleBinding bind) {
        bind.deviceManagementLabel.setLocalText(getTitle());
    }

    public String getTitle() {
        return title;
    }

}
