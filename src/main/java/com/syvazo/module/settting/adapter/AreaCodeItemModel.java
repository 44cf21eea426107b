/*
 * Holds one calling-code entry for a list row and fills a ChoosePhoneZoneItem2Binding from it. The
 * row text is the code and the name joined by a space, such as "+1 Canada". While the entry is
 * selected, a tinted check mark is drawn on the right. A group header above the row appears only
 * after the list owner turns it on through setShowGroupTittle. Any state set after construction
 * takes effect only on the next convert call.
 */
package com.syvazo.module.settting.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ChoosePhoneZoneItem2Binding;
import com.syvazo.ui.rv.BaseBindModel;
import com.iget.m5.R;

public class AreaCodeItemModel implements BaseBindModel<ChoosePhoneZoneItem2Binding> {

    /*********************** code ******************************/
    private String code;
    /*********************** name ******************************/
    private String name;
    private String groupTittle;
    /**
     * Set by the constructor and changed by setChecked; convert reads it to choose between the
     * tinted check drawable and no drawable.
     */
    private boolean isSelected = false;
    private boolean showGroupTittle = false;

    @Override
    public int getLayoutID() {
        return R.layout.choose_phone_zone_item2;
    }

    @Override
    public void onDo(View view) {

    }

    public AreaCodeItemModel(String code, String name, boolean isSelected) {
        this.code = code;
        this.name = name;
        this.isSelected = isSelected;
    }

    public void setGroupTittle(String groupTittle) {
        this.groupTittle = groupTittle;
    }

    public void setShowGroupTittle(boolean showGroupTittle) {
        this.showGroupTittle = showGroupTittle;
    }

    @Override
    public void convert(BaseViewHolder helper, ChoosePhoneZoneItem2Binding binding) {
        binding.choosePhoneZoneText.setText(code + " " + name);
        if (isSelected) {
            // The drawable is tinted with the brand primary colour and then placed in the
            // right-hand compound slot.
            Drawable drawable_bottom = binding.getRoot().getContext().getResources().getDrawable(R.drawable.btn_define_setting_select);
            drawable_bottom.setTint(ContextCompat.getColor(binding.getRoot().getContext(),R.color.color_brand_primary));
            binding.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_bottom, null);

        } else {
            binding.choosePhoneZoneText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (showGroupTittle) {
            binding.tvGroupTittle.setVisibility(View.VISIBLE);
            TextView tvGroupTittle = binding.tvGroupTittle;
            // A null title shows as empty text instead of throwing, and a title such as "a" is
            // shown as "A".
            tvGroupTittle.setText(groupTittle == null ? "" : groupTittle.toUpperCase());
        } else {
            binding.tvGroupTittle.setVisibility(View.GONE);
        }


    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setChecked(boolean selected) {
        isSelected = selected;
    }
}
