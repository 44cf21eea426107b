/*
 * Drives the look of one plugin tile in the main panel: name, a loading bar, an online/offline
 * status label, a status icon and a selection checkbox. The set...Gone helpers take a flag where
 * true makes the view VISIBLE and false makes it GONE. The setStatus... methods combine these
 * helpers, each setting the loading bar, label and icon together so that exactly one status
 * presentation shows. setEditMode also touches the status icon, so the call made last decides
 * whether that icon is visible.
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

public class MainPanelPluginItemViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = MainPanelPluginItemViewHolder.class.getSimpleName();

    private ConstraintLayout background;
    private TextView tvPluginName;
    private CheckBox cbPluginSelect;
    private ImageView ivPluginStatus;
    private TextView tvPluginStatus;
    private ProgressBar pbPluginLoading;

    public MainPanelPluginItemViewHolder(View itemView) {
        super(itemView);
        this.background = itemView.findViewById(R.id.background);
        this.tvPluginName = itemView.findViewById(R.id.tv_plugin_name);
        this.cbPluginSelect = itemView.findViewById(R.id.cb_plugin_select);
        this.ivPluginStatus = itemView.findViewById(R.id.iv_plugin_status);
        this.tvPluginStatus = itemView.findViewById(R.id.tv_plugin_status);
        this.pbPluginLoading = itemView.findViewById(R.id.pb_plugin_loading);
    }

    public void setRootViewEnable(boolean isEnable) {
        DDLog.d(TAG, "setRootViewEnable, enable: " + isEnable);
        background.setEnabled(isEnable);
        // Dims the tile to half opacity when disabled, since setEnabled alone leaves its look
        // unchanged.
        background.setAlpha(isEnable ? 1f : 0.5f);
    }

    /**
     * True shows the progress bar; for example, setLoadingGone(true) makes it VISIBLE and false
     * makes it GONE.
     */
    public void setLoadingGone(boolean isVisible) {
        DDLog.d(TAG, "setLoadingVisible, visible: " + isVisible);
        pbPluginLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * True shows the status label and false makes it GONE, following the same flag meaning as
     * setLoadingGone.
     */
    public void setStatusTextGone(boolean isVisible) {
        DDLog.d(TAG, "setStatusTextGone, visible: " + isVisible);
        tvPluginStatus.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * isOnline chooses the border drawable, the text color and the Online or Offline string
     * together. The string is read from resources and then passed through Local.s before it is
     * shown.
     */
    public void setStatusText(Context context, boolean isOnline) {
        DDLog.d(TAG, "setStatusText, online: " + isOnline);
        tvPluginStatus.setBackgroundResource(isOnline ? R.drawable.shape_main_panel_shortcut_item_status_border_online :
                R.drawable.shape_main_panel_shortcut_item_status_border);
        tvPluginStatus.setTextColor(context.getResources().getColor(
                isOnline ? R.color.panel_plugin_item_status_online_text :
                        R.color.panel_plugin_item_status_offline_text));
        String statusText = context.getResources().getString(isOnline ? R.string.Online : R.string.Offline);
        tvPluginStatus.setText(Local.s(statusText));
    }

    /**
     * Leaving edit mode always makes the status icon VISIBLE, even if an earlier status call hid
     * it. Call the status method after this one to keep its result.
     */
    public void setEditMode(boolean isEditMode) {
        DDLog.d(TAG, "setEditMode, isEditMode: " + isEditMode);
        cbPluginSelect.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        ivPluginStatus.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    public void setSelected(boolean isSelected) {
        DDLog.d(TAG, "setSelected, isSelected: " + isSelected);
        cbPluginSelect.setChecked(isSelected);
    }

    /**
     * Leaves the loading bar as the only visible status view.
     */
    public void setStatusLoading() {
        DDLog.d(TAG, "setStatusLoading");
        setLoadingGone(true);
        setStatusTextGone(false);
        setPluginStatusIconGone(false);
    }

    /**
     * The label always shows, but the icon only shows when online. For example, isOnline=false
     * gives no bar, an "Offline" label and no icon.
     */
    public void setStatusFinish(Context context, boolean isOnline) {
        DDLog.d(TAG, "setStatusFinish, online: " + isOnline);
        setLoadingGone(false);
        setStatusTextGone(true);
        setPluginStatusIconGone(isOnline);
        setStatusText(context, isOnline);
    }

    /**
     * Hides the bar, the label and the icon.
     */
    public void setStatusFinishNoState(Context context) {
        DDLog.d(TAG, "setStatusFinishNoState");
        setLoadingGone(false);
        setStatusTextGone(false);
        setPluginStatusIconGone(false);
    }

    /**
     * Shows only the status icon, drawn with imageResId.
     */
    public void setStatusFinishOnlyStateIcon(Context context, int imageResId) {
        DDLog.d(TAG, "setStatusFinishOnlyStateIcon");
        setLoadingGone(false);
        setStatusTextGone(false);
        setPluginStatusIconGone(true);
        setPluginStatueIconRes(imageResId);
    }

    /**
     * Hides the name along with every status and selection view, while the background stays in
     * place. setPluginName brings back only the name.
     */
    public void setStatusEmpty() {
        DDLog.d(TAG, "setStatusEmpty");
        tvPluginName.setVisibility(View.GONE);
        tvPluginStatus.setVisibility(View.GONE);
        pbPluginLoading.setVisibility(View.GONE);
        cbPluginSelect.setVisibility(View.GONE);
        ivPluginStatus.setVisibility(View.GONE);
    }

    public void setPluginName(String pluginName) {
        tvPluginName.setVisibility(View.VISIBLE);
        // A null or empty name becomes "", so no stale text from a recycled tile remains.
        tvPluginName.setText(TextUtils.isEmpty(pluginName) ? "" : pluginName);
    }

    public void setPluginStatusIconGone(boolean isVisible) {
        DDLog.d(TAG, "setPluginStatusIconGone, visible: " + isVisible);
        ivPluginStatus.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setPluginStatueIconRes(int resId) {
        DDLog.d(TAG, "setQuickStartIconRes");
        ivPluginStatus.setImageResource(resId);
    }

    public void setRootViewClickListener(View.OnClickListener onClickListener) {
        background.setOnClickListener(onClickListener);
    }

    /**
     * INVISIBLE keeps the tile's place in the grid.
     */
    public void setRootViewVisible(boolean isVisible) {
        background.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
