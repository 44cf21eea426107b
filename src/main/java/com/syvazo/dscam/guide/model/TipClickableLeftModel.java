/*
 * A tip row that shows one line of text in the left-aligned clickable layout and forwards taps on
 * that text to a listener given by its owner. It works exactly like TipClickableCenterModel and
 * differs only in the layout it returns. A null text is shown as empty and a null listener ignores
 * the tap.
 */
package com.syvazo.dscam.guide.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemDscamTipClickableLeftBinding;
import com.iget.m5.R;

public class TipClickableLeftModel extends BaseTipModel<ItemDscamTipClickableLeftBinding> {

    private final String localContent;
    private final View.OnClickListener clickListener;

    public TipClickableLeftModel(String localContent, View.OnClickListener clickListener) {
        this.localContent = localContent;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_dscam_tip_clickable_left;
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
    public void convert(BaseViewHolder helper, ItemDscamTipClickableLeftBinding binding) {
        // Null content becomes empty text.
        binding.tvTipContent.setText(localContent == null ? "" : localContent);
    }
}
