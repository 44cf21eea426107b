/*
 * Shows targets one name per row in a caller-supplied layout, with a divider under every row but
 * the last.
 */
package com.syvazo.module.settting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.model.SmartButtonTargetData;
import com.iget.m5.R;

import java.util.List;

public class SmartButtonSelectTargetItem extends BaseQuickAdapter<SmartButtonTargetData, BaseViewHolder> {
    public SmartButtonSelectTargetItem(int layoutResId, List<SmartButtonTargetData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartButtonTargetData item) {
        // The divider check compares the item by reference with the current last list element.
        helper.setText(R.id.tv_target_name, item.getTargetName());

        // the last item has no divider
        helper.setGone(R.id.v_divider, getData().get(getData().size() - 1) != item);
    }
}
