/*
 * Binds shortcut tiles for official smart plugs, Tuya plugs and Tuya lights into a grid. Each tile
 * shows a name, an online or offline badge, a tile spinner, an edit-mode checkbox, and a
 * quick-start icon with its own spinner. convert picks one state per bind: empty placeholder,
 * loading, offline, or finished through updateStateFinished. Tapping the icon submits an on or off
 * command to a device found through TuyaManager or DinHome, then stores the family's *_LOADING
 * value as the item's type. Later binds read that stored type to keep the icon disabled and
 * spinning until the type changes again; for official plugs a 20 s timer reverts it.
 */
package com.syvazo.module.settting.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.dincore.common.Device;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An item's int type carries both its device family and its state: ON, OFF or LOADING for each of
 * the three families that the is* helpers below group together.
 */
public class LightPlugGridAdapter extends BaseQuickAdapter<TuyaItemPlus, LightPlugGridAdapter.Holder> {

    public LightPlugGridAdapter(List<TuyaItemPlus> data) {
        super(R.layout.main_section_panel_item_shortcut, data);
    }

    /**
     * The checks below run in order and the first match returns: placeholder, then loading, then
     * offline, then finished. So an item that is both loading and offline shows the tile spinner,
     * not the Offline badge. Holders are recycled, so each path sets every view it relies on.
     */
    @Override
    protected void convert(Holder itemHolder, TuyaItemPlus itemData) {
        // Not in edit mode by default.
        itemHolder.setEditMode(false);

        // Empty item is a placeholder.
        if (itemData.isEmptyLoadingView()) {
            // The placeholder returns before a click listener is set; setStatusEmpty hides every
            // child view, the icon included.
            itemHolder.setStatusEmpty();
            return;
        }

        itemHolder.setPluginName(itemData.getName());

        // The type is read when tapped, not when bound. A second tap on an official plug that now
        // holds SMARTPLUGIN_LOADING still reaches requestChangeSmartPlugStatus, whose type check
        // returns false, so nothing is sent and the tile is left alone.
        itemHolder.setQuickStartClickListener(v -> {
            int pluginType = itemData.getType();

            // The tap goes on if the panel is in edit mode, if its function is enabled, or if the
            // item is a Tuya light or plug in any of its three states. Official plugs and other
            // types are stopped only when neither panel flag holds.
            if (!MainPanelHelper.getInstance().isPanelEditMode() && !MainPanelHelper.getInstance().isFunctionEnable()
                && !isTuyaLight(pluginType) && !isTuyaPlug(pluginType)) {
                DDLog.e(TAG, "当前Item不能点击2");
                return;
            }

            // Request to change plugin status.
            if (isOfficialSmartPlug(pluginType)) {
                // The pending *_LOADING type is set only after the request was submitted. While
                // it is held, updateStateFinished keeps the spinner and the disabled icon.
                if (requestChangeSmartPlugStatus(itemData, itemHolder)) {
                    itemHolder.setQuickStartEnable(false);
                    itemHolder.setQuickStartLoading(true);
                    itemData.setType(TuyaItem.SMARTPLUGIN_LOADING);
                }
            } else if (isTuyaPlug(pluginType)) {
                if (requestChangeTuyaPlugStatus(itemData, itemHolder)) {
                    itemHolder.setQuickStartEnable(false);
                    itemHolder.setQuickStartLoading(true);
                    itemData.setType(TuyaItem.TUYA_SMARTPLUGIN_LOADING);
                }
            } else if (isTuyaLight(pluginType)) {
                if (requestChangeTuyaLightStatus(itemData, itemHolder)) {
                    itemHolder.setQuickStartEnable(false);
                    itemHolder.setQuickStartLoading(true);
                    itemData.setType(TuyaItem.LIGHT_LOADING);
                }
            } else {
                DDLog.e(TAG, "Unhandle plugin type, pluginType: " + pluginType);
            }
        });

        // isNeedLoading gates this state: an item that doesn't need loading is drawn as finished
        // even while isLoading is true. setEditMode runs before setStatusLoading, so the latter's
        // hiding of the badge, icon and icon spinner wins.
        if (itemData.isNeedLoading() && itemData.isLoading()) {
            itemHolder.setSelected(itemData.isShow());
            itemHolder.setEditMode(MainPanelHelper.getInstance().isPanelEditMode());
            itemHolder.setStatusLoading();
            return;
        }

        // setStatusFinish with online false shows the Offline badge and hides the icon and its
        // spinner. It runs after setEditMode(false) has made them visible, so an offline tile has
        // no tappable icon outside edit mode.
        if (itemData.isNeedOnlineState() && !itemData.isOnline()) {
            itemHolder.setSelected(itemData.isShow());
            itemHolder.setEditMode(MainPanelHelper.getInstance().isPanelEditMode());
            itemHolder.setStatusFinish(mContext, itemData.isNeedOnlineState(), itemData.isOnline());
            return;
        }

        updateStateFinished(itemData, itemHolder);
    }

