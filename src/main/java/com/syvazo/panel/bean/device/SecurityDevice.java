/*
 * Handles security plugin commands by routing each cmd to an inherited helper. Delete and rename
 * use the ASK variant when the info has ASK_DATA and the plain variant otherwise. Block
 * configuration, config update, siren test and target-list requests receive both cmd and param.
 * Unsupported commands are logged only, and exceptions raised after the parameter check are caught
 * and logged.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dssupport.utils.DDLog;

import java.util.Map;

public class SecurityDevice extends BasePluginDevice {

    public SecurityDevice(String id, int deviceType, String deviceSubCategory, String fatherId) {
        super(id, deviceType, deviceSubCategory, null, fatherId);
    }


    @Override
    public void submit(Map param) {
        DDLog.i(TAG, "submit param: " + param);
        // Only a null or empty map throws to the caller; later exceptions are caught below.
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
                // Block configuration is routed here along with the config, siren and target-list
                // commands.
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
                // Unknown commands are logged and produce no dispatched result.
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
