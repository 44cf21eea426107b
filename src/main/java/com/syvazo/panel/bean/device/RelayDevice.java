/*
 * Handles commands for a relay plugin. Delete and rename choose the ASK or plain helper depending
 * on whether the info has ASK_DATA. control_rely_action sends the requested action to the relay
 * identified by the sendid in ASK_DATA. That control command stores its id both in the inherited
 * messageId field and in mMessageIdMap, so result handling based on those shared fields can match
 * it. Only request errors are dispatched from the network callback.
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
import com.syvazo.panel.operate.callback.PanelCallback;

import java.util.Map;

public class RelayDevice extends BasePluginDevice {


    /**
     * Only the id and father id are known here; the type is 0, and sub-category and info are null.
     */
    public RelayDevice(String id, String fatherId) {
        super(id, 0, null, null, fatherId);
    }

    @Override
    public void submit(Map param) {
        DDLog.i(TAG, "submit param: " + param);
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
                case "control_rely_action":
                    // If the "action" key is missing, null is sent as the action.
                    String action = (String) param.get("action");
                    // sendid identifies the relay in the request and is read again from ASK_DATA
                    // on each call.
                    String sendId = DDJSONUtil.getString(DeviceHelper.getJsonObject(getInfo(), "ASK_DATA"), "sendid");
                    // This overwrites the shared messageId field, so the field always holds the id
                    // of the latest control command.
                    messageId = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageId, cmd);
                    PanelManager.getInstance().getNetworkRequestManager()
                            .requestControlRelay(PanelManager.getInstance().getCurrentPanelToken(),
                            messageId, action, sendId, new PanelCallback.NetworkResult<StringResponseEntry>() {
                                // Nothing is dispatched on success here.
                                @Override
                                public void onSuccess(StringResponseEntry result) {
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + code + ", errorMsg: " + msg).createResult());
                                }
                            });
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
}
