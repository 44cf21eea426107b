/*
 * Keys for selectors in SelectorManager; each mode except AUTO maps to one.
 */
package com.syvazo.dssupport.msctlib.selector;

public enum SelectorType {
    PROXY,
    UPNP,
    LAN
}
