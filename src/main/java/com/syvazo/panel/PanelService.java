/*
 * Connects the panel module to the service host. load fills the set of accepted device types and
 * initializes the PanelManager singleton; unLoad stops event delivery and destroys the manager.
 * Commands arriving on EventBus update the stored current panel id and the manager's token, name
 * and SIM network, or tear the session down on logout and on offline-panel deletion. Device
 * lookups and type queries go to PanelManager, where "PANEL" triggers a blocking refresh of the
 * panel. Plugin binders are created from a key string.
 */
package com.syvazo.panel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.DeivceChangeEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IService;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.plugin.DinPluginBinder;
import com.syvazo.panel.add.plugin.TriggerDeviceBinder;
import com.syvazo.panel.bean.device.PanelDevice;
import com.syvazo.panel.operate.task.DeviceWorkQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class PanelService implements IService {

    private static final String TAG = PanelService.class.getSimpleName();

    private final Application application;
    private final String wsDomain;

    /**
     * Used only as a set of accepted type names, with keys equal to values. It is filled in load,
     * so before load every type query returns null.
     */
    private Map<String, String> supportDeviceType = new HashMap<>();

    private static final String BINDER_KEY_PANEL = "panel_binder";
    private static final String BINDER_KEY_DIN_PLUGIN = "din_plugin_binder";
    private static final String BINDER_KEY_TRIGGER_PLUGIN = "trigger_device_binder";

    public PanelService(Application application, String wsDomain) {
        this.application = application;
        this.wsDomain = wsDomain;
        // Registering in the constructor means events can arrive before load; unLoad is the only
        // place that unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void load() {
        supportDeviceType.put("PANEL", "PANEL");
        supportDeviceType.put("SmartButton", "SmartButton");
        supportDeviceType.put("SmartPlug", "SmartPlug");
        supportDeviceType.put("RollerShutter", "RollerShutter");
        supportDeviceType.put("SecurityAccessory", "SecurityAccessory");
        supportDeviceType.put("DoorWindowSensor", "DoorWindowSensor");
        supportDeviceType.put("WirelessSiren", "WirelessSiren");
        supportDeviceType.put("RemoteControl", "RemoteControl");
        supportDeviceType.put("KeyboardKeyTags", "KeyboardKeyTags");
        supportDeviceType.put("Doorbell", "Doorbell");
        supportDeviceType.put("OtherPlugin", "OtherPlugin");
        supportDeviceType.put("HomePlugin", "HomePlugin");

        PanelManager.getInstance().initPanelManager(application, wsDomain);
    }

    @Override
    public void unLoad() {
        EventBus.getDefault().unregister(this);
        PanelManager.getInstance().destroyPanelManager();
    }

    /**
     * With EventBus's default thread mode, this handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(CommonCmdEvent commonCmdEvent) {
        DDLog.i(TAG, "on Event: commonCmdEvent");
        // Expects extra shaped like
        // {"panelInfo":{"deviceid":..,"token":..,"name":..,"sim_network":..}}. It only records
        // values; the panel device itself is refreshed on the next "PANEL" query.
        if ("GET_HOME_INFO".equals(commonCmdEvent.getCmd())
                && !TextUtils.isEmpty(commonCmdEvent.getExtra())) {
            DDLog.i(TAG, "更新当前主机ID");

            try {
                JSONObject extraObj = new JSONObject(commonCmdEvent.getExtra());
                JSONObject panelObj = DDJSONUtil.getJSONObject(extraObj, "panelInfo");
                String panelId = DDJSONUtil.getString(panelObj, "deviceid");
                String panelToken = DDJSONUtil.getString(panelObj, "token");
                String panelName = DDJSONUtil.getString(panelObj, "name");
                String simNetwork = DDJSONUtil.getString(panelObj, "sim_network");
                // The setters run before the id check, so home info with an empty id still
                // overwrites the token, name and SIM network.
                PanelManager.getInstance().setCurrentPanelToken(panelToken);
                PanelManager.getInstance().setCurrentPanelName(panelName);
                PanelManager.getInstance().setSimNetwork(simNetwork);
                if (!TextUtils.isEmpty(panelId)) {
                    KV.putString("CURRENT_DEVICE_ID", panelId);
                } else {
                    // Removing the id makes the next requestPanelDevicesSync take its empty branch
                    // and return no panels.
                    KV.remove("CURRENT_DEVICE_ID");
                    PanelManager.getInstance().getPanelOperator().toCloseWs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the JSON cannot be parsed, the WebSocket is closed but the stored panel id is
                // left as it was.
                PanelManager.getInstance().getPanelOperator().toCloseWs();
            }
        } else if ("LOGOUT_SUCCESS".equals(commonCmdEvent.getCmd())) {
            DDLog.i(TAG, "退出登录成功");
            // Logout clears everything: the stored id, the WebSocket, the devices, the session
            // fields and the home id.
            KV.remove("CURRENT_DEVICE_ID");
            PanelManager.getInstance().getPanelOperator().toCloseWs();
            PanelManager.getInstance().releaseAllDevices();
            PanelManager.getInstance().resetDeviceInfo();
            PanelManager.getInstance().setCurrentHomeId("");
        } else if ("DELETE_OFFLINE_PANEL".equals(commonCmdEvent.getCmd())) {
            DDLog.i(TAG, "删除离线主机");
            try {
                // The device is captured before resetDeviceInfo empties the current id, since
                // afterwards getCurrentPanelDevice would return null. The event may carry null if
                // no panel was current, and the home id is kept, unlike on logout.
                PanelDevice tempDevice = PanelManager.getInstance().getCurrentPanelDevice();
                KV.remove("CURRENT_DEVICE_ID");
                PanelManager.getInstance().getPanelOperator().toCloseWs();
                PanelManager.getInstance().releaseAllDevices();
                PanelManager.getInstance().resetDeviceInfo();
                DeivceChangeEvent event = new DeivceChangeEvent(tempDevice);
                event.setRemove(true);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 加载与用户相关的信息
    @Override
    public void config(Map<String, Object> arg) {
        // A null map leaves the home id as it was, and a map without "homeID" sets it to "". In
        // both cases pending timeouts and queued tasks are cleared.
        if (arg != null) {
            if (arg.containsKey("homeID")) {
                PanelManager.getInstance().setCurrentHomeId((String) arg.get("homeID"));
            } else {
                PanelManager.getInstance().setCurrentHomeId("");
            }
        }
        PanelManager.getInstance().getTimeoutChecker().cleanAllTask();
        DeviceWorkQueue.getInstance().clearTask();
    }

    @Override
    public List<Device> fetchDevices() {
        // Devices are only reached through getDevice and getDeviceByType; this method returns
        // null.
        return null;
    }

    @Override
    public Device getDevice(String device_id) {
        return PanelManager.getInstance().getPanelOrPluginDevice(device_id);
    }

    /**
     * 同步请求
     */
    @Override
    public List<Device> getDeviceByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        if (supportDeviceType.containsKey(type)) {
            if ("PANEL".equals(type)) {
                return PanelManager.getInstance().requestPanelDevicesSync();
            } else {
                return PanelManager.getInstance().requestDeviceByType(type);
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean releaseDeviceByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if (supportDeviceType.containsKey(type)) {
            if ("PANEL".equals(type)) {
                // Releasing "PANEL" reports success without releasing anything; panel devices go
                // through releaseAllDevices instead.
                return true;
            } else {
                return PanelManager.getInstance().releaseDeviceByType(type);
            }
        } else {
            return false;
        }
    }

    @Override
    public BasePluginBinder createPluginBinder(Context context, String key) {
        if (BINDER_KEY_PANEL.equals(key)) {
            return new PanelBinder(context);
        } else if (BINDER_KEY_DIN_PLUGIN.equals(key)) {
            // The panel id and token are read once, when the binder is created; the token is null
            // if no panel device exists yet.
            return new DinPluginBinder(context,
                    PanelManager.getInstance().getCurrentPanelId(),
                    PanelManager.getInstance().getCurrentPanelToken());
        } else if (BINDER_KEY_TRIGGER_PLUGIN.equals(key)) {
            return new TriggerDeviceBinder(context);
        }

        // Any unrecognized key returns null.
        return null;
    }
}
