/*
 * Section title row with view type 1. It sets its text from the AddMoreTittleItem passed to the
 * constructor, and onDo ignores every click and returns false, so the row only displays text.
 */
package com.syvazo.module.addmore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemAddMoreContentTittleBinding;
import com.syvazo.model.addmore.AddMoreTittleItem;
import com.iget.m5.R;

public class AddMoreTittleModel extends BaseAddMoreModel<ItemAddMoreContentTittleBinding> {

    private final AddMoreTittleItem mData;

    public AddMoreTittleModel(AddMoreTittleItem data) {
        super(1);
        this.mData = data;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_add_more_content_tittle;
    }

    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAddMoreContentTittleBinding viewBinding) {

        viewBinding.tvTittle.setLocalText(mData.getTittle());
    }
}
