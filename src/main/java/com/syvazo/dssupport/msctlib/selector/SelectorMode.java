/*
 * AUTO lets SelectorManager choose among the three fixed selector kinds.
 */
package com.syvazo.dssupport.msctlib.selector;

public enum  SelectorMode {

    AUTO,
    PROXY,
    UPNP,
    LAN
}
