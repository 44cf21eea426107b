/*
 * Network command names and the "cmd" key name; CMD_GET_PACKAGE and NET_VALUE_GET_PACKAGE hold the
 * same value.
 */
package com.syvazo.dssupport.msctlib.cmd;

public class Cmd {
    public static final String NET_SYSTEM_ONLINE = "SYSTEM_ONLINE";
    public static final String CMD_GET_PACKAGE = "GET_PACKAGE";
    public static final String NET_KEY_CMD = "cmd";
    public static final String NET_VALUE_GET_PACKAGE = "GET_PACKAGE";
}
