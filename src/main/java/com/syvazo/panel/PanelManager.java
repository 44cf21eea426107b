/*
 * Keeps one process-wide manager that tracks the selected home and panel, holds the panel devices
 * keyed by id, and passes work to a network request manager and a panel operator. The stored id
 * under "CURRENT_DEVICE_ID", together with the token, name and SIM network set from outside, feeds
 * requestPanelDevicesSync. That method rebuilds or refreshes the current PanelDevice and opens or
 * closes the WebSocket to match its online state. Queries for plugin devices by type go to the
 * current PanelDevice. The manager also registers as the timeout callback of its own checker: when
 * a command times out, it drops all pending tasks and reconnects the WebSocket.
 */
package com.syvazo.panel;

import android.app.Application;
import android.text.TextUtils;

import com.syvazo.dincore.common.Device;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.panel.common.IPanel;
import com.syvazo.panel.operate.PanelOperator;
import com.syvazo.panel.operate.bean.PanelInfo;
import com.syvazo.panel.operate.callback.PanelCallbackHelper;
import com.syvazo.panel.operate.net.PanelNetworkRequestManager;
import com.syvazo.panel.operate.task.CheckTimeOutTask;
import com.syvazo.panel.operate.task.DeviceCmdTimeoutCallback;
import com.syvazo.panel.operate.task.DeviceCmdTimeoutChecker;
import com.syvazo.panel.operate.task.DeviceWorkQueue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the timeout callback so that the checker it creates can report timeouts back to this
 * same instance.
 */
public class PanelManager implements IPanel, DeviceCmdTimeoutCallback {

    private final String TAG;
    private final PanelCallbackHelper mCallbackHelper;
    private final PanelNetworkRequestManager mNetworkRequestManager;
    private final PanelOperator mPanelOperator;

    private String mCurrentHomeId;
    private String mCurrentPanelId;
    /**
     * Token, name and SIM network are set from outside and copied into the device's info map on
     * every successful sync; the token also backs the offline fallback when the panel request
     * fails.
     */
    private String mCurrentPanelToken;
    private String mCurrentPanelName;
    private String mSimNetwork;

    private final DeviceCmdTimeoutChecker mTimeoutChecker;
    /**
     * Only requestPanelDevicesSync puts entries here, and it clears the map before adding a panel
     * whose id is not already present, so the map holds at most one panel at a time.
     */
    private final Map<String, PanelDevice> mPanelDeviceMap;

    private Application mApp;

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches Holder, which gives
     * lazy and thread-safe construction without locking.
     */
    private static class Holder {
        private static final PanelManager INSTANCE = new PanelManager();
    }

    public static PanelManager getInstance() {
        return Holder.INSTANCE;
    }

    private PanelManager() {
        TAG = PanelManager.class.getSimpleName();
        mCallbackHelper = new PanelCallbackHelper();
        mNetworkRequestManager = new PanelNetworkRequestManager();
        mPanelOperator = new PanelOperator();
        mTimeoutChecker = new DeviceCmdTimeoutChecker();
        mPanelDeviceMap = new HashMap<>();
        // This is the only place the callback is added, so after destroyPanelManager removes it,
        // timeouts no longer trigger a reconnect, even if initPanelManager runs again.
        mTimeoutChecker.addTaskTimeoutCallback(this);
    }

    @Override
    public void initPanelManager(Application application, String wsDomain) {
        mApp = application;
        DeviceWorkQueue.init();
        mPanelOperator.initPanelOperator(application, wsDomain);
    }

    @Override
    public void destroyPanelManager() {
        mTimeoutChecker.removeTaskTimeoutCallback(this);
        mPanelOperator.destroyPanelOperator();
    }

    @Override
    public PanelCallbackHelper getPanelCallbackHelper() {
        return mCallbackHelper;
    }

    /**
     * 异步请求
     */
    public void requestGetPluginStatus(String deviceToken) {
        mNetworkRequestManager.requestHomePluginStatus(deviceToken);
    }

    public void requestGetPanelInfo(String panelId) {
        // Sends mCurrentHomeId as it stands, which is null until setCurrentHomeId has been called.
        mNetworkRequestManager.requestUpdatePanelInfo(mCurrentHomeId, panelId);
    }

    public PanelNetworkRequestManager getNetworkRequestManager() {
        return mNetworkRequestManager;
    }

    public PanelOperator getPanelOperator() {
        return mPanelOperator;
    }

