/*
 * Binds the header row of the permission list: an icon and a label for one access level. Both are
 * chosen from the type passed to the constructor.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.SyvaZoApplication;
import com.syvazo.dinnet.databinding.ItemPermissionTypeBinding;
import com.iget.m5.R;
import com.syvazo.config.LocalKey;

public class PermissionItemTypeModel extends PermissionItemModel<ItemPermissionTypeBinding> {

    private final int type;

    public PermissionItemTypeModel(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_permission_type;
    }

    @Override
    public void onDo(View view) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemPermissionTypeBinding binding) {
        binding.ivPermissionType.setImageResource(getImageResId(type));
        binding.tvPermissionType.setLocalText(getPermissionTypeText(type));
    }

    /**
     * GUEST and USER get their own strings; any other value, including an unknown one, falls back
     * to the admin text. The string is read through the application instance because the model
     * holds no context of its own.
     */
    private String getPermissionTypeText(int type) {
        int textId = R.string.change_permission_admin;
        if (LocalKey.GUEST == type) {
            textId = R.string.change_permission_guest;
        } else if (LocalKey.USER == type) {
            textId = R.string.change_permission_user;
        }
        return SyvaZoApplication.getInstance().getApplicationContext().getString(textId);
    }

    /**
     * Uses the same mapping as the text, with the admin icon for everything other than guest or
     * user, so the label and icon always match.
     */
    private int getImageResId(int type) {
        int resId;
        if (LocalKey.GUEST == type) {
            resId = R.drawable.img_access_guest;
        } else if (LocalKey.USER == type) {
            resId = R.drawable.img_access_user;
        } else {
            resId = R.drawable.img_access_admin;
        }
        return resId;
    }
}
