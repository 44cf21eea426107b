/*
 * Feeds a ListView with phone zone strings and puts a tinted check drawable on each row whose text
 * starts with indexString. Row views are reused through a ViewHolder kept in the view's tag. The
 * adapter keeps the caller's list itself, so remove also shrinks that list.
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

public class ChoosePhoneZoneAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<String> mData;
    /**
     * The prefix that picks the selected rows; null or empty selects none. It is public, so it can
     * be set directly as well as through setIndex, and changes show only after the list is
     * redrawn.
     */
    public String indexString;

    public ChoosePhoneZoneAdapter(Activity activity, ArrayList<String> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view rather than an exception.
        if (mData != null)
            return mData.size();
        else
            return 0;
    }

    public String getIndex() {
        return indexString;
    }

    public void setIndex(String index) {
        this.indexString = index;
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
        if (null == convertView) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.choose_phone_zone_item, null);
                holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.choosePhoneZoneText.setText(mData.get(position));
        if(!TextUtils.isEmpty(indexString)){
            // Example: with indexString "+44", the row "+44 United Kingdom" gets the check.
            if(mData.get(position).startsWith(indexString)){
                Drawable drawable_bottom = mActivity.getResources().getDrawable(R.drawable.btn_define_setting_select);
                drawable_bottom.setTint(ContextCompat.getColor(mActivity,R.color.color_brand_primary));
                holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_bottom,null);
            }else{
                holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }else{
            // Both else branches clear the drawable, so a reused row does not keep the check from
            // its previous position.
            holder.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return convertView;
    }

    public void remove(int index) {
        // A null list or an out-of-range index is ignored; a valid removal redraws the list.
        if (mData != null && index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @BindView(R.id.choose_phone_zone_text)
        TextView choosePhoneZoneText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
