package com.syvazo.module.main.view;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.dinsdk.DinSDKHelper;
import com.syvazo.dinsdk.ExecutorAction;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.model.IPCAlertExhaustedEvent;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.event.DeviceOfflineEvent;
import com.syvazo.model.event.GetPluginQuantityEvent;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.iap.IPCSubscriptionFragment;
import com.syvazo.module.settting.ui.IPCAlertExhaustedPushDialog;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.panel.bean.device.DoorSensorDevice;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.panel.bean.device.SmartPlugDevice;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.comparator.TuyaItemPlusComparator;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener, MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {
    private String TAG = getClass().getSimpleName();
    private MainFragmentNewBinding mBinding;
    private PanelDevice mPanelDevice;
    //SmartPlug Plugin集合
    private final ArrayList<TuyaItemPlus> smartPlugs;
    //Door Sensor 监听集合
    private final ArrayList<TuyaItemPlus> doorSensors;
    //防止快速连续加载Device
    private volatile boolean mLoadingDevices;
    //转圈时的Plugin状态存储
    private Map mPluginStatusMap;
    /**
     * Set when this screen itself requested SIM info. It is cleared after the reply is handled.
     */
    private boolean selfOperate;

    /**
     * The handler is static, so it is shared by all instances of this fragment; clearing it
     * affects anything any instance posted to it.
     */
    private static Handler deviceOfflineDialogHandler = new Handler();

    ArrayList<TuyaItemPlus> mTuyaSmartPluginList;
    ArrayList<TuyaItemPlus> mTuyaColorLightList;


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIPCAlertExhaustedPushEvent(IPCAlertExhaustedEvent event) {
        Log.d(TAG, "onIPCAlertExhaustedEventEvent: ");
        // Removing the sticky event first means re-registering this fragment will not deliver it
        // again, so the dialog appears once per push. A malformed extra is only logged.
        EventBus.getDefault().removeStickyEvent(event);
        try {
            JSONObject jsonObject = new JSONObject(event.getExtra());
            handleIPCAlertExhaustedEvent(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIPCAlertExhaustedEvent(JSONObject jsonObject) {
        // No dialog while the AP setup step is open or when no user is logged in.
        if (getMainActivity().isApStepFragmentExit() || DinSDK.getUserInstance().getUser() == null)
            return;
        String titleText = DDJSONUtil.getString(jsonObject, "message");
        IPCAlertExhaustedPushDialog alertDialog = new IPCAlertExhaustedPushDialog.Builder(getContext())
                .setContent(getString(R.string.ipc_subscription_alert_exhausted_content))
                .setTitle(titleText).setOk(getString(R.string.ignore))
                .setCancel(getString(R.string.ipc_subscription_upgrade_service))
                .setCancelListener(dialog -> getDelegateActivity().addCommonFragment(IPCSubscriptionFragment.newInstance()))
                .preBuilder();
        alertDialog.show();
    }


    private void initAlertService() {
        listenAndInitPanelOffset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlertServicePlanUpdateEvent ev) {
        initAlertService();
    }

    /**
     * 根据Block指令调用后的结果，显示Toast信息
     *
     * @param result
     */

    public void showBlockToast(Map<String, Object> result) {
        DDLog.i(TAG, "showBlockToast, result： " + result);
        String plugin = DeviceHelper.getString(result, "plugin", "");
        // A missing operationCMD becomes null. Only "TASK_ARM" picks the arm icon; null or any
        // other command shows the home-arm toast.
        String operateCmd = DeviceHelper.getString(result, "operationCMD", null);
        // With an empty plugin name the toast shows no plugin; otherwise the plugin name is passed
        // along.
        if (TextUtils.isEmpty(plugin)) {
            if ("TASK_ARM".equals(operateCmd)) {
                getMainActivity().showTopToast(R.drawable.btn_arm_sel, getString(R.string.arm_toast));
            } else {
                getMainActivity().showTopToast(R.drawable.btn_homearm_sel, getString(R.string.homearm_toast));
            }
        } else {
            if ("TASK_ARM".equals(operateCmd)) {
                getMainActivity().showTopToast(R.drawable.btn_arm_sel, getString(R.string.arm_toast), plugin);
            } else {
                getMainActivity().showTopToast(R.drawable.btn_homearm_sel, getString(R.string.homearm_toast), plugin);
            }
        }
    }

    @Override
    public void onDeviceAdd(final Device device) {
        // The SDK can call this off the main thread, so all list and view changes are posted to
        // the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                i("onDeviceAdd:" + device.getId());
                if (device instanceof DoorSensorDevice) {
                    //Door Sensor
                    int category = device.getCategory();
                    TuyaItemPlus item;
                    // Category 10 uses the new door-sensor parser; every other category uses the
                    // old one. The flag passed on tells the section which format the item has.
                    if (10 == category) {
                        //新的主版本
                        item = MainPanelHelper.getInstance().parseNewDoorSensor(device);
                        add2DoorSensorSection(true, item);
                    } else {
                        //旧的主版本
                        item = MainPanelHelper.getInstance().parseOldDoorSensor(device);
                        add2DoorSensorSection(false, item);
                    }
                    // Registering here routes this device's later state callbacks to
                    // onCmdCallBack.
                    device.registerDeviceCallBack(MainMiddleNewFragment.this);
                } else if (device instanceof SmartPlugDevice) {
                    //SmartPlug
                    TuyaItemPlus item;
                    boolean isAskPlug = DeviceHelper.getBoolean(device, "IS_ASK_SMART_PLUG", false);
                    if (isAskPlug) {
                        item = MainPanelHelper.getInstance().parseAskSmartPlug(device);
                        add2ShortcutSection(true, item);
                    } else {
                        item = MainPanelHelper.getInstance().parseOldSmartPlug(device);
                        add2ShortcutSection(false, item);
                    }
                    device.registerDeviceCallBack(MainMiddleNewFragment.this);
                } else if (HeartLaiUtils.isHeartLaiDevice(device)) {
                    // HeartLai devices are not added here; a device refetch is requested through
                    // the event instead.
                    EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false, true));
                } else {
                    DsCamUtils.isDsCamDevice(device);
                }
            }
        });
    }


    @Override
    public void onDeviceRemove(final String deviceId) {
        i("onDeviceRemove:" + deviceId);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(deviceId)) {
                    DDLog.e(TAG, "Empty device id");
                    return;
                }

                String currentPanelID = CommonDataUtil.getInstance().getCurrentPanelID();
                // When the removed id is the current panel, the current panel is cleared, a full
                // refetch is requested, and the UI goes back to home with a loading view.
                if (deviceId.equals(currentPanelID)) {
                    //移除了主机
                    DDLog.i(TAG, "移除或重置了主机");
                    getMainActivity().runOnUiThread(() -> {
                        CommonDataUtil.getInstance().setCurrentPanelID("");
                        EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
                        getMainActivity().removeAllCommonFragment();
                        getMainActivity().smoothToHome();
                        showTimeOutLoadinFramgmentWithErrorAlert();
                    });
                    return;
                }
                boolean isTuya = false;
                for (TuyaItemPlus tuyaItemPlus : mTuyaColorLightList) {
                    if (tuyaItemPlus.getId().equals(deviceId)) {
                        isTuya = true;
                        break;
                    }
                }
                if (!isTuya) {
                    for (TuyaItemPlus tuyaItemPlus : mTuyaSmartPluginList) {
                        if (tuyaItemPlus.getId().equals(deviceId)) {
                            isTuya = true;
                            break;
                        }
                    }
                }
                if (isTuya) {
                    return;
                }

            }
        });
    }


    /**
     * get home plugin devices
     */
    private void getHomePluginDevice() {
        DDLog.i(TAG, "getHomePluginDevice");
        // runAction builds the plugin lists. View changes are made only in thenUI.
        DinSDKHelper.getInstance().excute(new ExecutorAction() {
            @Override
            public Object runAction() {
                List<Device> deviceList = DinHome.getInstance().getDeviceByType("HomePlugin");
                // Both lists are rebuilt from scratch on every call. A null or empty device list
                // leaves them empty, which clears the sections.
                smartPlugs.clear();
                doorSensors.clear();
                if (deviceList != null && deviceList.size() > 0) {
                    TuyaItemPlus pluginItem;
                    for (Device device : deviceList) {
                        String deviceId = device.getId();
                        String name = DeviceHelper.getString(device, "NAME", "");
                        String decodeId = DeviceHelper.getString(device, "DECODE_ID", null);
                        String subcategory = DeviceHelper.getString(device, "SUBCATEGORY", null);
                        String stype = DeviceHelper.getString(device, "S_TYPE", null);
                        pluginItem = new TuyaItemPlus(name, deviceId);
                        // A device without CATEGORY is treated as category 10.
                        pluginItem.setCategory(DeviceHelper.getInt(device, "CATEGORY", 10));
                        pluginItem.setBlock(DeviceHelper.getInt(device, "block", 0));
                        pluginItem.setSendid(DeviceHelper.getString(device, "SEND_ID", null));
                        pluginItem.setStype(stype);
                        pluginItem.setOnline(DeviceHelper.getBoolean(device, "isonline", true));
                        pluginItem.setDecodeid(decodeId);
                        pluginItem.setSub_category(subcategory);
                        pluginItem.setNeedLoading(DeviceHelper.getBoolean(device, "HAVE_LOADING_STATE", false));
                        pluginItem.setNeedOnlineState(DeviceHelper.getBoolean(device, "HAVE_ONLINE_STATE", false));
                        // Only a LOADING_STATE of exactly 1 counts as loading. Any other value is
                        // stored as 0.
                        pluginItem.setLoadingStatus(1 == DeviceHelper.getInt(device, "LOADING_STATE", 0) ? 1 : 0);
                        if (device instanceof DoorSensorDevice) {
                            //Door Sensor
                            pluginItem.setHaveApart(pluginItem.isNeedBlock());
                            pluginItem.setType(20);
                            doorSensors.add(pluginItem);
                        } else if (device instanceof SmartPlugDevice) {
                            //Plug
                            boolean plugStatus = 1 == DeviceHelper.getInt(device, "PLUGIN_SWITCH_STATE", 0);
                            // 0 when switched on, 1 when switched off
                            pluginItem.setType(plugStatus ? 0 : 1);
                            pluginItem.setAskPlug(DeviceHelper.getBoolean(device, "IS_ASK_SMART_PLUG", false));
                            smartPlugs.add(pluginItem);
                        }
                        // Every HomePlugin device gets the callback, including types that are put
                        // in neither list.
                        device.registerDeviceCallBack(MainMiddleNewFragment.this);
                    }
                }

                TuyaItemPlusComparator comparator = new TuyaItemPlusComparator();
                // Sorting is skipped for empty lists.
                if (smartPlugs.size() > 0) {
                    Collections.sort(smartPlugs, comparator);
                }
                if (doorSensors.size() > 0) {
                    Collections.sort(doorSensors, comparator);
                }
                return deviceList;
            }
        }).thenUI(value -> {
            DDLog.i(TAG, "getHomePluginDevice-getdata");
            /**正在加载主机、摄像头、涂鸦Device状态，就不重新走这样的流程了*/
            if (mLoadingDevices) {
                DDLog.e(TAG, "还在加载主机、摄像头、涂鸦Device信息，不用刷新。");
                return;
            }
            changePanelDraggableState(true);
            updateTuyaListViewWithPluginCache(false);
            //刷新无功能Section
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(false);
            checkUpdatePluginStatus();

            DDLog.i(TAG, "加载主机首页配件数据完成");
        });
    }


    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        DDLog.i(TAG, "onCmdCallBack, s: " + deviceId + "s1: " + cmd + ", map: " + map);
        String currentDeviceId = CommonDataUtil.getInstance().getCurrentPanelID();
        // Callbacks are dropped when the id or command is empty, or when no panel is selected.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || TextUtils.isEmpty(currentDeviceId)) {
            DDLog.e(TAG, "Empty deviceId or cmd");
            return;
        }
        // Any id other than the current panel id is handled as a plugin callback.
        if (!deviceId.equals(currentDeviceId)) {
            onPluginCmdCallBack(deviceId, cmd, map);
            return;
        }
        onPanelCmdCallBack(deviceId, cmd, map);
    }

    public void onPanelCmdCallBack(String deviceId, String cmd, Map map) {
        DDLog.i(TAG, "onPanelCmdCallBack");
        // Missing values default to -1, so they never pass the checks against 1 or 0.
        int status = DeviceHelper.getInt(map, "status", -1);
        int resultType = DeviceHelper.getInt(map, "resultType", -1);//1 is result,0 is ack
        boolean operateSelf = DeviceHelper.getBoolean(map, "owner", false);
        switch (cmd) {
            case "operation_arm":
                if (1 == status) {
                    String resultStr = DeviceHelper.getString(map, "result", "");
                    // Values other than 1 (result) and 0 (ack) are ignored.
                    if (1 == resultType) {
                        onOperationArmResult(resultStr, operateSelf);
                    } else if (resultType == 0) {
                        onOperationArmAck(resultStr);
                    }
                } else {
                    DDLog.e(TAG, "Error operation arm cmd result");
                }
                break;
            case "operation_sos":
            case "caremode_noaction_sos":
                if (1 == status) {
                    String resultStr = DeviceHelper.getString(map, "result", "");
                    onOperateSosResult(resultStr);
                }
                break;
            // The block toast is shown without checking status.
            case "show_block_toast":
                Map<String, Object> resultMap = DeviceHelper.getMap(map, "result");
                showBlockToast(resultMap);
                break;
            case "panel_ping_info":
                // resultStr is declared here, but its scope is the whole switch block. Later cases
                // assign it before use, so moving or removing this declaration breaks them.
                // resultMap works the same way.
                String resultStr = DeviceHelper.getString(map, "result", "");
                onPingUpdate(resultStr);
                break;

            case "plugin_state_change":
            case "TASK_DS_STATUS":
                if (1 == status) {
                    // While devices load, only the most recent status map is kept, and earlier
                    // ones are overwritten. It is applied once loading ends.
                    if (mLoadingDevices) {
                        mPluginStatusMap = map;
                    } else {
                        resultStr = DeviceHelper.getString(map, "result", "");
                        updatePluginState(cmd, resultStr);
                    }
                } else {
                    DDLog.e(TAG, "error status: " + status);
                }
                break;
            case "caremode_noaction":
                resultStr = DeviceHelper.getString(map, "result", "");
                CareModePluginNoAction(resultStr);
                break;
            case "plugin_power_change":
                resultStr = DeviceHelper.getString(map, "result", "");
                EventLowerPowerCallBackAction(resultStr);
                break;
            case "caremode_cancel_sos":
                resultStr = DeviceHelper.getString(map, "result", "");
                CareModePluginCancelAction(resultStr);
                break;

            case "panel_lowpower":
                resultStr = DeviceHelper.getString(map, "result", "");
                LowBatteryCallBackAction(resultStr);
                break;
            case "set_panel_password":
                resultStr = DeviceHelper.getString(map, "result", "");
                SetPasswordCallBackAction(resultStr);
                break;
            case "panel_upgrading":
                resultStr = DeviceHelper.getString(map, "result", "");
                onDeviceUpgrading(resultStr);
                break;
            case "plugin_online_change":
                resultStr = DeviceHelper.getString(map, "result", "");
                EventPluginLiveCallBackAction(resultStr);
                break;
            case "panel_powerchanged":
                resultStr = DeviceHelper.getString(map, "result", "");
                UppowerCallBackAction(resultStr);
                break;
            case "on_arm_state_rollback":
                initDeviceStatus();
                mBinding.layoutContent.stlActionTypeTab.resetSos();
                break;
            case "set_message_template":
            case "set_message_language":
                resultStr = DeviceHelper.getString(map, "result", "");
                SetDeviceTextCallBackAction(resultStr);
                break;
            case "get_panel_sosinfo":
                // On a failed SOS query the SOS layout is hidden.
                if (1 == status) {
                    resultMap = DeviceHelper.getMap(map, "result");
                    onGetSOSStatus(resultMap);
                } else {
                    getMainActivity().showSOSLayout(false);
                }
                break;
            case "plugin_delete":
            case "ADD_NEWASKPLUGIN":
            case "ADD_PLUGIN":
                // Deleting or adding any plugin triggers a recount of plugins.
                EventBus.getDefault().post(new GetPluginQuantityEvent(true));
                break;
            case "get_simcard_info":
                // The SIM reply is handled only when this screen asked for it. The flag is cleared
                // after every reply, so a failed status only closes the loading view.
                if (selfOperate) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (1 == status) {
                        Map<String, Object> result = DeviceHelper.getMap(map, "result");
                        String webPhone = DeviceHelper.getString(result, "d_phone", "");
                        int sim = DeviceHelper.getInt(result, "sim", 0);
                        // The confirm dialog is shown only when the SIM state is normal. Otherwise
                        // an error tip is shown.
                        if (DeviceInfoHelper.getInstance().isSimNormal(sim)) {
                            showConfirmPhoneDialog(webPhone);
                        } else {
                            showToast(getString(R.string.restrict_model_sim_error_tip));
                        }
                    }
                    selfOperate = false;
                }
                break;
            case "user_network_error":
                // The network error is shown only when a user is present and the AP setup step is
                // not open.
                if (CommonDataUtil.getInstance().checkHasUser() && !getMainActivity().isApStepFragmentExit()) {
                    DDLog.writeOnlineLog("show networkerror in eventbus check user info --->>>>");
                    CommonDataUtil.getInstance().logUser();
                    closeLoadingFragment();
                    toShowNetWorkError();
                }
                break;
            case "panel_offline":
                changeDeviceStateErrorHadSim();
                EventBus.getDefault().post(new DeviceOfflineEvent());
                break;
            case "operation_ws_connection":
                DDLog.i(TAG, "成功连接上Websocket");
                getMainActivity().runOnUiThread(() -> {
                    // The panel view is refreshed only when devices are not loading, the panel is
                    // known and the top info bar is showing. The offline callbacks below are
                    // cancelled in every case.
                    if (!mLoadingDevices && mPanelDevice != null) {
                        if (mBinding.layoutContent.tvTopInfo.getVisibility() == View.VISIBLE) {
                            if (getMainActivity().isApStepFragmentExit() == false) {
                                closeLoadingFragment();
                            }
                            DDLog.i(TAG, "即将刷新主机状态视图");
                            // A missing isOnline value counts as offline.
                            boolean isOnline = DeviceHelper.getBoolean(mPanelDevice, "isOnline", false);
                            if (isOnline) {
                                changeDeviceStateNormal();
                            } else {
                                changeDeviceStateErrorHadSim();
                            }
                        }
                    }
                    Handler h = deviceOfflineDialogHandler;
                    if (h != null) {
                        // A null token removes every pending callback and message on the shared
                        // handler, so offline dialogs queued before the reconnect never show.
                        h.removeCallbacksAndMessages(null);
                    }
                });
                break;
            case "reset_panel":
                if (1 == status) {
                    resultStr = DeviceHelper.getString(map, "result", "");
                    onPanelReset(resultStr);
                }
                break;
        }
    }

}
