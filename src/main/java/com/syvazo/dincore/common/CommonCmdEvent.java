/*
 * Mutable event carrying a command string and an optional extra string; the constructor sets only
 * the command, so extra stays null until setExtra is called. The nested CMD class lists command
 * values.
 */
package com.syvazo.dincore.common;

public class CommonCmdEvent {

    String cmd;

    String extra;
    public CommonCmdEvent(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Values mix upper-case names and lower-case hyphenated strings, so compare against these
     * constants exactly rather than normalising case.
     */
    public static final class CMD {
        public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";
        public static final String GET_HOME_INFO = "GET_HOME_INFO";
        public static final String REMOTE_ADDRESS_UPDATED = "REMOTE_ADDRESS_UPDATED";
        public static final String DSCAM_ADD = "new-ipc";
        public static final String DSCAM_DELETE = "del-ipc";
        public static final String DSCAM_RENAME = "rename-ipc";
        public static final String DSDOORBELL_ADD = "new-door-bell";
        public static final String DSDOORBELL_DELETE = "del-door-bell";
        public static final String DSDOORBELL_RENAME = "rename-door-bell";

        public static final String DELETE_OFFLINE_PANEL = "DELETE_OFFLINE_PANEL";


    }



}
