/*
 * Plugin row with view type 2, built from an AddMorePluginItem. convert takes the title and big
 * icon from AddMoreHelper by plugin type and sets the add icon: hidden for unsupported types,
 * otherwise fully opaque or half transparent depending on isCanAdd. onDo forwards clicks to the
 * listener only when the item can be added and its type is supported, so the dimmed and hidden
 * states match the rows that react to taps.
 */
package com.syvazo.module.addmore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemAddMoreContentPluginBinding;
import com.syvazo.model.addmore.AddMorePluginItem;
import com.syvazo.module.addmore.view.AddMoreHelper;
import com.iget.m5.R;

public class AddMorePluginModel extends BaseAddMoreModel<ItemAddMoreContentPluginBinding> {

    private AddMorePluginItem mData;

    private OnAddMorePluginItemClickListener mListener;

    public AddMorePluginModel(AddMorePluginItem data) {
        super(2);
        this.mData = data;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_add_more_content_plugin;
    }

    @Override
    public boolean onDo(View v) {
        // Both checks gate every click: a dimmed row (isCanAdd false) or an unsupported row
        // swallows taps on the add icon and on the row root alike.
        if (mData.isCanAdd() && !AddMoreHelper.getInstance().isUnSupportPlugin(mData.getPluginType())) {
            int resId = v.getId();

            if (mListener != null) {
                if (R.id.iv_plugin_add == resId) {
                    mListener.onAddIconClick(v, mData.getPluginType());
                } else if (R.id.ll_add_more_plugin_item_root == resId) {
                    mListener.onPluginItemClick(v, mData.getPluginType());
                }
            }
        }

        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemAddMoreContentPluginBinding viewBinding) {
        //处理数据转view
        int pluginType = mData.getPluginType();
        viewBinding.tvPluginName.setLocalText(AddMoreHelper.getInstance().getPluginTittleStringByType(pluginType));
        viewBinding.ivPluginIcon.setImageResource(AddMoreHelper.getInstance().getPluginBigIconResId(pluginType));
        if (AddMoreHelper.getInstance().isUnSupportPlugin(pluginType)) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // for unsupported plugins.
            viewBinding.ivPluginAdd.setVisibility(View.INVISIBLE);
        } else {
            viewBinding.ivPluginAdd.setVisibility(View.VISIBLE);
            viewBinding.ivPluginAdd.setAlpha(mData.isCanAdd() ? 1.0f : 0.5f);
        }
    }

    public void setOnPluginItemClickListener(OnAddMorePluginItemClickListener listener) {
        this.mListener = listener;
    }
}
