/*
 * Renders one PermissionItemGroupData as a list row: a background chosen by the group's position,
 * a title line, then one text line per function name. convert rebuilds the row's contents from the
 * data on every bind. It creates the text views in code rather than taking them from the layout.
 */
package com.syvazo.module.settting.ui.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dinnet.databinding.ItemPermissionGroupBinding;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DisplayUtil;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PermissionItemGroupModel extends PermissionItemModel<ItemPermissionGroupBinding> {

    /**
     * Position of the group within its block; getBackgroundResId maps each value to its own
     * background drawable.
     */
    public static final int GROUP_TYPE_TOP = 0;
    public static final int GROUP_TYPE_MID = 1;
    public static final int GROUP_TYPE_BOTTOM = 2;

    /**
     * Vertical padding values, passed through DisplayUtil.dip2px before being set on the title and
     * function lines.
     */
    private static final float TITTLE_PADDING = 10;
    private static final float CONTENT_PADDING = 17.5f;

    private final PermissionItemGroupData groupData;

    public PermissionItemGroupModel(PermissionItemGroupData groupData) {
        this.groupData = groupData;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_permission_group;
    }

    /**
     * Group rows have no click action.
     */
    @Override
    public void onDo(View view) {

    }

    @Override
    public void convert(BaseViewHolder helper, ItemPermissionGroupBinding binding) {
        LinearLayout parentView = binding.llPermissionGroup;
        parentView.setBackgroundResource(getBackgroundResId(groupData.getGroupType()));
        // A bound row may still hold views from earlier data, so those are cleared before adding;
        // without this, titles and functions would pile up on each bind.
        parentView.removeAllViews();
        parentView.addView(getGroupTittleView(parentView, groupData.getGroupTittle()));
        List<String> functions = groupData.getFunctions();
        // A null or empty list yields a row with only the title.
        if (functions != null && functions.size() > 0) {
            for (String function : functions) {
                parentView.addView(getFunctionItemView(parentView, function));
            }
        }
    }

    /**
     * Any value other than TOP or MID, including values outside the three constants, gets the
     * bottom background.
     */
    private int getBackgroundResId(@GroupType int groupType) {
        if (groupType == PermissionItemGroupModel.GROUP_TYPE_TOP) {
            return R.drawable.shape_item_permission_top;
        } else if (PermissionItemGroupModel.GROUP_TYPE_MID == groupType) {
            return R.drawable.shape_item_permission_mid;
        } else {
            return R.drawable.shape_item_permission_bottom;
        }
    }

    /**
     * Function lines use color_white_01 with TextFamilyBodyM and 17.5 above and below. The title
     * line uses color_white_03 with TextFamilyCaptionL and 10.
     */
    private LocalTextView getFunctionItemView(ViewGroup parent, String functionName) {

        Context context = parent.getContext();
        int padding = DisplayUtil.dip2px(context, PermissionItemGroupModel.CONTENT_PADDING);
        LocalTextView functionView = new LocalTextView(parent.getContext());
        functionView.setTextColor(context.getResources().getColor(R.color.color_white_01));
        functionView.setTextAppearance(context, R.style.TextFamilyBodyM);
        functionView.setPadding(0, padding, 0, padding);
        functionView.setLocalText(functionName);
        return functionView;
    }

    private LocalTextView getGroupTittleView(ViewGroup parent, String groupTittle) {

        Context context = parent.getContext();
        int padding = DisplayUtil.dip2px(context, PermissionItemGroupModel.TITTLE_PADDING);
        LocalTextView functionView = new LocalTextView(parent.getContext());
        functionView.setTextColor(context.getResources().getColor(R.color.color_white_03));
        functionView.setTextAppearance(context, R.style.TextFamilyCaptionL);
        functionView.setPadding(0, padding, 0, padding);
        functionView.setLocalText(groupTittle);
        return functionView;
    }

    /**
     * Source-only marker that lets tools check a group type argument against the three constants.
     */
    @IntDef({GROUP_TYPE_TOP, GROUP_TYPE_MID, GROUP_TYPE_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupType {
    }
}
