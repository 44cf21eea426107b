/*
 * Describes one row of a cloud storage feature list for the bound RecyclerView adapter. The
 * constructor stores a drawable id and two string resource ids, and convert resolves the strings
 * through the row's context and sets the icon, title and subtitle. Taps on the row do nothing.
 */
package com.syvazo.module.iap;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemCloudStorageFunctionBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

/**
 * Cloud storage function item
 */

class CloudStorageFunctionItem implements BaseBindModel<ItemCloudStorageFunctionBinding> {

    @Override
    public int getLayoutID() {
        return R.layout.item_cloud_storage_function;
    }

    @Override
    public void onDo(View v) {

    }

    private int title;
    private int subTitle;
    private int icon;

    /**
     * The arguments come in the order icon, title, subtitle, which differs from the order the
     * fields are declared in.
     */
    public CloudStorageFunctionItem(int icon, int title, int subTitle) {
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemCloudStorageFunctionBinding binding) {
        binding.ivIcon.setImageResource(icon);
        // Both title ids go through getString, so they must name string resources and not raw
        // text.
        binding.tvTitle.setLocalText(binding.getRoot().getContext().getString(title));
        binding.tvSubTitle.setLocalText(binding.getRoot().getContext().getString(subTitle));
    }
}