    /**
     * --------------------------Private function region--------------------------
     */

    private void updateStateFinished(TuyaItemPlus itemData, Holder itemHolder) {
        // Reached for items that are online or don't track online state. setEditMode and
        // setQuickStartLoading run after setStatusFinish and replace its choice of icon
        // visibility. For example, an item with isNeedOnlineState false and isOnline false still
        // gets a visible icon outside edit mode.
        itemHolder.setStatusFinish(mContext, itemData.isNeedOnlineState(), itemData.isOnline());

        // Choose the right UI between edit mode or not.
        if (MainPanelHelper.getInstance().isPanelEditMode()) {
            // In edit mode the checkbox shows, ticked from isShow, and the icon and its spinner
            // are hidden, so the icon can't be tapped.
            itemHolder.setEditMode(true);
            itemHolder.setSelected(itemData.isShow());
            return;
        }

        itemHolder.setEditMode(false);
        // The *_LOADING types are the in-flight markers set by the click handler.
        if (TuyaItem.SMARTPLUGIN_LOADING != itemData.getType()
            && TuyaItem.TUYA_SMARTPLUGIN_LOADING != itemData.getType()
            && TuyaItem.LIGHT_LOADING != itemData.getType()) {
            itemHolder.setQuickStartEnable(true);
            itemHolder.setQuickStartLoading(false);
            itemHolder.setQuickStartIconRes(CommonDataUtil.getInstance().getMainIconByType(itemData.getType()));
        } else {
            // Force to keep the loading animation.
            itemHolder.setQuickStartEnable(false);
            itemHolder.setQuickStartLoading(true);
        }
    }

    /**
     * --------------------------Request API region--------------------------
     */

    private boolean requestChangeTuyaLightStatus(TuyaItemPlus data, Holder itemHolder) {
        // Returns true only after a command was submitted, and only then does the click handler
        // disable the icon and set LIGHT_LOADING; on false the tile stays as it was.
        DDLog.d(TAG, "requestChangeTuyaLightStatus");

        // LIGHT_LOADING fails this check, so taps while a request is pending send nothing.
        if (TuyaItem.LIGHT_OFF != data.getType()
            && TuyaItem.LIGHT_ON != data.getType()) {
            DDLog.e(TAG, "Error type.");
            return false;
        }

        Device light = TuyaManager.getInstance().getTuyaDevice(data.getId());
        if (light == null) {
            return false;
        }

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("cmd", "tuya_set_on");
        // isOn is the opposite of the current state: for LIGHT_OFF the comparison is true and the
        // light is asked to turn on; for LIGHT_ON it is false.
        cmdMap.put("isOn", TuyaItem.LIGHT_ON != data.getType());
        light.submit(cmdMap);
        return true;
    }

    /**
     * Same rule as the light request: TUYA_SMARTPLUGIN_OFF sends isOn true, TUYA_SMARTPLUGIN_ON
     * sends isOn false, and the pending TUYA_SMARTPLUGIN_LOADING is rejected.
     */
    private boolean requestChangeTuyaPlugStatus(TuyaItemPlus data, Holder itemHolder) {
        DDLog.d(TAG, "requestChangeTuyaPlugStatus");

        if (TuyaItem.TUYA_SMARTPLUGIN_OFF != data.getType()
            && TuyaItem.TUYA_SMARTPLUGIN_ON != data.getType()) {
            DDLog.e(TAG, "Error type.");
            return false;
        }

        Device tuyaPlug = TuyaManager.getInstance().getTuyaDevice(data.getId());
        if (tuyaPlug == null) {
            return false;
        }

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("cmd", "tuya_set_on");
        cmdMap.put("isOn", TuyaItem.TUYA_SMARTPLUGIN_ON != data.getType());
        tuyaPlug.submit(cmdMap);
        return true;
    }

