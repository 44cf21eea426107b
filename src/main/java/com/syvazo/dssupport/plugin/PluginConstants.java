/*
 * Holds the shared codes of the plugin package: two-character hex sType codes (TYPE_), the display
 * names they resolve to (NAME_), and the dType and big-type values that decide how an sType is
 * rewritten. PluginTypeHelper keys its name map and its capability lists by the TYPE_ strings.
 * PluginTypeTransformHelper compares the BIG_TYPE_ and TYPE_ strings to turn alias codes into a
 * code that the map holds. Every comparison uses String.equals, so a code must match these
 * uppercase texts exactly.
 */
package com.syvazo.dssupport.plugin;

public class PluginConstants {


    /**
     * These two hold the same text as TYPE_01 and TYPE_02, so a string check alone cannot tell
     * them apart. In PluginTypeHelper.getNameByBigIDAndSType only a dType of 12 separates the WIFI
     * names from the Remote Controller name that 01 and 02 get in the map.
     */
    public final static String TUYA_SWITCH="01";
    public final static String TUYA_BLUB="02";

    /**
     * The trailing codes give one sType per name, but the map in PluginTypeHelper sends several
     * codes to the same name; for example Door Window Sensor comes from 0B, 11, 16, 1C, 25, 38, 3D
     * and 50.
     */
    public final static String NAME_SMART_LIGHT="Smart Light"; // 13
    public final static String NAME_WIRELESS_SIREN="Wireless Siren"; //14
    public final static String NAME_SMART_PLUG="Smart Plug"; //15
    public final static String NAME_DISTANCE_SENSOR="Distance Sensor"; //17
    public final static String NAME_VIBRATION_SENSOR="Vibration Sensor"; // 19
    public final static String NAME_WIRELESS_KEYPAD="Wireless Keypad"; // 1B
    public final static String NAME_IPC_CAMERA="IP Camera"; //1F
    public final static String NAME_DOOR_WINDOW_SENSOR="Door Window Sensor"; // 0B
    public final static String NAME_PIR_SENSOR="PIR Sensor"; // 09
    public final static String NAME_GAS_SENSOR="Gas Sensor"; // 0A
    public final static String NAME_SMOKE_SENSOR="Smoke Sensor"; // 05
    public final static String NAME_SMART_BUTTON="Smart Button"; // 3B
    public final static String NAME_PANIC_BUTTON="Panic Button"; //07 30
    public final static String NAME_REMOTE_CONTROLLER="Remote Controller"; //0D
    public final static String NAME_LIQUID_SENSOR="Liquid Sensor"; // 0E 18
    public final static String NAME_CO_DETECTOR="CO Detector"; // 31
    public final static String NAME_OUTDOOR_PIR="Outdoor PIR"; // 32
    public final static String NAME_OUTDOOR_BEAM="Outdoor Beam"; // 33
    public final static String NAME_RFID_TAG="RFID Tag"; //37
    /**
     * No map entry holds the two WIFI names; they are returned only by getNameByBigIDAndSType when
     * dType is 12, with sType 01 giving the plug and any other sType giving the bulb.
     */
    public final static String NAME_TUYA_SMART_PLUGIN="WIFI Plug"; // 12 - 01
    public final static String NAME_TUYA_BULB="WIFI Bulb"; //12 - 02
    public final static String NAME_ROLLER_SHUTTER="Roller Shutter"; // 12
    public final static String NAME_WIRED_BRIDGE="Wired Bridge"; // 3F


