/*
 * Handles smart button plugin commands. Besides the shared routing for delete, rename, config
 * update, siren test and target list, it fetches the button's configuration itself.
 * get_smart_button_config reads sendid and stype from ASK_DATA and requests the configuration,
 * passing the father id and the current panel token. Both success and error outcomes of that
 * request are dispatched under the same cmd, and the success carries the raw result string.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.common.PanelResultBuilder;
import com.syvazo.panel.operate.callback.PanelCallback;

import java.util.Map;

import org.json.JSONObject;

public class SmartButtonDevice extends BasePluginDevice {

    /**
     * Used when an info map is already available; the map is handed to the base class.
     */
    public SmartButtonDevice(String id, int deviceType, String deviceSubCategory, Map<String, Object> info, String fatherId) {
        super(id, deviceType, deviceSubCategory, info, fatherId);
    }

    /**
     * Builds the device from id, father id and sub-category alone, with type 0 and null info.
     */
    public SmartButtonDevice(String id, String fatherId, String subcategory) {
        super(id, 0, subcategory, null, fatherId);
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
                case "get_smart_button_config":
                    // sendid and stype are read from ASK_DATA again for each request.
                    JSONObject ask = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
                    String sendId = DDJSONUtil.getString(ask, "sendid");
                    String sType = DDJSONUtil.getString(ask, "stype");
                    // The argument order differs from the other requests here: the father id comes
                    // before the token.
                    PanelManager.getInstance().getNetworkRequestManager().requestSmartButtonConfig(getFatherId(),
                            PanelManager.getInstance().getCurrentPanelToken(), sendId, sType, new PanelCallback.NetworkResult<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // The callback type is String, so the raw response text
                                    // becomes the success payload.
                                    dispatchResult(cmd, PanelResultBuilder.success(cmd, true, result).createResult());
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + code + ", errorMsg: " + msg).createResult());
                                }
                            });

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
                // Unknown commands are logged only.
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
