/*
 * Handles commands for a door or window sensor plugin. submit sends most commands to inherited
 * helpers and sends the push-status command to setDoorWindowPushStatus here. Delete and rename
 * pick the ASK variant whenever the device info holds an ASK_DATA object. Results return two ways:
 * request errors are dispatched straight from the network callback, while panel results arrive
 * through onDeviceResultEvent. That method matches push-status events by plugin id and other
 * events by the shared messageId and mMessageIdMap.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.common.PanelResultBuilder;
import com.syvazo.panel.operate.PanelOperator;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.panel.operate.callback.PanelCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorSensorDevice extends BasePluginDevice<DoorSensorDevice> {

    public DoorSensorDevice(String id, int deviceType, String deviceSubCategory, String fatherId) {
        super(id, deviceType, deviceSubCategory, null, fatherId);
    }

    @Override
    public void submit(Map param) {
        DDLog.i(TAG, "submit param: " + param);
        // Only a null or empty map throws to the caller; exceptions raised after this check are
        // caught and logged below.
        if (param == null || param.size() <= 0) {
            throw new IllegalArgumentException("submit param can not be null");
        }

        try {
            String cmd = (String) param.get("cmd");
            if (TextUtils.isEmpty(cmd)) {
                DDLog.e(TAG, "Empty cmd");
                return;
            }

            switch (cmd) {
                case "plugin_delete":
                    // Whether the info has ASK_DATA decides the path: null goes to the plain
                    // delete, otherwise the ASK delete is used. The check runs again on every
                    // call.
                    if (DeviceHelper.getJsonObject(getInfo(), "ASK_DATA") == null) {
                        deletePlugin(param);
                    } else {
                        deleteAskPlugin(param);
                    }
                    break;
                case "plugin_setname":
                    if (DeviceHelper.getJsonObject(getInfo(), "ASK_DATA") == null) {
                        modifyPlugin(param);
                    } else {
                        modifyAskPlugin(param);
                    }
                    break;
                case "plugin_configblock":
                    configPluginBlock(cmd, param);
                    break;
                case "update_plugin_config":
                    updateSmartButtonConfig(cmd, param);
                    break;
                case "test_siren":
                    testScrien(cmd, param);
                    break;
                case "get_target_list":
                    getPluginTargetList(cmd, param);
                    break;
                case "get_plugin_detail":
                    getPluginDetailInfo(cmd, param);
                    break;
                case "set_door_window_push_status":
                    setDoorWindowPushStatus(cmd, param);
                    break;
                default:
                    DDLog.e(TAG, "Not support cmd: " + cmd);
                    break;
            }
        } catch (Exception e) {
            DDLog.i(TAG, "Error on submit");
            e.printStackTrace();
        }
    }

    /**
     * Reads sendid and stype from the info's ASK_DATA and push_status from param, defaulting to
     * false when that key is missing. These values are then sent together with this plugin's id.
     */
    private void setDoorWindowPushStatus(final String cmd, Map<String, Object> param) {
        DDLog.i(TAG, "setDoorWindowPushStatus");
        JSONObject ask = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
        String sendId = DDJSONUtil.getString(ask, "sendid");
        String sType = DDJSONUtil.getString(ask, "stype");
        boolean push_status = DeviceHelper.getBoolean(param, "push_status", false);
        // The id stays local and leaves the shared messageId field untouched, since push-status
        // results are matched by plugin_id.
        final String pushMessageId = RandomStringUtils.getMessageId();
        PanelManager.getInstance().getNetworkRequestManager().requestSetDoorWindowPushStatus(PanelManager.getInstance().getCurrentPanelToken(),
                pushMessageId, getId(), sendId, sType, push_status, new PanelCallback.NetworkResult<String>() {
                    // Nothing is dispatched on success here. The new state is reported when the
                    // matching SET_DOOR_WINDOW_PUSH_STATUS event reaches onDeviceResultEvent.
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + code + ", errorMsg: " + msg).createResult());
                    }
                });
    }

    @Override
    protected void onDeviceResultEvent(DeviceResultEvent event) {
        String cmdType = event.getCmdType();
        // cmd is the mapped command name used when dispatching, while the switch keys on the raw
        // cmdType.
        String cmd = PanelOperator.transformFromPanelOperatorCmd(cmdType);
        switch (cmdType) {
            case "SET_DOOR_WINDOW_PUSH_STATUS":
                try {
                    // A result missing plugin_id or push_status makes getString or getBoolean
                    // throw JSONException. That exception is caught, so the event is dropped
                    // without any dispatch.
                    JSONObject data = new JSONObject(event.getReslut());
                    String pluginId = data.getString("plugin_id");
                    // Ignore results addressed to other plugins
                    if (!getId().equals(pluginId)) return;
                    // operationCMD carries the raw cmdType inside the dispatched JSON.
                    data.put("operationCMD", cmdType);
                    boolean push_status = data.getBoolean("push_status");
                    // The cached info is updated, so later reads of push_status reflect the
                    // panel's answer. With no info map, only the dispatch happens.
                    if (getInfo() != null) getInfo().put("push_status", push_status);
                    DDLog.i(TAG, "update sire data: " + event.toString());
                    dispatchDeviceResult(cmd, event.getStatus(), false, 1, data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                // Other events are dispatched only when the current messageId field is registered,
                // and the entry is removed right after. Later events are then ignored until
                // messageId is registered again.
                if (mMessageIdMap.containsKey(messageId)) {
                    dispatchDeviceResult(cmd, event.getStatus(), true, 1, event.getReslut());
                    mMessageIdMap.remove(messageId);
                }
                break;
        }
    }
}
