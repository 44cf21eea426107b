/*
 * A divider whose left inset is either the device-management left padding or 0, with no right
 * inset.
 */
package com.syvazo.module.settting.ui.model;

import com.syvazo.module.BaseFragment;
import com.iget.m5.R;

public class DeviceSettingDeviderModel extends BaseDeviderModel {

    public DeviceSettingDeviderModel(BaseFragment baseFragment, boolean useLeftMargin) {
        super(baseFragment, useLeftMargin ? baseFragment.getResources().getDimensionPixelSize(R.dimen.device_management_padding_left) : 0, 0);
    }

}
