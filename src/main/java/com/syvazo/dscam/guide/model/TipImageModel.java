/*
 * A tip row that only shows a drawable image given by its resource id. convert sets the image when
 * the row is bound, and clicks on the row do nothing.
 */
package com.syvazo.dscam.guide.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDscamTipImageBinding;
import com.iget.m5.R;

public class TipImageModel extends BaseTipModel<ItemDscamTipImageBinding> {
    private final int imageResId;

    public TipImageModel(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_dscam_tip_image;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemDscamTipImageBinding binding) {
        // The resource id is applied again on every bind, so a reused view always shows this
        // model's image.
        binding.ivTipImage.setImageResource(imageResId);
    }
}
