/*
 * Three lower-case string tags: crash, exception and network.
 */
package com.syvazo.config;

public class DDTag {
    public static final String Crash = "crash";
    public static final String EXCEPTION = "exception";
    public static final String NETWORK = "network";
}
