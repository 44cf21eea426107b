/*
 * Handles delete and rename for a generic plugin. Each command creates a fresh message id and
 * records it in mMessageIdMap against the command. It then sends a request carrying that id, this
 * plugin's id and the current panel token. Only request errors are dispatched from the callbacks;
 * the success callbacks dispatch nothing.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.utils.RandomStringUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.common.PanelResultBuilder;
import com.syvazo.panel.operate.callback.PanelCallback;

import java.util.Map;

public class OtherDevice extends BasePluginDevice {
    /**
     * Log lines here use this class's own simple name.
     */
    private static final String TAG = OtherDevice.class.getSimpleName();

    public OtherDevice(String id, int deviceType, String deviceSubCategory, String fatherId) {
        super(id, deviceType, deviceSubCategory, null, fatherId);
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
                    // A local id is used here, so the inherited messageId field keeps its previous
                    // value.
                    final String messageId = RandomStringUtils.getMessageId();
                    // The id is registered before the request is sent, so the map entry already
                    // exists by the time any result for this id can come back.
                    mMessageIdMap.put(messageId, cmd);
                    PanelManager.getInstance().getNetworkRequestManager().requestDeleteOtherPlugin(PanelManager.getInstance().getCurrentPanelToken(),
                            messageId, getId(), new PanelCallback.NetworkResult<StringResponseEntry>() {
                                @Override
                                public void onSuccess(StringResponseEntry result) {
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + code + ", errorMsg: " + msg).createResult());
                                }
                            });
                    break;
                case "plugin_setname":
                    // A separate name is needed because locals declared in one case share the
                    // whole switch block's scope, and messageId is already declared there.
                    final String messageIdTemp = RandomStringUtils.getMessageId();
                    mMessageIdMap.put(messageIdTemp, cmd);
                    // If NAME is absent, null is sent as the new name.
                    String name = (String) param.get("NAME");
                    PanelManager.getInstance().getNetworkRequestManager().requestChangeOtherPlugName(PanelManager.getInstance().getCurrentPanelToken(),
                            messageIdTemp, getId(), name, new PanelCallback.NetworkResult<StringResponseEntry>() {
                                // No success result is dispatched from here.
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
