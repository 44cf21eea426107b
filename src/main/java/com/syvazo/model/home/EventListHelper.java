/*
 * Process-wide helper for the event list. It keeps a bitmask of the event categories to show,
 * loaded from DBUtil under "KEY_EVENT_LIST_FILTER" and saved back there, and turns that mask into
 * the category index array sent with requests. It also maps command strings to localized labels
 * and to a severity level, and hands out one shared EventListComparator. The mask is read only
 * once, when the singleton is built, so later changes must go through updateLocalMark to stay in
 * step with storage.
 */
package com.syvazo.model.home;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.model.EventListComparator;
import com.syvazo.util.DBUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONArray;

public class EventListHelper {

    /**
     * Severity values returned by getEventLevelByCmd; any command not listed there ends up as
     * EVENT_LEVEL_NORMAL.
     */
    public static final int EVENT_LEVEL_ALARM = 0;
    public static final int EVENT_LEVEL_SECURITY = 1;
    public static final int EVENT_LEVEL_NORMAL = 2;
    /**
     * One bit per category, combined in localFilter. Bit n becomes index n in
     * getRequestFilterParams, so MARK_OPERATION (8, bit 3) is sent as 3.
     */
    public static final int MARK_ALARM = 0x1;
    public static final int MARK_SECURITY_STATUS = 0x1 << 1;
    public static final int MARK_ACCESSORY_ONLINE_STATUS = 0x1 << 2;
    public static final int MARK_OPERATION = 0x1 << 3;
    public static final int MARK_DOOR_WINDOW_STATUS = 0x1 << 4;
    public static final int MARK_TEMPER_ALARM = 0x1 << 5;
    private static final String TAG = EventListHelper.class.getSimpleName();
    /**
     * Created once per helper, and every getEventComparator call returns this same object.
     */
    private EventListComparator mEventComparator = new EventListComparator();
    //1：Alarms，2：Arm state，4：Accessory online state，8：User action
    private int localFilter;

    /**
     * Runs once, through Holder. A stored mask wins even if it is 0. Otherwise the default is
     * 1|2|4|8 = 15, which leaves the door/window and temper bits off.
     */
    private EventListHelper() {

        if (DBUtil.Exists("KEY_EVENT_LIST_FILTER")) {
            localFilter = DBUtil.Num("KEY_EVENT_LIST_FILTER");
        } else {
            localFilter = MARK_ALARM | MARK_SECURITY_STATUS | MARK_ACCESSORY_ONLINE_STATUS | MARK_OPERATION;
        }
    }

    /**
     * Holder is initialised on the first call, and the JVM initialises a class only once, so every
     * caller gets the same instance.
     */
    public static EventListHelper getInstance() {
        return Holder.instance;
    }

    public EventListComparator getEventComparator() {

        return mEventComparator;

    }

    /**
     * Known commands return their Local.s translation. Both password commands share one label, and
     * so do EVENT_LOWERPOWER and IPC_LOW_BATTERY. The two TASK_FC_SOS commands share a string
     * resource and are the only ones that use context. Unknown commands, including null, come back
     * unchanged.
     */
    public String getCmdName(Context context, String cmd) {

        if ("TASK_ARM".equals(cmd)) {
            return Local.s("Arm");
        } else if ("TASK_DISARM".equals(cmd)) {
            return Local.s("Disarm");
        } else if ("TASK_HOMEARM".equals(cmd)) {
            return Local.s("HomeArm");
        } else if ("TASK_SOS".equals(cmd)) {
            return Local.s("SOS");
        } else if ("SET_PASSWORD".equals(cmd) || "RESET_PASSWORD".equals(cmd)) {
            return Local.s("Device password changed");
        } else if ("LOW_BATTERY".equals(cmd)) {
            return Local.s("Device low battery");
        } else if ("TASK_INTIMIDATIONALARM_SOS".equals(cmd)) {
            return Local.s("Duress Alarm");
        } else if ("EVENT_LOWERPOWER".equals(cmd)) {
            return Local.s("Low Battery");
        } else if ("TASK_ANTIINTERFER_SOS".equals(cmd)) {
            return Local.s("Anti-interference Alarm");
        } else if ("SET_SMART_PLUG_ENABLE_ON".equals(cmd)) {
            return Local.s("Switch-ON");
        } else if ("SET_SMART_PLUG_ENABLE_OFF".equals(cmd)) {
            return Local.s("Switch-OFF");
        } else if ("TASK_SMARTFOLLOWING".equals(cmd)) {
            return Local.s("Smart Following");
        } else if ("TASK_FC_SOS".equals(cmd)) {
            return Local.s(context.getResources().getString(R.string.door_tamper_alarm));
        } else if ("TASK_FC_SOS_PANEL".equals(cmd)) {
            return Local.s(context.getResources().getString(R.string.door_tamper_alarm));
        } else if ("PLUGIN_OFFLINE".equals(cmd)) {
            return Local.s("No Response");
        } else if ("PLUGIN_ONLINE".equals(cmd)) {
            return Local.s("Resume Response");
        } else if ("TY_SWITCH_ON".equals(cmd)) {
            return Local.s("WIFI Plug On");
        } else if ("TY_SWITCH_OFF".equals(cmd)) {
            return Local.s("WIFI Plug Off");
        } else if ("TY_BLUB_ON".equals(cmd)) {
            return Local.s("WIFI Blub On");
        } else if ("TY_BLUB_OFF".equals(cmd)) {
            return Local.s("WIFI Blub Off");
        } else if ("NO_ACTION_SOS".equals(cmd)) {
            return Local.s("Life State Monitoring");
        } else if ("EVENT_TAMPER".equals(cmd)) {
            return Local.s("Tamper triggered");
        } else if ("EVENT_TRIGGER_ON".equals(cmd)) {
            return Local.s("Opened");
        } else if ("EVENT_TRIGGER_OFF".equals(cmd)) {
            return Local.s("Closed");
        } else if ("IPC_LOW_BATTERY".equals(cmd)) {
            return Local.s("Low Battery");
        }
        return cmd;
    }

