/*
 * Fills a sectioned list in which each section is a list of plugin maps, and each row shows a
 * plugin's type label, display name, icon and on/off switch. The caller's HashMap, keyed by
 * section number, supplies counts, rows and headers. The switch listener writes toggles back into
 * those same row maps, so the caller sees changes with no save step. Headers are optional; when
 * shown, each picks one of two titles from the first plugin in its section. Rows and headers reuse
 * recycled views through holders kept in each view's tag.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SectionedBaseAdapter;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomizeHomeArmAdapter extends SectionedBaseAdapter {
    @BindView(R.id.homarm_list_header_name)
    LocalTextView homarmListHeaderName;
    private Activity mActivity;
    /**
     * Maps a section index to that section's plugin maps. Counts use size() and get(section), so
     * the keys must run from 0 to size−1, and each section's list must be non-null.
     */
    private HashMap<Integer, ArrayList<Map<String, Object>>> mData;
    /**
     * When this is false, every header is hidden with GONE, and no header reads plugin data.
     */
    private boolean isShowSectionTitle = false;

    public CustomizeHomeArmAdapter(Activity mActivity, HashMap<Integer, ArrayList<Map<String, Object>>> data, boolean isShowSectionTitle) {
        this.mActivity = mActivity;
        mData = data;
        this.isShowSectionTitle = isShowSectionTitle;
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return mData.size();
    }

    @Override
    public int getCountForSection(int section) {
        return mData.get(section).size();
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.plugitem, null);
            itemHolder = new ViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            try {
                itemHolder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each lookup passes an empty-string or zero default, so a map missing NAME, SUBCATEGORY,
        // ID or the switch state still renders.
        final Map<String, Object> pluginMap = mData.get(section).get(position);
        String name = DeviceHelper.getString(pluginMap, "NAME", "");
        String subCategory = DeviceHelper.getString(pluginMap, "SUBCATEGORY", "");
        final String id = DeviceHelper.getString(pluginMap, "ID", "");
        // Only a stored value of exactly 1 counts as on. A value of 0, a missing key or any other
        // number shows the switch off.
        final boolean isOn = 1 == DeviceHelper.getInt(pluginMap, "PLUGIN_SWITCH_STATE", 0);
        itemHolder.plugitemName.setLocalText(DisplayUtil.getNameBySubCategoryID(subCategory));
        // When the name is empty, the text falls back to the sub-category label passed through
        // Local.s, joined to the ID. For a label 'Siren' and ID '12', the text reads 'Siren_12'.
        if (!TextUtils.isEmpty(name)) {
            itemHolder.plugitemDescription.setText(name);
        } else {
            itemHolder.plugitemDescription.setText(Local.s(DisplayUtil.getNameBySubCategoryID(subCategory)) + "_" + id);
        }
        itemHolder.plugitemSwitch.setOn(isOn);
        // The listener is replaced on every bind, so a recycled switch writes only to the map of
        // the row it now shows. It stores 1 or 0, the same encoding read above.
        itemHolder.plugitemSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean SwitchState) {
                pluginMap.put("PLUGIN_SWITCH_STATE", SwitchState ?  1: 0);
            }
        });
        itemHolder.plugitemIcon.setImageResource(DisplayUtil.getIconBySubCategoryID(subCategory));
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        sectionHeaderHolder mHolder = null;
        if (convertView == null) {
            mHolder = new sectionHeaderHolder();
            convertView = ((LayoutInflater)parent.getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.homearm_list_section_header, null);
            mHolder.homearmName = (LocalTextView) convertView.findViewById(R.id.homarm_list_header_name);
            convertView.setTag(mHolder);
        } else {
            try {
                mHolder = (sectionHeaderHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isShowSectionTitle) {
            // The title comes from the section's first map, so a shown section must not be empty.
            // A missing flag defaults to true and gives the other-plugin title; only an explicit
            // false gives the official title.
            if (!DeviceHelper.getBoolean(mData.get(Integer.valueOf(section)).get(0), "IS_THIRD_PART_PLUGIN", true)) {
                mHolder.homearmName.setLocalText(mActivity.getResources().getString(R.string.offical_plugin));
            } else {
                mHolder.homearmName.setLocalText(mActivity.getResources().getString(R.string.device_managent_other_plugin));
            }
            mHolder.homearmName.setVisibility(View.VISIBLE);
        } else {
            mHolder.homearmName.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class sectionHeaderHolder {
        LocalTextView homearmName;
    }

    static class ViewHolder {
        @BindView(R.id.plugitem_icon)
        ImageView plugitemIcon;
        @BindView(R.id.plugitem_name)
        LocalTextView plugitemName;
        @BindView(R.id.plugitem_line)
        View plugitemLine;
        @BindView(R.id.plugitem_description)
        TextView plugitemDescription;
        @BindView(R.id.plugs_switch)
        IOSSwitch plugitemSwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
