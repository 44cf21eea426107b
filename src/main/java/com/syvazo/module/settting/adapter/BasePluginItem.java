/*
 * Turns the state of one plugin, given as a PlugsData item and its raw JSON, into the status shown
 * on an ItemPluginHolder row. Subclass adapters call updatePluginItem. It checks the JSON for an
 * offline state first, then the websocket loading and error flags. Otherwise it builds up to three
 * status slots: battery or charging, then block or open/closed, then tamper. The small helpers
 * read the keeplive, stype, power and block fields, so each slot's icon and text follow the same
 * rules.
 */
package com.syvazo.module.settting.adapter;

import android.widget.BaseAdapter;

import com.syvazo.SyvaZoApplication;
import com.syvazo.model.PlugsData;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.json.JSONObject;

public abstract class BasePluginItem extends BaseAdapter{

    /**
     * Maps a percentage to one of three icons: above 60 is full, 21 to 60 is half, and 20 or below
     * is low. So 61 gives full, 60 gives half and 20 gives low.
     */
    protected int getBatteryLevelIconId(int level){
        int iconId = R.drawable.icon_plugin_list_battery_full;
        if (level > 60) {
            iconId = R.drawable.icon_plugin_list_battery_full;
        } else if (level > 20) {
            iconId = R.drawable.icon_plugin_list_battery_half;
        } else {
            iconId = R.drawable.icon_plugin_list_battery_low;
        }
        return iconId;
    }


    /**
     * 插件是否离线（stype 为 1C 的插件除外）
     * @param data
     * @return
     */
    protected boolean isPluginOffline(JSONObject data) {
        // Offline means keeplive is present and false, unless stype is "1C"; a missing keeplive
        // field counts as online.
        if((DDJSONUtil.has(data,"keeplive")
                && !DDJSONUtil.getBoolean(data,"keeplive")
                && !DDJSONUtil.getString(data, "stype").equals("1C")) ){

            return true;
        }
        return false;
    }

    protected int getBlock(JSONObject data) {
        // A missing block field reads as 0, which matches neither the 2 nor the 1 that
        // updatePluginItem checks for.
        int block = DDJSONUtil.getInt(data, "block", 0);

        return block;
    }


    /**
     * 获得离线或低电状态图标，没有则返回0
     * @param data
     * @return
     */
    protected int getLowBatteryIconId(JSONObject data) {
        int iconId = 0;
        // Offline wins over low power: when keeplive is false the offline icon is returned even if
        // power is also false. Returns 0 for null data or when neither case holds.
        if(data!=null){
            if(DDJSONUtil.has(data,"keeplive")
                    && !DDJSONUtil.getBoolean(data,"keeplive")
                    && !DDJSONUtil.getString(data, "stype").equals("1C")) {
                iconId = R.drawable.icon_plugin_list_offline;
            }else if(DDJSONUtil.has(data,"power")
                    && !DDJSONUtil.getBoolean(data,"power")) {
                iconId = R.drawable.icon_plugin_list_battery_low;
            }
        }
        return iconId;
    }

    protected int getLowBatterContentId(JSONObject data) {
        int contentId = 0;



        // Uses the same conditions in the same order as getLowBatteryIconId, so the text and icon
        // for the same data always match. Both return 0 when nothing applies, and callers test for
        // that before looking the id up.
        if (data != null) {
            if (DDJSONUtil.has(data, "keeplive")
                    && !DDJSONUtil.getBoolean(data, "keeplive")
                    && !DDJSONUtil.getString(data, "stype").equals("1C")) {
                contentId = R.string.Offline;
            } else if (DDJSONUtil.has(data, "power")
                    && !DDJSONUtil.getBoolean(data, "power")) {
                contentId = R.string.item_plugin_low_battary;
            }
        }
        return contentId;
    }

