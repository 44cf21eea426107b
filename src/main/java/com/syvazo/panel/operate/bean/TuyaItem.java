/*
 * Describes one entry in a device list by name, id and an int type code. Helper predicates answer
 * questions about that code by grouping the constants into smart plugs, colour lights and switch
 * bots, with their on, off, loading and offline states. Only setType keeps the isOn flag in step
 * with the type, and only for the two-way switch bot on and off codes. The other fields (pid,
 * sendid, stype, decodeid, isShow, isAskPlug) are plain storage that the helpers never read.
 */
package com.syvazo.panel.operate.bean;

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

    public static final int ADDACCESSORY = 10;

    public static final int TUYA_SMARTPLUGIN_ON = 11;

    public static final int TUYA_SMARTPLUGIN_OFF = 12;

    public static final int TUYA_SMARTPLUGIN_LOADING = 13;

    public static final int TUYA_SMARTPLUGIN_OFFLINE = 14;

    public static final int TUYA_LIGHT = 18;



    public static final int SMARTPLUGIN = 15;

    public static final int TUYA_SMARTPLUGIN = 16;

    /**
     * Stands outside the 0–31 sequence. No helper below tests for it.
     */
    public static final int MOTION_RECORD = 111;

    public static final int DOOR_SENSOR_OLD = 19;

    public static final int DOOR_SENSOR_NEW = 20;

    public static final int DOOR_SENSOR_VIBRATION_NEW = 21;

    public static final int DOOR_SENSOR_VIBRATION_OLD = 22;

    /**
     * The switch bot constants take values of their own, apart from the door sensor group, so
     * isSwitchBot is true for types 23 to 31 alone.
     */
    public static final int SWITCH_BOT_NO_STATUS = 28;

    public static final int SWITCH_BOT_ONE = 29;

    public static final int SWITCH_BOT_ONE_OFFLINE = 30;

    public static final int SWITCH_BOT_ONE_LOADING = 31;

    public static final int SWITCH_BOT_TWO_ON = 23;

    public static final int SWITCH_BOT_TWO_OFF = 24;

    public static final int SWITCH_BOT_TWO_OFFLINE = 25;

    public static final int SWITCH_BOT_LOADING_ON = 26;

    public static final int SWITCH_BOT_LOADING_OFF = 27;

    /**
     * Matches only type 14 and type 7. The plain smart plug offline code 3 returns false.
     */
    public boolean isTuyaOffline() {
        return type == TUYA_SMARTPLUGIN_OFFLINE || type == LIGHT_OFFLINE;
    }

    /**
     * True for types 11 to 14 and 4 to 7, which is the union of the two helpers below.
     */
    public boolean isTuya() {
        return isTuyaSmartPlugin() || isTuyaColorLight();
    }

    public boolean isTuyaSmartPlugin() {
        return type == TUYA_SMARTPLUGIN_ON || type == TUYA_SMARTPLUGIN_OFF || type == TUYA_SMARTPLUGIN_LOADING || type == TUYA_SMARTPLUGIN_OFFLINE;
    }

    public boolean isTuyaColorLight() {
        return type == LIGHT_ON || type == LIGHT_OFF || type == LIGHT_LOADING || type == LIGHT_OFFLINE;
    }

    /**
     * The constructors assign type directly instead of calling setType. An item built with
     * SWITCH_BOT_TWO_ON therefore still reports isOn false until setType or setOn is called.
     */
    public TuyaItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Leaves type at its default 0, which equals SMARTPLUGIN_ON, so none of the Tuya or switch bot
     * helpers match. The isOn constructor below also leaves type at 0.
     */
    public TuyaItem(String name, String id) {
        this.name = name;
        this.id = id;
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

    public TuyaItem(String id, String name, boolean isOn) {
        this.id = id;
        this.name = name;
        this.isOn = isOn;
    }

    public int getType() {
        return type;
    }

    /**
     * Keeps isOn in step for the two-way switch bot: type 23 sets it true and type 24 sets it
     * false. Any other type, including the loading and offline switch bot codes, leaves isOn as it
     * was.
     */
    public void setType(int type) {
        this.type = type;
        if (type == SWITCH_BOT_TWO_ON) {
            setOn(true);
        } else if (type == SWITCH_BOT_TWO_OFF) {
            setOn(false);
        }
    }

    String name;
    int type;
    String id;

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

    /**
     * Defaults to true, so a new item counts as shown until setShow(false) is called.
     */
    boolean isShow = true;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private boolean isAskPlug;

    public boolean isAskPlug() {
        return isAskPlug;
    }

    public void setAskPlug(boolean askPlug) {
        isAskPlug = askPlug;
    }

    private String sendid;
    private String stype;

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
        return isSwitchBotOne() || isSwitchBotTwo() || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON || type == SWITCH_BOT_ONE_LOADING || type == SWITCH_BOT_NO_STATUS;
    }

    /**
     * Matches the one-way switch bot codes 29 to 31. SWITCH_BOT_NO_STATUS (28) belongs to neither
     * this group nor the two-way group, only to isSwitchBot.
     */
    public boolean isSwitchBotOne() {
        return type == SWITCH_BOT_ONE || type == SWITCH_BOT_ONE_OFFLINE || type == SWITCH_BOT_ONE_LOADING;
    }

    /**
     * Matches the two-way codes 23 to 27, which include both loading states.
     */
    public boolean isSwitchBotTwo() {
        return type == SWITCH_BOT_TWO_ON || type == SWITCH_BOT_TWO_OFF || type == SWITCH_BOT_TWO_OFFLINE || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON;
    }

    /**
     * True for every switch bot code except 29, 23 and 24, that is, for the loading, offline and
     * no-status states. Every type outside 23 to 31 returns false.
     */
    public boolean isCannotClick() {
        return type == SWITCH_BOT_ONE_LOADING || type == SWITCH_BOT_NO_STATUS || type == SWITCH_BOT_ONE_OFFLINE || type == SWITCH_BOT_TWO_OFFLINE || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON;
    }

    /**
     * Matches codes 31, 26 and 27. The loading plug and light codes 2, 6 and 13 are not included.
     */
    public boolean isSwitchBotLoading() {
        return type == SWITCH_BOT_ONE_LOADING || type == SWITCH_BOT_LOADING_OFF || type == SWITCH_BOT_LOADING_ON;
    }

    private boolean isOn;

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String decodeid;

    public String getDecodeid() {
        return decodeid;
    }

    public void setDecodeid(String decodeid) {
        this.decodeid = decodeid;
    }
}
