/*
 * Holds one tip string and shows it in the tvTip view of the item_ai_header layout when the row is
 * bound. onDo returns false, and the row does no click handling of its own; the tip is set once in
 * the constructor and never changed.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.ItemAiHeaderBinding;

public class AiFollowHeaderModel implements BaseBindModel<ItemAiHeaderBinding> {

    String tip;

    public AiFollowHeaderModel(String tip) {
        this.tip = tip;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_header;
    }

    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAiHeaderBinding itemAiHeaderBinding) {
        itemAiHeaderBinding.tvTip.setText(tip);
    }
}
