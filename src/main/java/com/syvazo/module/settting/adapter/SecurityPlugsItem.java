/*
 * Flat plugin list adapter in which header rows and plugin rows share one list. An entry with an
 * empty name is a header whose description is its title. Any other entry is a plugin row, drawn by
 * the inherited updatePluginItem with its description as the label. Removing a plugin also drops
 * the header directly above it when no plugin would remain between that header and the next header
 * or the end. Renames and removals edit the shared list and then refresh.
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

public class SecurityPlugsItem extends BasePluginItem {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    private ArrayList<PlugsData> mData;
    private Activity mActivity;

    public SecurityPlugsItem(Activity mActivity, ArrayList<PlugsData> mData) {
        this.mActivity = mActivity;
        this.mData = mData;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null name marks an entry as a header.
        if (TextUtils.isEmpty(mData.get(position).getName())) {
            return TYPE_HEADER;
        } else {
            return  TYPE_ITEM;
        }
    }

    public ArrayList<PlugsData> getData() {
        return mData;
    }

    public void setData(ArrayList<PlugsData> mData) {
        this.mData = mData;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values that getItemViewType returns, so the list recycles header views
        // and plugin views separately. This is what keeps the tag casts in getView on the right
        // holder type.
        return 2;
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
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.my_device_item_header, null);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                try {
                    holder = (HeaderViewHolder) convertView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A header shows its description, not its name, as the title.
            holder.myDeviceItemHeader.setLocalText(mData.get(position).getDescription());

        } else {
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

            updatePluginItem(plugsData, plugsData.getDescription(), itemHolder);
        }

        return convertView;
    }

    /**
     * Index 0 and out-of-range indexes are ignored. For the list [H, A, H, B], remove(3) drops B
     * and then the header at 2, because that header is now last, leaving [H, A]. remove(1) on the
     * same list sees a header on both sides of A, so it drops A and the first H, leaving [H, B].
     */
    public void remove(int index) {
        if (mData != null && index > 0 && index < mData.size()) {
            if (TextUtils.isEmpty(mData.get(index - 1).getName()) && index + 1 == mData.size()) {
                // The higher index is removed first, so that index - 1 still points at the header.
                mData.remove(index);
                mData.remove(index - 1);
            } else if (TextUtils.isEmpty(mData.get(index - 1).getName()) && TextUtils.isEmpty(mData.get(index + 1).getName())) {
                mData.remove(index);
                mData.remove(index - 1);
            } else {
                // A plugin on either side keeps the header in place.
                mData.remove(index);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Sets the description, which is the text that both header rows and plugin rows display. It
     * therefore renames either kind of entry.
     */
    public void changeName(int index, String name) {
        mData.get(index).setDescription(name);
        notifyDataSetChanged();
    }

    /**
     * Bound through SecurityPlugsItem$HeaderViewHolder_ViewBinding; my_device_item_header must
     * exist in the header layout.
     */
    class HeaderViewHolder {
        @BindView(R.id.my_device_item_header)
        LocalTextView myDeviceItemHeader;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
