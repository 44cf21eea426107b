/*
 * Row model for one list entry: convert sets the icon from resId, the name through the binding's
 * text view, and a dot that appears only when isHasPlugin is true. Setters return this for chained
 * building.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginBinding;

public class TaskPickModel implements BaseBindModel<ItemTimeTaskPluginBinding> {
    private boolean isHasPlugin = false;
    private String name;
    private int resId;
    /**
     * 设备分类
     */
    private int pluginType;

    public boolean isHasPlugin() {
        return isHasPlugin;
    }

    public TaskPickModel setHasPlugin(boolean hasPlugin) {
        isHasPlugin = hasPlugin;
        return this;
    }

    public String getName() {
        return name;
    }

    public TaskPickModel setName(String name) {
        this.name = name;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public TaskPickModel setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public int getPluginType() {
        return pluginType;
    }

    /**
     * pluginType is only stored and returned; convert does not read it.
     */
    public TaskPickModel setPluginType(int pluginType) {
        this.pluginType = pluginType;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_time_task_plugin;
    }

    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemTimeTaskPluginBinding binding) {
        binding.icon.setImageResource(resId);
        // GONE rather than INVISIBLE, so a row without a plugin gives up the dot's space instead
        // of leaving a gap.
        binding.point.setVisibility(isHasPlugin ? View.VISIBLE : View.GONE);
        binding.tvPlugin.setLocalText(name);
    }
}
