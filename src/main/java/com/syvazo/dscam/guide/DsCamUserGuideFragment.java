/*
 * Shows the device's user-guide menu with entries for the battery-life, detection-accuracy and
 * solar-charge guides. The device is looked up by the id passed to newInstance, and the solar
 * entry is shown only when that device is found and DsCamUtils reports it as a V006 device. Each
 * entry opens its guide for the same device id on top of this menu, which stays open, so going
 * back returns here.
 */
package com.syvazo.dscam.guide;

import android.os.Bundle;
import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.FragmentDscamUserGuideBinding;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.module.MyBaseFragment;
import com.iget.m5.R;

public class DsCamUserGuideFragment extends MyBaseFragment<FragmentDscamUserGuideBinding> {

    protected static final String KEY_DEVICE_ID = "device_id";

    public static DsCamUserGuideFragment newInstance(String deviceId) {
        DsCamUserGuideFragment fragment = new DsCamUserGuideFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // getArguments is null unless the fragment was created through newInstance, and this line
        // would then throw.
        String deviceId = getArguments().getString(KEY_DEVICE_ID);

        Device device = IPCManager.getInstance().getDsCamDeviceByID(deviceId);

        // An id with no matching camera hides the solar entry rather than failing.
        if (null == device) {
            mBinding.tvSolarCharge.setVisibility(View.GONE);
        } else {
            if (DsCamUtils.isDsCamV006Device(device)) {
                mBinding.tvSolarCharge.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvSolarCharge.setVisibility(View.GONE);
            }
        }
        // The back arrow closes only this menu.
        mBinding.title.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.title.commonBarTitle.setLocalText(R.string.user_guide);

        mBinding.tvExtendBatteryLife.setLocalText(R.string.dscam_guide_tittle_extend_battery_life);
        mBinding.tvImproveAccuracy.setLocalText(R.string.dscam_guide_tittle_improve_accuracy);
        mBinding.tvSolarCharge.setLocalText(R.string.dscam_guide_tittle_solar_charge);

        // Unlike the links inside the guides, these clicks do not remove the menu.
        mBinding.tvExtendBatteryLife.setOnClickListener(v -> getDelegateActivity().addCommonFragment(
                DsCamTipExtendBatteryLifeFragment.newInstance(deviceId)));
        mBinding.tvImproveAccuracy.setOnClickListener(v -> getDelegateActivity().addCommonFragment(
                DsCamTipImproveAccuracyFragment.newInstance(deviceId)));
        mBinding.tvSolarCharge.setOnClickListener(v -> getDelegateActivity().addCommonFragment(
                DsCamTipSolarChargeFragment.newInstance(deviceId)));

    }


    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_dscam_user_guide;
    }
}
