/*
 * Reads HeartLai facts from a Device's stored fields. It checks whether the provider is heartlai,
 * how cameraStatus compares with the HeartLaiConstants status values, and whether the password is
 * admin. It also gives mirror and flip flags from a flip value and the ipc_type in the sourceData
 * JSON. The boolean device checks return false for a null device.
 */
package com.syvazo.module_heartlai.util;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.module_heartlai.HeartLaiConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartLaiUtils {

    public static boolean isHeartLaiDevice(Device device) {
        if (device == null) return false;
        String provider = DeviceHelper.getString(device, "provider", "");
        if ("heartlai".equals(provider)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDeviceConnected(Device device) {
        if (device == null) return false;
        // A missing cameraStatus counts as 0. The stored value must be an Integer, or the cast
        // throws ClassCastException.
        return ((Integer) MapUtils.get(device.getInfo(), "cameraStatus", 0)) == HeartLaiConstants.CAMERA_STATUS_ONLINE;
    }

    public static boolean isDeviceConnecting(Device device) {
        if (device == null) return false;
        return ((Integer) MapUtils.get(device.getInfo(), "cameraStatus", 0)) == HeartLaiConstants.CAMERA_STATUS_CONNECTING;
    }

    public static boolean isDeviceWrongPassword(Device device) {
        if (device == null) return false;
        return ((Integer) MapUtils.get(device.getInfo(), "cameraStatus", 0)) == HeartLaiConstants.CAMERA_STATUS_WRONG_PASSWORD;
    }

    public static boolean isDefaultPassword(Device device) {
        if (device == null) return false;
        return "admin".equals(DeviceHelper.getString(device, "password", ""));
    }

    /**
     * Values 1 and 3 mean mirror on, and 2 and 3 mean flip on, so 3 turns on both. Any other
     * value, such as 0 or 4, turns on neither.
     */
    public static boolean isMirrorOn(int flip) {
        return flip == 3 || flip == 1;
    }

    public static boolean isFlipOn(int flip) {
        return flip == 3 || flip == 2;
    }

    /**
     * Any JSONException leaves type at 0. Causes include text that is not a JSON object, an absent
     * ipc_type, or one that cannot be read as an int.
     */
    public static int getSourceDataIpcType(Device device) {
        int type = 0;
        try {
            type = new JSONObject(DeviceHelper.getString(device, "sourceData", "{}")).getInt("ipc_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

}
