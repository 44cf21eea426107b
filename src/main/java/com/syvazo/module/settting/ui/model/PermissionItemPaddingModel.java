/*
 * Blank spacer row in the permission list. It inflates item_permission_padding and binds no data,
 * so convert and onDo do nothing.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemPermissionPaddingBinding;
import com.iget.m5.R;

public class PermissionItemPaddingModel extends PermissionItemModel<ItemPermissionPaddingBinding> {

    @Override
    public int getLayoutID() {
        return R.layout.item_permission_padding;
    }

    @Override
    public void onDo(View view) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemPermissionPaddingBinding binding) {

    }
}
