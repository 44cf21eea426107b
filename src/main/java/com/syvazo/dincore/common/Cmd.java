/*
 * Command name constants plus a helper that builds the standard result map for a command.
 */
package com.syvazo.dincore.common;

import java.util.HashMap;
import java.util.Map;

public abstract class Cmd {

    public static final String SET_NAME = "set_name";
    public static final String ADD_PLUGIN = "ADD_PLUGIN";
    public static final String SET_CAREMODE_PLUGIN = "SET_CAREMODE_PLUGIN";
    public static final String SET_CAREMODE_DATA = "SET_CAREMODE_DATA";
    public static final String ADD_NEWASKPLUGIN = "ADD_NEWASKPLUGIN";


    public static final String COMMON_CMD_DISCONNECT_HOME = "disconnect_home";
    public static final String DELETE_DEVICE = "delete_device";

    /**
     * Status values written by getDefaultResultMap.
     */
    protected static final int SUCCESS = 1;
    protected static final int FAIL = 0;
    public static final String UPDATE_TUYA_DEVICE_NAME = "UPDATE_TUYA_DEVICE_NAME";


    /**
     * Builds a new raw HashMap with four keys: status (1 on success, 0 on failure), an empty
     * errorMessage, an empty result map, and cmd echoing the argument. For example, (false,
     * "set_name") gives status 0 and cmd "set_name". Each call returns fresh maps, so callers may
     * fill result.
     */
    public static Map getDefaultResultMap(boolean isSuccess, String cmd) {
        Map resultMap = new HashMap();
        resultMap.put("status", isSuccess ? SUCCESS : FAIL);
        resultMap.put("errorMessage", "");
        resultMap.put("result", new HashMap<>());
        resultMap.put("cmd", cmd);
        return resultMap;
    }
}
