/*
 * Backs a list with the caller's GroupItem list, reusing an offered row view or inflating one when
 * none is given. Each row shows the item's title, plus a mark when the item is selected.
 */
package com.syvazo.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iget.m5.R;

import java.util.ArrayList;

/**
 * The homes in the title bar's drop-down: one row a home, the current one marked.
 */
public class GroupAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The list is not copied, so the caller must notify the adapter after changing it. A null list
     * counts as empty in getCount.
     */
    private final ArrayList<GroupItem> mData;

    public GroupAdapter(Context context, ArrayList<GroupItem> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public GroupItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_list_item, parent, false);
        }
        // Row views are looked up on every call instead of being cached in a holder. Every call
        // also sets the mark's visibility, so a recycled row never keeps a stale mark. INVISIBLE
        // keeps the mark's space in the row.
        GroupItem item = mData.get(position);
        ((TextView) convertView.findViewById(R.id.group_item_title)).setText(item.getTitle());
        ((ImageView) convertView.findViewById(R.id.group_item_select))
                .setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
