/*
 * Sectioned list adapter that shows plugins grouped by section, each row with an icon, a name, a
 * description and an on/off switch. Rows and section headers reuse recycled views through holders
 * kept in the view tag. Toggling a switch writes straight into the PlugsData objects held in the
 * caller's map, so the caller sees the new state without any copy being made. Section titles are
 * shown or hidden as a whole by the flag given at construction.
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

import com.syvazo.model.PlugsData;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SectionedBaseAdapter;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PlugsItem extends SectionedBaseAdapter {
    @BindView(R.id.homarm_list_header_name)
    LocalTextView homarmListHeaderName;
    private Activity mActivity;
    private HashMap<Integer, ArrayList<PlugsData>> mData;
    private boolean isShowSectionTitle = false;
    public PlugsItem(Activity mActivity, HashMap<Integer, ArrayList<PlugsData>> mData, boolean isShowSectionTitle) {
        this.mActivity = mActivity;
        this.mData = mData;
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
        // The list is found by the key equal to section, so the map's keys must run exactly from 0
        // to getSectionCount() - 1. A missing key gives null here, and the size call then throws.
        return mData.get(section).size();
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder itemHolder = null;
        // A new row is inflated and its holder stored in the tag. A recycled row takes its holder
        // from the tag, so every field below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.plugitem,
                    null);
            itemHolder = new ViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            try
            {
                itemHolder = (ViewHolder) convertView.getTag();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        itemHolder.plugitemName.setLocalText(mData.get(section).get(position).getName());

        // An empty or null description falls back to the Local.s form of the name, then an
        // underscore and the plug id. For a plug with name key N and id 7, the text is Local.s(N)
        // followed by _7.
        if (!TextUtils.isEmpty(mData.get(section).get(position).getDescription())){
            itemHolder.plugitemDescription.setText(mData.get(section).get(position).getDescription());
        } else {
            itemHolder.plugitemDescription.setText(Local.s(mData.get(section).get(position).getName()) + "_" + mData.get(section).get(position).getPlugId());
        }

        itemHolder.plugitemSwitch.setOn(mData.get(section).get(position).getIsOpen());
        // A listener is set on every bind with this call's section and position. A toggle
        // therefore updates the PlugsData that the row currently shows, and no refresh of the list
        // is triggered.
        itemHolder.plugitemSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                mData.get(section).get(position).setIsOpen(isOn);
            }
        });

        itemHolder.plugitemIcon.setImageResource(mData.get(section).get(position).getIcon());

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        sectionHeaderHolder mHolder = null;

        if (convertView == null) {
            mHolder = new sectionHeaderHolder();
            LayoutInflater mInflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(
                    R.layout.homearm_list_section_header, null);
            mHolder.homearmName = (LocalTextView) convertView
                    .findViewById(R.id.homarm_list_header_name);

            convertView.setTag(mHolder);
        } else {
            try {
                mHolder = (sectionHeaderHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When titles are shown, the section's first entry chooses the text: the official-plugin
        // string unless that entry is third-party data, in which case the other-plugin string.
        // Each section must therefore hold at least one entry. When titles are not shown, the
        // title view is set to GONE.
        if (isShowSectionTitle) {
            if (!mData.get(section).get(0).isThirdpartyData()){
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

    /**
     * Filled by hand with findViewById in getSectionHeaderView rather than through ButterKnife.
     */
    static class sectionHeaderHolder {
        LocalTextView homearmName;
    }

    /**
     * The fields are assigned by ButterKnife.bind in the constructor, which uses
     * PlugsItem$ViewHolder_ViewBinding; every listed id must exist in the plugitem layout.
     */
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
