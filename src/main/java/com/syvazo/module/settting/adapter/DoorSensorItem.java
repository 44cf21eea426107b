/*
 * Lays out a flat list of plugin records in which an entry with an empty name acts as a section
 * header and every other entry is a device row. getView uses that rule to pick the header or row
 * layout. It shows a header's description as its title and hands row entries to updatePluginItem
 * from the base class. remove keeps headers consistent by deleting a header together with its last
 * remaining item. Both remove and changeName refresh the list themselves.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.PlugsData;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import java.util.ArrayList;

public class DoorSensorItem extends BasePluginItem {
    private Activity mActivity;
    private ArrayList<PlugsData> mData;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public DoorSensorItem(Activity activity, ArrayList<PlugsData> data) {
        mActivity = activity;
        mData = data;
    }

    /**
     * The returned values must stay between 0 and getViewTypeCount()−1. The list recycles views
     * per type, which keeps the tag casts in getView matched to the layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(mData.get(position).getName())) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public ArrayList<PlugsData> getData() {
        return mData;
    }

    /**
     * Replaces the list without notifying the view.
     */
    public void setData(ArrayList<PlugsData> mData) {
        this.mData = mData;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        if (mData != null)
            return mData.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.my_device_item_header, null);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                try {
                    holder = (HeaderViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Header rows show their description; their name is empty by the header rule.
            holder.myDeviceItemHeader.setLocalText(mData.get(position).getDescription());
        } else {
            ItemPluginHolder itemHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.item_plugin_new_style, null);
                itemHolder = new ItemPluginHolder(convertView);
                convertView.setTag(itemHolder);
            } else {
                try {
                    itemHolder = (ItemPluginHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final PlugsData plugsData = mData.get(position);
            // The description is passed as the display name, and changeName edits this same field.
            String pluginName = plugsData.getDescription();
            updatePluginItem(plugsData, pluginName, itemHolder);
        }
        return convertView;
    }

    /**
     * Position 0 and out-of-range indexes are ignored, so this method cannot remove the first
     * entry.
     */
    public void remove(int index) {
        if (mData != null) {
            if (index <= 0 || index >= mData.size()) {
                return;
            } else {
                // Drop the section header too when the removed item was the only one under it
                if (TextUtils.isEmpty(mData.get(index - 1).getName()) && (index + 1) == mData.size()) {
                    // The item is removed first so that index−1 still points at the header for the
                    // second removal. With [H, A, H, B], remove(3) leaves [H, A], and remove(1)
                    // leaves [H, B].
                    mData.remove(index);
                    mData.remove(index - 1);
                } else if (TextUtils.isEmpty(mData.get(index - 1).getName()) && TextUtils.isEmpty(mData.get(index + 1).getName())) {
                    mData.remove(index);
                    mData.remove(index - 1);
                } else {
                    mData.remove(index);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * index is not range-checked and must be a valid position. The new text shows on header and
     * item rows alike, because both display the description.
     */
    public void changeName(int index, String name) {
        mData.get(index).setDescription(name);
        notifyDataSetChanged();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class HeaderViewHolder {
        @BindView(R.id.my_device_item_header)
        LocalTextView myDeviceItemHeader;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
