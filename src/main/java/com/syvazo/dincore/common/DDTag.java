/*
 * Three string tag constants: network, exception and crash.
 */
package com.syvazo.dincore.common;

public class DDTag {
    public static final String NETWORK="network";
    public static final String EXCEPTION="exception";
    public static final String Crash="crash";
}
