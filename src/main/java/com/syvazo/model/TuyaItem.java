/*
 * Represents one device row whose int type code combines the device kind with its current state,
 * so a plug that is on, off, loading or offline has a different code in each case. The is-prefixed
 * predicates group these codes into families, such as Tuya plugs, colour lights and the one-button
 * and two-button switches, and decide whether a row can be clicked. setType keeps the code and the
 * isOn flag in step, but only for the two-button on and off codes. The class is Serializable, so
 * default Java serialization writes its fields.
 */
package com.syvazo.model;

import java.io.Serializable;

public class TuyaItem implements Serializable {
    public static final int SMARTPLUGIN_ON = 0;
    public static final int SMARTPLUGIN_OFF = 1;
    public static final int SMARTPLUGIN_LOADING = 2;
    public static final int SMARTPLUGIN_OFFLINE = 3;

    public static final int LIGHT_ON = 4;
    public static final int LIGHT_OFF = 5;
    public static final int LIGHT_LOADING = 6;
    public static final int LIGHT_OFFLINE = 7;

    public static final int IPC = 8;
    public static final int SOS = 9;
    public static final int ADDACCESSORY = 10; //Add accessory type in list
    public static final int TUYA_SMARTPLUGIN_ON = 11;
    public static final int TUYA_SMARTPLUGIN_OFF = 12;
    public static final int TUYA_SMARTPLUGIN_LOADING = 13;
    public static final int TUYA_SMARTPLUGIN_OFFLINE = 14;
    public static final int SMARTPLUGIN = 15;
    public static final int TUYA_SMARTPLUGIN = 16;
    public static final int TUYA_LIGHT = 18;

    public static final int DOOR_SENSOR_OLD = 19;
    public static final int DOOR_SENSOR_NEW = 20;
    public static final int DOOR_SENSOR_VIBRATION_NEW = 21;
    public static final int DOOR_SENSOR_VIBRATION_OLD = 22;
    public static final int SWITCH_BOT_NO_STATUS = 28;
    public static final int SWITCH_BOT_ONE = 29;
    public static final int SWITCH_BOT_ONE_OFFLINE = 30;
    public static final int SWITCH_BOT_ONE_LOADING = 31;
    /**
     * The switch codes are not in numeric order: 23 to 27 belong to the two-button family and 28
     * to 31 to the no-status and one-button codes. For this reason the predicates below list codes
     * one by one instead of testing ranges.
     */
    public static final int SWITCH_BOT_TWO_ON = 23;
    public static final int SWITCH_BOT_TWO_OFF = 24;
    public static final int SWITCH_BOT_TWO_OFFLINE = 25;
    public static final int SWITCH_BOT_LOADING_ON = 26;
    public static final int SWITCH_BOT_LOADING_OFF = 27;
    public static final int MOTION_RECORD = 111;

    /**
     * Defaults to true, so a new item is shown until setShow(false) is called.
     */
    boolean isShow = true;
    String name;
    String id;
    String pid;
    int type;
    private boolean isOn;
    private boolean isAskPlug;
    private String sendid;
    private String stype;
    private String decodeid;

    public boolean isTuyaOffline() {
        // An offline Tuya plug (14) and an offline colour light (7) both count here.
        return type == TUYA_SMARTPLUGIN_OFFLINE || type == LIGHT_OFFLINE;
    }

    public boolean isTuya() {
        // True only for the light codes 4 to 7 and the Tuya plug codes 11 to 14.
        return isTuyaSmartPlugin() || isTuyaColorLight();
    }

    public boolean isTuyaSmartPlugin() {
        return type == TUYA_SMARTPLUGIN_ON ||
                type == TUYA_SMARTPLUGIN_OFF ||
                type == TUYA_SMARTPLUGIN_LOADING ||
                type == TUYA_SMARTPLUGIN_OFFLINE;
    }

    public boolean isTuyaColorLight() {
        return type == LIGHT_ON ||
                type == LIGHT_OFF ||
                type == LIGHT_LOADING ||
                type == LIGHT_OFFLINE;
    }

    public TuyaItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * Setting SWITCH_BOT_TWO_ON or SWITCH_BOT_TWO_OFF also updates isOn; any other code leaves
     * isOn unchanged. The constructors assign type directly and skip this step, so an item
     * constructed with SWITCH_BOT_TWO_ON keeps isOn false until setType or setOn is called.
     */
    public void setType(int type) {
        this.type = type;
        if (type == SWITCH_BOT_TWO_ON) {
            setOn(true);
        } else if (type == SWITCH_BOT_TWO_OFF) {
            setOn(false);
        }
    }

    public TuyaItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    public TuyaItem(String id, String name, boolean isOn) {
        this.id = id;
        this.name = name;
        this.isOn = isOn;
    }

    public TuyaItem(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public TuyaItem(String id, String name, int type, String pid) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.pid = pid;
    }

    public boolean isAskPlug() {
        return isAskPlug;
    }

    public void setAskPlug(boolean askPlug) {
        isAskPlug = askPlug;
    }

    public String getSendid() {
        return sendid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public boolean isSwitchBotOffline() {
        return type == SWITCH_BOT_ONE_OFFLINE || type == SWITCH_BOT_TWO_OFFLINE;
    }
    public boolean isSwitchBot() {
        // Taken together, these checks cover every switch code from 23 to 31.
        return isSwitchBotOne() || isSwitchBotTwo() || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON || type == SWITCH_BOT_ONE_LOADING || type == SWITCH_BOT_NO_STATUS;
    }
    public boolean isSwitchBotOne() {
        return type == SWITCH_BOT_ONE || type == SWITCH_BOT_ONE_OFFLINE || type == SWITCH_BOT_ONE_LOADING;
    }
    public boolean isSwitchBotTwo() {
        return type == SWITCH_BOT_TWO_ON || type == SWITCH_BOT_TWO_OFF || type == SWITCH_BOT_TWO_OFFLINE || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON;
    }
    public boolean isCannotClick() {
        // True for the no-status, offline and loading switch codes. A two-button switch that is on
        // or off, or a one-button switch at SWITCH_BOT_ONE, can still be clicked, and any code
        // outside the switch family returns false.
        return type == SWITCH_BOT_NO_STATUS || type == SWITCH_BOT_ONE_OFFLINE || type == SWITCH_BOT_TWO_OFFLINE || type == SWITCH_BOT_ONE_LOADING || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON;
    }
    public boolean isSwitchBotLoading() {
        // The one-button family has a single loading code, while the two-button family has
        // separate loading codes for on and off.
        return  type == SWITCH_BOT_ONE_LOADING || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON;
    }
    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    @Deprecated
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDecodeid() {
        return decodeid;
    }

    public void setDecodeid(String decodeid) {
        this.decodeid = decodeid;
    }
}
