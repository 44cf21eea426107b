package com.syvazo.module.main.view;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.syvazo.caremode.CareModeNoActionDialog;
import com.syvazo.common.IPCManager;
import com.syvazo.config.APIKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.dscam.DsCamStatusChange;
import com.syvazo.model.CloseAllDeviceEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.SosStatusEntry;
import com.syvazo.model.event.IpcSyncTimezoneEvent;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ipc.heartlai.GoNetworkConfigFragmentEvent;
import com.syvazo.module.ipc.heartlai.event.HeartLaiConnectStatusChangeEvent;
import com.syvazo.module.ipc.heartlai.event.IPCDelEvent;
import com.syvazo.module.ipc.heartlai.event.IPCInfoChangeEvent;
import com.syvazo.module.main.adapter.MainPanelAdapter;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.ApStepHeartLaiIpcFragment;
import com.syvazo.module_heartlai.util.HeartLaiUtils;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.panel.bean.device.DoorSensorDevice;
import com.syvazo.plugin.widget.model.CloseSmartWidgetEvent;
import com.syvazo.tuya.event.TuyaListUpdateEvent;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.ModifyPluginInfoHelper;
import com.syvazo.util.NetworkCheckUtil;
import com.syvazo.util.PingUtil;
import com.syvazo.util.viewanimator.AnimationListener;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main panel screen. It reacts to panel command results, plugin callbacks and IPC or Tuya EventBus
 * events, and refreshes the panel adapter and the arm/disarm tab to match.
 */
