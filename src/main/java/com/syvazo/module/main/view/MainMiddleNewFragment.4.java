package com.syvazo.module.main.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.RemoveSosFinish;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.UnCloseDoorEntry;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.MainPanelAdapter;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.DefineHomeArmFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.nova.Widget;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.MapUtils;
import com.syvazo.util.comparator.TuyaItemPlusComparator;
import com.google.gson.Gson;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main panel fragment. It keeps the plug and light lists for the panel and reacts to panel command
 * results by updating the arm tab, showing dialogs, storing "service_status" and refreshing the
 * home widget.
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener, MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {

    private String TAG = getClass().getSimpleName();
    private MainFragmentNewBinding mBinding;
    private PanelDevice mPanelDevice;
    ArrayList<TuyaItemPlus> mTuyaSmartPluginList;
    ArrayList<TuyaItemPlus> mTuyaColorLightList;
    private MainPanelAdapter mPanelContentAdapter;

    private ArrayList<TuyaItemPlus> mShortcutSectionList;
    private ArrayList<TuyaItemPlus> mDoorSensorSectionList;
    private final ArrayList<TuyaItemPlus> smartPlugs;
    private final ArrayList<TuyaItemPlus> doorSensors;



    private void updataTuyaSmartPluginList(final List<Device> datas, boolean showBlock) {
        // The list is rebuilt from scratch on every call, and listeners are registered again for
        // each kept device on every call.
        mTuyaSmartPluginList.clear();
        for (int i = 0; i < datas.size(); i++) {
            // The name falls back to "" when info has no "name". The starting type 12 matches the
            // off type set below, so an offline plug keeps 12.
            TuyaItemPlus bean = new TuyaItemPlus(datas.get(i).getId(),
                    String.valueOf(MapUtils.get(datas.get(i).getInfo(), "name", "")),
                    12);
            // With showBlock true, blacklisted devices stay in the list with show set to false.
            // With showBlock false they are dropped. Only kept devices get a status update and
            // listeners.
            if (showBlock || !MainPanelHelper.getInstance().checkIsInBlackList(bean.getId())) {
                boolean isInBlock = MainPanelHelper.getInstance().checkIsInBlackList(bean.getId());
                bean.setShow(!isInBlock);
                mTuyaSmartPluginList.add(bean);
                // The status update must run after the add, because it finds the bean by id in
                // mTuyaSmartPluginList. Called before the add, it would find nothing and return.
                updataTuyaSmartPluginStatus(datas.get(i));
                Device tuyaDevice = datas.get(i);
                tuyaDevice.registerDeviceStatusListener(iDeviceStatusListener);
                tuyaDevice.registerDeviceCallBack(iDeviceCallBack);
            }
        }
        // Sorting runs only after every bean has been added and updated, and is skipped for an
        // empty list.
        if(mTuyaSmartPluginList.size()>0) {
            Collections.sort(mTuyaSmartPluginList, new TuyaItemPlusComparator());
        }
        DDLog.i(TAG, "updataTuyaSmartPluginList: " + mTuyaSmartPluginList.size());
    }

    private void updataTuyaColorLightList(final List<Device> datas, boolean showBlock) {
        mTuyaColorLightList.clear();
        for (int i = 0; i < datas.size(); i++) {
            // Same rules as the plug list. The starting type 5 matches the off type the light
            // status update sets, so an offline light keeps 5.
            TuyaItemPlus bean = new TuyaItemPlus(datas.get(i).getId(),
                    String.valueOf(MapUtils.get(datas.get(i).getInfo(), "name", "")),
                    5);
            if (showBlock || !MainPanelHelper.getInstance().checkIsInBlackList(bean.getId())) {
                boolean isInBlock = MainPanelHelper.getInstance().checkIsInBlackList(bean.getId());
                bean.setShow(!isInBlock);
                mTuyaColorLightList.add(bean);
                // Must stay after the add, because the status update looks the bean up in
                // mTuyaColorLightList.
                updataTuyaColorLightStatus(datas.get(i));
                Device tuyaDevice = datas.get(i);
                tuyaDevice.registerDeviceStatusListener(iDeviceStatusListener);
                tuyaDevice.registerDeviceCallBack(iDeviceCallBack);

            }
        }
        if(mTuyaColorLightList.size()>0) {
            Collections.sort(mTuyaColorLightList, new TuyaItemPlusComparator());
        }
        DDLog.i(TAG, "updataTuyaColorLightList: " + mTuyaColorLightList.size());
    }

    /**
     * Finds the first bean with the device's id. A device left out of the list, for example a
     * blacklisted one with showBlock false, is only logged.
     */
    private void updataTuyaSmartPluginStatus(Device data) {
        if(data == null){
            return;
        }
        TuyaItemPlus plugin = null;
        for(TuyaItemPlus tuyaItemPlus :mTuyaSmartPluginList){
            if(tuyaItemPlus.getId().equals(data.getId())){
                plugin = tuyaItemPlus;
                break;
            }
        }
        if (plugin == null) {
            DDLog.d("Tuya", "updataTuyaSmartPluginStatus-->plugin 为空: " + data.getId());
            return;
        }
        // The loading status becomes 1 whether the device turns out online or not.
        plugin.setLoadingStatus(1);
        // Only a state of exactly 1 counts as online. A missing "state" reads as -1, which means
        // offline.
        int state = (int) MapUtils.get(data.getInfo(), "state", -1);
        boolean isOnline = false;
        if (state == 1) {
            isOnline = true;
        }
        if (isOnline) {
            plugin.setOnline(true);
            boolean isOn = (boolean) MapUtils.get(data.getInfo(), "isOn", false);
            if (isOn) {
                plugin.setType(11);
            } else {
                plugin.setType(12);
            }
        } else {
            // Offline leaves the type untouched, so the bean keeps its last on or off type.
            plugin.setOnline(false);
        }
        DDLog.d(TAG, "updataTuyaSmartPluginStatus-->loading status: " + plugin.getLoadingStatus() + " /online?" + plugin.isOnline());
    }

    private void updataTuyaColorLightStatus(Device data) {
        if(data == null){
            return;
        }
        TuyaItemPlus plugin = null;
        for(TuyaItemPlus tuyaItemPlus :mTuyaColorLightList){
            if(tuyaItemPlus.getId().equals(data.getId())){
                plugin = tuyaItemPlus;
                break;
            }
        }
        if (plugin == null) {
            i("plugin 为空:" + data.getId());
            return;
        }
        plugin.setLoadingStatus(1);
        int state = (int) MapUtils.get(data.getInfo(), "state", -1);
        boolean isOnline = false;
        if (state == 1) {
            isOnline = true;
        }
        // Online lights use type 4 when on and 5 when off, mirroring 11 and 12 for plugs.
        if (isOnline) {
            plugin.setOnline(true);
            boolean isOn = (boolean) MapUtils.get(data.getInfo(), "isOn", false);
            if (isOn) {
                plugin.setType(4);
            } else {
                plugin.setType(5);
            }
        } else {
            plugin.setOnline(false);
        }
    }


    private IDeviceCallBack iDeviceCallBack;

    private IDeviceStatusListener iDeviceStatusListener;


    private void initDeviceStatus() {
        DDLog.d(TAG, "initDeviceStatus");
        // 1 selects home arm and 0 selects arm. 2, a missing value (-1) and anything else all show
        // disarm.
        int armStatus = DeviceHelper.getInt(mPanelDevice, "armStatus",-1);
        if (armStatus == 1) {
            mBinding.layoutContent.stlActionTypeTab.initHomeArm();
        } else if (armStatus == 0) {
            mBinding.layoutContent.stlActionTypeTab.initArm(false);
        } else if (armStatus == 2) {
            mBinding.layoutContent.stlActionTypeTab.initDisarm();
        } else {
            mBinding.layoutContent.stlActionTypeTab.initDisarm();
        }


    }



    /**
     * Runs when "plugins" is non-empty and the parsed list has entries. Without force, the plugin
     * fields are copied, the arm result is applied and the ready-to-arm dialog is shown. With
     * force, only the client that sent the command (isSelf) sees the dialog, and other clients
     * reset the tab from the panel's arm status. Always returns true, even when the JSON fails to
     * parse.
     */
    private boolean newArmCallBackAction(String result, boolean isSelf, int alllV2Log) {
        try {
            Gson son = new Gson();
            JSONObject resultJson = new JSONObject(result);
            String plugins = DDJSONUtil.getString(resultJson, "plugins");
            if (!TextUtils.isEmpty(plugins)) {
                UnCloseDoorEntry.ResultBean resultBean = son.fromJson(result, UnCloseDoorEntry.ResultBean.class);
                if (resultBean.getPlugins().size() > 0) {

                    if (!resultBean.isForce()) {
                        // Each field is copied only when non-empty, so a missing field keeps the
                        // main activity's previous value.
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginid")))
                            getMainActivity().pluginId = DDJSONUtil.getString(resultJson, "pluginid");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginname")))
                            getMainActivity().pluginName = DDJSONUtil.getString(resultJson, "pluginname");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "category")))
                            getMainActivity().category = DDJSONUtil.getString(resultJson, "category");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "subcategory")))
                            getMainActivity().subCategory = DDJSONUtil.getString(resultJson, "subcategory");
                        // The arm state is applied before the dialog opens.
                        ArmCallBackAction(result, alllV2Log);
                        showReadyToArmDialog("TASK_ARM", resultBean);
                    } else {
                        if (isSelf) {
                            showReadyToArmDialog("TASK_ARM", resultBean);
                        } else {
                            initDeviceStatus();
                        }
                    }

                } else {
                    ArmCallBackAction(result, alllV2Log);
                }
            } else {
                ArmCallBackAction(result, alllV2Log);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean ArmCallBackAction(String result, int alllV2Log) {
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isNewOperate = DDJSONUtil.getBoolean(resultJson, "is_latest_cmd");

            // The tab switches only for the latest command when alllV2Log is 0. The stored status
            // and widget below are updated in every case, even after a parse failure.
            if (isNewOperate && alllV2Log == 0) {

                mBinding.layoutContent.stlActionTypeTab.initArm(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored values are 0 after arm, 1 after home arm and 2 after disarm.
        DBUtil.Put("service_status", 0);
        Widget.update(getContext().getApplicationContext());
        return true;
    }


    private boolean DisArmCallBackAction(String result, boolean self, int allV2Log) {
        try {

            JSONObject resultJson = new JSONObject(result);
            boolean isNewOperate = DDJSONUtil.getBoolean(resultJson, "is_latest_cmd");

            // For the latest command, the SOS layout is always hidden and RemoveSosFinish is
            // posted. The tab reset, SOS fragment removal and toast happen only when allV2Log is
            // 0.
            if (isNewOperate) {
                if (allV2Log == 0) {
                    mBinding.layoutContent.stlActionTypeTab.initDisarm();
                    getMainActivity().removeCommonFragment(SOSFragment.class.getName());
                    getMainActivity().showTopToast(R.drawable.btn_disarm_sel, getString(R.string.disarm_toast));
                }
                getMainActivity().showSOSLayout(false);
                EventBus.getDefault().post(new RemoveSosFinish(self));
                mBinding.layoutContent.stlActionTypeTab.playSound(1, 1.0F, 1.0F, 0, 2, 1.0F);
            } else {
                i("ignore arm");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DBUtil.Put("service_status", 2);
        Widget.update(getContext().getApplicationContext());
        return true;
    }

    /**
     * Mirrors newArmCallBackAction, except that category and subcategory are not copied.
     */
    private boolean newHomeArmCallBackAction(String result, boolean isSelf, int alllV2Log) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String plugins = DDJSONUtil.getString(resultJson, "plugins");
            if (!TextUtils.isEmpty(plugins)) {
                Gson son = new Gson();
                UnCloseDoorEntry.ResultBean resultBean = son.fromJson(result, UnCloseDoorEntry.ResultBean.class);
                if (resultBean.getPlugins().size() > 0) {
                    if (!resultBean.isForce()) {
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginid")))
                            getMainActivity().pluginId = DDJSONUtil.getString(resultJson, "pluginid");
                        if (!TextUtils.isEmpty(DDJSONUtil.getString(resultJson, "pluginname")))
                            getMainActivity().pluginName = DDJSONUtil.getString(resultJson, "pluginname");
                        HomeArmCallBackAction(result, alllV2Log);
                        showReadyToArmDialog("TASK_HOMEARM", resultBean);
                    } else {
                        if (isSelf) {
                            showReadyToArmDialog("TASK_HOMEARM", resultBean);
                        } else {
                            initDeviceStatus();
                        }
                    }

                } else {
                    HomeArmCallBackAction(result, alllV2Log);
                }
            } else {
                HomeArmCallBackAction(result, alllV2Log);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean HomeArmCallBackAction(String result, int alllV2Log) {
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isNewOperate = DDJSONUtil.getBoolean(resultJson, "is_latest_cmd");
            if (isNewOperate) {
                if (alllV2Log == 0) {
                    mBinding.layoutContent.stlActionTypeTab.initHomeArm();
                }
                // The sound plays for any latest command, even when allV2Log is not 0 and the tab
                // is left as is.
                mBinding.layoutContent.stlActionTypeTab.playSound(1, 1.0F, 1.0F, 0, 0, 1.0F);

            } else {
                i("ignore arm");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DBUtil.Put("service_status", 1);
        Widget.update(getContext().getApplicationContext());
        return true;
    }

    private boolean UppowerCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String content = DDJSONUtil.getString(resultJson, "message");
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setCanCancel(false)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setType(6)
                    .setOk(getResources().getString(R.string.send_email_confirm_text))
                    .setContent(content)
                    .preBuilder().show();

            // Refreshes the battery view from the panel info, using false and 0 when the keys are
            // missing.
            mBinding.layoutContent.mdsvDeviceStatus.setBatteryStatus(DeviceHelper.getBoolean(mPanelDevice, "isCharge",false), DeviceHelper.getInt(mPanelDevice, "batteryLevel",0));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns false when the event is a different command. The home-arm flag is saved only when
     * DefineHomeArmFragment is not open.
     */
    private boolean SetHomearmCallBackAction(DeviceResultEvent ev) {
        if ("SET_HOMEARM".equals(ev.getCmdType())) {
            if (!getDelegateActivity().isCommonFragmentExist(DefineHomeArmFragment.class.getName())) {
                DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setHas_homearm_set(true);
                DeviceInfoHelper.getInstance().saveDeviceInfo();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns false when the event is a different command. Otherwise the SOS text flag is set and
     * saved.
     */
    private boolean SetSostextCallBackAction(DeviceResultEvent ev) {
        if ("SET_SOSTEXT".equals(ev.getCmdType())) {
            DeviceInfoHelper.getInstance().getCurrentDeviceInfo().setHas_sos_text_set(true);
            DeviceInfoHelper.getInstance().saveDeviceInfo();
        } else {
            return false;
        }
        return true;
    }

    private boolean SetPasswordCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String uid = DDJSONUtil.getString(resultJson, "userid");
            String content = DDJSONUtil.getString(resultJson, "message");
            // The dialog appears only when the password was changed by a different user than the
            // one signed in.
            if (!uid.equals(DinSDK.getUserInstance().getUser().getUid())) {
                AlertDialog.createBuilder(getDelegateActivity())
                        .setAutoDissmiss(true)
                        .setType(7)
                        .setContentColor(getResources().getColor(R.color.common_dialog_content))
                        .setBackgroundTint(Color.WHITE)
                        .setOk(getResources().getString(R.string.send_email_confirm_text))
                        .setContent(content)
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {

                            }
                        })
                        .preBuilder().show();
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    private boolean LowBatteryCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String content = DDJSONUtil.getString(resultJson, "message");
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setType(3)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setOk(getResources().getString(R.string.has_know))
                    .setContent(content)
                    .preBuilder().show();

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }


    private boolean SetDeviceTextCallBackAction(String result) {
        // Does nothing when there is no panel device or no info map. The result string is not
        // read.
        if (mPanelDevice != null && mPanelDevice.getInfo() != null) {
            mPanelDevice.getInfo().put("isMessageSet", true);
        }
        return true;
    }

    /**
     * Unlike the other handlers, this one returns false when operationCMD is not EVENT_LOWERPOWER
     * or the JSON fails to parse.
     */
    private boolean EventLowerPowerCallBackAction(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            String operateCmd = DDJSONUtil.getString(resultJson, "operationCMD");
            if ("EVENT_LOWERPOWER".equals(operateCmd)) {
                String content = DDJSONUtil.getString(resultJson, "message");
                String postfix = "";
                // The postfix stays "" if reading pluginid throws.
                try {
                    postfix = DDJSONUtil.getString(resultJson, "pluginid");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AlertDialog.createBuilder(getDelegateActivity())
                        .setAutoDissmiss(true)
                        .setContentColor(getResources().getColor(R.color.common_dialog_content))
                        .setBackgroundTint(Color.WHITE)
                        .setOk(getResources().getString(R.string.has_know))
                        .setPostfix(postfix)
                        .setType(4)
                        .setContent(content)
                        .preBuilder().show();
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean EventPluginLiveCallBackAction(String result) {
        // The online state is updated first and separately, so a dialog parse failure does not
        // block it.
        updatePluginLivingState(result);
        try {
            JSONObject resultJson = new JSONObject(result);

            String content = DDJSONUtil.getString(resultJson, "message");
            String postfix = "";
            try {
                String sendId = DDJSONUtil.getString(resultJson, "sendid");
                String sType = DDJSONUtil.getString(resultJson, "stype");
                // The postfix is set only when both values are present, e.g. sendid "a1" and stype
                // "b2" give "a1-b2".
                if (!TextUtils.isEmpty(sendId) && !TextUtils.isEmpty(sType))
                    postfix = sendId + "-" + sType;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AlertDialog.createBuilder(getDelegateActivity())
                    .setAutoDissmiss(true)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setPostfix(postfix)
                    .setType(5)
                    .setOk(getResources().getString(R.string.has_know))
                    .setContent(content)
                    .preBuilder().show();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean DoorBellCallBackAction(DeviceResultEvent ev) {
        if ("DOORBELL_CAPTURE".equals(ev.getCmdType())) {
            try {
                // The dialog is shown only at permission 30. Other levels still consume the event,
                // because true is returned.
                if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() == 30) {
                    JSONObject jsonObject = new JSONObject(ev.getReslut());
                    String key = DDJSONUtil.getString(jsonObject, "img");
                    // The image key from the result is appended to a fixed media host and turned
                    // into a signed URL with a deadline.
                    String redirectUrl = DDSecretUtil.privateDownloadUrlWithDeadline("http://media.vendor.example/" + key);
                    getMainActivity().toShowDoorBellDialog(DDJSONUtil.getString(jsonObject, "message"), redirectUrl);
                    // The stored doorbell image URL is cleared once the dialog has been requested.
                    getMainActivity().setDoorBellImageUrl("");
                }
            } catch (JSONException e) {
            }

            return true;
        } else {
            return false;
        }
    }

    //Update online state when plugin is on or offline.
    private void updatePluginLivingState(String result) {
        DDLog.i(TAG, "updatePluginLivingState, ev: " + result);

        try {
            JSONObject content = new JSONObject(result);
            String operatorCmd = DDJSONUtil.getString(content, "operationCMD");
            // Any operationCMD other than PLUGIN_ONLINE, including a missing one, counts as
            // offline.
            boolean isOnline = "PLUGIN_ONLINE".equals(operatorCmd) ? true : false;
            int pluginType = MainPanelHelper.getInstance().getAskPluginType(content);
            String sendId = DDJSONUtil.getString(content, "sendid");
            // Without a sendid no list entry can be matched.
            if (TextUtils.isEmpty(sendId)) {
                DDLog.e(TAG, "Sendid为空");
                return;
            }
            // Plugin types other than 3 and 111 are ignored.
            if (3 == pluginType) {
                updateOnlineStateShortCut(sendId, isOnline);
            } else if (111 == pluginType) {
                updateOnlineStateDoorSensor(sendId, isOnline);
            }

        } catch (Exception ex) {
            DDLog.e(TAG, "Error on updatePluginOnlineState");
            ex.printStackTrace();
        }
    }



    //Update online state for short cut.
    private boolean updateOnlineStateShortCut(String sendid, boolean isOnline) {
        DDLog.i(TAG, "updateOnlineStateShortCut, sendid: " + sendid + ", online: " + isOnline);
        // The visible section list is checked first, and only a hit there notifies the adapter. A
        // hit in smartPlugs changes the data without a redraw. Returns false when the sendid is in
        // neither list.
        int findIndex = findIndexInTargetListBySendId(mShortcutSectionList, sendid);
        if (findIndex >= 0) {
            mShortcutSectionList.get(findIndex).setOnline(isOnline);
            mShortcutSectionList.get(findIndex).setNeedOnlineState(true);
            // The adapter addresses rows by section title plus position within that section, so
            // findIndex is the position in mShortcutSectionList.
            String shortcutTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 1);
            mPanelContentAdapter.notifyItemChangedInSection(shortcutTittle, findIndex);
            DDLog.i(TAG, "Update plug online state.");
            return true;
        }

        findIndex = findIndexInTargetListBySendId(smartPlugs, sendid);
        if (findIndex >= 0) {
            smartPlugs.get(findIndex).setOnline(isOnline);
            smartPlugs.get(findIndex).setNeedOnlineState(true);
            DDLog.i(TAG, "Update plug online state in source list.");
            return true;
        }
        return false;
    }

    //Update online state for door sensor.
    private boolean updateOnlineStateDoorSensor(String sendid, boolean isOnline) {
        DDLog.i(TAG, "updateOnlineStateDoorSensor, sendid: " + sendid + ", online: " + isOnline);
        // Same order as for shortcuts. The visible door sensor section is checked first, then the
        // doorSensors source list, which gets no adapter notification.
        int findIndex = findIndexInTargetListBySendId(mDoorSensorSectionList, sendid);
        if (findIndex >= 0) {
            mDoorSensorSectionList.get(findIndex).setOnline(isOnline);
            mDoorSensorSectionList.get(findIndex).setNeedOnlineState(true);
            // The row is addressed by the type-2 section title and its position in
            // mDoorSensorSectionList.
            String doorTittle = MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 2);
            mPanelContentAdapter.notifyItemChangedInSection(doorTittle, findIndex);
            DDLog.i(TAG, "Update door sensor online state.");
            return true;
        }

        findIndex = findIndexInTargetListBySendId(doorSensors, sendid);
        if (findIndex >= 0) {
            doorSensors.get(findIndex).setOnline(isOnline);
            doorSensors.get(findIndex).setNeedOnlineState(true);
            DDLog.i(TAG, "Update door sensor online in source list.");
            return true;
        }
        return false;
    }

}
