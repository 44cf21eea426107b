/*
 * Bottom row of the add-more list with content view type 3. It binds no data and its click handler
 * returns false, so it only contributes its fixed layout.
 */
package com.syvazo.module.addmore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemAddMoreContentBottomBinding;
import com.iget.m5.R;

public class AddMoreBottomModel extends BaseAddMoreModel<ItemAddMoreContentBottomBinding> {
    public AddMoreBottomModel() {
        super(3);
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_add_more_content_bottom;
    }

    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAddMoreContentBottomBinding viewBinding) {
        //空实现
    }
}
