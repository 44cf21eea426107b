/*
 * A fixed settings row that shows the change-network label with no icon, spinner or count. On
 * click it forwards to the owning DeviceSettingFragment's toChangeNetwork. It reuses the plug row
 * layout but binds it itself, since it does not extend the plug base model.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDeviceSettingPlugBinding;
import com.syvazo.module.settting.ui.DeviceSettingFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.rv.BindModel;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

public class DeviceSettingConfigNetworkModel extends BindModel<ItemDeviceSettingPlugBinding> {

    protected DeviceSettingFragment deviceSettingFragment;

    public DeviceSettingConfigNetworkModel(DeviceSettingFragment baseFragment) {
        super(baseFragment.getContext());
        this.deviceSettingFragment = baseFragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.item_device_setting_plug;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemDeviceSettingPlugBinding v) {
        try {

            View view = v.getRoot();
            ((LocalTextView) view.findViewById(R.id.device_management_plug_name)).setLocalText(deviceSettingFragment.getString(R.string.advanced_setting_change_network));

            ((LocalTextView) view.findViewById(R.id.device_management_plug_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            TextView tvPlugCount = (TextView) view.findViewById(R.id.device_management_plug_number);
            // The spinner and count are always hidden, because this row has no loading or count
            // state.
            view.findViewById(R.id.pb_state_loading).setVisibility(View.GONE);
            tvPlugCount.setVisibility(View.GONE);
        } catch (Exception e) {
            // A binding failure, such as a missing id or a wrong cast, is printed and leaves the
            // row partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public void onDo(View view) {
        // The base onDo runs first, then a log line, then the navigation to change the network.
        super.onDo(view);
        DDLog.i(TAG, "onDo, DeviceSettingConfigNetworkModel");
        deviceSettingFragment.toChangeNetwork();
    }
}
