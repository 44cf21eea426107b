package com.syvazo.module.main.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import com.syvazo.common.HomeManager;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceStatusListener;
import com.syvazo.dinnet.databinding.MainFragmentNewBinding;
import com.syvazo.model.CareModeNoActionEvent;
import com.syvazo.model.CloseAllDeviceEvent;
import com.syvazo.model.DeviceCmdEvent;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.FamilyInfoUpdateEvent;
import com.syvazo.model.FamilySwitchEvent;
import com.syvazo.model.KnockToSosChange;
import com.syvazo.model.SOSFragmentShowEvent;
import com.syvazo.model.SOSevent;
import com.syvazo.model.SelfTestEvent;
import com.syvazo.model.TuyaItemPlus;
import com.syvazo.model.UserPermissonUpdata;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.model.WebSocketEvent;
import com.syvazo.model.event.GetAllDeviceFinishedEvent;
import com.syvazo.model.event.NeedGetAllDeviceEvent;
import com.syvazo.model.event.UpdateFamilyPanelStateEvent;
import com.syvazo.model.family.FetchHomeListEvent;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.iap.CloudStorageServiceHelper;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.nova.Widget;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.ui.MainTittleLayout;
import com.syvazo.ui.device.BottomSheetBehaviorWithDisabledState;
import com.syvazo.ui.device.MainDeviceStatusView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.RandomStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMiddleNewFragment extends BaseFragment implements MainTittleLayout.OnTittleLayoutClickListener,
        MainDeviceStatusView.OnDeviceStatusActionClickListener, IDeviceCallBack,
        IDeviceStatusListener, IDeviceListChangeListener, IHomeCallBack, ViewTreeObserver.OnGlobalLayoutListener {

    private static final byte[] mFetchAddDeviceLock = new byte[0];
    private Dialog dscamGuideTipDialog;
    private Dialog ipcMotionDetectionAlertDialog;
    private MainFragmentNewBinding mBinding;
    private BottomSheetBehaviorWithDisabledState<LinearLayout> mPanelBehavior;
    private PanelDevice mPanelDevice;
    private String TAG = getClass().getSimpleName();
    private final ArrayList<TuyaItemPlus> smartPlugs;
    private final ArrayList<TuyaItemPlus> doorSensors;
    /**
     * Set on the background loader and cleared on the main thread, so it is volatile.
     */
    private volatile boolean mLoadingDevices;
    private volatile boolean mCheckNotificationPermission;
    ArrayList<TuyaItemPlus> mTuyaSmartPluginList;
    ArrayList<Device> mTuyaSmartPluginDeviceList;
    ArrayList<TuyaItemPlus> mTuyaColorLightList;
    ArrayList<Device> mTuyaColorLightDeviceList;
    private Map mPluginStatusMap;
    private long lastPermissionUpdateTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilySwitchEvent event) {
        DDLog.i(TAG, "onEvent, FamilySwitchEvent, success: " + event.isSuccess());
        // The home list is rebuilt whether or not the switch succeeded.
        createMainHomeList();
        if (event.isSuccess()) {
            // Without a panel device id on the new home, the current panel id is cleared to an
            // empty string.
            if (DinHome.getInstance().getCurrentHomeInfo() != null && DinHome.getInstance().getCurrentHomeInfo().getDevice() != null && !TextUtils.isEmpty(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid())) {
                CommonDataUtil.getInstance().setCurrentPanelID(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid());
            } else {
                CommonDataUtil.getInstance().setCurrentPanelID("");
            }

            changePanelStateCollapsed();
            // Devices, widget data and the SOS layout from the previous home are released before
            // all three device groups are fetched again.
            IPCManager.getInstance().releaseAllDevice();
            TuyaManager.getInstance().releaseAllDevice();
            DBUtil.removeWidgetInfo();
            getMainActivity().showSOSLayout(false);
            Widget.update(getContext().getApplicationContext());
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
        } else {
            closeLoadingFragment();
            showErrorToast();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyInfoUpdateEvent event) {
        DDLog.i(TAG, "onEvent, FamilyInfoUpdateEvent, success: " + event.isSuccess());
        if (event.isSuccess()) {
            createMainHomeList();
            if (DinHome.getInstance().getCurrentHomeInfo() != null && DinHome.getInstance().getCurrentHomeInfo().getDevice() != null && !TextUtils.isEmpty(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid())) {
                CommonDataUtil.getInstance().setCurrentPanelID(DinHome.getInstance().getCurrentHomeInfo().getDevice().getDeviceid());
            } else {
                CommonDataUtil.getInstance().setCurrentPanelID("");
            }
            // Unlike a home switch, IPC devices are not released here before the refetch.
            TuyaManager.getInstance().releaseAllDevice();
            DBUtil.removeWidgetInfo();
            Widget.update(getContext().getApplicationContext());
            EventBus.getDefault().post(new NeedGetAllDeviceEvent(true, true, true));
        } else {
            // On failure, the pull-to-refresh and drag state are restored here, because no device
            // load will follow to do it.
            closeLoadingFragment();
            showErrorToast();
            mBinding.refreshLayout.finishRefresh();
            // 4: collapsed state of the bottom sheet
            if (4 == mPanelBehavior.getState()) {
                mBinding.refreshLayout.setEnableRefresh(true);
            }
            changePanelDraggableState(true);
        }
    }

    /**
     * Runs on a background thread, because the wait() calls below block until each fetch answers.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NeedGetAllDeviceEvent event) {
        DDLog.i(TAG, "NeedGetAllDeviceEvent");
        // These widget values are written before the lock is taken, using whichever home is
        // current when the event arrives.
        DBUtil.Put("widget_current_family_name", HomeManager.getInstance().getCurrentHome().getHomeName());
        DBUtil.Put("widget_family_level", HomeManager.getInstance().getCurrentHome().getLevel());
        CloudStorageServiceHelper.getInstance().fetchProductSchedules("", false);

        // Panel, Tuya and IPC loads all hold this one lock, so a second NeedGetAllDeviceEvent
        // waits until the first has finished all three steps. The lock is static, so this holds
        // across every instance of the fragment.
        synchronized (mFetchAddDeviceLock) {
            mLoadingDevices = true;
            if (event.isRequestPanel()) {
                DDLog.i(TAG, "需要获取主机Device");
                try {
                    smartPlugs.clear();
                    doorSensors.clear();

                    List<Device> deviceList = DinHome.getInstance().getDeviceByType("PANEL");
                    if (deviceList != null && deviceList.size() > 0) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceList.get(i) instanceof PanelDevice) {
                                // Only the first PanelDevice in the list is used. The previous
                                // panel's callback is dropped first, so two panels never report to
                                // this fragment at once.
                                if (mPanelDevice != null)
                                    mPanelDevice.unregisterDeviceCallBack(MainMiddleNewFragment.this);
                                mPanelDevice = (PanelDevice) deviceList.get(i);
                                EventBus.getDefault().post(new UpdateFamilyPanelStateEvent());
                                break;
                            }
                        }
                    } else {
                        // With no panel in the home, the old panel is detached and cleared. The
                        // rest of the app then sees mPanelDevice as null.
                        if (mPanelDevice != null) {
                            mPanelDevice.unregisterDeviceCallBack(MainMiddleNewFragment.this);
                            mPanelDevice = null;
                        }
                    }

                    if (mPanelDevice != null) {
                        CommonDataUtil.getInstance().setCurrentPanelID(mPanelDevice.getId());
                        mPanelDevice.registerDeviceCallBack(MainMiddleNewFragment.this);
                        mPanelDevice.registerDeviceStatusListener(MainMiddleNewFragment.this);

                        mPanelDevice.submit(PanelParamsHelper.getPlugsAndMembers());
                        getHomePluginDevice();

                        DBUtil.Put("widget_device_token", DeviceHelper.getString(mPanelDevice, "deviceToken", ""));
                        DBUtil.Put("widget_current_device_name", DeviceHelper.getString(mPanelDevice, "name", ""));
                        // If the panel does not report armStatus, the widget stores 2.
                        DBUtil.Put("service_status", DeviceHelper.getInt(mPanelDevice, "armStatus", 2));
                        DBUtil.Put("widget_device_status", DeviceHelper.getBoolean(mPanelDevice, "isOnline", false));
                        DBUtil.Put("widget_uid", DinSDK.getUserInstance().getUser().getUid());
                        DBUtil.SPut("widget_user_token", DinSDK.getUserInstance().getUser().getToken());
                        DBUtil.SPut("widget_home_id", HomeManager.getInstance().getCurrentHome().getHomeID());
                        Widget.update(getContext().getApplicationContext());
                    } else {
                        EventBus.getDefault().post(new UpdateFamilyPanelStateEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (event.isRequestTuya()) {
                DDLog.i(TAG, TAG + "-->需要获取涂鸦Device");
                TuyaManager.getInstance().fetchTuya(new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        mTuyaColorLightList.clear();
                        mTuyaSmartPluginList.clear();
                        updateTuyaPluginCache();
                        updateTuyaListViewWithPluginCache(false);
                        synchronized (mFetchAddDeviceLock) {
                            // This wakes the wait() below. The caches and Tuya lists are updated
                            // before the waiting thread resumes.
                            mFetchAddDeviceLock.notify();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        synchronized (mFetchAddDeviceLock) {
                            mFetchAddDeviceLock.notify();
                        }
                    }
                });
                try {
                    DDLog.i(TAG, "等待获取Tuya结果");
                    // wait() gives up the lock, which lets the Tuya callback enter its
                    // synchronized block and notify. Both onSuccess and onError notify, so a
                    // failed fetch still lets the IPC step run.
                    mFetchAddDeviceLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            if (event.isRequestIpc()) {
                DDLog.i(TAG, "需要获取IPC Device");
                IPCManager.getInstance().fetchIPC(new IDefaultCallBack() {
                    @Override
                    public void onSuccess() {
                        IPCManager.getInstance().connectAllDevice();
                        synchronized (mFetchAddDeviceLock) {
                            mFetchAddDeviceLock.notify();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        synchronized (mFetchAddDeviceLock) {
                            mFetchAddDeviceLock.notify();
                        }
                    }
                });
                try {
                    DDLog.i(TAG, "等待获取IPC结果");
                    // Same handshake as the Tuya step. The IPC fetch starts only after Tuya has
                    // answered, so the UI refresh below sees both results.
                    mFetchAddDeviceLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after the lock is released, still on the background thread.
        initMainSectionFilter();
        DDLog.i(TAG, "即将切换到主线程更新页面");
        // View updates must run on the main thread, and this handler is not on it.
        getActivity().runOnUiThread(() -> {
            mBinding.refreshLayout.finishRefresh();
            // 4: collapsed state of the bottom sheet
            if (4 == mPanelBehavior.getState()) {
                mBinding.refreshLayout.setEnableRefresh(true);
            }
            changePanelDraggableState(true);

            refreshMainContentTypeWithData();

            checkNeedHandlePushData();

            // The loading screen closes here only when IPC was requested. Otherwise some other
            // path closes it.
            if (event.isRequestIpc()) closeLoadingFragment();

            checkUpdatePluginStatus();

            initBannerData();
        });
    }

    private void checkUpdatePluginStatus() {
        // A stored plugin result is applied once and then dropped. If applying it throws, the map
        // is kept and tried again on the next load.
        if (mPluginStatusMap != null && mPluginStatusMap.size() > 0) {
            try {
                DDLog.i(TAG, "checkUpdatePluginStatus");
                String resultStr = DeviceHelper.getString(mPluginStatusMap, "result", "");
                String cmd = DeviceHelper.getString(mPluginStatusMap, "cmd", "");
                updatePluginState(cmd, resultStr);
                mPluginStatusMap = null;
            } catch (Exception e) {
                DDLog.e(TAG, "Error on checkUpdatePluginStatus");
                e.printStackTrace();
            }
        }

    }

    /**
     * Picks the main layout. 1 means a panel is present, 2 means no panel but IPC or Tuya devices
     * exist, and 0 means neither.
     */
    private void refreshMainContentTypeWithData() {
        if (CommonDataUtil.getInstance().isHadPanel()) {//有主机
            DDLog.i(TAG, "有主机");
            changeMainContentType(1);

            boolean online = DeviceHelper.getBoolean(mPanelDevice, "isOnline", false);
            boolean upgrading = DeviceHelper.getBoolean(mPanelDevice, "upgrading", false);
            // An offline panel still rebuilds its sections, but it skips SOS, badge, ready-to-arm
            // and care-mode handling.
            if (!online) {//掉线
                changeDeviceStateErrorHadSim();
                initViewStateByPermission();
                removeAllSectionWithoutFunction();
                addAllSectionWithoutFunction(false);
            } else {//没掉线，等于在线状态
                if (upgrading) {//升级中
                    changeDeviceStatePanelUpgrading();
                } else {//没掉线没升级中，在线正常状态
                    changeDeviceStateNormal();
                }
                initViewStateByPermission();
                removeAllSectionWithoutFunction();
                addAllSectionWithoutFunction(false);
                i("adEntry sos:" + DeviceInfoHelper.getInstance().getCurrentDeviceInfo().isSos());
                if (DeviceHelper.getBoolean(mPanelDevice, "sos", false)) {
                    mPanelDevice.submit(PanelParamsHelper.getPanelSosInfo());
                } else {
                    getMainActivity().showSOSLayout(false);
                    getMainActivity().removeCommonFragment(SOSFragment.class.getName());
                }
                toUpdataUserBadge();
                // This is a one-shot flag. It is cleared before the dialog opens, so the dialog
                // shows at most once per request.
                if (getMainActivity().isOpenDialogReadyToArm) {
                    getMainActivity().isOpenDialogReadyToArm = false;
                    showReadyToArmDialog();
                }
                //check careMode
                if (EventBus.getDefault().getStickyEvent(CareModeNoActionEvent.class) == null) {
                    checkCareModeTime();
                }
            }
        } else {//无主机
            DDLog.i(TAG, "没有主机");
            if ((IPCManager.getInstance().getAllDevice() != null && IPCManager.getInstance().getAllDevice().size() > 0)
                    || (mTuyaColorLightDeviceList != null && mTuyaColorLightDeviceList.size() > 0)
                    || (mTuyaSmartPluginDeviceList != null && mTuyaSmartPluginDeviceList.size() > 0)) {//有IPC或涂鸦设备，没有主机
                changeMainContentType(2);
                initViewStateByPermission();
                removeAllSectionWithoutFunction();
                addAllSectionWithoutFunction(false);
                changeSettingUserFunctionEnable(true, true, true);
            } else {//没主机也没IPC
                changeMainContentType(0);
                removeAllSection();
            }
        }
        // Loading ends here on every branch. The finished event and any deferred
        // notification-permission check follow only after the layout is decided.
        mLoadingDevices = false;
        EventBus.getDefault().post(new GetAllDeviceFinishedEvent());
        // The notification-permission check is deferred until loading ends, then the flag is reset
        // so it runs once.
        if (mCheckNotificationPermission) {
            mCheckNotificationPermission = false;
            checkNotificationPermission();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FetchHomeListEvent event) {
        DDLog.i(TAG, "OnFetchHomeListEvent ");
        createMainHomeList();
        // The second test is always true when reached. An empty home list on success shows the
        // no-device layout.
        if (!event.isSuccess()) {
            showErrorToast();
            closeLoadingFragment();
        } else if (event.isSuccess() && HomeManager.getInstance().getHomeList().size() <= 0) {
            closeLoadingFragment();
            changeMainContentType(0);
            DDLog.e(TAG, "Have no home now.");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseAllDeviceEvent ev) {
        mBinding.mtlTittleBar.hideChangeDeviceDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebSocketEvent ev) {
        mBinding.mtlTittleBar.hideChangeDeviceDialog();
    }

    /**
     * No threadMode is given, so this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(SelfTestEvent event) {
        if (event.getCode().equals(SelfTestEvent.ARM_TASK)) {
            mBinding.layoutContent.stlActionTypeTab.toArm();
        }
    }

    public void onEventMainThread(DeviceResultEvent ev) {
        DDLog.d(TAG, "DeviceResultEvent, result: " + ev.getReslut());
        if ("SET_KNOCK_OVER_TO_SOS".equals(ev.getCmdType())) {

            boolean isKnock = DeviceInfoHelper.getInstance().getCurrentDeviceInfo().isKnock_over_to_sos();

            if (ev.getStatus() == 1) {
                // Quotes are stripped from the result, then "1" means on and anything else means
                // off.
                String result = ev.getReslut().replace("\"", "");
                if ("1".equals(result))
                    EventBus.getDefault().post(new KnockToSosChange(true));
                else
                    EventBus.getDefault().post(new KnockToSosChange(false));

            } else {
                EventBus.getDefault().post(new KnockToSosChange(isKnock));
            }


        } else if (ev.getStatus() == 1) {
            // Each action returns true once it has handled the event, which stops the chain. The
            // doorbell action is the last fallback.
            if (!SetHomearmCallBackAction(ev)) {
                if (!SetSostextCallBackAction(ev)) {
                    DoorBellCallBackAction(ev);
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceCmdEvent ev) {
        if ("TASK_DISARM".equals(ev.getType())) {

            // A disarm carrying a message id goes to the panel, and the tab is left untouched.
            // Without a message id or a panel, only the tab switches.
            if (!TextUtils.isEmpty(ev.getMessageid())) {
                if (mPanelDevice != null) {
                    mPanelDevice.submit(PanelParamsHelper.operationArm(2, true));
                    return;
                }
            }

            mBinding.layoutContent.stlActionTypeTab.toDisArm();

        } else if ("TASK_ARM".equals(ev.getType())) {
            mBinding.layoutContent.stlActionTypeTab.toArm();
        }

    }


    @Subscribe
    public void onSosEvent(SOSevent soSevent) {//sos exit
        DDLog.d(TAG, "onSosEvent");
        mBinding.layoutContent.stlActionTypeTab.resetSos();
    }

    /**
     * Opening the SOS screen dismisses both IPC dialogs so they do not cover it.
     */
    @Subscribe
    public void onSosEvent(SOSFragmentShowEvent soSevent) {
        DDLog.d(TAG, "SOSFragmentShowEvent");
        if (ipcMotionDetectionAlertDialog != null && ipcMotionDetectionAlertDialog.isShowing()) {
            ipcMotionDetectionAlertDialog.dismiss();
            ipcMotionDetectionAlertDialog = null;
        }
        if (dscamGuideTipDialog != null && dscamGuideTipDialog.isShowing()) {
            dscamGuideTipDialog.dismiss();
            dscamGuideTipDialog = null;
        }
    }

    @Subscribe
    public void onEventMainThread(UserUidChangeEvent event) {
        toUpdataUserBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserPermissonUpdata ev) {
        DDLog.d(TAG, "UserPermissonUpdata");
        long current = System.currentTimeMillis();
        // Updates within 1000 ms of the last accepted one are dropped. For example, if one is
        // accepted at 5000, one at 5600 is ignored and one at 6100 runs. The window counts from
        // the last accepted update, not the last one received.
        if (current - lastPermissionUpdateTime < 1000) return;
        lastPermissionUpdateTime = current;
        listenAndInitPanelOffset();
        onUserPermissionUpdate();

    }


    public void getTuyaAccount() {
        DDLog.d(TAG, "getTuyaAccount");
        // A fresh random message id is passed for each of the two id arguments.
        CommonDataUtil.getInstance().loginTuya(RandomStringUtils.getMessageId(), RandomStringUtils.getMessageId(), DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getTuya().getCountrycode(), true);
    }

    public void toGetTuyaPlugin(boolean autoRefresh) {
        DDLog.i(TAG, "toGetTuyaPlugin");
        // Errors are ignored, so the Tuya caches keep their previous contents. Unlike the
        // background loader, this path does not clear the Tuya item lists.
        TuyaManager.getInstance().fetchTuya(new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                updateTuyaPluginCache();
                updateTuyaListViewWithPluginCache(autoRefresh);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * The same list objects are refilled in place, so holders of these references see the new
     * contents.
     */
    private void updateTuyaPluginCache() {
        mTuyaSmartPluginDeviceList.clear();
        mTuyaSmartPluginDeviceList.addAll(TuyaManager.getInstance().getTuyaPlugsList());
        mTuyaColorLightDeviceList.clear();
        mTuyaColorLightDeviceList.addAll(TuyaManager.getInstance().getTuyaBulbList());
        DDLog.i(TAG, "updateTuyaPluginCache-->plug size: " + mTuyaSmartPluginDeviceList.size() + " /bulb size: " + mTuyaColorLightDeviceList.size());
    }

    public void updateTuyaListViewWithPluginCache(boolean autoRefresh) {
        DDLog.i(TAG, "updateTuyaListViewWithPluginCache");
        // Block display follows panel edit mode. Sections are rebuilt only when autoRefresh is
        // set, and otherwise only the Tuya lists change.
        boolean showBlock = MainPanelHelper.getInstance().isPanelEditMode();
        updataTuyaSmartPluginList(mTuyaSmartPluginDeviceList, showBlock);
        updataTuyaColorLightList(mTuyaColorLightDeviceList, showBlock);
        if (autoRefresh) {
            removeAllSectionWithoutFunction();
            addAllSectionWithoutFunction(showBlock);
        }
    }


}
