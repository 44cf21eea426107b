/*
 * Plugin list adapter with a single row type, each row drawn by the inherited updatePluginItem
 * with the plugin's name as the label. The last row gets a different bottom line from the others.
 * Removals and renames edit the shared list and then refresh.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvazo.model.PlugsData;
import com.iget.m5.R;

import java.util.ArrayList;

public class SimplePlugsItem extends BasePluginItem {

    private ArrayList<PlugsData> mData;
    private Activity mActivity;

    public SimplePlugsItem(Activity mActivity, ArrayList<PlugsData> mData) {
        this.mActivity = mActivity;
        this.mData = mData;
    }

    public void setData(ArrayList<PlugsData> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemPluginHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_plugin_new_style, null);
            itemHolder = new ItemPluginHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            try {
                itemHolder = (ItemPluginHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PlugsData plugsData = mData.get(position);

        updatePluginItem(plugsData, plugsData.getName(), itemHolder);

        // The bottom-line style depends on position, so it is set again on every bind. The last
        // row calls changeBottomLineStatus(2). Every other row gets a left inset from the
        // item_plugin_new_edge_left dimension, truncated to whole pixels.
        if (position == mData.size() - 1) {
            itemHolder.changeBottomLineStatus(2);
        } else {
            itemHolder.changeBottomLineStatusPX((int) mActivity.getResources().getDimension(R.dimen.item_plugin_new_edge_left));
        }

        return convertView;
    }

    public void remove(int index) {
        // Unlike SecurityPlugsItem.remove, this accepts index 0 and never removes neighbouring
        // entries. An out-of-range index does nothing.
        if (mData != null && index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes the name, which is the field this adapter shows as the row label.
     */
    public void changeName(int index, String name) {
        mData.get(index).setName(name);
        notifyDataSetChanged();
    }
}
