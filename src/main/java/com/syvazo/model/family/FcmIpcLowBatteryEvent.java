/*
 * Immutable record of five strings about one IPC: a home id, its name, a pid, a message text and a
 * provider. All five are set once by the single constructor and read through getters.
 */
package com.syvazo.model.family;

public class FcmIpcLowBatteryEvent {
    private final String homeId;
    private final String ipcName;
    private final String pid;
    private final String message;
    private final String provider;

    /**
     * All five parameters are strings, so the argument order must be kept exactly; swapping two
     * still compiles and stores the values in the wrong fields.
     */
    public FcmIpcLowBatteryEvent(String homeId, String ipcName, String pid, String message, String provider) {
        this.homeId = homeId;
        this.ipcName = ipcName;
        this.pid = pid;
        this.message = message;
        this.provider = provider;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getIpcName() {
        return ipcName;
    }

    public String getPid() {
        return pid;
    }

    public String getMessage() {
        return message;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public String toString() {
        return "FcmIpcLowBatteryEvent{" +
                "homeId='" + homeId + '\'' +
                ", ipcName='" + ipcName + '\'' +
                ", pid='" + pid + '\'' +
                ", message='" + message + '\'' +
                ", provider='" + provider + '\'' +
                '}';
    }
}
