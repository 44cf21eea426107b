/*
 * Handles commands for one wireless siren and the panel events that carry its settings. submit
 * picks the plain or ASK variant of rename and delete by whether the cached info holds ASK_DATA.
 * changeSirenSetting sends the SIREN_DATA string unchanged for a plain plugin or, for some ASK
 * siren types, repacked into three hex bytes. Each outgoing request records its message id in
 * mMessageIdMap, and network errors are dispatched at once. onDeviceResultEvent refreshes the
 * cached settings from advanced-setting events matched by plugin id or by ASK sendid and forwards
 * them, passing other events on only while the stored messageId is recorded.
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
import com.syvazo.panel.util.PanelSecretUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WirelessSirenDevice extends BasePluginDevice {


    public WirelessSirenDevice(String id, int type, String subtype, String fatherId) {
        super(id, type, subtype, null, fatherId);
    }

    @Override
    public void submit(Map arg) {
        DDLog.i(TAG, "submit param: " + arg);
        // A null or empty map throws to the caller, while an empty cmd is only logged. Exceptions
        // from any handler, including malformed SIREN_DATA, are caught below and logged without a
        // result.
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
                case "change_siren_setting":
                    changeSirenSetting(cmd, arg);
                    break;
                case "test_siren":
                    testScrien(cmd, arg);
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

    private void changeSirenSetting(String cmd, Map<String, Object> arg) {
        DDLog.i(TAG, "changeSirenSetting");
        // A new id is drawn even on the error path below, but it is put into mMessageIdMap only
        // right before a request is sent.
        messageId = RandomStringUtils.getMessageId();
        String sirenData = (String) arg.get("SIREN_DATA");
        JSONObject askData = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
        // Without ASK_DATA the settings go out unchanged, addressed by this plugin's id.
        if (askData == null) {
            mMessageIdMap.put(messageId, cmd);
            PanelManager.getInstance().getNetworkRequestManager().requestSirenSetting(PanelManager.getInstance().getCurrentPanelToken(), messageId, getId(), sirenData, new PanelCallback.NetworkResult<StringResponseEntry>() {

                @Override
                public void onSuccess(StringResponseEntry result) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                }
            });
        } else {
            String stype = DDJSONUtil.getString(askData, "stype");
            String senderId = getId();
            // A missing stype ends here with error -4001 dispatched and no request sent.
            if (TextUtils.isEmpty(stype)) {
                dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: -4001, errorMsg: \u914d\u4ef6\u7f3a\u5c11stype\u6216sendid").createResult());
            } else {

                // These siren types take the settings packed into three hex bytes
                if ("21" .equals(stype) || "22" .equals(stype) || "34" .equals(stype) || "35" .equals(stype)) {
                    // SIREN_DATA must hold at least ten comma-separated integers; fewer fields or
                    // non-numbers throw and are caught in submit.
                    String[] tempData = sirenData.toString().split(",");
                    // The fourth value becomes the low five bits of the first byte, left-padded
                    // with zeros, e.g. 3 gives 00011.
                    String firstStr = Integer.toBinaryString(Integer.parseInt(tempData[3]));
                    if (firstStr.length() < 5) {
                        int tempInt = 5 - firstStr.length();
                        for (int i = 0; i < tempInt; i++) {
                            firstStr = "0" + firstStr;
                        }
                    }

                    // Values one to three are appended without padding, so each adds exactly one
                    // bit when it is 0 or 1. For 1,0,1,3 the bits are 101 and 00011, giving
                    // 10100011, which is a3 in hex.
                    String firstStr1 = Integer.toBinaryString(Integer.parseInt(tempData[0])) + Integer.toBinaryString(Integer.parseInt(tempData[1])) + Integer.toBinaryString(Integer.parseInt(tempData[2])) + firstStr;
                    firstStr1 = Integer.toHexString(Integer.valueOf(firstStr1, 2));
                    // toHexString drops leading zeros, so a value under 16 is padded to two
                    // digits; the same padding follows the other two bytes.
                    if (firstStr1.length() < 2) {
                        firstStr1 = "0" + firstStr1;
                    }

                    // Values five to eight are joined from intToByte outputs and then parsed in
                    // base 2, so those outputs must be binary digit strings.
                    String secondStr = PanelSecretUtil.intToByte(Integer.parseInt(tempData[4])) + PanelSecretUtil.intToByte(Integer.parseInt(tempData[5])) + PanelSecretUtil.intToByte(Integer.parseInt(tempData[6])) + PanelSecretUtil.intToByte(Integer.parseInt(tempData[7]));

                    secondStr = Integer.toHexString(Integer.valueOf(secondStr, 2));
                    if (secondStr.length() < 2) {
                        secondStr = "0" + secondStr;
                    }

                    // The two volumes are sent as indexes, not as their raw values.
                    int sirenVolume = getIndexWithValue(tempData[8]);
                    int alarmVolume = getIndexWithValue(tempData[9]);

                    // The third byte is the two volume indexes followed by four zero bits.
                    String thirdStr = PanelSecretUtil.intToByte(sirenVolume) + PanelSecretUtil.intToByte(alarmVolume) + "0000";
                    thirdStr = Integer.toHexString(Integer.valueOf(thirdStr, 2));
                    if (thirdStr.length() < 2) {
                        thirdStr = "0" + thirdStr;
                    }
                    sirenData = firstStr1 + "," + secondStr + "," + thirdStr;

                    // Only these types switch the sender to the ASK sendid; other ASK types send
                    // the raw settings with this plugin's id.
                    senderId = DDJSONUtil.getString(askData, "sendid");
                }
                mMessageIdMap.put(messageId, cmd);
                PanelManager.getInstance().getNetworkRequestManager().requestAskSirenSetting(PanelManager.getInstance().getCurrentPanelToken(), messageId, senderId, stype, sirenData, new PanelCallback.NetworkResult<StringResponseEntry>() {
                    @Override
                    public void onSuccess(StringResponseEntry result) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + errorCode + ", errorMsg: " + errorMsg).createResult());
                    }
                });

            }
        }
    }

    /**
     * Maps the volume strings 0, 1, 5 and 10 to indexes 0 to 3; any other string, including null,
     * also yields 0.
     */
    private int getIndexWithValue(String value) {
        int result = 0;
        if ("0" .equals(value)) {
            result = 0;
        }
        if ("1" .equals(value)) {
            result = 1;
        }
        if ("5" .equals(value)) {
            result = 2;
        }
        if ("10" .equals(value)) {
            result = 3;
        }

        return result;
    }

    @Override
    protected void onDeviceResultEvent(DeviceResultEvent deviceResultEvent) {
        String operatorCmd = deviceResultEvent.getCmdType();
        String cmd = PanelOperator.transformFromPanelOperatorCmd(operatorCmd);
        switch (operatorCmd) {
            case "SET_WIRELESS_SIREN_ADVANCED_SETTING":
                // A missing pluginid or settings field throws JSONException, which is logged and
                // the event dropped.
                try {
                    JSONObject object = new JSONObject(deviceResultEvent.getReslut());
                    String pluginId = object.getString("pluginid");
                    if (!getId().equals(pluginId)) {
                        return;
                    }

                    // operationCMD is added so listeners receive the raw command alongside the
                    // payload.
                    object.put("operationCMD", operatorCmd);
                    String sirenData = object.getString("plugin_item_wireless_siren_advanced_setting");
                    // The cached SIREN_DATA is refreshed before dispatch so later reads of
                    // getInfo() see the new settings.
                    if (getInfo() != null) {
                        getInfo().put("SIREN_DATA", sirenData);
                    }
                    DDLog.i(TAG, "update sire data: " + deviceResultEvent.toString());
                    // isSelf is false for these settings updates, even when this instance
                    // requested the change.
                    dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), false, 1, object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "SET_NEWASKSIRENDATA":
                try {
                    JSONObject object = new JSONObject(deviceResultEvent.getReslut());
                    String senderId = object.getString("sendid");
                    // ASK sirens are matched by sendid instead of plugin id, and an event with an
                    // empty sendid is ignored.
                    JSONObject askObject = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
                    String currentSenderId = DDJSONUtil.getString(askObject, "sendid");
                    if (TextUtils.isEmpty(senderId) || !senderId.equals(currentSenderId)) {
                        return;
                    }

                    object.put("operationCMD", operatorCmd);
                    if (askObject != null) {
                        // The new advancesetting is stored in the ASK_DATA object taken from the
                        // cached info.
                        askObject.put("advancesetting", DDJSONUtil.getString(object, "advancesetting"));
                    }

                    DDLog.i(TAG, "update ask sire data: " + deviceResultEvent.toString());
                    dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), false, 1, object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Uses the messageId field, set when a request is sent, to decide whether other
                // commands are forwarded; the entry is removed after dispatch.
                if (mMessageIdMap.containsKey(messageId)) {
                    dispatchDeviceResult(cmd, deviceResultEvent.getStatus(), true, 1, deviceResultEvent.getReslut());
                    mMessageIdMap.remove(messageId);
                }
                break;
        }
    }
}
