/*
 * Shows a list of strings in a ListView or drop-down, one row each. It inflates the item layout
 * only when no recycled view is given, and passes each string through Local.s before showing it. A
 * null list counts as empty.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iget.m5.R;
import com.syvazo.util.Local;

import java.util.ArrayList;

/**
 * The drop-down rows of the trigger screen: one localised device type or brand name a row.
 */
public class TiggleDeviceAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final ArrayList<String> mData;

    public TiggleDeviceAdapter(Activity activity, ArrayList<String> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds the TextView, so only a null convertView needs inflating;
        // the text is set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.tiggle_device_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tiggle_device_item_text)).setText(Local.s(mData.get(position)));
        return convertView;
    }
}
