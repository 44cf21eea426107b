/*
 * Shows plugin shortcut tiles in a sectioned RecyclerView and lets the user switch smart plugs and
 * lights on or off from each tile. onBindItemViewHolder records which item each recycled holder
 * shows, sets the tile's enabled and visible state from MainPanelHelper's edit-mode and function
 * flags, and attaches a tile click listener and a quick-start click listener. A quick-start click
 * is routed by the item's type to one of three request methods; when a command is sent, the item's
 * type is changed to a matching loading type, which updateStateFinished later reads to show a
 * spinner. For official smart plugs, a 20-second timer restores the previous type if the item is
 * still loading, and repaints only if the holder still shows that item.
 */
package com.syvazo.module.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dincore.common.Device;
import com.syvazo.config.LocalKey;
import com.syvazo.model.TuyaItem;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.model.panel.MainPanelShortcutItemViewHolder;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainPanelShortcutSection extends MainPanelBaseSection<TuyaItemPlus>{

    /**
     * Number of items per row, returned by getRowItemCount.
     */
    private final int ROW_ITEM_COUNT = 2;

    // Item currently bound to each holder, since holders are recycled between positions.
    private final Map<MainPanelShortcutItemViewHolder, TuyaItemPlus> mBoundItems = new HashMap<>();

    /**
     * Uses the shortcut item and header layouts and sets no click listener; each click path checks
     * mOnItemClickListener for null before calling it.
     */
    public MainPanelShortcutSection(Context context, String tittle, ArrayList<TuyaItemPlus> datas) {
        super(context, SectionParameters.builder()
                .itemResourceId(R.layout.main_section_panel_item_shortcut)
                .headerResourceId(R.layout.main_section_panel_item_header)
                .build(), tittle, datas);
    }

    /**
     * Same layouts as the other constructor, and also registers the listener that receives tile
     * clicks.
     */
    public MainPanelShortcutSection(Context context, String tittle, ArrayList<TuyaItemPlus> datas, OnItemClickListener onItemClickListener) {
        super(context, SectionParameters.builder()
                .itemResourceId(R.layout.main_section_panel_item_shortcut)
                .headerResourceId(R.layout.main_section_panel_item_header)
                .build(), tittle, datas);
        setOnItemClickListener(onItemClickListener);
    }

    @Override
    public int getRowItemCount() {
        return ROW_ITEM_COUNT;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MainPanelShortcutItemViewHolder(view);
    }

    /**
     * A position at or past mData.size() is a filler slot: it is bound as null in mBoundItems, set
     * to the empty state and hidden. For example, with 3 items, position 3 maps to null.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MainPanelShortcutItemViewHolder itemHolder = (MainPanelShortcutItemViewHolder)holder;
        // Written on every bind, so the delayed timeout in requestChangeSmartPlugStatus can tell
        // whether this holder has since been reused for another item.
        mBoundItems.put(itemHolder, position < mData.size() ? mData.get(position) : null);
        // Edit mode is reset before branching; the loading and offline branches set it again
        // directly, and the finished branch sets it through updateStateFinished.
        itemHolder.setEditMode(false);

        if(position >= mData.size()){
            itemHolder.setStatusEmpty();
            itemHolder.setRootViewEnable(MainPanelHelper.getInstance().isPanelEditMode() ||
                    MainPanelHelper.getInstance().isFunctionEnable());
            itemHolder.setRootViewVisible(false);
        }else{
            itemHolder.setRootViewVisible(true);
            final TuyaItemPlus itemData = mData.get(position);
            // Tuya plugs and lights stay enabled even when the panel is not in edit mode and
            // functions are disabled; other types need one of those two flags.
            itemHolder.setRootViewEnable(MainPanelHelper.getInstance().isPanelEditMode() || MainPanelHelper.getInstance().isFunctionEnable() ||
                    isTuyaPlug(itemData.getType()) || isTuyaLight(itemData.getType()));

            if(itemData.isEmptyLoadingView()){
                itemHolder.setStatusEmpty();
            }else{
                String name = itemData.getName();
                String deviceId = itemData.getId();
                // Fallback name when none is stored. A non-empty decodeid is looked up first.
                // Otherwise an id starting with "!" is looked up by stype, or by sub_category when
                // stype is empty, and any other id is looked up by the id itself. The result is
                // localized and suffixed with the id, so a localized "X" and the id "abc" give
                // "X_abc". deviceId is dereferenced here, so it must be non-null.
                if (TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(itemData.getDecodeid())) {
                        name = CommonDataUtil.getInstance().getSTypeByDecodeid(itemData.getDecodeid());
                    } else {
                        if (deviceId.startsWith("!")) {
                            if (!TextUtils.isEmpty(itemData.getStype())) {
                                name = CommonDataUtil.getInstance().getASKNameByBSType(itemData.getStype());
                            } else {
                                name = CommonDataUtil.getInstance().getASKNameByBSType(itemData.getSub_category());
                            }
                        } else {
                            name = CommonDataUtil.getInstance().getSTypeByID(deviceId);
                        }
                    }
                    name = Local.s(name) + "_" + deviceId;
                }
                itemHolder.setPluginName(name);
                // The enable rule is checked again at click time, because the flags can change
                // after binding. In edit mode the click toggles the item's show flag and reports
                // true for edit. Otherwise it reports false, and only when the current device
                // permission is not GUEST.
                itemHolder.setRootViewClickListener((view)->{
                    int pluginType = itemData.getType();
                    if(!(MainPanelHelper.getInstance().isPanelEditMode() ||
                            MainPanelHelper.getInstance().isFunctionEnable() ||
                            isTuyaLight(pluginType) || isTuyaPlug(pluginType))){
                        DDLog.e(TAG, "当前Item不能点击");
                        return;
                    }

                    if(MainPanelHelper.getInstance().isPanelEditMode()){
                        itemData.setShow(!itemData.isShow());
                        itemHolder.setSelected(itemData.isShow());

                        if(mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(mTitle, true, view, position);
                    }else{
                        if(mOnItemClickListener != null &&
                                LocalKey.GUEST != DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission())
                            mOnItemClickListener.onItemClick(mTitle, false, view, position);
                    }
                });
                // Loading types pass the type checks here, but each request method accepts only on
                // and off types and returns false for them. A second tap while a command is
                // pending therefore sends nothing.
                itemHolder.setQuickStartClickListener((view)->{
                    int pluginType = itemData.getType();
                    if(!(MainPanelHelper.getInstance().isPanelEditMode() ||
                            MainPanelHelper.getInstance().isFunctionEnable() ||
                            isTuyaLight(pluginType) || isTuyaPlug(pluginType))){
                        DDLog.e(TAG, "当前Item不能点击2");
                        return;
                    }

                    if(isOfficialSmartPlug(pluginType)){
                        if(requestChangeSmartPlugStatus(itemData, itemHolder)){
                            itemHolder.setQuickStartEnable(false);
                            itemHolder.setQuickStartLoading(true);
                            // The loading type shows the spinner on later binds through
                            // updateStateFinished. It is also the type that the smart-plug timeout
                            // checks before restoring the previous state.
                            itemData.setType(TuyaItem.SMARTPLUGIN_LOADING);
                        }
                    }else if(isTuyaPlug(pluginType)){
                        if(requestChangeTuyaPlugStatus(itemData, itemHolder)){
                            itemHolder.setQuickStartEnable(false);
                            itemHolder.setQuickStartLoading(true);
                            itemData.setType(TuyaItem.TUYA_SMARTPLUGIN_LOADING);
                        }
                    }else if(isTuyaLight(pluginType)){
                        if(requestChangeTuyaLightStatus(itemData, itemHolder)){
                            itemHolder.setQuickStartEnable(false);
                            itemHolder.setQuickStartLoading(true);
                            itemData.setType(TuyaItem.LIGHT_LOADING);
                        }
                    }else{
                        DDLog.e(TAG, "Unhandle plugin type, pluginType: " + pluginType);
                    }
                });

                // Checks run in this order: loading, then offline, then finished. A loading item
                // shows the loading state even if it is offline. An offline item gets only its
                // finish status and skips the quick-start setup in updateStateFinished.
                if(itemData.isNeedLoading() && itemData.isLoading()){
                    itemHolder.setSelected(itemData.isShow());
                    itemHolder.setEditMode(MainPanelHelper.getInstance().isPanelEditMode());
                    itemHolder.setStatusLoading();
                }else if(itemData.isNeedOnlineState() && !itemData.isOnline()){
                    itemHolder.setSelected(itemData.isShow());
                    itemHolder.setEditMode(MainPanelHelper.getInstance().isPanelEditMode());
                    itemHolder.setStatusFinish(mContext, itemData.isNeedOnlineState(), itemData.isOnline());
                }else{
                   updateStateFinished(itemData, itemHolder);
                }
            }
        }
    }

    /**
     * In edit mode the tile shows its selection instead of the quick-start control. Outside edit
     * mode, any of the three loading types keeps the control disabled with a spinner. Other types
     * enable it with the icon that CommonDataUtil maps from the type.
     */
    private void updateStateFinished(TuyaItemPlus itemData, MainPanelShortcutItemViewHolder itemHolder){
        itemHolder.setStatusFinish(mContext, itemData.isNeedOnlineState(), itemData.isOnline());

        if(MainPanelHelper.getInstance().isPanelEditMode()){
            itemHolder.setEditMode(true);
            itemHolder.setSelected(itemData.isShow());
        }else{
            itemHolder.setEditMode(false);

            if(TuyaItem.SMARTPLUGIN_LOADING == itemData.getType() || TuyaItem.TUYA_SMARTPLUGIN_LOADING == itemData.getType() || TuyaItem.LIGHT_LOADING == itemData.getType()){
                itemHolder.setQuickStartEnable(false);
                itemHolder.setQuickStartLoading(true);
            }else{
                itemHolder.setQuickStartEnable(true);
                itemHolder.setQuickStartLoading(false);
                itemHolder.setQuickStartIconRes(CommonDataUtil.getInstance().getMainIconByType(itemData.getType()));
            }
        }
    }

    /**
     * Accepts only LIGHT_ON and LIGHT_OFF. It sends tuya_set_on with the opposite state, so
     * LIGHT_ON sends isOn false. It returns true as soon as the command is submitted, and false
     * when the type is wrong or TuyaManager has no device for the id.
     */
    private boolean requestChangeTuyaLightStatus(final TuyaItemPlus data, final MainPanelShortcutItemViewHolder itemHolder){
        DDLog.d(TAG, "requestChangeTuyaLightStatus");
        if(data.getType() != TuyaItem.LIGHT_OFF &&
                data.getType() != TuyaItem.LIGHT_ON){
            DDLog.e(TAG, "Error type.");
            return false;
        }

        Device device = TuyaManager.getInstance().getTuyaDevice(data.getId());
        if(device == null)
            return false;

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tuya_set_on");
        params.put("isOn", !(data.getType() == TuyaItem.LIGHT_ON));
        device.submit(params);
        return true;
    }

    /**
     * Same flow as the light request, but for TUYA_SMARTPLUGIN_ON and TUYA_SMARTPLUGIN_OFF. For
     * example, TUYA_SMARTPLUGIN_OFF sends isOn true.
     */
    private boolean requestChangeTuyaPlugStatus(final TuyaItemPlus data, final MainPanelShortcutItemViewHolder itemHolder){
        DDLog.d(TAG, "requestChangeTuyaPlugStatus");
        if(data.getType() != TuyaItem.TUYA_SMARTPLUGIN_OFF &&
                data.getType() != TuyaItem.TUYA_SMARTPLUGIN_ON){
            DDLog.e(TAG, "Error type.");
            return false;
        }

        Device device = TuyaManager.getInstance().getTuyaDevice(data.getId());
        if(device == null)
            return false;

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tuya_set_on");
        params.put("isOn", !(data.getType() == TuyaItem.TUYA_SMARTPLUGIN_ON));
        device.submit(params);
        return true;
    }


    /**
     * The device comes from DinHome, not TuyaManager. state is 0 when the plug is currently on and
     * 1 when it is off, so SMARTPLUGIN_ON submits changePlugOn(false). lastStatus keeps the
     * pre-click type so the timeout can restore it.
     */
    private boolean requestChangeSmartPlugStatus(final TuyaItemPlus data, final MainPanelShortcutItemViewHolder itemHolder){
        DDLog.d(TAG, "requestChangeSmartPlugStatus");
        if(data.getType() != TuyaItem.SMARTPLUGIN_ON &&
                data.getType() != TuyaItem.SMARTPLUGIN_OFF){
            DDLog.e(TAG, "Error type.");
            return false;
        }

        final int lastStatus = data.getType();

        int state = (TuyaItem.SMARTPLUGIN_ON == lastStatus) ? 0 : 1;
        Device smartPlug = DinHome.getInstance().getDevice(data.getId());
        if(smartPlug != null){
            smartPlug.submit(PanelParamsHelper.changePlugOn(1 == state));
            // The no-argument Handler posts to the looper of the calling thread, here the thread
            // running the click listener. 20000 ms is a delay of 20 seconds.
            Handler handler = new Handler();
            // Restore the previous state if the plug has not answered in time
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        DDLog.e(TAG, "update smart plug state timeout.");
                        // The state is restored only if the item is still loading, so a real
                        // status update that already changed the type takes precedence over the
                        // timeout.
                        if(data.getType() == TuyaItem.SMARTPLUGIN_LOADING){
                            data.setType(lastStatus);
                            // Checks identity, because within 20 seconds the holder may have been
                            // recycled to show another item. The data is still restored, but the
                            // view is repainted only when it still belongs to this item.
                            if(mBoundItems.get(itemHolder) == data){
                                updateStateFinished(data, itemHolder);
                            }
                        }
                    } catch (Exception e) {
                        DDLog.e(TAG, "update light state error.");
                    }
                }
            }, 20000);
            return true;
        }

        DDLog.e(TAG, "No plugin device");
        return false;
    }

    /**
     * Includes the loading type, so a plug with a pending request is still routed to this branch
     * and then rejected by requestChangeSmartPlugStatus.
     */
    private boolean isOfficialSmartPlug(int pluginType){
        return (pluginType == TuyaItem.SMARTPLUGIN_ON) ||
                (pluginType == TuyaItem.SMARTPLUGIN_OFF) ||
                (pluginType == TuyaItem.SMARTPLUGIN_LOADING);
    }

    /**
     * Includes LIGHT_LOADING, so a light with a pending command keeps its tile enabled under the
     * rule set in onBindItemViewHolder.
     */
    private boolean isTuyaLight(int pluginType){
        return TuyaItem.LIGHT_ON == pluginType ||
                TuyaItem.LIGHT_OFF == pluginType ||
                TuyaItem.LIGHT_LOADING == pluginType;
    }

    /**
     * Includes TUYA_SMARTPLUGIN_LOADING for the same reason, keeping a pending Tuya plug's tile
     * clickable and routed to requestChangeTuyaPlugStatus.
     */
    private boolean isTuyaPlug(int pluginType){
        return TuyaItem.TUYA_SMARTPLUGIN_ON == pluginType ||
                TuyaItem.TUYA_SMARTPLUGIN_OFF == pluginType ||
                TuyaItem.TUYA_SMARTPLUGIN_LOADING == pluginType;
    }
}
