/*
 * A tip row that shows one line of text in the centred clickable layout and forwards taps on that
 * text to a listener given by its owner. convert fills the text when the row is bound, and onDo
 * handles the click. A null text is shown as empty and a null listener makes the tap do nothing.
 */
package com.syvazo.dscam.guide.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDscamTipClickableCenterBinding;
import com.iget.m5.R;

public class TipClickableCenterModel extends BaseTipModel<ItemDscamTipClickableCenterBinding> {
    private final String localContent;
    private final View.OnClickListener clickListener;

    public TipClickableCenterModel(String localContent, View.OnClickListener clickListener) {
        this.localContent = localContent;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_dscam_tip_clickable_center;
    }

    @Override
    public void onDo(View v) {
        // Only the tv_tip_content view triggers the listener, and clicks from any other view id
        // are ignored.
        switch (v.getId()) {
            case R.id.tv_tip_content:
                if (null != clickListener){
                    clickListener.onClick(v);
                }
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ItemDscamTipClickableCenterBinding binding) {
        // The text is a string that is already localised, and null is shown as empty text.
        binding.tvTipContent.setText(localContent == null ? "" : localContent);
    }
}