    /**
     * transformSTypeByBigTypeAndSType compares these strings with equals, so the big type it is
     * given must be the exact decimal text, such as "10".
     */
    public final static String BIG_TYPE_1="1";
    public final static String BIG_TYPE_3="3";
    public final static String BIG_TYPE_4="4";
    public final static String BIG_TYPE_5="5";
    public final static String BIG_TYPE_6="6";
    public final static String BIG_TYPE_7="7"; // keypad
    public final static String BIG_TYPE_8="8"; // panic button
    public final static String BIG_TYPE_10="10"; // pir sensor/door&window
    public final static String BIG_TYPE_0="0";
    /**
     * The int dTypes equal the literals that transformSTypeByDTypeAndSType and
     * getNameByBigIDAndSType compare against, where the dType is the first hex character of an id
     * parsed with radix 16.
     */
    public final static int D_TYPE_5=5;
    public final static int D_TYPE_6=6;
    public final static int D_TYPE_7=7; // keypad
    public final static int D_TYPE_8=8; // panic button 07
    public final static int D_TYPE_10=10; // 17、16、1C、18、19
    public final static int D_TYPE_4=4; // siren
    public final static int D_TYPE_0=0;
    public final static int D_TYPE_12=12; // tuya plug / bulb

    public final static int CATEGORY_0=0;
    public final static int CATEGORY_10=10;
    public final static int CATEGORY_12=12;

    /**
     * Each TYPE_ value is an sType: the two hex characters at positions 1–2 of a plugin's hex id,
     * used as map and list keys in PluginTypeHelper.
     */
    public final static String TYPE_13="13";
    public final static String TYPE_14="14";
    public final static String TYPE_15="15";
    public final static String TYPE_17="17";
    public final static String TYPE_19="19";
    public final static String TYPE_1B="1B";
    public final static String TYPE_1F="1F";
    public final static String TYPE_0B="0B";
    public final static String TYPE_09="09";
    public final static String TYPE_0A="0A";
    public final static String TYPE_05="05";
    public final static String TYPE_02="02";
    public final static String TYPE_08="08";
    public final static String TYPE_01="01";
    public final static String TYPE_04="04";
    public final static String TYPE_07="07";
    public final static String TYPE_30="30";
    public final static String TYPE_0D="0D";
    public final static String TYPE_0E="0E";
    public final static String TYPE_18="18";
    public final static String TYPE_06="06";
    public final static String TYPE_CC="CC";
    /**
     * 80 is not a key in the name map; only transformSTypeByDTypeAndSType with dType 0 rewrites
     * it, to 1C, which gives Door Window Sensor.
     */
    public final static String TYPE_50="50";
    public final static String TYPE_5C="5C";
    public final static String TYPE_80="80";
    public final static String TYPE_3E="3E"; // smart plug ,which supports power level.
    public final static String TYPE_21="21";
    public final static String TYPE_22="22";
    public final static String TYPE_31="31"; // co DETECTOR
    public final static String TYPE_32="32"; // Outdoor PIR
    public final static String TYPE_33="33"; // Outdoor Beam
    public final static String TYPE_37="37"; // RFID Tag
    public final static String TYPE_11="11";
    public final static String TYPE_12="12";
    public final static String TYPE_1C="1C"; // door window sensor
    public final static String TYPE_23="23"; // Panic Button

    public final static String TYPE_24="24"; // PIR
    public final static String TYPE_1E="1E"; // Remote Conntroller
    public final static String TYPE_16="16"; // door window sensor
    public final static String TYPE_25="25"; // door window sensor

    public final static String TYPE_2C="2C";
    public final static String TYPE_2F="2F"; // keypad
    public final static String TYPE_2E="2E"; // liquid sensor
    public final static String TYPE_2D="2D"; // smoke sensor
    public final static String TYPE_34="34"; // siren
    public final static String TYPE_35="35"; // siren
    public final static String TYPE_36="36"; // pir
    public final static String TYPE_38="38"; // door sensor
    public final static String TYPE_3D="3D"; // door sensor
    public final static String TYPE_39="39"; // liquid sensor
    public final static String TYPE_3B="3B"; // button
    public final static String TYPE_3A="3A"; // remote controller
    public final static String TYPE_3C="3C"; // smoke sensor
    public final static String TYPE_3F="3F"; // wired bridge


}
