/*
 * Lists strings one per row. Each row shows its string with a right arrow and a divider below,
 * except the last row, which gets neither. remove drops an entry by index and refreshes the list.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iget.m5.R;

import java.util.ArrayList;

public class WifiAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The caller's list is used as is; remove changes it in place, so the caller sees the removal
     * too.
     */
    private ArrayList<String> mData;

    public WifiAdapter(Activity context, ArrayList<String> mData) {
        this.mActivity = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflates wifi_select_item without a parent and keeps the holder in the tag for
            // recycled rows.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.wifi_select_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.apStepThreeWifiItemText.setText(mData.get(position));

        // Example: with three strings, rows 0 and 1 get the btn_device_setting_arrow drawable on
        // the right and a visible divider, and row 2 has both removed. Both branches set the
        // drawable and the divider because the view may be recycled from the other kind of row.
        if (position == mData.size() - 1) {
            holder.apStepThreeWifiItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.apStepThreeWifiLine.setVisibility(View.GONE);
        } else {
            holder.apStepThreeWifiItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.drawable.btn_device_setting_arrow), null);
            holder.apStepThreeWifiLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void remove(int index) {
        if (mData == null) {
            return;
        }

        // Invalid indexes are ignored rather than thrown.
        if (index < 0 || index >= mData.size()) {
            return;
        }

        mData.remove(index);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.ap_step_three_wifi_item_text)
        TextView apStepThreeWifiItemText;
        @BindView(R.id.ap_step_three_wifi_line)
        View apStepThreeWifiLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
