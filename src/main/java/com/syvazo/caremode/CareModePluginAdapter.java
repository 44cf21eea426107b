/*
 * Feeds a sectioned list of plugins whose data is a JSONObject mapping section numbers as strings
 * ("0", "1", ...) to arrays of plugin objects. Each row shows the plugin name and a check icon
 * drawn from its care_mode flag. Tapping the icon or the name flips care_mode inside the shared
 * JSONObject in place, so the caller reads the user's choices straight from the object it passed
 * in. Section headers show the matching header string when titles are enabled, and are hidden
 * otherwise.
 */
package com.syvazo.caremode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.SectionedBaseAdapter;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CareModePluginAdapter extends SectionedBaseAdapter {

    private Activity mActivity;
    /**
     * Changed in place by the row click handlers; section lookups use the key section + "".
     */
    private JSONObject mData;
    /**
     * Read by section index when titles are shown, so it needs an entry for every section.
     */
    private ArrayList<String> header;
    private boolean isShowSectionTitle = false;

    public CareModePluginAdapter(Activity mActivity, JSONObject data, ArrayList<String> header, boolean isShowSectionTitle) {
        this.mActivity = mActivity;
        this.mData = data;
        this.header = header;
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
        // Counts every key, so keys "0" and "2" give two sections where section 1 finds no array
        // and has no rows.
        return mData.length();
    }

    @Override
    public int getCountForSection(int section) {
        JSONArray jsonArray = DDJSONUtil.getJSONarray(mData, section + "");
        // When no array is found under the section's key the section is empty rather than an
        // error.
        if (jsonArray == null) return 0;
        return jsonArray.length();
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder finalHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.care_mode_plugin_item, null);
            finalHolder = new ViewHolder(convertView);
            convertView.setTag(finalHolder);
        } else {
            try {
                // Reuses the holder stored in the recycled row's tag, so views are not looked up
                // again.
                finalHolder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final JSONArray plugin = DDJSONUtil.getJSONarray(mData, section + "");
        final ViewHolder holder = finalHolder;
        // Only the last row of a section gets the end line; with three rows, position 2 hides the
        // margin line and shows the end line.
        if (position == getCountForSection(section) - 1) {
            holder.pluginLineMargin.setVisibility(View.GONE);
            holder.pluginLineEnd.setVisibility(View.VISIBLE);
        } else {
            holder.pluginLineMargin.setVisibility(View.VISIBLE);
            holder.pluginLineEnd.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind and capture this row's array and position, so a
        // recycled view acts on the row it now shows. The icon is redrawn from the stored value
        // directly, without notifying the adapter.
        holder.pluginChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject pluginObject = plugin.getJSONObject(position);
                    pluginObject.put("care_mode", !DDJSONUtil.getBoolean(pluginObject, "care_mode"));
                    if (DDJSONUtil.getBoolean(pluginObject, "care_mode")) {
                        holder.pluginChoose.setImageResource(R.drawable.choose_sel);
                    } else {
                        holder.pluginChoose.setImageResource(R.drawable.choose_nor);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The name gives the same toggle as the icon, so tapping either flips the flag once.
        holder.pluginName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject pluginObject = plugin.getJSONObject(position);
                    pluginObject.put("care_mode", !DDJSONUtil.getBoolean(pluginObject, "care_mode"));
                    if (DDJSONUtil.getBoolean(pluginObject, "care_mode")) {
                        holder.pluginChoose.setImageResource(R.drawable.choose_sel);
                    } else {
                        holder.pluginChoose.setImageResource(R.drawable.choose_nor);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            JSONObject pluginObject = plugin.getJSONObject(position);
            String name = DDJSONUtil.getString(pluginObject, "name");
            String decodeid = DDJSONUtil.getString(pluginObject, "decodeid");
            String id = DDJSONUtil.getString(pluginObject, "id");
            String stype = DDJSONUtil.getString(pluginObject, "stype");
            // Without a stored name, a label is derived from decodeid, else from stype when the id
            // starts with "!", else from the id; it is then localized and given "_" plus the id,
            // e.g. a looked-up label L for id "12" becomes L_12 after localization.
            if (TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(decodeid)) {
                    name = CommonDataUtil.getInstance().getSTypeByDecodeid(decodeid);
                } else if (id.startsWith("!")) {
                    name = CommonDataUtil.getInstance().getASKNameByBSType(stype);
                } else {
                    name = CommonDataUtil.getInstance().getSTypeByID(id);
                }
                name = Local.s(name) + "_" + id;
            }
            holder.pluginName.setLocalText(name);
            // The icon is set from the stored flag on every bind so recycled rows show the current
            // selection.
            if (DDJSONUtil.getBoolean(pluginObject, "care_mode")) {
                holder.pluginChoose.setImageResource(R.drawable.choose_sel);
            } else {
                holder.pluginChoose.setImageResource(R.drawable.choose_nor);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        sectionHeaderHolder finalHolder = null;
        if (convertView == null) {
            finalHolder = new sectionHeaderHolder();
            // Header views are found by hand here, unlike rows, which use the ButterKnife-bound
            // holder.
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.care_mode_plugin_section_header, null);
            finalHolder.titleName = (LocalTextView) convertView.findViewById(R.id.care_mode_plugin_header);
            convertView.setTag(finalHolder);
        } else {
            try {
                finalHolder = (sectionHeaderHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final sectionHeaderHolder holder = finalHolder;
        // With titles off the header view is still returned, with only its title hidden.
        if (isShowSectionTitle) {
            holder.titleName.setLocalText(header.get(section));
            holder.titleName.setVisibility(View.VISIBLE);
        } else {
            holder.titleName.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the row view passed in.
     */
    static class ViewHolder {
        @BindView(R.id.plugin_name)
        LocalTextView pluginName;   //插件名称
        @BindView(R.id.plugin_choose)
        ImageView pluginChoose;     //插件选择
        @BindView(R.id.plugin_line_margin)
        View pluginLineMargin;      //长分割线
        @BindView(R.id.plugin_line_end)
        View pluginLineEnd;         //结束线


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled by hand in getSectionHeaderView and stored in the header view's tag.
     */
    static class sectionHeaderHolder {
        LocalTextView titleName;
    }
}
