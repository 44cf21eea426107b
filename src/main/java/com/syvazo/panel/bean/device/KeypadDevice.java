/*
 * Handles keypad plugin commands and supports only delete and rename. Each goes to the inherited
 * plain helper when the device info lacks ASK_DATA, and to the ASK helper otherwise. Other
 * commands are logged and dropped, and exceptions after the parameter check are logged rather than
 * thrown.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dssupport.utils.DDLog;

import java.util.Map;

public class KeypadDevice extends BasePluginDevice {

    public KeypadDevice(String id, int deviceType, String deviceSubCategory, String fatherId) {
        super(id, deviceType, deviceSubCategory, null, fatherId);
    }

    @Override
    public void submit(Map param) {
        DDLog.i(TAG, "submit param: " + param);
        // A null or empty map is the only case here that throws to the caller.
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
                    // The ASK_DATA lookup is repeated for each command, so each call picks its
                    // path from the info as it is at that moment.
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
