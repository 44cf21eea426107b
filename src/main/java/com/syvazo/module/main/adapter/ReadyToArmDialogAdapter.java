/*
 * Feeds a RecyclerView one row for each plugin in a list that can be swapped later:
 * onCreateViewHolder inflates the item layout, the holder looks up its name TextView once, and
 * onBindViewHolder fills it from the plugin at that position. A null list counts as empty.
 */
package com.syvazo.module.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.model.UnCloseDoorEntry;
import com.iget.m5.R;

import java.util.List;

/**
 * The door sensors still open when arming: one row a sensor, its name (or its id when it has none).
 */
public class ReadyToArmDialogAdapter extends RecyclerView.Adapter<ReadyToArmDialogAdapter.ViewHolder> {

    private List<UnCloseDoorEntry.ResultBean.PluginsBean> mData;

    public ReadyToArmDialogAdapter(List<UnCloseDoorEntry.ResultBean.PluginsBean> data) {
        this.mData = data;
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list, because
     * getItemCount then returns 0.
     */
    public void updateData(List<UnCloseDoorEntry.ResultBean.PluginsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ready_to_arm_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UnCloseDoorEntry.ResultBean.PluginsBean plugin = mData.get(position);
        // A plugin whose name is null or empty shows its id instead; for example, a name of ""
        // gives the id text.
        holder.name.setText(TextUtils.isEmpty(plugin.getName()) ? plugin.getId() : plugin.getName());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ready_to_arm_plugin_name);
        }
    }
}
