/*
 * Handles commands for one smart plug and the panel events that report their outcome. submit picks
 * the plain or ASK variant of rename and delete by whether the cached info holds ASK_DATA. For
 * on/off it records a fresh message id in mMessageIdMap before sending the request.
 * onDeviceResultEvent matches later events against that map: plug on/off events are filtered by
 * plugin id and dispatched whenever it matches, with a flag saying whether this instance issued
 * them. Other events are dispatched only for a recorded id, which is then removed.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.common.PanelResultBuilder;
import com.syvazo.panel.operate.PanelOperator;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.panel.operate.callback.PanelCallback;

import java.util.Map;

import org.json.JSONObject;

public class SmartPlugDevice extends BasePluginDevice<SmartPlugDevice> {

    public SmartPlugDevice(String id, int type, String subtype, String fatherId) {
        super(id, type, subtype, null, fatherId);
    }

    /**
     * Creates a plug known only by its ids, with type 0 and no subtype.
     */
    public SmartPlugDevice(String plugin_id, String father_id) {
        super(plugin_id, 0, null, null, father_id);
    }


    @Override
    public void submit(Map arg) {
        DDLog.i(TAG, "submit param: " + arg);
        // A null or empty map throws to the caller because this check sits outside the try; a
        // missing or empty cmd is only logged.
        if (arg == null || arg.size() <= 0) {
            throw new IllegalArgumentException("submit param can not be null");
        }
        try {
            String cmd = (String) arg.get("cmd");
            if (TextUtils.isEmpty(cmd)) {
                DDLog.e(TAG, "Empty cmd");
                return;
            }
            switch (cmd) {
                case "plugin_setname":
                    // ASK_DATA in the cached info selects the ASK variant of the rename; the same
                    // test picks the delete variant below.
                    if (DeviceHelper.getJsonObject(getInfo(), "ASK_DATA") == null) {
                        modifyPlugin(arg);
                    } else {
                        modifyAskPlugin(arg);
                    }
                    break;
                case "plugin_delete":
                    if (DeviceHelper.getJsonObject(getInfo(), "ASK_DATA") == null) {
                        deletePlugin(arg);
                    } else {
                        deleteAskPlugin(arg);
                    }
                    break;
                case "plug_change_on": {
                    // A missing "on" entry fails the unboxing cast; the exception is caught at the
                    // end of submit and only logged, so no result is dispatched.
                    boolean newStatus = (boolean) arg.get("on");
                    JSONObject askData = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
                    boolean isAsk = false;
                    String sendid = null;
                    String stype = null;
                    if (askData != null) {
                        isAsk = true;
                        sendid = DDJSONUtil.getString(askData, "sendid");
                        stype = DDJSONUtil.getString(askData, "stype");
                    }
                    // IS_ASK_SMART_PLUG takes precedence: when set, SEND_ID and S_TYPE replace any
                    // sendid and stype taken from ASK_DATA, defaulting to empty strings.
                    boolean isAskSmartPlug = DeviceHelper.getBoolean(getInfo(), "IS_ASK_SMART_PLUG", false);
                    if (isAskSmartPlug) {
                        isAsk = true;
                        sendid = DeviceHelper.getString(getInfo(), "SEND_ID", "");
                        stype = DeviceHelper.getString(getInfo(), "S_TYPE", "");
                    }
                    // The id is stored with the command so onDeviceResultEvent can recognise the
                    // panel's reply as answering this request.
                    messageId = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId, cmd);
                    // The new state is sent as 1 for on and 0 for off; isAsk, sendid and stype
                    // stay false, null and null for a plug with neither ASK marker.
                    PanelManager.getInstance().getNetworkRequestManager().requestSmartPlugsStatusChange(getId(), PanelManager.getInstance().getCurrentPanelToken(), messageId, newStatus ? 1 : 0, isAsk, sendid, stype,
                            new PanelCallback.NetworkResult<StringResponseEntry>() {

                                // Nothing is dispatched on success; the outcome reaches listeners
                                // through onDeviceResultEvent.
                                @Override
                                public void onSuccess(StringResponseEntry result) {

                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                                }
                            });

                }
                break;
                case "get_plugin_detail":
                    getPluginDetailInfo(cmd, arg);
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


    @Override
    protected void onDeviceResultEvent(DeviceResultEvent deviceResultEvent) {
        try {
            String operateCmd = deviceResultEvent.getCmdType();
            String cmd = PanelOperator.transformFromPanelOperatorCmd(operateCmd);
            String messageId = deviceResultEvent.getMessageId();
            switch (operateCmd) {
                case "SET_SMART_PLUG_ENABLE":
                case "SET_NEW_SMART_PLUG_ON":
                    JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                    String pluginId = DDJSONUtil.getString(jsonObject, "pluginid");
                    // The event payload carries the plugin id, and events for any other plug are
                    // ignored.
                    if (!getId().equals(pluginId)) {
                        return;
                    }
                    DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                    // Dispatched even when no request of ours matches, so state changes from
                    // elsewhere still reach listeners; isSelf tells them apart and the id is
                    // cleared first.
                    boolean isSelf = mMessageIdMap.containsKey(messageId);
                    mMessageIdMap.remove(messageId);
                    dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), isSelf, 1, deviceResultEvent.getReslut());
                    break;
                default:
                    // Other commands are forwarded only when they answer a request recorded by
                    // submit.
                    if (mMessageIdMap.containsKey(messageId)) {
                        dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), true, 1, deviceResultEvent.getReslut());
                        mMessageIdMap.remove(messageId);
                    }
                    break;
            }

        } catch (Exception e) {
            DDLog.e(TAG, "Error onDeviceResultEvent");
            e.printStackTrace();
        }
    }

}