    public int getEventLevelByCmd(String cmd) {
        int eventLevel = EVENT_LEVEL_NORMAL;
        // This check must come before the switch, because switching on a null String throws
        // NullPointerException; null and "" both yield EVENT_LEVEL_NORMAL.
        if (TextUtils.isEmpty(cmd)) {
            return eventLevel;
        }

        switch (cmd) {
            case "NO_ACTION_SOS":
            case "TASK_SOS":
            case "TASK_INTIMIDATIONALARM_SOS":
            case "TASK_ANTIINTERFER_SOS":
            case "TASK_FC_SOS":
            case "TASK_FC_SOS_PANEL":
                eventLevel = EVENT_LEVEL_ALARM;
                break;
            case "TASK_ARM":
            case "TASK_DISARM":
            case "TASK_HOMEARM":
                eventLevel = EVENT_LEVEL_SECURITY;
                break;
            // These cases repeat the default, so commands missing from the switch, such as
            // EVENT_TAMPER or EVENT_TRIGGER_ON, get the same level.
            case "SET_PASSWORD":
            case "LOW_BATTERY":
            case "EVENT_LOWERPOWER":
            case "SET_SMART_PLUG_ENABLE_ON":
            case "SET_SMART_PLUG_ENABLE_OFF":
            case "TASK_SMARTFOLLOWING":
            case "PLUGIN_OFFLINE":
            case "PLUGIN_ONLINE":
            case "TY_SWITCH_ON":
            case "TY_SWITCH_OFF":
            case "TY_BLUB_ON":
            case "TY_BLUB_OFF":
            case "IPC_LOW_BATTERY":
                eventLevel = EVENT_LEVEL_NORMAL;
                break;
            default:
                break;
        }
        return eventLevel;
    }

    public int getLocalFilter() {
        return localFilter;
    }

    public JSONArray getRequestFilterParams() {

        // Each flag is tested on its own, so the array lists the set categories in ascending index
        // order. Mask 15 gives [0,1,2,3], mask 0 gives an empty array, and bits above 0x20 are
        // ignored.
        boolean alarm = (localFilter & MARK_ALARM) != 0;
        boolean securityStatus = (localFilter & MARK_SECURITY_STATUS) != 0;
        boolean accessoryOnlineStatus = (localFilter & MARK_ACCESSORY_ONLINE_STATUS) != 0;
        boolean operator = (localFilter & MARK_OPERATION) != 0;
        boolean doorWindowStatus = (localFilter & MARK_DOOR_WINDOW_STATUS) != 0;

        boolean tempAlarm = (localFilter & MARK_TEMPER_ALARM) != 0;

        JSONArray params = new JSONArray();

        if (alarm) {
            params.put(0);
        }

        if (securityStatus) {
            params.put(1);
        }

        if (accessoryOnlineStatus) {
            params.put(2);
        }

        if (operator) {
            params.put(3);
        }

        if (doorWindowStatus) {
            params.put(4);
        }

        if (tempAlarm) {
            params.put(5);
        }

        return params;
    }

    /**
     * mark may hold several flags at once. Clearing ANDs with the complement, so 15 with
     * MARK_ALARM removed becomes 14. The new mask is written to storage on every call, even when
     * it has not changed.
     */
    public void updateLocalMark(int mark, boolean add) {
        if (add) {
            localFilter = localFilter | mark;
        } else {
            localFilter = localFilter & ~mark;
        }
        DBUtil.Put("KEY_EVENT_LIST_FILTER", localFilter);
    }

    /**
     * SOURCE retention means these marker annotations are dropped at compile time and have no
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventLevel {
    }

    private static class Holder {

        private static final EventListHelper instance = new EventListHelper();
    }
}