    /**
     * Accepts only SMARTPLUGIN_ON or SMARTPLUGIN_OFF, and the device is looked up through DinHome.
     * After a submit, a 20 s timer puts the old type back if the item is still SMARTPLUGIN_LOADING.
     */
    private boolean requestChangeSmartPlugStatus(final TuyaItemPlus data, final Holder itemHolder) {
        DDLog.d(TAG, "requestChangeSmartPlugStatus");

        if (TuyaItem.SMARTPLUGIN_ON != data.getType()
            && TuyaItem.SMARTPLUGIN_OFF != data.getType()) {
            DDLog.e(TAG, "Error type.");
            return false;
        }

        // Kept final so the timer can restore it after data has been switched to SMARTPLUGIN_LOADING.
        final int lastStatus = data.getType();
        // The check above admits only SMARTPLUGIN_ON and SMARTPLUGIN_OFF, so nowStatus always
        // equals lastStatus.
        int nowStatus = (TuyaItem.SMARTPLUGIN_ON == lastStatus) ? TuyaItem.SMARTPLUGIN_ON : TuyaItem.SMARTPLUGIN_OFF;

        Device selectDevice = DinHome.getInstance().getDevice(data.getId());
        if (selectDevice != null) {
            // The argument is true only when the plug's type is SMARTPLUGIN_OFF, so the request
            // asks for the opposite of the current state.
            selectDevice.submit(PanelParamsHelper.changePlugOn(TuyaItem.SMARTPLUGIN_OFF == nowStatus));
        } else {
            DDLog.e(TAG, "No plugin device");
            return false;
        }

        // new Handler() uses the calling thread's Looper. The tap arrives on the main thread, so
        // the runnable, and notifyDataSetChanged inside it, run there as well. It holds data and
        // lastStatus, not the holder.
        Handler quickStartHandler = new Handler();
        quickStartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DDLog.e(TAG, "update smart plug state timeout.");
                    // If the state isn't update, restore to last state.
                    if (TuyaItem.SMARTPLUGIN_LOADING == data.getType()) {
                        data.setType(lastStatus);
                        // The holder may show another item by now, so every row is bound again.
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    DDLog.e(TAG, "update light state error.");
                }
            }
        }, 20000L);
        return true;
    }

    private boolean isOfficialSmartPlug(int type) {
        // SMARTPLUGIN_LOADING counts too, so a tap on a pending plug is routed to
        // requestChangeSmartPlugStatus, which rejects it, rather than to the unhandled-type log.
        return (TuyaItem.SMARTPLUGIN_ON == type
            || TuyaItem.SMARTPLUGIN_OFF == type
            || TuyaItem.SMARTPLUGIN_LOADING == type);
    }

    private boolean isTuyaLight(int type) {
        // LIGHT_LOADING counts as a light, which also lets a pending light pass the click guard in
        // convert.
        return (TuyaItem.LIGHT_ON == type) || (TuyaItem.LIGHT_OFF == type)
            || (TuyaItem.LIGHT_LOADING == type);
    }

    private boolean isTuyaPlug(int type) {
        return (TuyaItem.TUYA_SMARTPLUGIN_ON == type) || (TuyaItem.TUYA_SMARTPLUGIN_OFF == type)
            || (TuyaItem.TUYA_SMARTPLUGIN_LOADING == type);
    }

    /**
     * --------------------------Private class region--------------------------
     */

    static class Holder extends BaseViewHolder {

        /**
         * Each view is looked up once in the constructor and reused on every bind of this holder.
         */
        private ConstraintLayout clShortcutItemRoot;
        private TextView tvShortcutName;
        private CheckBox cbShortcutSelect;
        private ImageView ivShortcutQuickStart;
        private TextView tvShortcutStatus;
        private ProgressBar pbShortcutLoading;
        private ProgressBar pbShortcutQuickStartLoading;

        public Holder(View view) {
            super(view);
            clShortcutItemRoot = itemView.findViewById(R.id.cl_shortcut_item_root);
            tvShortcutName = itemView.findViewById(R.id.tv_shortcut_name);
            cbShortcutSelect = itemView.findViewById(R.id.cb_shortcut_select);
            ivShortcutQuickStart = itemView.findViewById(R.id.iv_shortcut_quick_start);
            tvShortcutStatus = itemView.findViewById(R.id.tv_shortcut_status);
            pbShortcutLoading = itemView.findViewById(R.id.pb_shortcut_loading);
            pbShortcutQuickStartLoading = itemView.findViewById(R.id.pb_shortcut_quick_start_loading);
            // The checkbox can't be toggled by taps; its state comes only from setSelected.
            cbShortcutSelect.setEnabled(false);
        }

        /**
         * Status update.
         */

        public void setLoadingGone(boolean visible) {
            // true makes the tile spinner VISIBLE and false makes it GONE; the other *Gone setters
            // follow the same rule.
            DDLog.d(TAG, "setLoadingVisible, visible: " + visible);
            pbShortcutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setStatusTextGone(boolean visible) {
            DDLog.d(TAG, "setStatusTextGone, visible: " + visible);
            tvShortcutStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setStatusText(Context context, boolean online) {
            DDLog.d(TAG, "setStatusText, online: " + online);
            tvShortcutStatus.setBackgroundResource(online
                ? R.drawable.shape_main_panel_shortcut_item_status_border_online : R.drawable.shape_main_panel_shortcut_item_status_border);
            tvShortcutStatus.setTextColor(context.getResources()
                .getColor(online ? R.color.panel_plugin_item_status_online_text : R.color.panel_plugin_item_status_offline_text));
            String onOffString = context.getResources().getString(online ? R.string.Online : R.string.Offline);
            tvShortcutStatus.setText(Local.s(onOffString));
        }

        public void setEditMode(boolean isEditMode) {
            // Outside edit mode both the icon and its spinner become visible. Callers then hide
            // one of them through setQuickStartLoading or a status setter, so this call must come
            // before those.
            DDLog.d(TAG, "setEditMode, isEditMode: " + isEditMode);

            cbShortcutSelect.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            ivShortcutQuickStart.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            pbShortcutQuickStartLoading.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        }

        public void setSelected(boolean isSelected) {
            DDLog.d(TAG, "setSelected, isSelected: " + isSelected);
            cbShortcutSelect.setChecked(isSelected);
        }

        public void setStatusLoading() {
            // Shows only the tile spinner; the badge, icon and icon spinner are all hidden.
            DDLog.d(TAG, "setStatusLoading");

            setLoadingGone(true);
            setStatusTextGone(false);
            setQuickStartGone(false);
            setQuickStartLoadingGone(false);
        }

        public void setStatusFinish(Context context, boolean needOnlineState, boolean online) {
            // Hides both spinners and shows the icon only when online is true, whatever
            // needOnlineState is. The badge appears only when needOnlineState is true.
            DDLog.d(TAG, "setStatusFinish, online: " + online);

            setLoadingGone(false);
            if (needOnlineState) {
                setStatusTextGone(true);
                setStatusText(context, online);
            } else {
                setStatusTextGone(false);
            }
            setQuickStartGone(online);
            setQuickStartLoadingGone(false);
        }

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
         * Set Content.
         */

        public void setPluginName(String name) {
            // Makes the name visible again, since setStatusEmpty may have hidden it on this
            // recycled holder; a null or empty name shows as empty text.
            tvShortcutName.setVisibility(View.VISIBLE);
            tvShortcutName.setText(TextUtils.isEmpty(name) ? "" : name);
        }

        /**
         * QuickStart function.
         */

        public void setQuickStartGone(boolean visible) {
            DDLog.d(TAG, "setQuickStartGone, visible: " + visible);
            ivShortcutQuickStart.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setQuickStartLoadingGone(boolean visible) {
            DDLog.d(TAG, "setQuickStartLoadingGone, visible: " + visible);
            pbShortcutQuickStartLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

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

        public void setQuickStartIconRes(int iconRes) {
            // Setting an icon always also shows the icon and hides its spinner.
            DDLog.d(TAG, "setQuickStartIconRes");
            setQuickStartLoading(false);
            ivShortcutQuickStart.setImageResource(iconRes);
        }

        public void setQuickStartEnable(boolean enable) {
            // A disabled view doesn't pass taps to its click listener, so while a request is
            // pending the icon can't start another.
            DDLog.d(TAG, "setQuickStartEnable, enable: " + enable);
            ivShortcutQuickStart.setEnabled(enable);
        }

        public void setRootViewClickListener(View.OnClickListener l) {
            clShortcutItemRoot.setOnClickListener(l);
        }

        public void setQuickStartClickListener(View.OnClickListener l) {
            // convert sets this on every bind except the placeholder, so the listener's captured
            // item matches the row shown.
            ivShortcutQuickStart.setOnClickListener(l);
        }
    }
}
