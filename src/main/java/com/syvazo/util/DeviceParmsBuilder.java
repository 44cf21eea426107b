package com.syvazo.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the argument map of a device command: "cmd" and its parameters.
 */
public class DeviceParmsBuilder {

    private final Map<String, Object> parms = new HashMap<>();

    public static DeviceParmsBuilder newBuilder() {
        return new DeviceParmsBuilder();
    }

    public DeviceParmsBuilder cmd(String cmd) {
        parms.put("cmd", cmd);
        return this;
    }

    public DeviceParmsBuilder parm(String key, Object value) {
        parms.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return parms;
    }
}
