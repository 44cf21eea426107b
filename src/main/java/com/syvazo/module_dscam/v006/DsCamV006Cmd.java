/*
 * Adds two floodlight command names to the shared camera command set.
 */
package com.syvazo.module_dscam.v006;

import com.syvazo.module_dscam.bean.DsCamCmd;

public class DsCamV006Cmd extends DsCamCmd {
    public static final String SET_FLOODLIGHT = "set_floodlight";
    public static final String SET_AUTO_FLOODLIGHT = "set_auto_floodlight";
}
