/*
 * Binds a section header row from two string resource ids given at construction. convert resolves
 * them through the row's context into the title and description views, and taps do nothing.
 */
package com.syvazo.module.iap;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemCloudStoragePlanTitleBinding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

public class CloudStoragePlanTitleModel implements BaseBindModel<ItemCloudStoragePlanTitleBinding> {
    /**
     * The 0 defaults are always replaced by the constructor before any binding.
     */
    private int titleRes = 0;
    private int desRes = 0;

    public CloudStoragePlanTitleModel(int titleRes, int desRes) {
        this.titleRes = titleRes;
        this.desRes = desRes;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_cloud_storage_plan_title;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemCloudStoragePlanTitleBinding binding) {
        Context context=binding.getRoot().getContext();
        binding.tvTitle.setLocalText(context.getString(titleRes));
        binding.tvDes.setLocalText(context.getString(desRes));
    }
}
