/*
 * Command names used as the "cmd" value in maps sent to submit and in dispatched results;
 * TuyaBlubDevice handles the on, colour and mode commands.
 */
package com.syvazo.module_tuya.tuya;

import com.syvazo.dincore.common.Cmd;

public class TuyaCmd extends Cmd {

    public static final String TUYA_SET_ON = "tuya_set_on";

    //color: int ;brightness:double 0~1
    public static final String TUYA_SET_BLUB_COLOR = "tuya_set_blub_color";

    //mode:"colour" "white"
    public static final String TUYA_SET_BLUB_MODE = "tuya_set_blub_mode";

    public static final String TUYA_GET_ENERGY = "tuya_get_energy";
}
