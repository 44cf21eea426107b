/*
 * Base class for panel accessory devices: it sends edit, delete, block, test and query requests
 * for one accessory and turns the panel's replies into results for the command that asked. Each
 * constructor subscribes the instance to the default EventBus, and destory() unsubscribes it. Most
 * request methods record a fresh message id against their command in mMessageIdMap before sending.
 * onEvent later matches each DeviceResultEvent by message id and by accessory id, so it can mark a
 * result as caused by this device or by another client. Network errors are reported at once
 * through dispatchResult, while most successful sends wait for the matching event.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.Device;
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
import com.syvazo.panel.util.PanelSecretUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BasePluginDevice<T extends Device> extends Device {
    /**
     * Uses the runtime subclass's simple name, so log lines show the concrete device type rather
     * than this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Holds only the id of the latest request from this instance and is overwritten by each new
     * one; pending ids are tracked in mMessageIdMap.
     */
    protected String messageId;
    /**
     * Maps each pending request's message id to the command that sent it. onEvent checks it to set
     * the operateByItself flag and removes an entry once the matching result is dispatched.
     */
    protected final Map<String, String> mMessageIdMap = new HashMap<>();

    /**
     * Each constructor registers with EventBus, so destory() must be called when the device is
     * dropped or it will keep receiving events.
     */
    public BasePluginDevice() {
        EventBus.getDefault().register(this);
    }

    public BasePluginDevice(String id, int category, String subCategory, Map<String, Object> info) {
        super(id, category, subCategory, info);
        EventBus.getDefault().register(this);
    }

    public BasePluginDevice(String id, int category, String subCategory, Map<String, Object> info, String fatherId) {
        super(id, category, subCategory, info, fatherId);
        EventBus.getDefault().register(this);
    }

    /**
     * Merges another device's info map into this one; keys present in both take the incoming
     * value, and a null device or null info leaves this device unchanged.
     */
    public void updateInfo(T device) {
        if (null == device || null == device.getInfo()) {
            return;
        }
        // With no map of its own yet, the device takes the incoming map through setInfo instead of
        // merging into null.
        if (null == getInfo()) {
            setInfo(device.getInfo());
        } else {
            getInfo().putAll(device.getInfo());
        }
    }

    /**
     * 删除扩展设备
     *
     * @param arg
     */
    protected void deletePlugin(final Map<String, Object> arg) {
        // Like the other request methods, expects arg to hold the caller's command under "cmd";
        // that string labels both the pending entry and any error result.
        DDLog.i(TAG, "deletePlugin");
        final String cmd = (String) arg.get("cmd");
        // Sends two identifiers: qrcode is always the device id, and plugid switches to the
        // hexStrToStr64 conversion of DECODE_ID when that key holds a non-empty value.
        String qrcode = getId();
        String qr64 = DeviceHelper.getString(getInfo(), "DECODE_ID", "");
        String plugid = getId();
        if (!TextUtils.isEmpty(qr64)) {
            plugid = PanelSecretUtil.hexStrToStr64(qr64);
        }
        // The message id is stored before the request goes out so that a reply event arriving
        // quickly can still be matched in onEvent.
        messageId = RandomStringUtils.getMessageId();
        mMessageIdMap.put(messageId, cmd);
        PanelManager.getInstance().getNetworkRequestManager().requestDeletePlugs(PanelManager.getInstance().getCurrentPanelToken(), messageId, qrcode, plugid, new PanelCallback.NetworkResult<StringResponseEntry>() {
            // Left empty on purpose: the outcome comes back as a DeviceResultEvent with this
            // message id and is reported from onEvent.
            @Override
            public void onSuccess(StringResponseEntry stringResponse) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A transport failure is reported straight away with operateByItself true, and the
                // code and message are folded into one text.
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        });
    }

    /**
     * 删除配件
     *
     * @param arg
     */
    protected void deleteAskPlugin(final Map<String, Object> arg) {
        DDLog.i(TAG, "deleteAskPlugin");
        // Identifies the accessory by the sendid and stype fields inside the ASK_DATA JSON in
        // info, plus the device id. getPluginDetailInfo is what stores that JSON.
        JSONObject json = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
        final String cmd = (String) arg.get("cmd");
        String sendid = DDJSONUtil.getString(json, "sendid");
        String stype = DDJSONUtil.getString(json, "stype");

        messageId = RandomStringUtils.getMessageId();
        mMessageIdMap.put(messageId, cmd);
        PanelManager.getInstance().getNetworkRequestManager().requestDeleteASKPlugs(PanelManager.getInstance().getCurrentPanelToken(), messageId, sendid, stype, getId(), new PanelCallback.NetworkResult<StringResponseEntry>() {
            @Override
            public void onSuccess(StringResponseEntry stringResponse) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        });
    }

    /**
     * 修改设备配件名称
     *
     * @param arg
     */
    protected void modifyPlugin(final Map<String, Object> arg) {
        DDLog.i(TAG, "modifyPlugin");
        // Builds qrcode and plugid in the same way as deletePlugin, and adds the new name from arg
        // key "NAME".
        final String cmd = (String) arg.get("cmd");
        String qrcode = getId();
        String qr64 = DeviceHelper.getString(getInfo(), "DECODE_ID", "");
        String plugid = getId();
        if (!TextUtils.isEmpty(qr64)) {
            plugid = PanelSecretUtil.hexStrToStr64(qr64);
        }
        final String newName = (String) arg.get("NAME");
        messageId = RandomStringUtils.getMessageId();
        mMessageIdMap.put(messageId, cmd);
        PanelManager.getInstance().getNetworkRequestManager().requestChangePlugName(PanelManager.getInstance().getCurrentPanelToken(), messageId, qrcode, plugid, newName, new PanelCallback.NetworkResult<StringResponseEntry>() {
            @Override
            public void onSuccess(StringResponseEntry stringResponse) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        });
    }

    /**
     * 修改配件名称
     *
     * @param arg
     */
    protected void modifyAskPlugin(final Map<String, Object> arg) {
        DDLog.i(TAG, "modifyAskPlugin");
        final String cmd = (String) arg.get("cmd");
        final String newName = (String) arg.get("NAME");
        // When info has no ASK_DATA, an empty string is sent as the data payload instead of the
        // JSON text.
        String datas = "";
        if (DeviceHelper.getJsonObject(getInfo(), "ASK_DATA") != null) {
            datas = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA").toString();
        }
        messageId = RandomStringUtils.getMessageId();
        mMessageIdMap.put(messageId, cmd);
        PanelManager.getInstance().getNetworkRequestManager().requestASKPluginModify(PanelManager.getInstance().getCurrentPanelToken(), messageId, datas, newName, new PanelCallback.NetworkResult<StringResponseEntry>() {
            @Override
            public void onSuccess(StringResponseEntry stringResponse) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        });
    }


    /**
     * 配置配件得block
     *
     * @param arg
     */
    protected void configPluginBlock(final String cmd, Map<String, Object> arg) {
        // Unlike the methods above, the command comes in as a parameter instead of from arg.
        DDLog.i(TAG, "configPluginBlock");
        messageId = RandomStringUtils.getMessageId();
        mMessageIdMap.put(messageId, cmd);

        // arg must hold an Integer under "block"; a missing value makes the unboxing cast throw
        // before any request is sent.
        int block = (int) arg.get("block");
        JSONObject json = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
        String stype = DDJSONUtil.getString(json, "stype");
        String sendid = DDJSONUtil.getString(json, "sendid");
        // Without both sendid and stype in ASK_DATA, a -4001 error is dispatched locally and no
        // request is made.
        if (TextUtils.isEmpty(sendid) || TextUtils.isEmpty(stype)) {
            dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: -4001, errorMsg: 配件没有stype或sendid").createResult());
        } else {
            PanelManager.getInstance().getNetworkRequestManager().requestModifyPluginBlock(PanelManager.getInstance().getCurrentPanelToken(), messageId, getId(), sendid, stype, block, new PanelCallback.NetworkResult<StringResponseEntry>() {
                @Override
                public void onSuccess(StringResponseEntry stringResponse) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                }
            });
        }

    }

    /**
     * Values passed in arg under SEND_ID and S_TYPE take priority; each empty one falls back to
     * the same key in info, and then to "".
     */
    protected void testScrien(final String cmd, Map<String, Object> arg) {
        DDLog.i(TAG, "testScrien");
        String sendId = (String) arg.get("SEND_ID");
        String stype = (String) arg.get("S_TYPE");

        if (TextUtils.isEmpty(sendId)) {
            sendId = DeviceHelper.getString(getInfo(), "SEND_ID", "");
        }

        if (TextUtils.isEmpty(stype)) {
            stype = DeviceHelper.getString(getInfo(), "S_TYPE", "");
        }

        // Both "music" and "volume" must be present as Integers, or the casts throw.
        int volumeId = (int) arg.get("music");
        int volume = (int) arg.get("volume");

        // Sends no message id and adds nothing to mMessageIdMap, so the result is taken from the
        // HTTP response here rather than from onEvent.
        PanelManager.getInstance().getNetworkRequestManager().requestTestSiren(PanelManager.getInstance().getCurrentPanelToken(), sendId, stype, volumeId, volume, new PanelCallback.NetworkResult<StringResponseEntry>() {
            @Override
            public void onSuccess(StringResponseEntry stringResponseEntry) {
                // A response status of 1 means success and forwards the result text. Any other
                // status becomes an error that carries that status and the response's error
                // message.
                if (1 == stringResponseEntry.getStatus()) {
                    dispatchResult(cmd, PanelResultBuilder.success(cmd, true, stringResponseEntry.getResult()).createResult());
                } else {
                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + stringResponseEntry.getStatus() + ", errorMsg: " + stringResponseEntry.getErrorMessage()).createResult());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        });

    }

    protected void getPluginTargetList(final String cmd, Map<String, Object> arg) {
        DDLog.i(TAG, "getPluginTargetList");
        // arg must hold an Integer under "CATEGORY". The lookup is keyed by the father id, not
        // this device's own id.
        int category = (int) arg.get("CATEGORY");
        PanelManager.getInstance().getNetworkRequestManager().requestSmartButtonTargetPluginList(getFatherId(), category, new PanelCallback.NetworkResult<String>() {
            @Override
            public void onSuccess(String stringResponse) {
                // The raw response string is passed through as the success payload without being
                // parsed here.
                dispatchResult(cmd, PanelResultBuilder.success(cmd, true, stringResponse).createResult());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        });
    }

    /**
     * Sends the action list from arg key "actionConfig" as an ArrayList of JSONObject, together
     * with sendid and stype from ASK_DATA. The result arrives later through onEvent under the
     * recorded message id.
     */
    protected void updateSmartButtonConfig(final String cmd, Map<String, Object> arg) {
        JSONObject askData = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
        String sendid = DDJSONUtil.getString(askData, "sendid");
        String stype = DDJSONUtil.getString(askData, "stype");
        messageId = RandomStringUtils.getMessageId();
        mMessageIdMap.put(messageId, cmd);
        ArrayList<JSONObject> list = (ArrayList<JSONObject>) arg.get("actionConfig");
        PanelManager.getInstance().getNetworkRequestManager().requestUpdateAndSaveSmartButtonConfig(PanelManager.getInstance().getCurrentPanelToken(), messageId, sendid, stype, new PanelCallback.NetworkResult<StringResponseEntry>() {
            @Override
            public void onSuccess(StringResponseEntry stringResponse) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        }, list);
    }

    @Override
    public void destory() {
        // The parent cleanup runs first, and then the instance stops receiving DeviceResultEvents.
        super.destory();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the info updates and dispatches below happen there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceResultEvent deviceResultEvent) {
        DDLog.i(TAG, "onEvent, DeviceResultEvent");
        if (null == deviceResultEvent) {
            return;
        }

        String operateCmd;
        String cmd;
        // This local messageId shadows the field and holds the id of the incoming event, not the
        // id of the last request.
        String messageId;
        int handler = -1;
        try {
            operateCmd = deviceResultEvent.getCmdType();
            cmd = PanelOperator.transformFromPanelOperatorCmd(operateCmd);
            messageId = deviceResultEvent.getMessageId();
            // TASK_PLUGIN_STATUS events, and events with no command type or message id, are
            // dropped before any matching.
            if (TextUtils.isEmpty(operateCmd) || TextUtils.isEmpty(messageId) || "TASK_PLUGIN_STATUS".equals(operateCmd)) {
                return;
            }
            int panelStatus = deviceResultEvent.getStatus();
            // Two ways through: an event that succeeded (status 1), or one whose message id this
            // device never sent, is routed by command type below. An event that failed and matches
            // a pending id here goes to the else branch. For example, status 0 with a foreign id
            // is still routed, and a matching accessory id then yields an error result with
            // operateByItself false.
            if (1 == panelStatus || !mMessageIdMap.containsKey(messageId)) {
                switch (operateCmd) {
                    case "SET_NEWASKPLUGINDATA":
                        handler = 0;
                        break;
                    case "SET_PLUGINDATA":
                        handler = 1;
                        break;
                    case "DELETE_PLUGIN":
                        handler = 2;
                        break;
                    case "DELETE_NEWASKPLUGIN":
                        handler = 3;
                        break;
                    case "PLUGIN_OFFLINE":
                        handler = 4;
                        break;
                    case "PLUGIN_ONLINE":
                        handler = 5;
                        break;
                    case "EVENT_LOWERPOWER":
                        handler = 6;
                        break;
                    case "EVENT_FULLPOWER":
                        handler = 7;
                        break;
                    case "SET_PLUGIN_BLOCK":
                        handler = 8;
                        break;
                    default:
                        break;
                }
                // Every numbered case parses the event result as JSON and returns quietly when the
                // identifier there does not belong to this device, so each instance handles only
                // its own events.
                switch (handler) {
                    case 0: {
                        JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        jsonObject.put("operationCMD", operateCmd);
                        // Edits made through the newer data path carry the id as plugin_id and the
                        // name as name. Case 1 reads pluginid and plugin_item_name instead.
                        String panelid = DDJSONUtil.getString(jsonObject, "plugin_id");
                        String pluginName = DDJSONUtil.getString(jsonObject, "name");
                        if (!getId().equals(panelid)) {
                            return;
                        }
                        DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                        // Keeps the cached NAME in line with the panel after a rename, including
                        // renames made by other clients.
                        if (!TextUtils.isEmpty(pluginName) && null != getInfo()) {
                            getInfo().put("NAME", pluginName);
                        }

                        // isSelf must be read before the entry is removed; true means this
                        // instance sent the request.
                        boolean isSelf = mMessageIdMap.containsKey(messageId);
                        mMessageIdMap.remove(messageId);
                        dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), isSelf, 1, jsonObject.toString());
                        break;
                    }
                    case 1: {
                        JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        jsonObject.put("operationCMD", operateCmd);
                        String panelid = DDJSONUtil.getString(jsonObject, "pluginid");
                        String pluginName = DDJSONUtil.getString(jsonObject, "plugin_item_name");
                        if (!getId().equals(panelid)) {
                            return;
                        }
                        DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                        if (!TextUtils.isEmpty(pluginName) && null != getInfo()) {
                            getInfo().put("NAME", pluginName);
                        }

                        boolean isSelf = mMessageIdMap.containsKey(messageId);
                        mMessageIdMap.remove(messageId);
                        dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), isSelf, 1, jsonObject.toString());
                        break;
                    }
                    case 2: {
                        JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        jsonObject.put("operationCMD", operateCmd);
                        String panelid = DDJSONUtil.getString(jsonObject, "pluginid");
                        if (!getId().equals(panelid)) {
                            return;
                        }
                        DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                        boolean isSelf = mMessageIdMap.containsKey(messageId);
                        mMessageIdMap.remove(messageId);
                        dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), isSelf, 1, jsonObject.toString());
                        // After a successful delete the result is dispatched first, and then
                        // remove() is called on this device.
                        remove();
                        break;
                    }
                    case 3: {
                        JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        jsonObject.put("operationCMD", operateCmd);
                        String panelid = DDJSONUtil.getString(jsonObject, "plugin_id");
                        if (!getId().equals(panelid)) {
                            return;
                        }
                        DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                        boolean isSelf = mMessageIdMap.containsKey(messageId);
                        mMessageIdMap.remove(messageId);
                        dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), isSelf, 1, jsonObject.toString());
                        remove();
                        break;
                    }
                    case 4:
                    case 5: {
                        JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        jsonObject.put("operationCMD", operateCmd);
                        // Online and offline events are matched on sendid against ASK_DATA rather
                        // than on the device id. isSelf is always false here and the map is left
                        // untouched.
                        String sendid = DDJSONUtil.getString(jsonObject, "sendid");
                        JSONObject askData = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
                        if (!TextUtils.isEmpty(sendid) && null != askData && sendid.equals(DDJSONUtil.getString(askData, "sendid"))) {
                            DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                            dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), false, 1, jsonObject.toString());
                        } else {
                            return;
                        }
                        break;
                    }
                    case 6:
                    case 7: {
                        JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        jsonObject.put("operationCMD", operateCmd);
                        String panelid = DDJSONUtil.getString(jsonObject, "pluginid");
                        if (!getId().equals(panelid)) {
                            return;
                        }
                        DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                        // Power events are not answers to requests, so they are dispatched with
                        // operateByItself false and the map is not consulted.
                        dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), false, 1, jsonObject.toString());
                        break;
                    }
                    case 8: {
                        // The block result gets no operationCMD field; the raw result string is
                        // dispatched unchanged.
                        JSONObject jsonObject = new JSONObject(deviceResultEvent.getReslut());
                        String panelid = DDJSONUtil.getString(jsonObject, "plugin_id");
                        if (!getId().equals(panelid)) {
                            return;
                        }
                        DDLog.i(TAG, "deviceResultEvent: " + deviceResultEvent.toString());
                        boolean isSelf = mMessageIdMap.containsKey(messageId);
                        mMessageIdMap.remove(messageId);
                        dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), isSelf, 1, deviceResultEvent.getReslut());
                        break;
                    }
                    default:
                        // Command types not listed above go to onDeviceResultEvent, which
                        // subclasses can override.
                        onDeviceResultEvent(deviceResultEvent);
                        break;
                }
            } else {
                // Failed result of a request sent by this device
                dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), true, 1, deviceResultEvent.getReslut());
                // The failure is dispatched as this device's own operation before the pending
                // entry is cleared.
                mMessageIdMap.remove(messageId);
            }
        } catch (Exception e) {
            // Parse errors and any other exception are logged and swallowed, so a bad event
            // produces no result for its command.
            DDLog.i(TAG, "Error on parse cmd result.");
            e.printStackTrace();
        }
    }

    /**
     * Default handling for unlisted command types: a result is dispatched only for ids this
     * instance sent, and the entry is then removed. Events from other clients are ignored.
     */
    protected void onDeviceResultEvent(DeviceResultEvent deviceResultEvent) {
        DDLog.i(TAG, "onEvent, DeviceResultEvent: " + deviceResultEvent);
        String operateCmd = deviceResultEvent.getCmdType();
        String messageId = deviceResultEvent.getMessageId();

        if (TextUtils.isEmpty(operateCmd) || TextUtils.isEmpty(messageId)) {
            return;
        }

        String cmd = PanelOperator.transformFromPanelOperatorCmd(operateCmd);

        if (mMessageIdMap.containsKey(messageId)) {
            dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), true, 1, deviceResultEvent.getReslut());
            mMessageIdMap.remove(messageId);
        }
    }

    /**
     * Status 1 maps to a success result and any other value to an error, with the result text
     * passed through in both. Every caller in this class passes 1 as panelOperate.
     */
    protected void dispatchDeviceResult(String cmd, int errorCode, boolean operateByItself, int panelOperate, String result) {
        if (1 == errorCode) {
            dispatchResult(cmd, PanelResultBuilder.success(cmd, operateByItself, panelOperate, result).createResult());
        } else {
            dispatchResult(cmd, PanelResultBuilder.error(cmd, operateByItself, panelOperate, result).createResult());
        }
    }

    /**
     * 获取配件详细信息
     *
     * @param cmd
     * @param arg
     */
    protected void getPluginDetailInfo(final String cmd, Map<String, Object> arg) {
        // Reads SEND_ID and S_TYPE from info with a null default. Either one missing gives a -4001
        // error without a request.
        String sendid = DeviceHelper.getString(getInfo(), "SEND_ID", null);
        String stype = DeviceHelper.getString(getInfo(), "S_TYPE", null);
        if (TextUtils.isEmpty(sendid) || TextUtils.isEmpty(stype)) {
            dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: -4001, errorMsg: 没有sendid或stype").createResult());
            return;
        }
        // The request uses the father id and this device's category; the argument after sendid is
        // passed as null.
        PanelManager.getInstance().getNetworkRequestManager().requestHomePluginDetails(getFatherId(), getCategory(), stype, sendid, null, new PanelCallback.NetworkResult<String>() {
            @Override
            public void onSuccess(String stringResponse) {
                if (!TextUtils.isEmpty(stringResponse)) {
                    try {
                        // Stores the parsed response as ASK_DATA, which deleteAskPlugin,
                        // configPluginBlock, updateSmartButtonConfig and the online and offline
                        // matching in onEvent later read back.
                        JSONObject askData = new JSONObject(stringResponse);
                        if (null == getInfo()) {
                            setInfo(new HashMap<String, Object>());
                        }
                        getInfo().put("ASK_DATA", askData);
                    } catch (Exception e) {
                        DDLog.e(TAG, "Error on set ASK DATA");
                        e.printStackTrace();
                    }
                    // A response that fails to parse is only logged, and success is still
                    // dispatched with the raw text. An empty response gives a -1 error instead.
                    dispatchResult(cmd, PanelResultBuilder.success(cmd, true, stringResponse).createResult());
                } else {
                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: -1, errorMsg: 没有数据").createResult());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
            }
        });
    }
}
