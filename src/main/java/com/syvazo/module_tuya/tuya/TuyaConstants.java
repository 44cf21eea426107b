/*
 * Holds the string keys used for Tuya device attributes, such as name, on state, product id, mode,
 * color, brightness, voltage, current and power use.
 */
package com.syvazo.module_tuya.tuya;

public class TuyaConstants {
    public final static String ATTR_NAME = "name";
    public final static String ATTR_IS_ON = "isOn";
    public final static String ATTR_PRODUCT_ID = "productId";
    public final static String ATTR_MODE = "mode";
    public final static String ATTR_COLOR = "color";
    public static final String ATTR_BRIGHTNESS = "brightness";
    public final static String ATTR_VOLTAGE = "voltage";
    public final static String ATTR_CURRENT = "current";
    public final static String ATTR_POWER_CONSUME = "power_consume";


}
