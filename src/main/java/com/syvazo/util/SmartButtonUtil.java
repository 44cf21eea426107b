/*
 * Translates smart-button configuration between the service's JSON and string codes and the app's
 * integer codes, display resources and model objects. parseJsonFromService walks the press keys
 * "0", "1" and "2". It hands each entry to parseSceneDataFromJson, which branches on the scenary
 * string to build a SmartButtonSceneData with action and target data, and then stamps the click
 * type taken from the key. Command and label lists come from string-array resources, loaded once
 * through the application context and cached in static fields that every helper shares. Several
 * mappings depend on the order of those arrays, such as the security labels at positions 0, 1 and
 * 2. Lookup helpers return 0, null or -1 for codes they do not know.
 */
package com.syvazo.util;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.SyvaZoApplication;
import com.syvazo.model.SmartButtonActionData;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.model.SmartButtonTargetData;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartButtonUtil {
    // Scene type
    // Each type show a different icon in smart button list item
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartButtonSceneType {
    }

    /**
     * Scene type codes 0 to 4. getSceneTypeByString and getSceneStringByType convert between these
     * and the SERVICE_SCENE_* strings, and -1 is used for an unknown scene string.
     */
    public final static int SCENE_TYPE_SECURITY_CMD = 0;
    public final static int SCENE_TYPE_RING_BELL = 1;
    public final static int SCENE_TYPE_SWITCH_BULB = 2;
    public final static int SCENE_TYPE_SWITCH_PLUG = 3;
    public final static int SCENE_TYPE_CONTROL_SHUTTER = 4;

    // Action type
    // Indicate user operate smart button in what kind of way
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartButtonActionType {
    }

    /**
     * Click codes 0 to 2, converted to and from the SERVICE_ACTION_* keys by getActionTypeByString
     * and getActionStringByActionType.
     */
    public final static int ACTION_TYPE_SINGLE_CLICK = 0;
    public final static int ACTION_TYPE_DOUBLE_CLICK = 1;
    public final static int ACTION_TYPE_LONG_CLICK = 2;

    // Item type
    // Define three different view type to show in smart button list
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartButtonSceneItemType {
    }

    /**
     * Both parse methods in this class build items only with ITEM_TYPE_ACTION.
     */
    public final static int ITEM_TYPE_HEADER = 0;
    public final static int ITEM_TYPE_SCENE = 1;
    public final static int ITEM_TYPE_ACTION = 2;

    // Smart button click action type tag
    // To match the value of service
    public final static String SERVICE_ACTION_SINGLE_PRESS = "0";
    /**
     * Together with the single-press key, these are the top-level keys of the service object;
     * parseJsonFromService looks them up in SERVICE_ACTIONS order.
     */
    public final static String SERVICE_ACTION_DOUBLE_PRESS = "1";
    public final static String SERVICE_ACTION_LONG_PRESS = "2";

    // Smart button action String List
    public final static String[] SERVICE_ACTIONS =
            new String[]{SERVICE_ACTION_SINGLE_PRESS, SERVICE_ACTION_DOUBLE_PRESS, SERVICE_ACTION_LONG_PRESS};

    // Smart button scene string type tag
    // To match the value of service
    public final static String SERVICE_SCENE_SECURITY_CME = "SecurityCMD";
    /**
     * With SERVICE_SCENE_SECURITY_CME, these are the accepted values of the scenary key; matching
     * is exact and case-sensitive, because both the String switch and equals are used.
     */
    public final static String SERVICE_SCENE_RING_BELL = "Doorbell";
    public final static String SERVICE_SCENE_SWITCH_BULB = "Bulb";
    public final static String SERVICE_SCENE_SWITCH_PLUG = "Plug";
    public final static String SERVICE_SCENE_CONTROL_SHUTTER = "Shutter";

    // Smart button security scene's commands on the service
    // [0-Arm 1-Home Arm 2-Sos]
    private final static String SERVICE_CMD_ARM = "TASK_ARM";
    /**
     * Each service command is tied by position to the security command labels: TASK_ARM to index
     * 0, TASK_HOMEARM to 1 and TASK_SOS to 2, as used by getItemCmdByService and
     * getServiceCmdByItemCmd.
     */
    private final static String SERVICE_CMD_HOMEARM = "TASK_HOMEARM";
    private final static String SERVICE_CMD_SOS = "TASK_SOS";

    // Service item key of button action in smart button list data
    public final static String SERVICE_KEY_SCENE = "scenary";// scene item
    /**
     * For plug, bulb and shutter entries the action value is read as an integer index into a
     * command list.
     */
    public final static String SERVICE_KEY_ACTION = "action";// action cmd/On Off
    public final static String SERVICE_KEY_CMD= "cmd";
    public final static String SERVICE_KEY_MUSIC = "music";


    /**
     * Doorbell entries carry volume and music as integer indexes; pluginid and name identify the
     * target in every scene except security.
     */
    public final static String SERVICE_KEY_VOLUME = "volume";
    public final static String SERVICE_KEY_PLUGIN_ID = "pluginid";
    public final static String SERVICE_KEY_NAME = "name";

    // My bulb/plug send id
    public final static String SERVICE_KEY_SEND_ID = "sendid";
    /**
     * Whether a plug entry has stype decides whether it is treated as the app's own plug or as a
     * Tuya plug.
     */
    public final static String SERVICE_KEY_STYPE = "stype";
    public final static String SERVICE_KEY_DTYPE = "dtype";

    public final static String SERVICE_KEY_ACTION_CONF = "action_conf";
    public final static String SERVICE_KEY_CODE = "code";


    /**
     * Lazily filled caches of the resource string arrays. Each is read once through the
     * application context, then returned as-is by every later call, since nothing in this class
     * resets them.
     */
    private static String[] mCmcSecurity;
    private static String[] mCmdMyBulbPlug;
    private static String[] mCmdTuyaPlugin;
    private static String[] mCmdMusic;
    private static String[] mCmdVolume;

    /**
     * Callers index this array at 0, 1 and 2 for arm, home arm and SOS, so the resource must hold
     * at least three entries in that order.
     */
    public static String[] getSecurityCommands() {
        if (mCmcSecurity == null) {
            mCmcSecurity = SyvaZoApplication.getAppContext()
                    .getResources()
                    .getStringArray(R.array.smart_button_cmd_security);
        }
        return mCmcSecurity;
    }

    /**
     * Command labels for the app's own plugs; the parsers take an index from the action key into
     * this list and fall back to 0 when the index is too large.
     */
    public static String[] getMyBulbPlugCommands() {
        if (mCmdMyBulbPlug == null) {
            mCmdMyBulbPlug = SyvaZoApplication.getAppContext()
                    .getResources()
                    .getStringArray(R.array.smart_button_cmd_my_bulb_plug);
        }
        return mCmdMyBulbPlug;
    }

    /**
     * Command labels used for Tuya plugs and for every bulb entry. The bulb index from the service
     * is checked against this length in parseSceneDataFromJson.
     */
    public static String[] getTuyaPluginCommands() {
        if (mCmdTuyaPlugin == null) {
            mCmdTuyaPlugin = SyvaZoApplication.getAppContext()
                    .getResources()
                    .getStringArray(R.array.smart_button_cmd_tuya_plugin);
        }
        return mCmdTuyaPlugin;
    }

    /**
     * The doorbell music index from the service selects an entry here, and that entry's text
     * becomes the action description.
     */
    public static String[] getDoorbellMusics() {
        if (mCmdMusic == null) {
            mCmdMusic = SyvaZoApplication.getAppContext()
                    .getResources()
                    .getStringArray(R.array.smart_button_cmd_music);
        }
        return mCmdMusic;
    }

    /**
     * Loaded and cached the same way as the other command arrays.
     */
    public static String[] getDoorbellVolumes() {
        if (mCmdVolume == null) {
            mCmdVolume = SyvaZoApplication.getAppContext()
                    .getResources()
                    .getStringArray(R.array.smart_button_cmd_volume);
        }
        return mCmdVolume;
    }

    // DDLog tag
    private final static String TAG = SmartButtonUtil.class.getName();

    /**
     * Any value other than the three action types leaves resId at 0, so 0 means no icon.
     */
    public static int getActionIconResId(int action) {
        int resId = 0;
        if (action == ACTION_TYPE_SINGLE_CLICK) {
            resId = R.drawable.icon_smartbtn_action_single_press;
        } else if (ACTION_TYPE_DOUBLE_CLICK == action) {
            resId = R.drawable.icon_smartbtn_action_double_press;
        } else if (ACTION_TYPE_LONG_CLICK == action) {
            resId = R.drawable.icon_smartbtn_action_long_press;
        }
        return resId;
    }

    /**
     * Returns 0 for an unknown action type, as the icon lookup does.
     */
    public static int getActionDesResId(int action) {
        int actionDesId = 0;
        if (action == ACTION_TYPE_SINGLE_CLICK) {
            actionDesId = R.string.scene_action_single_click;
        } else if (ACTION_TYPE_DOUBLE_CLICK == action) {
            actionDesId = R.string.scene_action_double_click;
        } else if (ACTION_TYPE_LONG_CLICK == action) {
            actionDesId = R.string.scene_action_long_click;
        }
        return actionDesId;
    }

    /**
     * Returns 0 for any scene code outside 0 to 4.
     */
    public static int getSceneIconResId(int scene) {
        int actionDesId = 0;
        if (scene == SCENE_TYPE_SECURITY_CMD) {
            actionDesId = R.drawable.img_smartbtn_scenario_security;
        } else if (SCENE_TYPE_RING_BELL == scene) {
            actionDesId = R.drawable.img_smartbtn_scenario_doorbell;
        } else if (SCENE_TYPE_SWITCH_BULB == scene) {
            actionDesId = R.drawable.img_smartbtn_scenario_bulb;
        } else if (SCENE_TYPE_SWITCH_PLUG == scene) {
            actionDesId = R.drawable.img_smartbtn_scenario_plug;
        } else if (SCENE_TYPE_CONTROL_SHUTTER == scene) {
            actionDesId = R.drawable.img_smartbtn_scenario_doorbell;
        }
        return actionDesId;
    }

    /**
     * Returns 0 for any scene code outside 0 to 4, mirroring getSceneIconResId.
     */
    public static int getSceneDesResId(int scene) {
        int actionDesId = 0;
        if (scene == SCENE_TYPE_SECURITY_CMD) {
            actionDesId = R.string.scene_security_commands;
        } else if (SCENE_TYPE_RING_BELL == scene) {
            actionDesId = R.string.scene_ring_doorbell;
        } else if (SCENE_TYPE_SWITCH_BULB == scene) {
            actionDesId = R.string.scene_switch_bulb;
        } else if (SCENE_TYPE_SWITCH_PLUG == scene) {
            actionDesId = R.string.scene_switch_plug;
        } else if (SCENE_TYPE_CONTROL_SHUTTER == scene) {
            actionDesId = R.string.scene_control_roller_shutter;
        }
        return actionDesId;
    }

    /**
     * Only security, bulb and plug scenes have a command list; doorbell, shutter and unknown types
     * return null. For bulb and plug, isTuya picks the Tuya list over the app's own plug list.
     */
    public static String[] getCmdsBySceneType(@SmartButtonSceneType int type, boolean isTuya) {
        String[] cmds = null;
        switch (type) {
            case SCENE_TYPE_SECURITY_CMD:
                cmds = getSecurityCommands();
                break;
            case SCENE_TYPE_SWITCH_BULB:
            case SCENE_TYPE_SWITCH_PLUG:
                cmds = isTuya ? getTuyaPluginCommands() : getMyBulbPlugCommands();
                break;
        }
        return cmds;
    }

    /**
     * For security scenes the icon depends on which label cmd matches, ignoring case; a null or
     * unmatched cmd leaves 0, because equalsIgnoreCase returns false for null. Every other known
     * scene returns a fixed icon whatever cmd holds.
     */
    public static int getCmdIconIdBySceneAmdCmd(@SmartButtonSceneType int scene, String cmd) {
        int cmdIconId = 0;
        if (scene == SCENE_TYPE_SECURITY_CMD) {
            String[] securityCommands = getSecurityCommands();
            if (securityCommands[0].equalsIgnoreCase(cmd)) {// Arm
                cmdIconId = R.drawable.icon_smartbtn_command_arm;
            } else if (securityCommands[1].equalsIgnoreCase(cmd)) {// Home Arm
                cmdIconId = R.drawable.icon_smartbtn_command_homearm;
            } else if (securityCommands[2].equalsIgnoreCase(cmd)) {// SOS
                cmdIconId = R.drawable.icon_smartbtn_command_sos;
            }
        } else if (SCENE_TYPE_RING_BELL == scene) {
            cmdIconId = R.drawable.icon_smartbtn_action_doorbell;
        } else if (SCENE_TYPE_SWITCH_BULB == scene) {
            cmdIconId = R.drawable.icon_smartbtn_command_bulb;
        } else if (SCENE_TYPE_SWITCH_PLUG == scene) {
            cmdIconId = R.drawable.icon_smartbtn_command_plug;
        } else if (SCENE_TYPE_CONTROL_SHUTTER == scene) {
            cmdIconId = R.drawable.icon_smartbtn_action_doorbell;
        }
        return cmdIconId;
    }

    /**
     * Parse the data came from service and generate a list that can be show in
     * the smart button list.
     *
     * @param actionSource The json structure from the service
     * @return Action List
     */
    public static List<SmartButtonSceneData> parseJsonFromService(JSONObject actionSource) {
        // Keys are read in SERVICE_ACTIONS order, so the list comes out as single, double, then
        // long press, and absent keys are skipped. For example, an object with keys "0" and "2"
        // yields two items.
        List<SmartButtonSceneData> result = new ArrayList<>();

        // A null source yields an empty list, not null.
        if (actionSource != null) {
            for (String action : SERVICE_ACTIONS) {

                if (actionSource.has(action)) {
                    // A JSONException on one key is logged and drops only that key's entry; the
                    // remaining keys are still parsed.
                    try {
                        // Scene item come out from service
                        SmartButtonSceneData item = parseSceneDataFromJson(actionSource.getJSONObject(action));
                        // Null means the entry's scene was missing or unknown, so it is left out.
                        // Every non-null item from parseSceneDataFromJson already has action data
                        // set, which the next line depends on.
                        if (item != null) {
                            // The click type is not stored inside the scene JSON; it comes from
                            // the key the entry sat under. For example, key "1" becomes
                            // ACTION_TYPE_DOUBLE_CLICK.
                            item.getActionData().setClickAction(getActionTypeByString(action));
                            result.add(item);
                        }
                    } catch (JSONException e) {
                        DDLog.e(TAG, "Parse action item ERROR.");
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds one action item from a single scene entry by branching on the scenary string, filling
     * action and target data per scene. It returns null for a null object or an unknown scene, and
     * each successful branch sets action data before the item is returned.
     */
    public static SmartButtonSceneData parseSceneDataFromJson(JSONObject actionJson){

        if (actionJson == null){
            DDLog.e(TAG, "Can't create SmartButtonSceneData because the json object is null.");
            return null;
        }

        String scene = DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_SCENE);

        // isEmpty is checked first so that a null scene never reaches getSceneTypeByString, whose
        // String switch would throw on null.
        if (TextUtils.isEmpty(scene)
                ||
                -1 ==  SmartButtonUtil.getSceneTypeByString(scene)) {
            DDLog.e(TAG, "ERROR: current's scene is null or haven't define.");
            return null;
        }

        // The scene type is looked up again here; it cannot be -1, because the check above already
        // returned for that case.
        SmartButtonSceneData item = new SmartButtonSceneData.Builder()
                .setSceneType(SmartButtonUtil.getSceneTypeByString(scene))
                .setItemType(ITEM_TYPE_ACTION)
                .createSmartButtonSceneData();

        if (SERVICE_SCENE_SECURITY_CME.equals(scene)) {//security command type

            // The service's TASK_* code is turned into the localized label at the same position;
            // an unknown code gives a null cmd.
            String cmd = SmartButtonUtil.getItemCmdByService(DDJSONUtil.getString(actionJson, SERVICE_KEY_CMD));
            SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                    .setCmd(cmd)
                    .createSmartButtonActionData();

            item.setActionData(actionData);

            // Find the index of the cmd in the security commands
            String[] securityCommands = SmartButtonUtil.getSecurityCommands();
            // cmdIndex is set only on an exact match, so a null or unmatched cmd leaves it as the
            // builder made it. For example, a cmd equal to the second label sets index 1.
            for (int i = 0; i < securityCommands.length; i++) {
                if (securityCommands[i].equals(cmd)) {
                    actionData.setCmdIndex(i);
                    break;
                }
            }


        } else if (SERVICE_SCENE_RING_BELL.equals(scene)) {// doorbell type

            // The doorbell cmd is always the fixed localized ring-doorbell text, while the volume
            // and music indexes are copied from the entry as given.
            SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                    .setCmd(SyvaZoApplication.getAppContext().getString(R.string.smart_button_ring_doorbell))
                    .setVolumeIndex(DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_VOLUME))
                    .setMusicIndex(DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_MUSIC))
                    .createSmartButtonActionData();

            item.setActionData(actionData);

            // The music index picks a name from the music array, which is translated through
            // Local.s and shown as the command description.
            String targetDes = Local.s(SmartButtonUtil.getDoorbellMusics()[actionData.getMusicIndex()]);
            actionData.setCmdDesc(targetDes);

            // Doorbell targets keep pluginid, sendid, stype and name as strings.
            SmartButtonTargetData targetData = new SmartButtonTargetData.Builder()
                    .setTargetType(SmartButtonTargetData.TARGET_TYPE_BELL)
                    .setTargetId(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_PLUGIN_ID))
                    .setSendid(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_SEND_ID))
                    .setStype(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_STYPE))
                    .setTargetName(DDJSONUtil.getString(actionJson,SmartButtonUtil.SERVICE_KEY_NAME))
                    .createSmartButtonTargetData();

            item.setTargetData(targetData);

        } else if (SERVICE_SCENE_SWITCH_PLUG.equals(scene)) {
            // The action value is an index into a command list that is only chosen below, so it is
            // held here and applied after the target type is known.
            int cmdIndex = DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_ACTION);

            SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                    .createSmartButtonActionData();

            item.setActionData(actionData);

            SmartButtonTargetData targetData = new SmartButtonTargetData.Builder()
                    .setTargetId(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_PLUGIN_ID))
                    .setTargetName(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_NAME))
                    .createSmartButtonTargetData();

            item.setTargetData(targetData);

            String[] cmds;
            // An entry without stype becomes a Tuya plug using the Tuya list. With stype it
            // becomes the app's own plug, which also records sendid, stype and dtype and uses the
            // own-plug list.
            if (!DDJSONUtil.has(actionJson, SmartButtonUtil.SERVICE_KEY_STYPE)) {
                // Means plug device is belong to Tuya
                targetData.setTargetType(SmartButtonTargetData.TARGET_TYPE_TUYA_PLUG);
                cmds = SmartButtonUtil.getTuyaPluginCommands();
            } else {
                targetData.setTargetType(SmartButtonTargetData.TARGET_TYPE_SMART_PLUG);
                targetData.setSendid(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_SEND_ID));
                targetData.setStype(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_STYPE));
                targetData.setDtype(DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_DTYPE));
                cmds = SmartButtonUtil.getMyBulbPlugCommands();
            }

            // An index past the end of the chosen list resets to 0. For example, with a two-entry
            // list an action of 3 becomes index 0 and cmd becomes cmds[0].
            if (cmdIndex >= cmds.length) {
                DDLog.e(TAG, "Error cmd index, reset cmd index to 0.");
                cmdIndex = 0;
            }

            actionData.setCmdIndex(cmdIndex);
            actionData.setCmd(cmds[cmdIndex]);

        } else if (SERVICE_SCENE_SWITCH_BULB.equals(scene)) {
            // Bulbs are always treated as Tuya devices, so the index is checked against the Tuya
            // command list, with the same reset to 0.
            int cmdIndex = DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_ACTION);
            if (cmdIndex >= SmartButtonUtil.getTuyaPluginCommands().length) {
                DDLog.e(TAG, "Error cmd index, reset cmd index to 0.");
                cmdIndex = 0;
            }

            SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                    .setCmdIndex(cmdIndex)
                    .setCmd(SmartButtonUtil.getTuyaPluginCommands()[cmdIndex])
                    .createSmartButtonActionData();

            item.setActionData(actionData);

            SmartButtonTargetData targetData = new SmartButtonTargetData.Builder()
                    .setTargetType(SmartButtonTargetData.TARGET_TYPE_TUYA_BULB)
                    .setTargetId(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_PLUGIN_ID))
                    .setTargetName(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_NAME))
                    .createSmartButtonTargetData();

            item.setTargetData(targetData);

        } else if (SERVICE_SCENE_CONTROL_SHUTTER.equals(scene)) {
            // Shutter entries keep only the raw action index and get no command text;
            // getCmdsBySceneType also offers no list for shutters.
            SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                    .setCmdIndex(DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_ACTION))
                    .createSmartButtonActionData();

            item.setActionData(actionData);

            SmartButtonTargetData targetData = new SmartButtonTargetData.Builder()
                    .setTargetType(SmartButtonTargetData.TARGET_TYPE_SHUTTER)
                    .setTargetId(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_PLUGIN_ID))
                    .setTargetName(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_NAME))
                    .createSmartButtonTargetData();

            item.setTargetData(targetData);
        } else {
            // This line is only reached if a scene passes the earlier check but has no branch
            // here, which the current five scenes do not allow.
            DDLog.e(TAG, "This type of scene have not been defined. SCENE: " + scene);

            return null;
        }


        return item;
    }

    /**
     * Inverse of getSceneTypeByString; an unknown code is logged and yields null.
     */
    public static String getSceneStringByType(@SmartButtonSceneType int type) {
        String s = null;
        switch (type) {
            case SCENE_TYPE_SECURITY_CMD:
                s = SERVICE_SCENE_SECURITY_CME;
                break;
            case SCENE_TYPE_RING_BELL:
                s = SERVICE_SCENE_RING_BELL;
                break;
            case SCENE_TYPE_SWITCH_BULB:
                s = SERVICE_SCENE_SWITCH_BULB;
                break;
            case SCENE_TYPE_SWITCH_PLUG:
                s = SERVICE_SCENE_SWITCH_PLUG;
                break;
            case SCENE_TYPE_CONTROL_SHUTTER:
                s = SERVICE_SCENE_CONTROL_SHUTTER;
                break;
            default:
                DDLog.e(TAG, "This scene type: " + type + " is not define.");
                break;
        }
        return s;
    }

    /**
     * Returns -1 for an unknown scene. The scene must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    @SmartButtonSceneType
    public static int getSceneTypeByString(String scene) {
        @SmartButtonSceneType
        int type = -1;
        switch (scene) {
            case SERVICE_SCENE_SECURITY_CME:
                type = SCENE_TYPE_SECURITY_CMD;
                break;
            case SERVICE_SCENE_RING_BELL:
                type = SCENE_TYPE_RING_BELL;
                break;
            case SERVICE_SCENE_SWITCH_BULB:
                type = SCENE_TYPE_SWITCH_BULB;
                break;
            case SERVICE_SCENE_SWITCH_PLUG:
                type = SCENE_TYPE_SWITCH_PLUG;
                break;
            case SERVICE_SCENE_CONTROL_SHUTTER:
                type = SCENE_TYPE_CONTROL_SHUTTER;
                break;
            default:
                DDLog.e(TAG, "Current scene string from service haven't define in app. SCENE: " + scene);
        }
        return type;
    }

    /**
     * Unknown keys are logged and fall back to 0, which equals ACTION_TYPE_SINGLE_CLICK, so the
     * return value alone cannot tell an unknown key from a single press.
     */
    @SmartButtonActionType
    public static int getActionTypeByString(String action) {
        @SmartButtonActionType
        int type = 0;
        switch (action) {
            case SERVICE_ACTION_SINGLE_PRESS:
                type = ACTION_TYPE_SINGLE_CLICK;
                break;
            case SERVICE_ACTION_DOUBLE_PRESS:
                type = ACTION_TYPE_DOUBLE_CLICK;
                break;
            case SERVICE_ACTION_LONG_PRESS:
                type = ACTION_TYPE_LONG_CLICK;
                break;
            default:
                DDLog.e(TAG, "getActionTypeByString ERROR on default, actionType: " + action);
                break;
        }
        return type;
    }

    /**
     * Inverse of getActionTypeByString; any code other than 0, 1 or 2 returns null.
     */
    public static String getActionStringByActionType(@SmartButtonActionType int type) {
        String actionStr = null;
        switch (type) {
            case ACTION_TYPE_SINGLE_CLICK:
                actionStr = SERVICE_ACTION_SINGLE_PRESS;
                break;
            case ACTION_TYPE_DOUBLE_CLICK:
                actionStr = SERVICE_ACTION_DOUBLE_PRESS;
                break;
            case ACTION_TYPE_LONG_CLICK:
                actionStr = SERVICE_ACTION_LONG_PRESS;
                break;
        }
        return actionStr;
    }

    /**
     * Turns a TASK_* code into the localized label at position 0, 1 or 2; any other code returns
     * null. A null argument throws, as any switch on a null String does.
     */
    public static String getItemCmdByService(String serviceCmd) {
        String itemCmd = null;
        switch (serviceCmd) {
            case SERVICE_CMD_ARM:
                itemCmd = getSecurityCommands()[0];
                break;
            case SERVICE_CMD_HOMEARM:
                itemCmd = getSecurityCommands()[1];
                break;
            case SERVICE_CMD_SOS:
                itemCmd = getSecurityCommands()[2];
                break;
        }
        return itemCmd;
    }

    /**
     * Inverse of getItemCmdByService using exact, case-sensitive comparison, unlike the
     * case-insensitive match in getCmdIconIdBySceneAmdCmd. An unmatched or null label returns
     * null.
     */
    public static String getServiceCmdByItemCmd(String itemCmd) {
        String serviceCmd = null;
        if (getSecurityCommands()[0].equals(itemCmd)) {// arm
            serviceCmd = SERVICE_CMD_ARM;
        } else if (getSecurityCommands()[1].equals(itemCmd)) {// home arm
            serviceCmd = SERVICE_CMD_HOMEARM;
        } else if (getSecurityCommands()[2].equals(itemCmd)) {// sos
            serviceCmd = SERVICE_CMD_SOS;
        }
        return serviceCmd;
    }

    /**
     * Remote-controller variant that accepts only plug and bulb scenes. Security, doorbell and
     * shutter entries pass the scene check but still return null, and the given context supplies
     * the click-action description.
     */
    public static SmartButtonSceneData parseSceneDataForRcFromJson(Context context, JSONObject actionJson) {
        if (actionJson == null) {
            DDLog.e(TAG, "Can't create SmartButtonSceneData because the json object is null.");
            return null;
        }

        String scene = DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_SCENE);

        if (TextUtils.isEmpty(scene) || -1 == SmartButtonUtil.getSceneTypeByString(scene)) {
            DDLog.e(TAG, "ERROR: current's scene is null or haven't define.");
            return null;
        }

        SmartButtonSceneData item = new SmartButtonSceneData.Builder()
                .setSceneType(SmartButtonUtil.getSceneTypeByString(scene))
                .setItemType(ITEM_TYPE_ACTION)
                .createSmartButtonSceneData();

        // Same plug handling as in parseSceneDataFromJson: the presence of stype picks the
        // own-plug list, otherwise the Tuya list is used.
        if (SERVICE_SCENE_SWITCH_PLUG.equals(scene)) {
            int cmdIndex = DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_ACTION);

            SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                    .createSmartButtonActionData();

            item.setActionData(actionData);

            SmartButtonTargetData targetData = new SmartButtonTargetData.Builder()
                    .setTargetId(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_PLUGIN_ID))
                    .setTargetName(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_NAME))
                    .createSmartButtonTargetData();

            item.setTargetData(targetData);

            String[] cmds;
            if (!DDJSONUtil.has(actionJson, SmartButtonUtil.SERVICE_KEY_STYPE)) {
                // Means plug device is belong to Tuya
                targetData.setTargetType(SmartButtonTargetData.TARGET_TYPE_TUYA_PLUG);
                cmds = SmartButtonUtil.getTuyaPluginCommands();
            } else {
                targetData.setTargetType(SmartButtonTargetData.TARGET_TYPE_SMART_PLUG);
                targetData.setSendid(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_SEND_ID));
                targetData.setStype(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_STYPE));
                targetData.setDtype(DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_DTYPE));
                cmds = SmartButtonUtil.getMyBulbPlugCommands();
            }

            // An index past the end of the chosen list resets to 0, so cmds[cmdIndex] below stays
            // within the list for any index that is too large.
            if (cmdIndex >= cmds.length) {
                DDLog.e(TAG, "Error cmd index, reset cmd index to 0.");
                cmdIndex = 0;
            }

            actionData.setCmdIndex(cmdIndex);
            actionData.setCmd(cmds[cmdIndex]);

        } else if (SERVICE_SCENE_SWITCH_BULB.equals(scene)) {
            int cmdIndex = DDJSONUtil.getInt(actionJson, SmartButtonUtil.SERVICE_KEY_ACTION);

            // Bulbs are handled as Tuya bulbs, and the cmd text is taken from the Tuya command
            // list at the service's action index.
            SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                    .setCmdIndex(cmdIndex)
                    .setCmd(SmartButtonUtil.getTuyaPluginCommands()[cmdIndex])
                    .createSmartButtonActionData();

            item.setActionData(actionData);

            SmartButtonTargetData targetData = new SmartButtonTargetData.Builder()
                    .setTargetType(SmartButtonTargetData.TARGET_TYPE_TUYA_BULB)
                    .setTargetId(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_PLUGIN_ID))
                    .setTargetName(DDJSONUtil.getString(actionJson, SmartButtonUtil.SERVICE_KEY_NAME))
                    .createSmartButtonTargetData();

            item.setTargetData(targetData);

        } else {
            DDLog.e(TAG, "This type of scene have not been defined. SCENE: " + scene);

            return null;
        }

        // Runs for both accepted scenes, each of which has set action data, and labels the item
        // with the custom remote controller text; unlike parseJsonFromService, no click action
        // type is set here.
        item.getActionData().setClickActionDes(context.getResources().getString(R.string.smart_button_custom_remote_controller));

        return item;
    }
}
