/*
 * Row model for choosing devices to renew cloud storage for: it shows a device's name and a check
 * mark driven by a selected flag, which callers set through setSelected before the row is bound
 * again.
 */
package com.syvazo.module.iap;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dinnet.databinding.ItemCloudStorageRenewDeviceBinding;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

public class RenewDeviceModel implements BaseBindModel<ItemCloudStorageRenewDeviceBinding> {

    private boolean selected = false;
    private Device device;

    public RenewDeviceModel(Device device) {
        this.device = device;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_cloud_storage_renew_device;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder holder, ItemCloudStorageRenewDeviceBinding binding) {
        binding.tvName.setText(DeviceHelper.getString(device,"name",""));
        // The check mark reflects selected only at bind time, so a change appears only after the
        // row is bound again.
        binding.ivCheck.setVisibility(isSelected()? View.VISIBLE:View.GONE);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Device getDevice() {
        return device;
    }


    /**
     * HeartLai devices are identified by their cameraPID field, empty when absent, while other
     * devices use getId.
     */
    public String getDeviceId(){
        return HeartLaiUtils.isHeartLaiDevice(device)? DeviceHelper.getString(device,"cameraPID",""):device.getId();
    }
}
