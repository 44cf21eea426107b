/*
 * Shows items as a two-column grid of tiles, each with an icon, a name, status text, an edit
 * marker and a colour-change button. getCount pads the item count up to a multiple of COLUMU, and
 * getView hides every part of the padding tiles. For real items, the type selects one of three
 * views: a rotating placeholder, a plugin view, or a bulb-icon view for non-plugin items. The
 * colour button appears only when the current device permission equals LocalKey.ADMIN. Edit mode,
 * removals and renames change state that the next getView pass renders.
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

import com.syvazo.model.TuyaItem;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import com.syvazo.config.LocalKey;

public class TuyaPluginGridItem extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<TuyaItem> mData;
    private boolean isEditMode = false;
    private static final int COLUMU = 2;
    /**
     * Public, and also set through setOnClickBtnColorChangeListener. It is read at tap time, so a
     * listener set after binding still receives clicks.
     */
    public TuyaPluginGridItem.OnClickBtnColorChangeListener onClickBtnColorChangeListener;

    public TuyaPluginGridItem(Activity context, ArrayList<TuyaItem> mData) {
        this.mActivity = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Example: 5 items give 5 % 2 = 1, so the count is 5 + (2 - 1) = 6 and one blank tile
        // fills the last row. 4 items stay 4, and 0 items give 0.
        if (mData.size() % COLUMU != 0) {
            return mData.size() + (COLUMU - mData.size() % COLUMU);
        } else {
            return mData.size();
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
            // Inflates smart_plugin_grid_item without a parent and stores the holder as the view's
            // tag for reuse.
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

        // Positions beyond mData are padding. They clear any running spin animation and hide every
        // tile part, so a recycled real tile leaves no icon or button behind.
        if (position >= mData.size()) {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionName.setVisibility(View.INVISIBLE);
            holder.mainSectionIcon.setVisibility(View.INVISIBLE);
            holder.mainSectionStatus.setVisibility(View.INVISIBLE);
            holder.smartPluginEdit.setVisibility(View.GONE);
            setBtnColorChangeIsVisible(holder,false);

            return convertView;
        }

        // Undoes the hiding done for padding tiles, since this view may have been one.
        holder.mainSectionName.setVisibility(View.VISIBLE);
        holder.mainSectionIcon.setVisibility(View.VISIBLE);
        holder.mainSectionStatus.setVisibility(View.VISIBLE);

        // Edit mode dims the icon and name to 40% opacity and shows the edit marker; normal mode
        // restores full opacity and hides the marker.
        if (isEditMode) {
            holder.smartPluginEdit.setVisibility(View.VISIBLE);
            holder.mainSectionIcon.setAlpha(0.4f);
            holder.mainSectionName.setAlpha(0.4f);
        } else {
            holder.smartPluginEdit.setVisibility(View.GONE);
            holder.mainSectionIcon.setAlpha(1f);
            holder.mainSectionName.setAlpha(1f);
        }

        holder.mainSectionName.setText(mData.get(position).getName());
        // A new listener is set on every bind so that the captured position matches the item now
        // shown. The id and name are read from mData when the button is tapped.
        holder.btnColorChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DDLog.d("TuyaPluginGridItem","btnColorChange.setOnClickListener.onClick");
                 if(null != onClickBtnColorChangeListener){
                     onClickBtnColorChangeListener.onClick(mData.get(position).getId(),mData.get(position).getName());
                 }
            }
        });

        // Type 13 hides the status text and spins icon_main_btn_loading with the rotation
        // animation at a constant rate. Its colour button follows the same plugin rule as the
        // other branches.
        holder.mainSectionStatus.setVisibility(mData.get(position).getType() == 13 ? View.INVISIBLE : View.VISIBLE);
        if (mData.get(position).getType() == 13) {
            holder.mainSectionIcon.setImageResource(R.drawable.icon_main_btn_loading);
            Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.rotation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            holder.mainSectionIcon.startAnimation(operatingAnim);
            setBtnColorChangeIsVisible(holder,!mData.get(position).isTuyaSmartPlugin());
            
        } else if (mData.get(position).isTuyaSmartPlugin()) {
            setBtnColorChangeIsVisible(holder,false);
            toSetSmartPluginView(position, holder);
        } else {
            setBtnColorChangeIsVisible(holder,true);
            toSetColorLightView(position, holder);
        }

        return convertView;
    }

    /**
     * TUYA_SMARTPLUGIN_OFFLINE shows offline, TUYA_SMARTPLUGIN_ON shows on, and anything else shows
     * off. The animation is cleared first so a type 13 spinner does not continue on a recycled tile.
     */
    private void toSetSmartPluginView(int position, TuyaPluginGridItem.ViewHolder holder) {
        if (mData.get(position).getType() == TuyaItem.TUYA_SMARTPLUGIN_OFFLINE) {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.tuya_plugin_offline));
            holder.mainSectionIcon.setImageResource(R.drawable.icon_main_switch_tuya_offline);
        } else if (mData.get(position).getType() == TuyaItem.TUYA_SMARTPLUGIN_ON) {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.smart_plugin_on));
            holder.mainSectionIcon.setImageResource(R.drawable.icon_main_switch_tuya_on);
        } else {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.smart_plugin_off));
            holder.mainSectionIcon.setImageResource(R.drawable.icon_main_switch_tuya_off);
        }
    }

    /**
     * Bulb variant: LIGHT_OFFLINE shows offline, LIGHT_ON shows on, and anything else shows off.
     */
    private void toSetColorLightView(int position, TuyaPluginGridItem.ViewHolder holder) {
        if (mData.get(position).getType() == TuyaItem.LIGHT_OFFLINE) {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.tuya_plugin_offline));
            holder.mainSectionIcon.setImageResource(R.drawable.icon_main_bulb_tuya_offline);
        } else if (mData.get(position).getType() == TuyaItem.LIGHT_ON) {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.smart_plugin_on));
            holder.mainSectionIcon.setImageResource(R.drawable.icon_main_bulb_tuya_on);
        } else {
            holder.mainSectionIcon.clearAnimation();
            holder.mainSectionStatus.setLocalText(mActivity.getResources().getString(R.string.smart_plugin_off));
            holder.mainSectionIcon.setImageResource(R.drawable.icon_main_bulb_tuya_off);
        }
    }

    /**
     * A null list or an out-of-range index returns without change. Otherwise the item is removed
     * and the grid refreshed, which also recomputes the padding tiles.
     */
    public void remove(int index) {
        if (mData == null) {
            return;
        }

        if (index < 0 || index >= mData.size()) {
            return;
        }

        mData.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Renames the item in place and refreshes; position must be a valid index into mData.
     */
    public void changeName(int position, String name) {
        mData.get(position).setName(name);
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Only stores the flag; the grid shows the change after the next notifyDataSetChanged or
     * rebind.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setOnClickBtnColorChangeListener(OnClickBtnColorChangeListener listener){
        DDLog.d("TuyaPluginGridItem","setOnClickBtnColorChangeListener0");
        this.onClickBtnColorChangeListener = listener;
    }

    static class ViewHolder {
        @BindView(R.id.main_section_icon)
        ImageView mainSectionIcon;
        @BindView(R.id.smart_plugin_edit)
        ImageView smartPluginEdit;
        @BindView(R.id.main_section_status)
        LocalTextView mainSectionStatus;
        @BindView(R.id.main_section_name)
        TextView mainSectionName;
        @BindView(R.id.btn_color_change)
        ImageView btnColorChange;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Permission is checked before isVisible, so any permission other than LocalKey.ADMIN hides
     * the button whatever the item. The current device info is read on every call.
     */
    private void setBtnColorChangeIsVisible(ViewHolder holder,boolean isVisible){
        if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() != LocalKey.ADMIN){
            holder.btnColorChange.setVisibility(View.GONE);
            return;
        }
        if (isVisible){
            holder.btnColorChange.setVisibility(View.VISIBLE);
        }else {
            holder.btnColorChange.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped item's id and name.
     */
    public interface OnClickBtnColorChangeListener {
        void onClick(String id,String name);
    }
}
