/*
 * Tile model whose convert shows the icon and text held in its public fields, and whose onDo
 * forwards a tap to itemClickListener with this model.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.callback.MyItemClickListener;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.PluginWidgetItemFragmentToolsBinding;

public class ToolsModel implements BaseBindModel<PluginWidgetItemFragmentToolsBinding> {

    public int iconResId;
    public String text;
    public MyItemClickListener<ToolsModel> itemClickListener;

    @Override
    public int getLayoutID() {
        return R.layout.plugin_widget_item_fragment_tools;
    }

    @Override
    public boolean onDo(View v) {
        // itemClickListener must be assigned before onDo runs, since it is called directly.
        itemClickListener.onItemClick(this);
        return true;
    }

    @Override
    public void convert(BaseViewHolder holder, PluginWidgetItemFragmentToolsBinding viewDataBinding) {
        viewDataBinding.ivIcon.setImageResource(iconResId);
        viewDataBinding.tvText.setLocalText(text);
    }
}
