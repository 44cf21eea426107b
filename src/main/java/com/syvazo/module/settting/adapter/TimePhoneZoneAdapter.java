/*
 * Shows a list of strings, one per row, and marks with a brand-tinted trailing check the row whose
 * text equals indexString. The caller supplies the list and the selected string. Neither setter
 * notifies the list, so a refresh is needed for a change to show.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iget.m5.R;

import java.util.ArrayList;

public class TimePhoneZoneAdapter extends BaseAdapter {

    private ArrayList<String> mData;
    private Activity mActivity;
    /**
     * Public and also reachable through setIndex. Null or empty means no row is marked.
     */
    public String indexString;


    public TimePhoneZoneAdapter(Activity mActivity, ArrayList<String> data) {
        this.mActivity = mActivity;
        this.mData = data;
    }


    /**
     * Swaps the list reference only; rows update on the next notifyDataSetChanged.
     */
    public void setData(ArrayList<String> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }


    public String getIndex() {
        return indexString;
    }

    public void setIndex(String indexString) {
        this.indexString = indexString;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        com.syvazo.module.settting.adapter.TimePhoneZoneAdapter.ViewHolder holder = null;
        // New rows keep their holder in the tag so that a recycled row skips the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.choose_phone_zone_item, null);
            holder = new com.syvazo.module.settting.adapter.TimePhoneZoneAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (com.syvazo.module.settting.adapter.TimePhoneZoneAdapter.ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.choosePhoneZoneText.setText(mData.get(position));
        // The match is an exact string comparison, so every row equal to indexString gets the
        // check.
        if (!TextUtils.isEmpty(indexString) && mData.get(position).equals(indexString)) {
            Drawable nav_up = mActivity.getResources().getDrawable(R.drawable.btn_define_setting_select);
            // The check drawable is tinted to the brand primary color before being placed at the
            // text's end.
            nav_up.setTint(ContextCompat.getColor(mActivity,R.color.color_brand_primary));
            holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
        } else {
            // Clearing the drawables stops a recycled row from keeping a check from its earlier
            // position.
            holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.choose_phone_zone_text)
        TextView choosePhoneZoneText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A null list or an out-of-range index is ignored. Otherwise the row is removed and the list
     * refreshes.
     */
    public void remove(int index) {
        if (mData != null && index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }
}
