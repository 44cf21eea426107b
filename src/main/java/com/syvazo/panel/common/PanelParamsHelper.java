/*
 * Builds the parameter maps sent as panel commands. Every static builder creates a new HashMap,
 * stores the command name under "cmd", copies its arguments under fixed wire keys and returns the
 * map. Calls therefore share no state, and the caller gets a mutable map it may extend. The int
 * constants supply values for the typed parameters, and the nested annotations, kept only in
 * source, mark which parameters expect them. Several builders reuse one command name and differ
 * only in the keys they add, so the key set, not the cmd alone, decides what a request carries.
 */
package com.syvazo.panel.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PanelParamsHelper {

    /**
     * Values sent under "connection" by operationWsConnection: 1 to connect, -1 to disconnect.
     */
    public static final int WEB_SOCKET_CONNECT = 1;
    public static final int WEB_SOCKET_DISCONNECT = -1;
    /**
     * Arm types numbered 0 to 3. operationArm sends them as "armStatus" and restrictSmsString
     * sends them as "armType".
     */
    public static final int ARM_TYPE_ARM = 0;
    public static final int ARM_TYPE_HOME_ARM = 1;
    public static final int ARM_TYPE_DISARM = 2;
    public static final int ARM_TYPE_SOS = 3;
    /**
     * Role levels step by ten, so guest 10 is below user 20, which is below admin 30.
     */
    public static final int ROLE_GUEST = 10;
    public static final int ROLE_USER = 20;
    public static final int ROLE_ADMIN = 30;
    /**
     * These repeat ARM_TYPE 0 to 2 (arm, home arm, disarm), but 3 here is home-customize while
     * ARM_TYPE 3 is SOS. The two sets only line up below 3.
     */
    public static final int OPERATE_ARM_ARM = 0;
    public static final int OPERATE_ARM_HOME_ARM = 1;
    public static final int OPERATE_ARM_DISARM = 2;
    public static final int OPERATE_ARM_HOME_CUSTOMIZE = 3;


    /**
     * Wraps a WebSocketConnectOperate value; for example WEB_SOCKET_DISCONNECT gives
     * {cmd=operation_ws_connection, connection=-1}.
     */
    public static Map<String, Object> operationWsConnection(@WebSocketConnectOperate int operate) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "operation_ws_connection");
        params.put("connection", operate);
        return params;
    }


    /**
     * The arm value goes under "armStatus"; for example operationArm(ARM_TYPE_HOME_ARM, true,
     * false) yields {cmd=operation_arm, armStatus=1, force=true, recordDisarm=false}.
     */
    public static Map<String, Object> operationArm(@ArmType int operationArm, boolean force, boolean needRecordDisram) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "operation_arm");
        params.put("armStatus", operationArm);
        params.put("force", force);
        params.put("recordDisarm", needRecordDisram);
        return params;
    }

    /**
     * Delegates with force fixed to false, so the resulting map still carries a "force" key.
     */
    public static Map<String, Object> operationArm(@ArmType int operationArm, boolean needRecordDisram) {
        return operationArm(operationArm, false, needRecordDisram);
    }

    /**
     * Command-only request: the map holds just "cmd", like the other no-argument getters here.
     */
    public static Map<String, Object> operationSos() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "operation_sos");
        return params;
    }

    public static Map<String, Object> getSimCardInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_simcard_info");
        return params;
    }

    /**
     * Unlike operationArm, this builder stores the arm value under "armType".
     */
    public static Map<String, Object> restrictSmsString(@ArmType int operationArm) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "restrict_sms_string");
        params.put("armType", operationArm);
        return params;
    }


    public static Map<String, Object> getExitDelay() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_exitdelay");
        return params;
    }


    /**
     * Delay and tick-tack switch go under "time" and "soundEnable"; the int is passed through
     * unchecked.
     */
    public static Map<String, Object> setExitDelay(int delayTime, boolean switchTicktack) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_exitdelay");
        params.put("time", delayTime);
        params.put("soundEnable", switchTicktack);
        return params;
    }

    public static Map<String, Object> getEntryDelay() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_entrydelay");
        return params;
    }

    /**
     * The three strings are copied as given under "datas", "newaskdatas" and "thirdpartydatas". A
     * null argument still creates its key, with a null value, because HashMap accepts null values.
     * The parameter order (newAskData before thridData) differs from the put order, which does not
     * matter in an unordered map.
     */
    public static Map<String, Object> setEntryDelay(int time, boolean entryDelaySound, String datas, String newAskData, String thridData) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_entrydelay");
        params.put("time", time);
        params.put("entrydelaysound", entryDelaySound);
        params.put("datas", datas);
        params.put("thirdpartydatas", thridData);
        params.put("newaskdatas", newAskData);
        return params;
    }

    public static Map<String, Object> getSirenTime() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_sirentime");
        return params;
    }

    /**
     * One int under "time", the same key set_exitdelay and set_entrydelay use; only cmd tells them
     * apart.
     */
    public static Map<String, Object> setSirenTime(int time) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_sirentime");
        params.put("time", time);
        return params;
    }

    public static Map<String, Object> getHomeArmInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_homearm_info");
        return params;
    }

    /**
     * Same three string keys as setEntryDelay, without the time and sound fields.
     */
    public static Map<String, Object> setHomeArmInfo(String datas, String newAskData, String thridData) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_homearm_info");
        params.put("datas", datas);
        params.put("thirdpartydatas", thridData);
        params.put("newaskdatas", newAskData);
        return params;
    }

    public static Map<String, Object> getDuressInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_duress_info");
        return params;
    }


    /**
     * Sets password and SMS in one request, whereas setDuressPassword and setDuressSms below each
     * send only one of those two keys.
     */
    public static Map<String, Object> initDuressInfo(String password, String sms) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "init_duress_info");
        params.put("password", password);
        params.put("sms", sms);
        return params;
    }


    public static Map<String, Object> enableDuress(boolean enable) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "enable_duress");
        params.put("enable", enable);
        return params;
    }

    public static Map<String, Object> setDuressPassword(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_duress_password");
        params.put("password", password);
        return params;
    }

    public static Map<String, Object> setDuressSms(String sms) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_duress_sms");
        params.put("sms", sms);
        return params;
    }

    public static Map<String, Object> deletePanel() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "delete_panel");
        return params;
    }

    public static Map<String, Object> renamePanel(String newName) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "rename_panel");
        params.put("name", newName);
        return params;
    }

    /**
     * Password and plugin-retention flag travel together under "password" and "retainPlugins".
     */
    public static Map<String, Object> resetPanel(String password, boolean retainPlugins) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "reset_panel");
        params.put("password", password);
        params.put("retainPlugins", retainPlugins);
        return params;
    }

    /**
     * The long timestamp is autoboxed as a Long, so a reader of this map must not cast it to
     * Integer; filters passes through as a string.
     */
    public static Map<String, Object> getPanelEventList(long timeStamp, String filters) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_panel_eventlist");
        params.put("timestamp", timeStamp);
        params.put("filters", filters);
        return params;
    }

    public static Map<String, Object> getEventListSetting() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_eventlist_setting");
        return params;
    }

    /**
     * door is sent as "doorWindow", tamper as "tamper".
     */
    public static Map<String, Object> setEventListSetting(boolean door, boolean tamper) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_eventlist_setting");
        params.put("doorWindow", door);
        params.put("tamper", tamper);
        return params;
    }

    public static Map<String, Object> getPanelSosInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_panel_sosinfo");
        return params;
    }

    public static Map<String, Object> getPanelCidData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_panel_ciddata");
        return params;
    }

    /**
     * Parameter names differ from wire keys: sendCid goes to "enable", cidCode to "contactidcode",
     * countryCode to "countrycode" and cmsPhone to "phone".
     */
    public static Map<String, Object> setPanelCidData(boolean sendCid, String cidCode, String countryCode, String cmsPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_panel_ciddata");
        params.put("enable", sendCid);
        params.put("contactidcode", cidCode);
        params.put("countrycode", countryCode);
        params.put("phone", cmsPhone);
        return params;
    }

    public static Map<String, Object> getTimezone() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_timezone");
        return params;
    }

    public static Map<String, Object> setTimezone(String timezone) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_timezone");
        params.put("timezone", timezone);
        return params;
    }

    public static Map<String, Object> getReadyToArmStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_readytoarm_status");
        return params;
    }

    /**
     * The flag goes under "enable", the same key setPanelCidData and enableDuress use.
     */
    public static Map<String, Object> setReadyToArmStatus(boolean status) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_readytoarm_status");
        params.put("enable", status);
        return params;
    }

    public static Map<String, Object> getAdvancedSetting() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_advanced_setting");
        return params;
    }

    /**
     * setArmSound, setRestrictMode, openPanelBluetooth and setCareModeEnable all send their flag
     * as "on"; only cmd tells them apart.
     */
    public static Map<String, Object> setArmSound(boolean status) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_arm_sound");
        params.put("on", status);
        return params;
    }


    public static Map<String, Object> setRestrictMode(boolean status) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_restrict_mode");
        params.put("on", status);
        return params;
    }

    /**
     * The new password takes the plain "password" key and the old one takes "old_password".
     */
    public static Map<String, Object> setPanelPassword(String oldPassword, String newPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_panel_password");
        params.put("old_password", oldPassword);
        params.put("password", newPassword);
        return params;
    }

    public static Map<String, Object> openPanelBluetooth(boolean opened) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "open_panel_bluetooth");
        params.put("on", opened);
        return params;
    }

    public static Map<String, Object> get4gInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_4g_info");
        return params;
    }

    /**
     * APN goes under "node_name" and username under "user_name", alongside "automatic" and
     * "password".
     */
    public static Map<String, Object> set4gInfo(boolean autoSwitch, String APN, String password, String username) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_4g_info");
        params.put("automatic", autoSwitch);
        params.put("node_name", APN);
        params.put("password", password);
        params.put("user_name", username);
        return params;
    }

    public static Map<String, Object> getCmsInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_cms_info");
        return params;
    }

    /**
     * protocolName and info are sent as given; info is a single string, so the caller must encode
     * any structure inside it.
     */
    public static Map<String, Object> setCmsInfo(String protocolName, String info) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_cms_info");
        params.put("protocolName", protocolName);
        params.put("info", info);
        return params;
    }

    public static Map<String, Object> getCareMode() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_caremode");
        return params;
    }

    /**
     * setCareModeEnable, setCareModeNoAction and setCareModeAlarmDelayTime share cmd
     * "set_caremode". Each adds one key ("on", "noActionTime" or "alarmDelayTime"), so the key
     * present is what distinguishes them, and each map carries one field.
     */
    public static Map<String, Object> setCareModeEnable(boolean opened) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_caremode");
        params.put("on", opened);
        return params;
    }

    /**
     * The int is stored as given; for example 30 yields {cmd=set_caremode, noActionTime=30}.
     */
    public static Map<String, Object> setCareModeNoAction(int minute) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_caremode");
        params.put("noActionTime", minute);
        return params;
    }

    public static Map<String, Object> setCareModeAlarmDelayTime(int second) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_caremode");
        params.put("alarmDelayTime", second);
        return params;
    }

    public static Map<String, Object> setCareModePlugins(String plugins) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_caremode_plugins");
        params.put("plugins", plugins);
        return params;
    }

    public static Map<String, Object> cancelCareModeSos() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "caremode_cancel_sos");
        return params;
    }

    public static Map<String, Object> noActionCareModeSos() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "caremode_noaction_sos");
        return params;
    }

    /**
     * Selects the task by flag: true sends "TASK_HOMEARM" and false sends "TASK_ARM".
     */
    public static Map<String, Object> getUnClosePlugs(boolean isHoneArm) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_unclose_plugs");
        params.put("task", isHoneArm ? "TASK_HOMEARM" : "TASK_ARM");
        return params;
    }


    public static Map<String, Object> getExceptionPlugs() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_exception_plugs");
        return params;
    }

    public static Map<String, Object> getPanelMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_panel_message");
        return params;
    }

    /**
     * Language id goes under "langID", the same key setMessageTemplate pairs with its "message"
     * text.
     */
    public static Map<String, Object> setMessageLanguage(String language) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_message_language");
        params.put("langID", language);
        return params;
    }

    public static Map<String, Object> setMessageTemplate(String language, String template) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_message_template");
        params.put("langID", language);
        params.put("message", template);
        return params;
    }

    public static Map<String, Object> getPlugsAndMembers() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_plugsandmembers");
        return params;
    }

    /**
     * Paired with stopRoundRobinPluginState; both send only their cmd.
     */
    public static Map<String, Object> startRoundRobinPluginState() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "start_round_robin_plugin_state");
        return params;
    }

    public static Map<String, Object> stopRoundRobinPluginState() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "stop_round_robin_plugin_state");
        return params;
    }

    public static Map<String, Object> getCustomizeSmartPlugs() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_customize_smart_plugs");
        return params;
    }

    /**
     * This builder and testSirenSmartButton use upper-case keys ("ID", "SEND_ID"), unlike most of
     * the lower-case keys here.
     */
    public static Map<String, Object> saveCustomizeSmartPlugs(String id, String sendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "save_customize_smart_plugs");
        params.put("ID", id);
        params.put("SEND_ID", sendId);
        return params;
    }

    public static Map<String, Object> rollbackArmState() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "rollback_arm_state");
        return params;
    }

    /**
     * From here on the cmd strings match PluginCmd constants (plugin_setname, plugin_delete,
     * get_smart_button_config and others). The new name goes under "NAME".
     */
    public static Map<String, Object> setPluginName(String newName) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "plugin_setname");
        params.put("NAME", newName);
        return params;
    }

    public static Map<String, Object> deletePlugin() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "plugin_delete");
        return params;
    }

    public static Map<String, Object> getSmartButtonConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_smart_button_config");
        return params;
    }

    /**
     * The cmd is update_plugin_config, not a smart-button name. The list object itself is put
     * under "actionConfig", so the map reflects any later change the caller makes to that list.
     */
    public static Map<String, Object> updateSmartButtonConfig(ArrayList<JSONObject> configs) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "update_plugin_config");
        params.put("actionConfig", configs);
        return params;
    }

    /**
     * Shares "test_siren" with testSiren and adds "SEND_ID" and "S_TYPE". The cmd parameter is
     * stored under "S_TYPE", so it never overwrites the "cmd" key.
     */
    public static Map<String, Object> testSirenSmartButton(String id, String cmd, int Music, int volume) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "test_siren");
        params.put("SEND_ID", id);
        params.put("S_TYPE", cmd);
        params.put("music", Music);
        params.put("volume", volume);
        return params;
    }

    /**
     * Sends only music and volume, with no "SEND_ID" or "S_TYPE".
     */
    public static Map<String, Object> testSiren(int music, int volume) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "test_siren");
        params.put("music", music);
        params.put("volume", volume);
        return params;
    }

    /**
     * The int type is stored under "CATEGORY".
     */
    public static Map<String, Object> getSmartButtonTargetList(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_target_list");
        params.put("CATEGORY", type);
        return params;
    }


    /**
     * The PluginBlockType int goes under "block" as given.
     */
    public static Map<String, Object> configPluginBlock(@PluginBlockType int block) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "plugin_configblock");
        params.put("block", block);
        return params;
    }


    public static Map<String, Object> changePlugOn(boolean on) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "plug_change_on");
        params.put("on", on);
        return params;
    }

    /**
     * The action is a String marked by RelyActionType and stored under "action".
     */
    public static Map<String, Object> controlRelyAction(@RelyActionType String ralyAction) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "control_rely_action");
        params.put("action", ralyAction);
        return params;
    }

    /**
     * The siren setting string passes through unchanged under "SIREN_DATA".
     */
    public static Map<String, Object> changeSirenSetting(String sirenSetting) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "change_siren_setting");
        params.put("SIREN_DATA", sirenSetting);
        return params;
    }

    public static Map<String, Object> getPluginDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "get_plugin_detail");
        return params;
    }

    /**
     * The flag goes under "push_status".
     */
    public static Map<String, Object> setDoorWindowPushStatus(boolean on) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "set_door_window_push_status");
        params.put("push_status", on);
        return params;
    }



    /**
     * Source-retention marker for role values. The compiler discards it, so it gives no runtime
     * check and is invisible to reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoleType {
    }

    /**
     * Marks int parameters that take ARM_TYPE values, as on operationArm and restrictSmsString.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArmType {
    }

    /**
     * Marker for the OPERATE_ARM values, kept only in source like the others.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArmOperate {
    }

    /**
     * Marks operationWsConnection's argument, which takes the WEB_SOCKET_ values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebSocketConnectOperate {
    }

    /**
     * Marks the String action of controlRelyAction; it is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RelyActionType {
    }

    /**
     * Marks the block int taken by configPluginBlock.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PluginBlockType {
    }
}