    /**
     * 同步请求
     */
    public ArrayList<Device> requestPanelDevicesSync() {
        // Blocks on a network call and changes the device map and the WebSocket state, so it
        // returns only once the panel is refreshed or dropped.
        ArrayList<Device> panelDeviceList = null;
        // Drops pending timeouts and queued commands first, so that work left over from the
        // previous state cannot time out and force a reconnect while the panel is being rebuilt.
        mTimeoutChecker.cleanAllTask();
        DeviceWorkQueue.getInstance().clearTask();
        // PanelService writes this key when home info arrives and removes it on logout or
        // offline-panel deletion.
        String panelId = KV.getString("CURRENT_DEVICE_ID", null);
        // With no stored panel, everything is torn down and the method returns an empty list, not
        // null.
        if (TextUtils.isEmpty(panelId)) {
            releaseAllDevices();
            mPanelDeviceMap.clear();
            mPanelOperator.toCloseWs();
            return new ArrayList<>();
        } else {
            panelDeviceList = new ArrayList<>();
            PanelInfo panelInfo = mNetworkRequestManager.requestGetPanelInfoSync(mCurrentHomeId, panelId);
            if (panelInfo != null && !TextUtils.isEmpty(panelInfo.getDeviceId())) {

                // If the same panel is already known, it is updated in place so the existing
                // object is kept; a different id destroys and drops the old devices before a new
                // one is built.
                PanelDevice panelDevice = mPanelDeviceMap.get(panelInfo.getDeviceId());
                if (panelDevice == null) {
                    releaseAllDevices();
                    mPanelDeviceMap.clear();
                    panelDevice = PanelDevice.createFromPanelInfo(panelInfo);
                } else {
                    panelDevice.updateInfoMap(panelInfo, false);
                }

                if (panelDevice != null) {
                    // These values overwrite the info map on each sync, even when they are null
                    // because no home info has arrived yet.
                    panelDevice.getInfo().put("deviceToken", mCurrentPanelToken);
                    panelDevice.getInfo().put("name", mCurrentPanelName);
                    panelDevice.getInfo().put("sim_network", mSimNetwork);

                    // The current panel id changes only when a panel device is put in the map.
                    mCurrentPanelId = panelId;
                    mPanelDeviceMap.put(panelDevice.getId(), panelDevice);
                    panelDeviceList.add(panelDevice);
                    // 更新ws
                    if (panelInfo.isDeviceOffline()) {
                        mPanelOperator.toCloseWs();
                    } else {
                        mPanelOperator.connectWs();
                    }
                } else {
                    mPanelOperator.toCloseWs();
                }
            } else if (panelInfo == null && !TextUtils.isEmpty(panelId) && !TextUtils.isEmpty(mCurrentPanelToken)) {
                // 如果网络请求出错，使用之前缓存的panel_id获取
                panelInfo = new PanelInfo();
                panelInfo.setDeviceId(panelId);
                panelInfo.setToken(mCurrentPanelToken);
                // The device built from cached data is marked offline, which matches the WebSocket
                // being closed below.
                panelInfo.setDeviceOffline(true);

                PanelDevice panelDevice = mPanelDeviceMap.get(panelInfo.getDeviceId());
                if (panelDevice == null) {
                    releaseAllDevices();
                    mPanelDeviceMap.clear();
                    panelDevice = PanelDevice.createFromPanelInfo(panelInfo);
                } else {
                    panelDevice.updateInfoMap(panelInfo, false);
                }

                panelDevice.getInfo().put("deviceToken", mCurrentPanelToken);
                panelDevice.getInfo().put("name", mCurrentPanelName);
                panelDevice.getInfo().put("sim_network", mSimNetwork);
                mCurrentPanelId = panelId;
                mPanelDeviceMap.put(panelDevice.getId(), panelDevice);
                panelDeviceList.add(panelDevice);
                mPanelOperator.toCloseWs();
            }
        }
        return panelDeviceList;
    }



    /**
     * The type strings here match the ones PanelService accepts, except "PANEL". That type and any
     * unknown type fall through the switch and give an empty list.
     */
    public ArrayList<Device> requestDeviceByType(String type) {
        ArrayList deviceArrayList = new ArrayList<>();
        if (type == null || TextUtils.isEmpty(type)) {
            return deviceArrayList;
        }
        // mCurrentPanelId is only set by a successful requestPanelDevicesSync, so queries before
        // the first sync, or after resetDeviceInfo, return an empty list.
        if (TextUtils.isEmpty(mCurrentPanelId)) {
            return deviceArrayList;
        }
        PanelDevice currentPanelDevice = mPanelDeviceMap.get(mCurrentPanelId);
        if (currentPanelDevice != null) {
            switch (type) {
                case "SmartButton":
                    deviceArrayList = currentPanelDevice.requestSmartButtonListSync();
                    break;
                case "SmartPlug":
                    deviceArrayList = currentPanelDevice.requestSmartPlugListSync();
                    break;
                case "RollerShutter":
                    deviceArrayList = currentPanelDevice.requestRollerShutterListSync();
                    break;
                case "SecurityAccessory":
                    deviceArrayList = currentPanelDevice.requestSecurityAccessoryResultSync();
                    break;
                case "DoorWindowSensor":
                    deviceArrayList = currentPanelDevice.requestDoorSensorResultSync();
                    break;
                case "WirelessSiren":
                    deviceArrayList = currentPanelDevice.requestWirelessSirenResultSync();
                    break;
                case "RemoteControl":
                    deviceArrayList = currentPanelDevice.requestRemoteControlResultSync();
                    break;
                case "KeyboardKeyTags":
                    deviceArrayList = currentPanelDevice.requestKeypadDeviceListSync();
                    break;
                case "Doorbell":
                    deviceArrayList = currentPanelDevice.requestListDoorBellSync();
                    break;
                case "OtherPlugin":
                    deviceArrayList = currentPanelDevice.requestOtherPluginListSync();
                    break;
                case "HomePlugin":
                    deviceArrayList = currentPanelDevice.requestHomePluginListSync();
                    break;
            }
        }
        return deviceArrayList;
    }

