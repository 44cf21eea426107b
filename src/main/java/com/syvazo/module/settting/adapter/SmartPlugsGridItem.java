/*
 * Feeds a grid of smart plugs. getCount rounds the list size up to an even number of cells, and
 * getView draws each real plug with its name, its on/off status and icon or a spinning loading
 * icon. Any padding position past the list end is drawn as an invisible cell. Views are recycled
 * through a ViewHolder kept in the view tag, and edit mode shows an edit icon and dims each plug.
 * remove and changeName edit the list and refresh the grid.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.SmartPlugsData;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import java.util.ArrayList;

public class SmartPlugsGridItem extends BaseAdapter {

    /**
     * The caller's list is stored, not copied, so remove and changeName change it for the caller
     * too.
     */
    private ArrayList<SmartPlugsData> mData;
    private Activity mActivity;
    /**
     * Only getView reads this; setEditMode does not refresh the grid, so a redraw must follow for
     * the change to show.
     */
    private boolean isEditMode = false;

    public SmartPlugsGridItem(Activity activity, ArrayList<SmartPlugsData> data) {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // Since size % 2 is 0 or 1, an odd size gains exactly one cell: 5 plugs give 6 positions,
        // 4 give 4, and an empty list gives 0.
        if (mData.size() % 2 != 0) {
            return mData.size() + (2 - (mData.size() % 2));
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions map to no item or id here; plug data is reached only through mData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new view is inflated without a parent and tagged with its holder; a recycled view
        // reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.smart_plugin_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The padding cell is INVISIBLE rather than GONE so it still fills its grid slot, and its
        // animation is cleared since a recycled view may still be spinning from a loading plug.
        if (position >= mData.size()) {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionName.setVisibility(View.INVISIBLE);
            holder.mainSectionIcon.setVisibility(View.INVISIBLE);
            holder.mainSectionStatus.setVisibility(View.INVISIBLE);
            holder.smartPluginEdit.setVisibility(View.GONE);
        } else {
            holder.mainSectionName.setVisibility(View.VISIBLE);
            holder.mainSectionIcon.setVisibility(View.VISIBLE);
            holder.mainSectionStatus.setVisibility(View.VISIBLE);
            // Both branches set alpha, so a recycled view never keeps the other mode's 40% or full
            // opacity.
            if (isEditMode) {
                holder.smartPluginEdit.setVisibility(View.VISIBLE);
                holder.mainSectionIcon.setAlpha(0.4f);
                holder.mainSectionName.setAlpha(0.4f);

            } else {
                holder.smartPluginEdit.setVisibility(View.GONE);
                holder.mainSectionIcon.setAlpha(1.0f);
                holder.mainSectionName.setAlpha(1.0f);
            }
            holder.mainSectionName.setText(mData.get(position).getName());

            // Loading takes priority over the open state; the rotation runs with a linear
            // interpolator for a constant spin speed.
            if (mData.get(position).isLoading()) {
                holder.mainSectionIcon.setImageResource(R.drawable.icon_main_btn_loading);
                Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.rotation);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                holder.mainSectionIcon.startAnimation(operatingAnim);
            } else if (mData.get(position).getIsOpen()) {
                // Clearing stops a spin left on a recycled view by an earlier loading plug.
                holder.mainSectionIcon.clearAnimation();
                holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.smart_plugin_on));
                holder.mainSectionIcon.setImageResource(R.drawable.icon_main_switch_on);
            } else {
                holder.mainSectionIcon.clearAnimation();
                holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.smart_plugin_off));
                holder.mainSectionIcon.setImageResource(R.drawable.icon_main_switch_off);
            }
        }

        return convertView;
    }

    /**
     * The four fields are assigned by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.main_section_icon)
        ImageView mainSectionIcon;
        @BindView(R.id.smart_plugin_edit)
        ImageView smartPluginEdit;
        @BindView(R.id.main_section_status)
        LocalTextView mainSectionStatus;
        @BindView(R.id.main_section_name)
        TextView mainSectionName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A null list or an out-of-range position is ignored; a valid removal shifts later plugs up
     * one slot and redraws.
     */
    public void remove(int position) {
        if (mData != null && position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * There is no bounds check here, so an invalid pos throws from the list.
     */
    public void changeName(int pos, String name) {
        mData.get(pos).setName(name);
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }
}