public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener,
        MainDeviceStatusView.OnDeviceStatusActionClickListener,
        IDeviceCallBack, IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();
    private MainFragmentNewBinding mBinding;
    /**
     * Static, so all instances share one Handler, bound to the Looper of the thread that first
     * loads this class. Clearing its callbacks below also cancels dialogs queued by another
     * instance.
     */
    private static Handler deviceOfflineDialogHandler = new Handler();
    private boolean isShowNetWorkError;
    private AlertDialog mNetWorkErrorDialog;

    private MainPanelAdapter mPanelContentAdapter;

    private ArrayList<Device> mIpcSectionList;

    /**
     * 正在加载设备
     */
    private volatile boolean mLoadingDevices;

    CareModeNoActionDialog careModeDialog;

    /**
     * Shows the network error dialog once, two seconds after the first call. Repeat calls do
     * nothing until the user presses OK.
     */
    public void toShowNetWorkError() {
        // This flag is cleared only in the dialog's OK handler, so until then every later call
        // returns here.
        if (isShowNetWorkError) return;
        // The ping blocks on the network, so it runs on its own thread and only logs the packet
        // loss.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DDLog.writeOnlineLog("ping domain:" + PingUtil.getPacketLoss(APIKey.SERVER_IP));
            }
        }).start();
        isShowNetWorkError = true;
        // Drops any dialog already queued, so at most one delayed dialog is pending.
        deviceOfflineDialogHandler.removeCallbacksAndMessages(null);
        deviceOfflineDialogHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                closeLoadingFragment();
                mNetWorkErrorDialog = AlertDialog.createBuilder(getActivity()).setAutoDissmiss(false)
                        .setCanCancel(false)
                        .setOk(getResources().getString(R.string.send_email_confirm_text))
                        .setContent(getResources().getString(R.string.user_network_problem))
                        .setContentColor(getResources().getColor(R.color.common_dialog_content))
                        .setBackgroundTint(Color.WHITE)
                        .setOKListener(new AlertDialog.AlertOkClickCallback() {
                            @Override
                            public void onOkClick() {
                                // With the network back, the socket reconnects. Otherwise the
                                // loading view returns and the whole cycle starts again.
                                boolean isAvailable = NetworkCheckUtil.isNetworkAvailable();
                                if (isAvailable) {
                                    mNetWorkErrorDialog.dismiss();
                                    isShowNetWorkError = false;
                                    getMainActivity().reConnectWebSocket(true);
                                } else {
                                    mNetWorkErrorDialog.dismiss();
                                    // Must be cleared before calling toShowNetWorkError again, or
                                    // the guard at the top would return at once and no new dialog
                                    // would appear.
                                    isShowNetWorkError = false;
                                    showLoadingFragment(0, "");
                                    toShowNetWorkError();
                                }
                            }
                        })
                        .preBuilder();
                mNetWorkErrorDialog.show();


            }
        }, 2000);
    }

    /**
     * Shows the server's "message" text in a dialog. A result that will not parse is only logged.
     */
    private void onPanelReset(String resultStr) {
        try {
            JSONObject json = new JSONObject(resultStr);
            String message = DDJSONUtil.getString(json, "message");
            AlertDialog.createBuilder(getDelegateActivity()).setAutoDissmiss(true).setCanCancel(false)
                    .setContentColor(getResources().getColor(R.color.common_dialog_content))
                    .setBackgroundTint(Color.WHITE)
                    .setOk(getResources().getString(R.string.send_email_confirm_text))
                    .setContent(message)
                    .preBuilder().show();
        } catch (Exception e) {
            DDLog.e(TAG, "Error onPanelReset");
            e.printStackTrace();
        }
    }

    /**
     * Stores the SOS details in the static SOSFragment.sosStatusEntry, replacing it on every call,
     * and then opens SOSFragment.
     */
    private void onOperateSosResult(String result) {
        DDLog.i(TAG, "onOperateSosResult, result: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String cmd = DDJSONUtil.getString(jsonObject, "operationCMD");
            // This command fills only the message and the time. It skips initDeviceStatus and
            // posts no SOSevent.
            if ("TASK_ANTIINTERFER_SOS".equals(cmd)) {
                SOSFragment.sosStatusEntry = new SosStatusEntry();
                SOSFragment.sosStatusEntry.setResult(new SosStatusEntry.ResultBean());
                SOSFragment.sosStatusEntry.setCmd(cmd);
                SOSFragment.sosStatusEntry.getResult().setIntimidationmessage(DDJSONUtil.getString(jsonObject, "intimidationmessage"));
                // Integer division by 1,000,000 truncates, e.g. 1,234,567,890 becomes 1,234.
                SOSFragment.sosStatusEntry.getResult().setTime(DDJSONUtil.getLong(jsonObject, "time") / 1000000);
                EventBus.getDefault().post(new CloseAllDeviceEvent());
                EventBus.getDefault().post(new CloseSmartWidgetEvent());
                getDelegateActivity().addCommonFragment(SOSFragment.newInstance());
            } else {
                initDeviceStatus();
                SOSFragment.sosStatusEntry = new SosStatusEntry();
                SOSFragment.sosStatusEntry.setResult(new SosStatusEntry.ResultBean());
                SOSFragment.sosStatusEntry.setCmd(cmd);
                SOSFragment.sosStatusEntry.getResult().setTime(DDJSONUtil.getLong(jsonObject, "time") / 1000000);
                SOSFragment.sosStatusEntry.getResult().setUid(DDJSONUtil.getString(jsonObject, "uid"));
                SOSFragment.sosStatusEntry.getResult().setPhoto(DDJSONUtil.getString(jsonObject, "photo"));
                SOSFragment.sosStatusEntry.getResult().setPluginid(DDJSONUtil.getString(jsonObject, "pluginid"));
                SOSFragment.sosStatusEntry.getResult().setPluginname(DDJSONUtil.getString(jsonObject, "pluginname"));
                SOSFragment.sosStatusEntry.getResult().setIsdevice(DDJSONUtil.getBoolean(jsonObject, "isdevice"));
                SOSFragment.sosStatusEntry.getResult().setIntimidationmessage(DDJSONUtil.getString(jsonObject, "intimidationmessage"));
                SOSFragment.sosStatusEntry.getResult().setCategory(DDJSONUtil.getString(jsonObject, "category"));
                SOSFragment.sosStatusEntry.getResult().setSubcategory(DDJSONUtil.getString(jsonObject, "subcategory"));
                EventBus.getDefault().post(new CloseAllDeviceEvent());
                EventBus.getDefault().post(new SOSevent());
                EventBus.getDefault().post(new CloseSmartWidgetEvent());
                getDelegateActivity().addCommonFragment(SOSFragment.newInstance());
                // A no-action SOS closes any care mode dialog still on screen.
                if ("NO_ACTION_SOS".equals(cmd)) {
                    if (careModeDialog != null && careModeDialog.isShowing()) {
                        careModeDialog.dismiss();
                    }
                }
                // An intimidation alarm moves the action tab to its disarmed state.
                if ("TASK_INTIMIDATIONALARM_SOS".equals(cmd)) {
                    mBinding.layoutContent.stlActionTypeTab.initDisarm();
                }
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error onOperateSosResult!");
            e.printStackTrace();
        }
    }

    /**
     * Starts the arm countdown only for TASK_ARM with an exitDelay above zero. Other acks are
     * ignored.
     */
    private void onOperationArmAck(String result) {
        DDLog.i(TAG, "onOperationArmAck, result: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String cmd = DDJSONUtil.getString(jsonObject, "operationCMD");
            int delay = DDJSONUtil.getInt(jsonObject, "exitDelay");
            if ("TASK_ARM".equals(cmd) && delay > 0) {
                // Replaces the "#delay_time" placeholder with the exitDelay value, e.g. 30 gives
                // "30".
                getMainActivity().showTopToast(R.drawable.btn_arm_sel, Local.s(getString(R.string.arm_delay_toast)).replace("#delay_time", "" + delay));
                mBinding.layoutContent.stlActionTypeTab.initArm(false);
                mBinding.layoutContent.stlActionTypeTab.initArmLoadAnim(delay, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // When the countdown animation stops, the tab leaves its pending arm
                        // state.
                        mBinding.layoutContent.stlActionTypeTab.resetArm(false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends arm, disarm and home-arm results to their handlers. Any other operationCMD is ignored.
     */
    private void onOperationArmResult(String result, boolean self) {
        DDLog.i(TAG, "onOperationArmResult, result: " + result + ", self: " + self);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String cmd = DDJSONUtil.getString(jsonObject, "operationCMD");
            int queueSize = DDJSONUtil.getInt(jsonObject, "backup_queue_size");
            // A switch on a null String throws NullPointerException, which the catch below logs.
            switch (cmd) {
                case "TASK_ARM":
                    // Clamps the queue size to zero or more, e.g. -1 becomes 0.
                    newArmCallBackAction(result, self, Math.max(queueSize, 0));
                    break;
                case "TASK_DISARM":
                    DisArmCallBackAction(result, self, Math.max(queueSize, 0));
                    break;
                case "TASK_HOMEARM":
                    newHomeArmCallBackAction(result, self, Math.max(queueSize, 0));
                    break;
            }
        } catch (Exception e) {
            DDLog.e(TAG, "Error onOperationArmResult");
            e.printStackTrace();
        }
    }

    /**
     * Handles plugin command replies by command name.
     */
    public void onPluginCmdCallBack(String deviceId, String cmd, Map map) {
        DDLog.i(TAG, "onPluginCmdCallBack");
        String result;
        JSONObject jsonObject;
        String operationCMD;
        String pluginID;
        String name;
        // A missing status reads as -1. Cases that check it accept only 1.
        int status = DeviceHelper.getInt(map, "status", -1);
        switch (cmd) {
            case "plugin_configblock":
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                result = DeviceHelper.getString(map, "result", "");
                updatePluginStateBlock(result);
                break;
            case "plugin_setname":
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    jsonObject = new JSONObject(result);
                    operationCMD = DDJSONUtil.getString(jsonObject, "operationCMD");
                    // The two reply formats use different keys: "plugin_id"/"name" here, and
                    // "pluginid"/"plugin_item_name" otherwise.
                    if (("SET_NEWASKPLUGINDATA").equals(operationCMD)) {
                        pluginID = DDJSONUtil.getString(jsonObject, "plugin_id");
                        name = DDJSONUtil.getString(jsonObject, "name");
                        updatePluginName(pluginID, name);
                    } else {
                        pluginID = DDJSONUtil.getString(jsonObject, "pluginid");
                        name = DDJSONUtil.getString(jsonObject, "plugin_item_name");
                    }
                    updatePluginName(pluginID, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // This case checks no status, so the delete runs whatever status came back.
            case "plugin_delete":
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    jsonObject = new JSONObject(result);
                    operationCMD = DDJSONUtil.getString(jsonObject, "operationCMD");
                    String pluginId;
                    // DELETE_PLUGIN replies carry "pluginid". All others carry "plugin_id".
                    if (("DELETE_PLUGIN").equals(operationCMD)) {
                        pluginId = DDJSONUtil.getString(jsonObject, "pluginid");
                    } else {
                        pluginId = DDJSONUtil.getString(jsonObject, "plugin_id");
                    }
                    deletePlugin(pluginId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The online change is applied without a status check.
            case "plugin_online_change":
                result = DeviceHelper.getString(map, "result", "");
                EventPluginLiveCallBackAction(result);
                break;
            case "plug_change_on":
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    jsonObject = new JSONObject(result);
                    operationCMD = DDJSONUtil.getString(jsonObject, "operationCMD");
                    // SET_SMART_PLUG_ENABLE uses the old plug format. Every other command goes to
                    // the ask-plug handler.
                    if ("SET_SMART_PLUG_ENABLE".equals(operationCMD)) {
                        changeOldSmartPlugState(result);
                    } else {
                        changeAskSmartPlugState(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "get_plugin_detail":
                // Runs before the status check, so the loading view closes even when the request
                // failed.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (1 != status) {
                    DDLog.e(TAG, "error status: " + status);
                    return;
                }
                try {
                    result = DeviceHelper.getString(map, "result", "");
                    JSONObject askData = new JSONObject(result);
                    // Door sensors need their own edit helper. Every other device type uses the
                    // generic ask-plugin helper.
                    if (DinHome.getInstance().getDevice(deviceId) instanceof DoorSensorDevice) {
                        ModifyPluginInfoHelper.getInstance().modifyDoorSensorAndPirPluginInfo(getMainActivity(), askData);
                    } else {
                        ModifyPluginInfoHelper.getInstance().modifyAskPluginInfo(getMainActivity(), askData);
                    }
                } catch (JSONException e) {
                    DDLog.e(TAG, "Error on GET_PLUGIN_DETAIL");
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void online(String s) {
        DDLog.i(TAG, "online, s: " + s);
    }

    @Override
    public void offline(String s, String s1) {
        DDLog.i(TAG, "offline, s: " + s + "s1: " + s1);
    }

    private void sortIPCData(ArrayList<Device> sectionList) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoNetworkConfigFragmentEvent(GoNetworkConfigFragmentEvent event) {
        // Leaves when the id is empty or no HeartLai device matches it, so the lookups below get a
        // known device.
        if (TextUtils.isEmpty(event.getId()) || IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()) == null) {
            return;
        }
        getDelegateActivity().addCommonFragment(ApStepHeartLaiIpcFragment.newInstance(DeviceHelper.getString(IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()), "sourceData", "{}"), false, HeartLaiUtils.getSourceDataIpcType(IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartLaiConnectStatusChangeEvent(HeartLaiConnectStatusChangeEvent event) {
        DDLog.d(TAG, "onHeartLaiConnectStatusChangeEvent: " + event.getId() + " /status:" + event.getConnectStatus());
        // mIpcSectionList must not be null here. Only the first entry with a matching id is
        // updated.
        for (Device device : mIpcSectionList) {
            if (event.getId().equals(device.getId())) {
                DDLog.d(TAG, "onHeartLaiConnectStatusChangeEvent: " + DeviceHelper.getInt(device, "cameraStatus", 0));
                device.getInfo().put("cameraStatus", event.getConnectStatus());
                break;
            }
        }
        DDLog.d(TAG, "onHeartLaiConnectStatusChangeEvent: " + DeviceHelper.getInt(IPCManager.getInstance().getHeartLaiDeviceByID(event.getId()), "cameraStatus", 0));

        // Redraws the whole list, since this handler does not find the item's position.
        mPanelContentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDsCamConnectStatusChangeEvent(DsCamStatusChange event) {
        DDLog.d(TAG, "onDsCamConnectStatusChangeEvent: " + event.getDeviceID());

        // The loop does not break, so if an id repeats, the last match wins. pos is an index
        // within the IPC section.
        int pos = -1;
        for (int i = 0; i < mIpcSectionList.size(); i++) {
            if (mIpcSectionList.get(i).getId().equals(event.getDeviceID())) {
                pos = i;
            }
        }
        if (pos >= 0) {
            // 3: IPC section type
            mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 3), pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IpcSyncTimezoneEvent event) {
        DDLog.d(TAG, "onEvent, IpcSyncedTimezoneEvent: " + event.getDeviceId());
        // Request events are skipped. Only the completed sync refreshes the row.
        if (event.isRequest()) return;
        int pos = -1;
        for (int i = 0; i < mIpcSectionList.size(); i++) {
            if (mIpcSectionList.get(i).getId().equals(event.getDeviceId())) {
                pos = i;
            }
        }
        if (pos >= 0) {
            mPanelContentAdapter.notifyItemChangedInSection(MainPanelHelper.getInstance().getSectionTittleByType(getContext(), 3), pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCInfoChangeEvent(IPCInfoChangeEvent event) {
        Log.d(TAG, "onIPCInfoChangeEvent: ");
        closeTimeOutLoadinFramgmentWithErrorAlert();
        mPanelContentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIPCDelEvent(IPCDelEvent event) {
        EventBus.getDefault().post(new NeedGetAllDeviceEvent(false, false,true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuyaListUpdateEvent(TuyaListUpdateEvent event) {
        DDLog.i(TAG, "onTuyaListUpdateEvent: ");
        // The cache is refreshed on every event. The list view uses it only when no device load is
        // running.
        updateTuyaPluginCache();
        if (!mLoadingDevices) {
            updateTuyaListViewWithPluginCache(true);
            refreshMainContentTypeWithData();
        }
    }

    @Override
    public void onConnect() {
        DDLog.i(TAG, "On home connect.");
    }

    @Override
    public void onDisconnect(String s) {
        DDLog.i(TAG, "On home disconnect, s: " + s);
    }
}
