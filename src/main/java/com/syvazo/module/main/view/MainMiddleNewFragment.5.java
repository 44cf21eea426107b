package com.syvazo.module.main.view;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.syvazo.caremode.CareModeNoActionDialog;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.model.CloseAllDeviceEvent;
import com.syvazo.model.DeviceOnlineEvent;
import com.syvazo.model.SosStatusEntry;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.UnCloseDoorEntry;
import com.syvazo.model.event.DeviceOfflineEvent;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.MainPanelAdapter;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.nova.Widget;
import com.syvazo.plugin.widget.model.CloseSmartWidgetEvent;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the global smartPlugs and doorSensors lists and the section lists shown by
 * mPanelContentAdapter in step. Section type 1 is the shortcut section and type 2 is the door
 * sensor section.
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener,
        MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener,
        IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {

    private String TAG = getClass().getSimpleName();

    private MainFragmentNewBinding mBinding;

    CareModeNoActionDialog careModeDialog;

    private MainPanelAdapter mPanelContentAdapter;

    /**
     * 快捷设备分组列表
     */
    private ArrayList<TuyaItemPlus> mShortcutSectionList;


    /**
     * 门磁+人体分组列表
     */
    private ArrayList<TuyaItemPlus> mDoorSensorSectionList;

    /**
     * The global list behind the shortcut section. Additions, removals and renames start here,
     * then the section is refreshed or rebuilt.
     */
    private final ArrayList<TuyaItemPlus> smartPlugs;

    /**
     * The global list behind the door sensor section. It can hold sensors that the section does
     * not show.
     */
    private final ArrayList<TuyaItemPlus> doorSensors;


    /**
     * 更新配件开合状态
     */
    private void updatePluginState(String cmd, String ev) {
        DDLog.i(TAG, "updatePluginState, ev: " + ev);

        JSONObject jObj = null;
        JSONArray js = null;
        try {
            try {
                jObj = new JSONObject(ev);

                if ("TASK_DS_STATUS".equals(cmd)) {
                    String message = DDJSONUtil.getString(jObj, "message");

                    String postfix = "";
                    try {
                        JSONArray plugins = DDJSONUtil.getJSONarray(jObj, "plugins");
                        if (plugins != null && plugins.length() > 0) {
                            // Only the first plugin's id becomes the dialog postfix, even when the
                            // array holds several plugins.
                            JSONObject plugin = (JSONObject) plugins.get(0);
                            postfix = DDJSONUtil.getString(plugin, "id");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog appears only for TASK_DS_STATUS with a non-empty message. The
                    // state update below runs for every cmd.
                    if (!TextUtils.isEmpty(message)) {
                        AlertDialog.createBuilder(getDelegateActivity())
                                .setAutoDissmiss(true)
                                .setContentColor(getResources().getColor(R.color.common_dialog_content))
                                .setType(2)
                                .setPostfix(postfix)
                                .setBackgroundTint(-1)
                                .setOk(getResources().getString(R.string.ok))
                                .setContent(message)
                                .preBuilder().show();
                    }
                }

                js = DDJSONUtil.getJSONarray(jObj, "plugins");
            } catch (Exception e) {
                // The payload is either an object holding a "plugins" array or a bare array.
                // Anything thrown above, including while building the dialog, falls back to
                // reading the whole string as a bare array. If that also fails, the outer catch
                // only logs it.
                js = new JSONArray(ev);
            }
            if (js != null && js.length() > 0) {
                for (int i = 0; i < js.length(); i++) {
                    JSONObject itemJson = (JSONObject) js.get(i);
                    // Items without an "enable" key are skipped, so an id alone never changes the
                    // open/closed state.
                    if (DDJSONUtil.has(itemJson, "enable")) {
                        String itemId = DDJSONUtil.getString(itemJson, "id");
                        boolean enable = DDJSONUtil.getBoolean(itemJson, "enable");

                        // 处理真实数据，更新界面
                        if (updatePluginStateDoorSensor(itemId, enable)) {
                            DDLog.i(TAG, "在DoorSensor中找到并更新状态");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            DDLog.e(TAG, "Error on updatePluginState");
            e.printStackTrace();
        }
    }

    private void updatePluginStateBlock(String reslut) {
        DDLog.i(TAG, "updatePluginStateBlock");
        try {
            JSONObject itemJson = new JSONObject(reslut);
            if (DDJSONUtil.has(itemJson, "block")) {
                // 处理真实数据，更新界面
                String itemId = DDJSONUtil.getString(itemJson, "plugin_id");
                // The "block" flag is applied only when present. The id is read from "plugin_id",
                // not "id".
                int block = DDJSONUtil.getInt(itemJson, "block");
                if (updatePluginStateBlockDoorSensor(itemId, block)) {
                    DDLog.i(TAG, "在DoorSensor中找到并更新Block状态");
                }
            }
        } catch (JSONException e) {
            DDLog.e(TAG, "Error on updatePluginState");
            e.printStackTrace();
        }
    }

    private boolean updatePluginStateDoorSensor(String itemId, boolean enable) {
        DDLog.d(TAG, "updatePluginState, ID: " + itemId);

        if (TextUtils.isEmpty(itemId)) {
            DDLog.e(TAG, "pluginid empty.");
            return false;
        }

        // 门磁分组列表中查找
        int index = findIndexInTargetList(mDoorSensorSectionList, itemId);
        if (index >= 0) {
            // Sensors whose stype cannot report ready-to-arm are not marked apart, and the method
            // returns false. It does not go on to search the global list.
            if (!CommonDataUtil.getInstance().isPluginCanReady2Arm(mDoorSensorSectionList.get(index).getStype())) {
                DDLog.e(TAG, "当前DoorSensor没有开合状态, pluginId: " + itemId);
                return false;
            }

            mDoorSensorSectionList.get(index).setHaveApart(true);
            mDoorSensorSectionList.get(index).setApart(enable);

            // 设置页面更新
            String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 2);
            // index is the position within mDoorSensorSectionList, and section type 2 is the door
            // sensor section, so both must describe the same list for the right row to refresh.
            mPanelContentAdapter.notifyItemChangedInSection(sectionTittle, index);

            DDLog.i(TAG, "Update door sensor state.");
            return true;
        }

        // 如果分组列表中没有，就在全局列表中查找
        ArrayList<TuyaItemPlus> targetList = doorSensors;
        index = findIndexInTargetList(targetList, itemId);
        if (index >= 0) {
            if (!CommonDataUtil.getInstance().isPluginCanReady2Arm(targetList.get(index).getStype())) {
                DDLog.e(TAG, "当前DoorSensor没有开合状态2, pluginId: " + itemId);
                return false;
            }

            targetList.get(index).setHaveApart(true);
            targetList.get(index).setApart(enable);

            DDLog.i(TAG, "Update door sensor state in black list.");
            return true;
        }
        return false;
    }

    private boolean updatePluginStateBlockDoorSensor(String itemId, int block) {
        DDLog.d(TAG, "updatePluginStateBlockDoorSensor, ID: " + itemId);
        if (TextUtils.isEmpty(itemId)) {
            DDLog.e(TAG, "plugin id empty.");
            return false;
        }

        // 门磁分组列表中查找
        int index = findIndexInTargetList(mDoorSensorSectionList, itemId);
        if (index >= 0) {

            mDoorSensorSectionList.get(index).setBlock(block);
            // haveApart is recomputed here rather than set to true: it holds when the stype can
            // report ready-to-arm or the item needs a block.
            mDoorSensorSectionList.get(index).setHaveApart(CommonDataUtil.getInstance().isPluginCanReady2Arm(mDoorSensorSectionList.get(index).getStype()) || mDoorSensorSectionList.get(index).isNeedBlock());

            // 设置页面更新
            String sectionTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 2);
            mPanelContentAdapter.notifyItemChangedInSection(sectionTittle, index);

            DDLog.i(TAG, "Update door sensor block state.");
            return true;
        }

        // 如果分组列表中没有，就在源列表中查找
        ArrayList<TuyaItemPlus> targetList = doorSensors;
        index = findIndexInTargetList(targetList, itemId);
        if (index >= 0) {
            targetList.get(index).setBlock(block);
            targetList.get(index).setHaveApart(CommonDataUtil.getInstance().isPluginCanReady2Arm(targetList.get(index).getStype()) || targetList.get(index).isNeedBlock());

            DDLog.i(TAG, "Update door sensor block state in source list.");
            return true;
        }
        return false;
    }

    private void updatePluginName(String pluginName, String name) {
        DDLog.i(TAG, "updatePluginName, pluginId: " + pluginName + ", name: " + name);
        // 先从快捷分区列表中更新，再从门磁分区列表中更新
        boolean isSuccess = updatePluginNameFromShortcutSection(pluginName, name);

        if (isSuccess) {
            return;
        }

        isSuccess = updatePluginNameFromDoorSensorSection(pluginName, name);

        if (isSuccess) {
            return;
        }
    }

    private boolean updatePluginNameFromShortcutSection(String pluginId, String name) {
        DDLog.d(TAG, "updatePluginNameFromShortcutSection, name: " + name);

        if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(name)) {
            return false;
        }

        boolean isSuccess = false;
        int index;

        // The search is in the global smartPlugs list. The section entry is renamed and refreshed
        // separately below, and only when the plugin is shown there.
        if ((index = findIndexInTargetList(smartPlugs, pluginId)) >= 0) {
            smartPlugs.get(index).setName(name);
            isSuccess = true;

            DDLog.d(TAG, "updatePluginNameFromShortcutSection");
        }

        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 设置更新
            index = findIndexInTargetList(mShortcutSectionList, pluginId);
            if (index >= 0) {
                mShortcutSectionList.get(index).setName(name);
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(),
                        1), index);
            }

            DDLog.i(TAG, "Update plug name.");
        }
        return isSuccess;
    }

    private boolean updatePluginNameFromDoorSensorSection(String pluginId, String name) {
        DDLog.d(TAG, "updatePluginNameFromDoorSensorSection, name: " + name);

        if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(name)) {
            return false;
        }

        boolean isSuccess = false;
        int index;

        if ((index = findIndexInTargetList(doorSensors, pluginId)) >= 0) {
            doorSensors.get(index).setName(name);
            isSuccess = true;

            DDLog.d(TAG, "updatePluginNameFromShortcutSection-door sensor list");
        }

        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 设置更新
            index = findIndexInTargetList(mDoorSensorSectionList, pluginId);
            if (index >= 0) {
                mDoorSensorSectionList.get(index).setName(name);
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(),
                        2), index);
            }

            DDLog.i(TAG, "Update door sensor name.");
        }
        return isSuccess;
    }

    private void add2ShortcutSection(boolean isAsk, TuyaItemPlus newPlug) {
        DDLog.i(TAG, "add2ShortcutSection, isAsk: " + isAsk);

        if (newPlug == null || TextUtils.isEmpty(newPlug.getId())) {
            DDLog.e(TAG, "Empty plug data.");
            return;
        }

        // 全局列表中添加
        smartPlugs.add(0, newPlug);

        // 刷新分组列表，其中包括添加到分组中处理
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
    }

    private void deletePlugin(String pluginId) {
        DDLog.i(TAG, "deletePlugin, pluginId: "+pluginId);

        // 删除黑名单中的数据
        MainPanelHelper.getInstance().deletePluginFromBlackList(pluginId);

        // 先从快捷功能分组中删除，再从门磁人体探测分组中删除
        boolean isSuccess = removeFromShortcutSection(pluginId);
        if (isSuccess) {
            return;
        }

        isSuccess = removeFromDoorSensorSection(pluginId);
        if (isSuccess) {
            return;
        }

    }

    private boolean removeFromShortcutSection(String pluginId) {
        if (TextUtils.isEmpty(pluginId)) {
            return false;
        }
        boolean isSuccess = false;

        int index;

        if ((index = findIndexInTargetList(smartPlugs, pluginId)) >= 0) {
            // Only the first matching entry is removed.
            smartPlugs.remove(index);
            isSuccess = true;

            DDLog.d(TAG, "removeFromShortcutSection-source list");
        }
        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 刷新设置分组列表
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
        }

        return isSuccess;
    }

    private boolean removeFromDoorSensorSection(String pluginId) {
        DDLog.d(TAG, "removeFromDoorSensorSection, pluginId: "+pluginId);

        if (TextUtils.isEmpty(pluginId)) {
            return false;
        }
        boolean isSuccess = false;

        int index;

        if ((index = findIndexInTargetList(doorSensors, pluginId)) >= 0) {
            doorSensors.remove(index);
            isSuccess = true;

            DDLog.d(TAG, "removeFromDoorSensorSection-door sensor list");
        }

        if (isSuccess) {
            // 保存配件数据
            DeviceInfoHelper.getInstance().saveHomePluginInfo();

            // 刷新设置分组列表
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
        }

        return isSuccess;
    }


    private void add2DoorSensorSection(boolean isAsk, TuyaItemPlus newDoorSensor) {
        DDLog.i(TAG, "add2DoorSensorSection, isAsk: " + isAsk);

        if (newDoorSensor == null || TextUtils.isEmpty(newDoorSensor.getId())) {
            DDLog.e(TAG, "Empty plug data.");
            return;
        }

        // 全局列表中添加
        doorSensors.add(0, newDoorSensor);

        // 刷新分组列表，其中包括添加到分组中处理
        removeAllSectionWithoutFunction();
        addAllSectionWithoutFunction(MainPanelHelper.getInstance().isPanelEditMode());
    }

    private void changeOldSmartPlugState(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String plugId = changeOldSmartPlugState(smartPlugs, jsonObject);
            // A null plugId gives -1 here, because TextUtils.isEmpty treats null as empty, so no
            // refresh happens.
            int index = findIndexInTargetList(mShortcutSectionList, plugId);
            if (-1 < index) {
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1), index);
                DDLog.i(TAG, "更新旧插座-刷新页面");
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeOldSmartPlugState-ERROR!!!!!!!!!");
        }
    }

    private String changeOldSmartPlugState(ArrayList<TuyaItemPlus> srcList, JSONObject jsonObject) {
        if (srcList == null || srcList.size() == 0 || jsonObject == null) {
            return null;
        }

        try {
            for (int i = 0; i < srcList.size(); i++) {
                TuyaItemPlus item = srcList.get(i);
                // An item with a null id throws here. The catch logs it and returns null, so no
                // refresh follows.
                if (item.getId().equals(DDJSONUtil.getString(jsonObject, "pluginid"))) {
                    // This variant reads the enable flag as the string "1". The ASK variant reads
                    // it as the int 1. Enabled maps to type 0 and anything else to type 1.
                    if ("1".equals(DDJSONUtil.getString(jsonObject, "plugin_item_smart_plug_enable"))) {
                        item.setType(0);
                    } else {
                        item.setType(1);
                    }
                    // The loading status is set to 1 together with the new type, so the row's
                    // pending state changes whenever the switch state arrives.
                    item.setLoadingStatus(1);
                    DDLog.i(TAG, "更新旧插座开关状态");
                    return item.getId();
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeOldSmartPlugState-ERROR!!!!!!!!!!!!!1");
            e.printStackTrace();
        }
        return null;
    }

    private String changeAskSmartPlugState(ArrayList<TuyaItemPlus> srcList, JSONObject jsonObject) {
        if (srcList == null || srcList.size() == 0 || jsonObject == null) {
            return null;
        }
        try {
            for (int i = 0; i < srcList.size(); i++) {
                TuyaItemPlus item = srcList.get(i);
                if (item.getId().equals(DDJSONUtil.getString(jsonObject, "pluginid"))) {
                    // The ASK payload carries the enable flag as an int, unlike the old plug's
                    // string "1".
                    if (1 == DDJSONUtil.getInt(jsonObject, "plugin_item_smart_plug_enable")) {
                        item.setType(0);
                    } else {
                        item.setType(1);
                    }
                    item.setLoadingStatus(1);
                    DDLog.i(TAG, "更新ASK插座开关状态");
                    return item.getId();
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeAskSmartPlugState-ERROR!!!!!!!!!!!!!1");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as findIndexInTargetList, but matched on sendid.
     */
    private int findIndexInTargetListBySendId(ArrayList<TuyaItemPlus> srcList, String sendId) {
        if (srcList.size() <= 0 || TextUtils.isEmpty(sendId)) {
            return -1;
        }

        for (int i = 0; i < srcList.size(); i++) {
            if (sendId.equals(srcList.get(i).getSendid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first entry whose id equals id, or -1 for an empty list or an empty
     * id. srcList must not be null.
     */
    private int findIndexInTargetList(ArrayList<TuyaItemPlus> srcList, String id) {
        if (srcList.size() <= 0 || TextUtils.isEmpty(id)) {
            return -1;
        }

        for (int i = 0; i < srcList.size(); i++) {
            if (id.equals(srcList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }


    private void changeAskSmartPlugState(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String plugId = changeAskSmartPlugState(smartPlugs, jsonObject);
            int index = findIndexInTargetList(mShortcutSectionList, plugId);
            if (-1 < index) {
                mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1), index);
                DDLog.i(TAG, "更新ASK插座-刷新页面");
            }
        } catch (Exception e) {
            DDLog.e(TAG, "changeOldSmartPlugState-ERROR!!!!!!!!!");
        }
    }


    /**
     * 显示Ready to Arm 页面
     */
    private void showReadyToArmDialog(String cmd, UnCloseDoorEntry.ResultBean mUnCloseDoorEntry) {
        DDLog.d(TAG, "showReadyToArmDialog");
        // Device views are asked to close before the dialog is added.
        EventBus.getDefault().post(new CloseAllDeviceEvent());
        // An SOS fragment on top takes precedence, and nothing is added then. Otherwise any
        // ready-to-arm fragment already on top is popped, so only one is stacked.
        if (!getDelegateActivity().isFragmentInTop(SOSFragment.class.getSimpleName())) {
            if (getDelegateActivity().isFragmentInTop(ReadyToArmDialogFragment.class.getSimpleName())) {
                getDelegateActivity().popCommonFragment(true);
            }
            getDelegateActivity().addCommonFragment(ReadyToArmDialogFragment.newInstance(cmd, mUnCloseDoorEntry));
        }
    }

    private void showReadyToArmDialog() {
        EventBus.getDefault().post(new CloseAllDeviceEvent());
        if (!getDelegateActivity().isFragmentInTop(SOSFragment.class.getSimpleName())) {
            if (getDelegateActivity().isFragmentInTop(ReadyToArmDialogFragment.class.getSimpleName())) {
                getDelegateActivity().popCommonFragment(true);
            }
            // With no stored readyToArmCmd, an existing ready-to-arm fragment is still popped, but
            // none replaces it.
            if (!TextUtils.isEmpty(getMainActivity().readyToArmCmd)) {
                getDelegateActivity().addCommonFragment(ReadyToArmDialogFragment.newInstance(getMainActivity().readyToArmCmd));
            }

        }

    }

    public void toUpdataUserBadge() {
        DDLog.d(TAG, "toUpdataUserBadge");
        // Passing false clears the badge on the title bar.
        mBinding.mtlTittleBar.changeUserBadgeStatus(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceOnlineEvent ev) {
        DDLog.i(TAG, "DeviceOnlineEvent");
        // The socket is reconnected before the time-out loading fragment is shown.
        getMainActivity().reConnectWebSocket(false);
        showTimeOutLoadinFramgment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceOfflineEvent ev) {
        DDLog.i(TAG, "DeviceOfflineEvent");
        showToast(getString(R.string.offline_hint));
        onDeviceStateError();
        // The offline flag is stored before the widget update so the home-screen widget shows the
        // offline state.
        DBUtil.Put("widget_device_status", false);
        Widget.update(getContext().getApplicationContext());
    }


    private void onGetSOSStatus(Map<String, Object> map) {
        DDLog.d(TAG, "onGetSOSStatus");
        // A null map is treated as no active SOS, so the SOS layout is hidden.
        if (map == null) {
            getMainActivity().showSOSLayout(false);
            return;
        }

        SosStatusEntry sosStatusEntry = new SosStatusEntry();
        SosStatusEntry.ResultBean resultBean = new SosStatusEntry.ResultBean();

        // Missing keys fall back to false, 0 or an empty string rather than null.
        resultBean.setIsdevice(DeviceHelper.getBoolean(map, "isdevice", false));
        resultBean.setSosalarm(DeviceHelper.getBoolean(map, "sosalarm", false));
        resultBean.setTime(DeviceHelper.getLong(map, "time", 0L));
        resultBean.setUid(DeviceHelper.getString(map, "uid", ""));
        resultBean.setPhoto(DeviceHelper.getString(map, "photo", ""));
        resultBean.setPluginid(DeviceHelper.getString(map, "pluginid", ""));
        resultBean.setPluginname(DeviceHelper.getString(map, "pluginname", ""));
        resultBean.setIntimidationmessage(DeviceHelper.getString(map, "intimidationmessage", ""));
        resultBean.setSubcategory(DeviceHelper.getString(map, "subcategory", ""));
        resultBean.setCategory(DeviceHelper.getString(map, "category", ""));
        resultBean.setSostype(DeviceHelper.getString(map, "sostype", ""));
        sosStatusEntry.setResult(resultBean);
        if (sosStatusEntry.getResult().isSosalarm()) {
            // When an alarm is active, the time is reduced by a factor of a million with integer
            // division, so 5,000,000,000 becomes 5,000. The reduced value is also what SOSFragment
            // gets.
            sosStatusEntry.getResult().setTime(sosStatusEntry.getResult().getTime() / 1000000L);
            sosStatusEntry.setCmd(sosStatusEntry.getResult().getSostype());
            // The entry goes into the static field before the fragment is added, and the close
            // events are posted first, so open device and widget views are dismissed before SOS
            // shows.
            SOSFragment.sosStatusEntry = sosStatusEntry;
            EventBus.getDefault().post(new CloseAllDeviceEvent());
            EventBus.getDefault().post(new CloseSmartWidgetEvent());
            getDelegateActivity().addCommonFragment(SOSFragment.newInstance());
        } else {
            getMainActivity().showSOSLayout(false);
        }
        // The care mode dialog is dismissed whether or not an alarm is active. A null map returns
        // early and leaves it open.
        if (careModeDialog != null && careModeDialog.isShowing()) {
            careModeDialog.dismiss();
        }
    }

}
