/*
 * Drives one shortcut tile in the main panel: name, a loading bar, an online/offline label, a
 * selection checkbox, and a quick-start icon with its own spinner. The visibility helpers take a
 * flag where true means VISIBLE and false means GONE. The setStatus... methods and
 * setQuickStartLoading set several of these views together. setQuickStartLoading switches between
 * the quick-start icon and its spinner. setQuickStartIconRes ends that loading state before it
 * sets the image. setEditMode changes the same quick-start views, so whichever call comes last
 * decides what is shown. Getters hand out the raw views to callers that need to set them directly.
 */
package com.syvazo.model.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

/**
 * @desc: 快捷操作
 */
public class MainPanelShortcutItemViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = MainPanelShortcutItemViewHolder.class.getSimpleName();
    private ConstraintLayout clShortcutItemRoot;
    private TextView tvShortcutName;
    private CheckBox cbShortcutSelect;
    private ImageView ivShortcutQuickStart;
    private TextView tvShortcutStatus;
    private ProgressBar pbShortcutLoading;
    private ProgressBar pbShortcutQuickStartLoading;

    public MainPanelShortcutItemViewHolder(View itemView) {
        super(itemView);
        this.clShortcutItemRoot = itemView.findViewById(R.id.cl_shortcut_item_root);
        this.tvShortcutName = itemView.findViewById(R.id.tv_shortcut_name);
        this.cbShortcutSelect = itemView.findViewById(R.id.cb_shortcut_select);
        this.ivShortcutQuickStart = itemView.findViewById(R.id.iv_shortcut_quick_start);
        this.tvShortcutStatus = itemView.findViewById(R.id.tv_shortcut_status);
        this.pbShortcutLoading = itemView.findViewById(R.id.pb_shortcut_loading);
        this.pbShortcutQuickStartLoading = itemView.findViewById(R.id.pb_shortcut_quick_start_loading);
        // Disabled so that taps on the checkbox do not toggle it; its checked state is set through
        // setSelected.
        cbShortcutSelect.setEnabled(false);
    }

    /**
     * These getters return the holder's own views, so changes made through them also change what
     * the status methods manage.
     */
    public ConstraintLayout getClShortcutItemRoot() {
        return clShortcutItemRoot;
    }

    public TextView getTvShortcutName() {
        return tvShortcutName;
    }

    public CheckBox getCbShortcutSelect() {
        return cbShortcutSelect;
    }

    public ImageView getIvShortcutQuickStart() {
        return ivShortcutQuickStart;
    }

    public TextView getTvShortcutStatus() {
        return tvShortcutStatus;
    }

    public ProgressBar getPbShortcutLoading() {
        return pbShortcutLoading;
    }

    /**
     * Halves the alpha when disabled, because setEnabled alone does not change how the tile looks.
     */
    public void setRootViewEnable(boolean isEnable) {
        DDLog.d(TAG, "setRootViewEnable, enable: " + isEnable);
        clShortcutItemRoot.setEnabled(isEnable);
        clShortcutItemRoot.setAlpha(isEnable ? 1f : 0.5f);
    }

    /**
     * True makes the main loading bar VISIBLE and false makes it GONE.
     */
    public void setLoadingGone(boolean isVisible) {
        DDLog.d(TAG, "setLoadingVisible, visible: " + isVisible);
        pbShortcutLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * True shows the status label and false makes it GONE.
     */
    public void setStatusTextGone(boolean isVisible) {
        DDLog.d(TAG, "setStatusTextGone, visible: " + isVisible);
        tvShortcutStatus.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * One flag picks the border, text color and Online/Offline string together. The string goes
     * through Local.s before display.
     */
    public void setStatusText(Context context, boolean isOnline) {
        DDLog.d(TAG, "setStatusText, online: " + isOnline);
        tvShortcutStatus.setBackgroundResource(isOnline ? R.drawable.shape_main_panel_shortcut_item_status_border_online :
                R.drawable.shape_main_panel_shortcut_item_status_border);
        tvShortcutStatus.setTextColor(context.getResources().getColor(
                isOnline ? R.color.panel_plugin_item_status_online_text :
                        R.color.panel_plugin_item_status_offline_text));
        String statusText = context.getResources().getString(isOnline ? R.string.Online : R.string.Offline);
        tvShortcutStatus.setText(Local.s(statusText));
    }

    /**
     * Leaving edit mode makes both the quick-start icon and its spinner VISIBLE at once. A
     * following setQuickStartLoading or status call is needed so that only one of them shows.
     */
    public void setEditMode(boolean isEditMode) {
        DDLog.d(TAG, "setEditMode, isEditMode: " + isEditMode);
        cbShortcutSelect.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        ivShortcutQuickStart.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        pbShortcutQuickStartLoading.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    public void setSelected(boolean isSelected) {
        DDLog.d(TAG, "setSelected, isSelected: " + isSelected);
        cbShortcutSelect.setChecked(isSelected);
    }

    /**
     * Shows only the main loading bar and hides the label, the quick-start icon and its spinner.
     */
    public void setStatusLoading() {
        DDLog.d(TAG, "setStatusLoading");
        setLoadingGone(true);
        setStatusTextGone(false);
        setQuickStartGone(false);
        setQuickStartLoadingGone(false);
    }

    /**
     * needOnlineState decides only whether the label appears; the quick-start icon follows
     * isOnline either way. For example, (false, true) gives no label, a visible icon and both
     * spinners GONE.
     */
    public void setStatusFinish(Context context, boolean needOnlineState, boolean isOnline) {
        DDLog.d(TAG, "setStatusFinish, online: " + isOnline);
        setLoadingGone(false);
        if(needOnlineState){
            setStatusTextGone(true);
            setStatusText(context, isOnline);
        } else {
            setStatusTextGone(false);
        }
        setQuickStartGone(isOnline);
        setQuickStartLoadingGone(false);
    }

    /**
     * Hides every child view while the root keeps its place. setPluginName brings back only the
     * name.
     */
    public void setStatusEmpty() {
        DDLog.d(TAG, "setStatusEmpty");
        tvShortcutName.setVisibility(View.GONE);
        tvShortcutStatus.setVisibility(View.GONE);
        pbShortcutLoading.setVisibility(View.GONE);
        cbShortcutSelect.setVisibility(View.GONE);
        ivShortcutQuickStart.setVisibility(View.GONE);
        pbShortcutQuickStartLoading.setVisibility(View.GONE);
    }

    /**
     * A null or empty name is shown as "".
     */
    public void setPluginName(String pluginName) {
        tvShortcutName.setVisibility(View.VISIBLE);
        tvShortcutName.setText(TextUtils.isEmpty(pluginName) ? "" : pluginName);
    }

    /**
     * True makes the quick-start icon VISIBLE and false makes it GONE.
     */
    public void setQuickStartGone(boolean isVisible) {
        DDLog.d(TAG, "setQuickStartGone, visible: " + isVisible);
        ivShortcutQuickStart.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setQuickStartLoadingGone(boolean isVisible) {
        DDLog.d(TAG, "setQuickStartLoadingGone, visible: " + isVisible);
        pbShortcutQuickStartLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the icon and its spinner ends up visible: true shows the spinner and false
     * shows the icon.
     */
    public void setQuickStartLoading(boolean isLoading) {
        DDLog.d(TAG, "setQuickStartLoading, isLoading: " + isLoading);
        if (isLoading) {
            setQuickStartGone(false);
            setQuickStartLoadingGone(true);
        } else {
            setQuickStartGone(true);
            setQuickStartLoadingGone(false);
        }
    }

    /**
     * INVISIBLE keeps the tile's place in the grid.
     */
    public void setRootViewVisible(boolean isVisible) {
        clShortcutItemRoot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Calling setQuickStartLoading(false) first means setting an image also hides the spinner and
     * makes the icon visible, even after a status call that hid it.
     */
    public void setQuickStartIconRes(int resId) {
        DDLog.d(TAG, "setQuickStartIconRes");
        setQuickStartLoading(false);
        ivShortcutQuickStart.setImageResource(resId);
    }

    /**
     * This affects whether the icon takes clicks, not whether it is visible.
     */
    public void setQuickStartEnable(boolean isEnable) {
        DDLog.d(TAG, "setQuickStartEnable, enable: " + isEnable);
        ivShortcutQuickStart.setEnabled(isEnable);
    }

    public void setRootViewClickListener(View.OnClickListener onClickListener) {
        clShortcutItemRoot.setOnClickListener(onClickListener);
    }

    /**
     * Separate from the root listener, so a tap on the icon and a tap on the tile can do different
     * things.
     */
    public void setQuickStartClickListener(View.OnClickListener onClickListener) {
        ivShortcutQuickStart.setOnClickListener(onClickListener);
    }
}
