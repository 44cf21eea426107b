/*
 * Holds fixed connection constants: server and base URL prefixes, a service port and a domain.
 */
package com.syvazo.dssupport.msctlib;

public class Config {

    public static final String SERVER = "http://";
    public static final int SERVICE_PORT = 1033;
    public static final String DOMAIN = "";
    public static final String URL_BASE = "http://";




}
