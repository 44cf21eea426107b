/*
 * Wraps one chime Device as a row for BindMultiAdapter and names the row layout. convert writes
 * the chime's "name" from the device info map into the row, with "" as the default. onDo is empty,
 * because row taps are handled by ChimeListFragment's item click listener.
 */
package com.syvazo.module.doorbell.chime;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.ItemChimeItemBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

/**
 * 单个chime Item
 */
public class ChimeListItemModel implements BaseBindModel<ItemChimeItemBinding> {
    private Device device;

    public ChimeListItemModel(Device device) {
        this.device = device;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_chime_item;
    }

    @Override
    public void onDo(View v) {

    }

    /**
     * ChimeListFragment uses this to pass the Device and its id to the settings screen.
     */
    public Device getDevice() {
        return device;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemChimeItemBinding dataBinding) {
        // 设置chime 名称
        dataBinding.tvPluginName.setText((String) MapUtils.get(device.getInfo(), "name", ""));

    }
}
