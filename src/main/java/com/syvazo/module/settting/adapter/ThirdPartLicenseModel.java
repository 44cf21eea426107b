package com.syvazo.module.settting.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemThirdPartLicenseBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

/**
 * List row for one license entry.
 */
public class ThirdPartLicenseModel implements BaseBindModel<ItemThirdPartLicenseBinding> {
    private final ThirdPartLicenseItem mItemData;

    public ThirdPartLicenseModel(final ThirdPartLicenseItem licenseData) {
        mItemData = licenseData;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_third_part_license;
    }

    /**
     * Tapping the row does nothing.
     */
    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder holder, ItemThirdPartLicenseBinding binding) {
        binding.tvName.setText(mItemData.getName());
        binding.tvCopyright.setText(mItemData.getCopyright());
    }
}
