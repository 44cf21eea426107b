/*
 * Binds smart-button rows of three layouts into a RecyclerView list. convert reads each
 * SmartButtonSceneData's item type and fills the matching layout: type 2 rows show a scene label,
 * a command icon, an optional target and the click-action icon and text, while type 1 rows show a
 * scene title and icon. All other types are drawn as a header with an optional name. Action and
 * scene rows may carry a group title above them and register it for child clicks, and every
 * resource string is passed through Local.s before display.
 */
package com.syvazo.module.settting.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.model.SmartButtonActionData;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.model.SmartButtonTargetData;
import com.syvazo.util.Local;
import com.syvazo.util.SmartButtonUtil;
import com.iget.m5.R;

import java.util.List;

public class SmartButtonSceneItem extends BaseMultiItemQuickAdapter<SmartButtonSceneData, BaseViewHolder> {

    /**
     * One builder is reused by every action row; its old contents are deleted at the start of each
     * use.
     */
    private StringBuilder mSb;

    public SmartButtonSceneItem(List<SmartButtonSceneData> data) {
        super(data);
        // 0: header, 2: action, 1: scene
        addItemType(0, R.layout.item_smart_button_scene_header);
        addItemType(2, R.layout.item_smart_button_scene_action);
        addItemType(1, R.layout.item_smart_button_scene_scene);

        mSb = new StringBuilder();
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartButtonSceneData item) {
        // Only 2 and 1 are matched here; every other value, including 0, falls through to the
        // header branch.
        int viewType = item.getItemType();
        if (2 == viewType) {
            SmartButtonActionData actionData = item.getActionData();
            SmartButtonTargetData targetData = item.getTargetData();

            // setGone shows the group title when true and removes it from layout when false, so
            // rows without a title take no space for it.
            if (item.isShowTittle()) {
                helper.setGone(R.id.i_tittle, true);
                helper.setText(R.id.tv_tittle_title, item.getGroupTittle());
            } else {
                helper.setGone(R.id.i_tittle, false);
            }

            mSb.delete(0, mSb.length());
            mSb.append(Local.s(mContext.getResources().getString(SmartButtonUtil.getSceneDesResId(item.getSceneType()))));
            // The label is the scene description plus an optional suffix: the command description
            // when present, else the localized command, else nothing, so "Arm" with cmdDesc "Away"
            // gives "Arm - Away". actionData must be non-null, as it is read without a check.
            if (!TextUtils.isEmpty(actionData.getCmdDesc())) {
                mSb.append(" - ");
                mSb.append(actionData.getCmdDesc());
            } else if (!TextUtils.isEmpty(actionData.getCmd())) {
                mSb.append(" - ");
                mSb.append(Local.s(actionData.getCmd()));
            }
            helper.setText(R.id.tv_action_action, mSb.toString());

            int iconId;
            // A nonzero icon id on the item wins; 0 means none was set, so the icon is looked up
            // from scene type and command.
            if (item.getSceneIconResId() == 0) {
                iconId = SmartButtonUtil.getCmdIconIdBySceneAmdCmd(item.getSceneType(), actionData.getCmd());
            } else {
                iconId = item.getSceneIconResId();
            }

            // setVisible(false) makes the icon INVISIBLE, so it keeps its space in the layout.
            if (iconId == 0) {
                helper.setVisible(R.id.iv_action_action, false);
            } else {
                helper.setVisible(R.id.iv_action_action, true);
                helper.setImageResource(R.id.iv_action_action, iconId);
            }

            // The target line is hidden when there is no target or its name is empty.
            if (targetData == null || TextUtils.isEmpty(targetData.getTargetName())) {
                helper.setVisible(R.id.tv_action_target, false);
            } else {
                helper.setVisible(R.id.tv_action_target, true);
                helper.setText(R.id.tv_action_target, targetData.getTargetName());
            }
            helper.setImageResource(R.id.iv_action_type, SmartButtonUtil.getActionIconResId(actionData.getClickAction()));

            int desId = SmartButtonUtil.getActionDesResId(actionData.getClickAction());
            // A description on the action data takes priority; otherwise the click action's
            // resource is used, and id 0 leaves the text empty instead of calling getString.
            if (TextUtils.isEmpty(actionData.getClickActionDes())) {
                helper.setText(R.id.tv_action_type, desId == 0 ? "" : Local.s(mContext.getResources().getString(desId)));
            } else {
                helper.setText(R.id.tv_action_type, Local.s(actionData.getClickActionDes()));
            }

            // Registers the title view so the adapter's child-click listener receives taps on it.
            helper.addOnClickListener(R.id.i_tittle);

        } else if (1 == viewType) {

            if (item.isShowTittle()) {
                helper.setGone(R.id.i_tittle, true);
                helper.setText(R.id.tv_tittle_title, item.getGroupTittle());
            } else {
                helper.setGone(R.id.i_tittle, false);
            }

            // Scene rows take both title and icon from the scene type alone.
            helper.setText(R.id.tv_scene_tittle, Local.s(mContext.getResources().getString(SmartButtonUtil.getSceneDesResId(item.getSceneType()))));

            helper.setImageResource(R.id.iv_scene_icon, SmartButtonUtil.getSceneIconResId(item.getSceneType()));

            helper.addOnClickListener(R.id.i_tittle);

        } else {

            // A null or empty scene name leaves only the spacer visible; a name shows the side
            // lines and the title text instead.
            if (TextUtils.isEmpty(item.getSceneName())) {
                helper.setGone(R.id.l_left, false);
                helper.setGone(R.id.l_right, false);
                helper.setGone(R.id.tv_tittle_title, false);
                helper.setGone(R.id.s_space, true);
            } else {
                helper.setGone(R.id.l_left, true);
                helper.setGone(R.id.l_right, true);
                helper.setGone(R.id.tv_tittle_title, true);
                helper.setGone(R.id.s_space, false);
                helper.setText(R.id.tv_tittle_title, item.getSceneName());
            }
        }
    }
}