    protected void updatePluginItem(PlugsData item, String pluginName, ItemPluginHolder plugin_icon) {
        // -1 stands for no signal reading, and the offline and error paths pass the same value.
        int signalLevel = item.isHasSignalLevel() ? item.getSignalLevel() : -1;

        if(isPluginOffline(item.getAskData())){
            //插件离线
            String content = Local.s(SyvaZoApplication.getAppContext().getResources().getString(getLowBatterContentId(item.getAskData())));

            // The offline condition holds on this path, so the text above is the Offline string
            // and this is the offline icon.
            int iconId = getLowBatteryIconId(item.getAskData());

            // The trailing null and 0 pairs leave the second and third slots empty.
            plugin_icon.showStatusFinished(pluginName,-1,content,iconId,null,0,null,0);


        }else {


            if (!item.isHasWebsocketLoading()) {
                //没有加载

                int iconId = getLowBatteryIconId(item.getAskData());
                int content = getLowBatterContentId(item.getAskData());
                // A zero resource id means neither offline nor low power, so only the name and
                // signal are shown.
                if (content == 0) {
                    plugin_icon.showStatusFinished(pluginName, signalLevel);
                }else {
                    plugin_icon.showStatusFinished(pluginName, signalLevel,
                            Local.s(SyvaZoApplication.getAppContext().getResources().getString(content)), iconId);
                }

            } else {
                //websocket 加载

                if (item.isLoadingView()) {
                    plugin_icon.showStatusLoading(pluginName);
                } else {
                    if (item.isLoadStatusError()) {

                        // After a load error, a keeplive field that is true shows the row plainly
                        // without signal. Anything else, including a missing field, shows it
                        // offline.
                        if (DDJSONUtil.has(item.getAskData(), "keeplive")
                                && DDJSONUtil.getBoolean(item.getAskData(), "keeplive")) {

                            plugin_icon.showStatusFinished(pluginName, -1);
                        } else {
                            String content = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.Offline));
                            int iconId = R.drawable.icon_plugin_list_offline;
                            plugin_icon.showStatusFinished(pluginName, -1, content, iconId, null, 0, null, 0);
                        }


                    } else {
                        //当前电量信息
                        String firstContentText = null;
                        //当前电量图标
                        int firstContentIconId = 0;
                        //第二个图标icon
                        int secondIconId = 0;
                        //第二个图标语言
                        String secondIconText = null;

                        // Charging is shown only for items that can charge, and it takes priority
                        // over the battery percentage.
                        if (item.isCanCharging() && item.isCharging()) {
                            //插电    直流充电  充电状态

                            firstContentIconId = R.drawable.icon_plugin_list_battery_ac;

                            firstContentText = item.isCanCharging() ? Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.item_plugin_status_charging)) : "100%";

                        } else if (item.isHasBatteryLevel()) {
                            //非充电状态 具有电量属性


                            int batteryLevel = item.getBatteryLevel();
                            firstContentIconId = getBatteryLevelIconId(batteryLevel);
                            firstContentText = batteryLevel + "%";
                        } else {
                            //非充电状态 没有电量属性

                            firstContentIconId = getLowBatteryIconId(item.getAskData());
                            // Without a battery level, the first slot falls back to the low
                            // battery or offline text. It stays empty when the icon id is 0, so
                            // resource id 0 is never looked up.
                            firstContentText = firstContentIconId ==0?null: Local.s(SyvaZoApplication.getAppContext().getResources().getString(getLowBatterContentId(item.getAskData())));

                        }

                        int block = getBlock(item.getAskData());

                        boolean isNeedThreeIcons = false;

                        // Second slot priority: block 2 shows blocked. Otherwise a ready-to-arm
                        // item shows open or closed and moves the tamper state to the third slot.
                        // Otherwise block 1 shows tamper enabled, and a tamper-capable item shows
                        // released or pressed.
                        if (block == 2) {

                            secondIconId = R.drawable.icon_plugin_list_blocked;
                            secondIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.door_sensor_item_block));

                        } else {

                            if (item.isCanReadyToArm()) {

                                if (item.isEnable()) {
                                    //打开
                                    secondIconId = R.drawable.icon_plugin_list_apart;
                                    secondIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.door_sensor_item_open));
                                } else {
                                    //关闭
                                    secondIconId = R.drawable.icon_plugin_list_close;
                                    secondIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.door_sensor_close));
                                }

                                // Example: an enabled ready-to-arm item with tamper support,
                                // tamper false and block 0 ends with open in the second slot and
                                // pressed in the third. With block 2 it shows only blocked,
                                // because this flag stays false.
                                isNeedThreeIcons = true;
                            } else {
                                if (block == 1) {
                                    secondIconId = R.drawable.icon_plugin_list_tamper_enabled;
                                    secondIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.item_plugin_status_tamper_enabled));
                                } else if (item.isCanTamper()) {
                                    if (item.isTamper()) {
                                        secondIconId = R.drawable.icon_plugin_list_released;
                                        secondIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.item_plugin_status_released));
                                    } else {
                                        secondIconId = R.drawable.icon_plugin_list_pressed;
                                        secondIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.item_plugin_status_pressed));
                                    }
                                }
                            }
                        }

                        int thirdIconId = 0;
                        String thridIconText = null;
                        // The third slot is filled only when the second slot holds open or closed
                        // and the item supports tamper; block 1 still shows tamper enabled here.
                        if (isNeedThreeIcons && item.isCanTamper()) {
                            if (block == 1) {
                                thirdIconId = R.drawable.icon_plugin_list_tamper_enabled;
                                thridIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.item_plugin_status_tamper_enabled));
                            } else {
                                if (item.isTamper()) {

                                    thirdIconId = R.drawable.icon_plugin_list_released;
                                    thridIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.item_plugin_status_released));
                                } else {

                                    thirdIconId = R.drawable.icon_plugin_list_pressed;
                                    thridIconText = Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.item_plugin_status_pressed));
                                }


                            }
                        }

                        // Empty slots are passed as null text and icon id 0.
                        plugin_icon.showStatusFinished(pluginName, signalLevel, firstContentText, firstContentIconId, secondIconText, secondIconId, thridIconText, thirdIconId);
                    }

                }
            }
        }



    }
}
