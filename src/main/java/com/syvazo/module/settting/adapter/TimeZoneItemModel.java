/*
 * Represents one timezone row with a selection check and an optional group header above it. The
 * constructor turns the zone id into a display name by reversing its slash-separated parts.
 * convert then writes that name, the check and the header into the row's binding. Selection and
 * header visibility are mutable, so the caller updates them and rebinds.
 */
package com.syvazo.module.settting.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ChoosePhoneZoneItem2Binding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

public class TimeZoneItemModel implements BaseBindModel<ChoosePhoneZoneItem2Binding> {

    // to display
    private String displayName;
    // timezone id as passed in
    private String timezone;

    private String groupTittle;
    private boolean isSelected = false;
    private boolean showGroupTittle = false;

    /**
     * timezone must be non-null. Parts are appended from last to first, each with a slash except
     * the first one. For example, "America/Argentina/Salta" becomes "Salta/Argentina/America",
     * while "UTC" with no slash stays "UTC".
     */
    public TimeZoneItemModel(String timezone, boolean isSelected) {
        this.timezone = timezone;
        this.isSelected = isSelected;
        String[] splitCity = timezone.split("/");
        StringBuilder builder = new StringBuilder();
        for (int i = splitCity.length - 1; i >= 0; i--) {
            String partialString;
            if (i == 0) {
                partialString = splitCity[i];
            } else {
                partialString = splitCity[i] + "/";
            }
            builder.append(partialString);
        }
        displayName = builder.toString();
    }

    /**
     * Used only when setShowGroupTittle(true) is also set.
     */
    public void setGroupTittle(String groupTittle) {
        this.groupTittle = groupTittle;
    }

    public void setShowGroupTittle(boolean showGroupTittle) {
        this.showGroupTittle = showGroupTittle;
    }

    @Override
    public int getLayoutID() {
        return R.layout.choose_phone_zone_item2;
    }

    @Override
    public void onDo(View v) {

    }

    /**
     * Runs on each bind and resets both the check and the header, so reused rows carry nothing
     * over. The header is upper-cased, and a null title shows as empty text.
     */
    @Override
    public void convert(BaseViewHolder holder, ChoosePhoneZoneItem2Binding dataBinding) {
        dataBinding.choosePhoneZoneText.setText(getDisplayTimezone());
        if (isSelected) {
            Drawable nav_up = dataBinding.getRoot().getContext().getResources().getDrawable(R.drawable.btn_define_setting_select);
            nav_up.setTint(ContextCompat.getColor(dataBinding.getRoot().getContext(), R.color.color_brand_primary));
            dataBinding.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
        } else {
            dataBinding.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (showGroupTittle) {
            dataBinding.tvGroupTittle.setVisibility(View.VISIBLE);
            dataBinding.tvGroupTittle.setText(groupTittle == null ? "" : groupTittle.toUpperCase());
        } else {
            dataBinding.tvGroupTittle.setVisibility(View.GONE);
        }
    }


    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only the flag; the check updates on the next convert for this row.
     */
    public void setChecked(boolean checked) {
        isSelected = checked;
    }

    public String getDisplayTimezone() {
        return displayName;
    }

    /**
     * Returns the id exactly as passed in, unlike the reordered display name.
     */
    public String getCorrectTimezone() {
        return timezone;
    }
}