    public boolean releaseDeviceByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (TextUtils.isEmpty(mCurrentPanelId)) {
            return false;
        }
        PanelDevice currentPanelDevice = mPanelDeviceMap.get(mCurrentPanelId);
        if (currentPanelDevice != null) {
            return currentPanelDevice.releasePluginDeviceByType(type);
        }
        return false;
    }

    /**
     * Looks up the id in two steps: first as a panel id in the map, then through each panel's own
     * getDeviceById, so plugin ids resolve too.
     */
    public Device getPanelOrPluginDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || mPanelDeviceMap.size() <= 0) {
            return null;
        }
        Device result = mPanelDeviceMap.get(deviceId);
        if (result != null) {
            return result;
        }

        Collection<PanelDevice> panelDevices = mPanelDeviceMap.values();
        for (PanelDevice panelDevice : panelDevices) {
            result = panelDevice.getDeviceById(deviceId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public PanelDevice getCurrentPanelDevice() {
        if (!TextUtils.isEmpty(mCurrentPanelId)) {
            return mPanelDeviceMap.get(mCurrentPanelId);
        } else {
            return null;
        }
    }

    /**
     * Reads the token from the current device's PanelInfo, not from the mCurrentPanelToken field,
     * so it returns null until a sync has created the device.
     */
    public String getCurrentPanelToken() {
        if (getCurrentPanelDevice() == null || getCurrentPanelDevice().getPanelInfo() == null || TextUtils.isEmpty(getCurrentPanelDevice().getPanelInfo().getToken())) {
            return null;
        }
        return getCurrentPanelDevice().getPanelInfo().getToken();
    }

    public void setCurrentPanelToken(String mCurrentPanelToken){
        this.mCurrentPanelToken = mCurrentPanelToken;
    }

    public String getCurrentPanelId() {
        return mCurrentPanelId;
    }


    public PanelDevice getPanelDeviceById(String panelId) {
        if (TextUtils.isEmpty(panelId) || mPanelDeviceMap.size() <= 0) {
            return null;
        }
        return mPanelDeviceMap.get(panelId);
    }

    /**
     * Destroys each device but leaves its entry in the map; callers that need an empty map clear
     * it themselves, as requestPanelDevicesSync does.
     */
    public void releaseAllDevices() {
        mTimeoutChecker.cleanAllTask();
        DeviceWorkQueue.getInstance().clearTask();
        if (mPanelDeviceMap.size() > 0) {
            Collection<PanelDevice> panelDevices = mPanelDeviceMap.values();
            for (PanelDevice panelDevice : panelDevices) {
                panelDevice.destory();
            }
        }
    }

    /**
     * Sets the fields to empty strings rather than null; an empty mCurrentPanelId makes
     * getCurrentPanelDevice return null and type queries return empty lists. The home id is left
     * alone.
     */
    public void resetDeviceInfo() {
        mCurrentPanelId = "";
        mCurrentPanelToken = "";
        mCurrentPanelName = "";
        mSimNetwork = "";
    }

    /**
     * 获取所有主机设备
     */
    public List<Device> getAllPanelDevices() {
        // Returns a copy, so callers can change the list without touching the map.
        return new ArrayList<>(mPanelDeviceMap.values());
    }

    public void setCurrentHomeId(String homeId) {
        this.mCurrentHomeId = homeId;
    }

    public String getCurrentHomeId() {
        return mCurrentHomeId;
    }

    public String getCurrentPanelName() {
        return mCurrentPanelName;
    }

    public void setCurrentPanelName(String currentPanelName) {
        this.mCurrentPanelName = currentPanelName;
    }

    public String getSimNetwork() {
        return mSimNetwork;
    }

    public void setSimNetwork(String simNetwork) {
        this.mSimNetwork = simNetwork;
    }

    public DeviceCmdTimeoutChecker getTimeoutChecker() {
        return mTimeoutChecker;
    }

    @Override
    public void onCmdTaskTimeout(CheckTimeOutTask timeOutTask) {
        DDLog.i(TAG, "onCmdTaskTimeout, 尝试重连WebSocket");
        // Clears every pending task, not only the one that timed out, so one timeout ends all
        // pending checks before the reconnect.
        mTimeoutChecker.cleanAllTask();
        mPanelOperator.connectWs();
    }
}
