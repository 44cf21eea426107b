/*
 * Row model for one task in a list: convert writes the task's label, time text, repeat-day text,
 * open switch, plugin grid and color bar into the item binding. Flipping the switch updates the
 * task's open flag and then notifies BtnAddIconClickListener with the switch view and this row
 * model.
 */
package com.syvazo.plugin.widget.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskBinding;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.util.Util;
import com.syvazo.plugin.widget.view.time.task.MyAdapter;

public class TimeTaskViewModel implements BaseBindModel<ItemTimeTaskBinding> {
    private TimeTaskModel timeTaskModel;
    public BtnAddIconClickListener btnAddIconClickListener;
    /**
     * Holds this so the anonymous switch listener can pass the row model, since this inside that
     * listener refers to the listener itself.
     */
    private TimeTaskViewModel timeTaskViewModel = this;

    public TimeTaskModel getTimeTaskModel() {
        return timeTaskModel;
    }

    public TimeTaskViewModel setTimeTaskModel(TimeTaskModel timeTaskModel) {
        this.timeTaskModel = timeTaskModel;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_time_task;
    }

    @Override
    public boolean onDo(View v) {
        return false;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemTimeTaskBinding binding) {
        // timeDay is recomputed from days on every bind and written back into the model, so any
        // earlier setTimeDay value is replaced before it is shown.
        timeTaskModel.setTimeDay(Util.getRepeatDay(timeTaskModel.getDays()));
        binding.tvTab.setText(timeTaskModel.getLabel());
        binding.tvTimeClick.setText(timeTaskModel.getTimeClick());
        binding.tvTimeDay.setText(timeTaskModel.getTimeDay());
        binding.switchOpen.setOn(timeTaskModel.isOpen());
        binding.switchOpen.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                // With no listener set, the switch still moves on screen but the model's open flag
                // is left unchanged.
                if (btnAddIconClickListener != null) {
                    timeTaskModel.setOpen(isOn);
                    btnAddIconClickListener.onClick(binding.switchOpen, timeTaskViewModel);

                }
            }
        });
        final BaseAdapter adapter = new MyAdapter<PluginModel>(timeTaskModel.getPlugins(), R.layout.item_plugin) {
            @Override
            public void bindView(MyAdapter.ViewHolder holder, PluginModel pluginModel) {
                holder.setImageResource(R.id.icon, pluginModel.getResId());
                // An empty code means the name is passed through Local.s before display; a
                // non-empty code shows the name as stored.
                if (TextUtils.isEmpty(pluginModel.getCode())) {
                    holder.setText(R.id.tv_name, Local.s(pluginModel.getName()));
                } else {
                    holder.setText(R.id.tv_name, pluginModel.getName());
                }
            }
        };
        binding.grid.setAdapter(adapter);
        binding.grid.setEnabled(false);
        // Uses the int color, which is 0, fully transparent, if neither setColorStr nor setColor
        // has run.
        binding.lineVertical.setBackgroundColor(timeTaskModel.getColor());
    }

    public BtnAddIconClickListener getBtnAddIconClickListener() {
        return btnAddIconClickListener;
    }

    public TimeTaskViewModel setBtnAddIconClickListener(BtnAddIconClickListener btnAddIconClickListener) {
        this.btnAddIconClickListener = btnAddIconClickListener;
        return this;
    }

    public interface BtnAddIconClickListener {
        void onClick(View view, TimeTaskViewModel timeTaskViewModel);
    }
}
