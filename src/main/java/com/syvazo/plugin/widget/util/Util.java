/*
 * Turns device type codes, schedule day flags and arm states into display strings, drawable ids
 * and code strings for the widget screens. getName looks up a device's name in the lists that
 * Info.getInstance() returns and falls back to a generic label. The three getResId methods pick
 * on/off icons by type. getArmStatus turns the enum into the keys that getSecurityStatusTranslater
 * labels, and getCode yields the codes that getResIdSmart matches. The methods are static and keep
 * no state.
 */
package com.syvazo.plugin.widget.util;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.constant.LocalKey;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;

import java.util.ArrayList;

public class Util {

    /**
     * Builds a probe object from mac with an empty name and a false flag, and finds a stored entry
     * through contains and then indexOf, so a match depends on that model's equals. On a hit it
     * returns the stored name. On a miss, or for an unknown type, it returns a generic label
     * passed through Local.s. A null type throws NullPointerException in the string switch.
     */
    public static String getName(String mac, String type) {
        String name;
        switch (type) {
            case "smart_plug": {
                SmartPlugInfo smartPlugInfo = new SmartPlugInfo(mac, "", false);
                if (Info.getInstance().getSmart_plug().contains(smartPlugInfo)) {
                    smartPlugInfo = Info.getInstance().getSmart_plug().get(Info.getInstance().getSmart_plug().indexOf(smartPlugInfo));
                    name = smartPlugInfo.getName();
                } else {
                    name = Local.s("Smart Plug");
                }
            }
            break;
            case "switch": {
                TuyaPlugInfo tuyaPlugInfo = new TuyaPlugInfo(mac, "", false);
                if (Info.getInstance().getTuya_plug().contains(tuyaPlugInfo)) {
                    tuyaPlugInfo = Info.getInstance().getTuya_plug().get(Info.getInstance().getTuya_plug().indexOf(tuyaPlugInfo));
                    name = tuyaPlugInfo.getName();
                } else {
                    name = Local.s("WIFI Plug");
                }
            }
            break;
            case "switch_led": {
                TuyaBlubInfo tuyaBlubInfo = new TuyaBlubInfo(mac, "", false);
                if (Info.getInstance().getTuya_blub().contains(tuyaBlubInfo)) {
                    tuyaBlubInfo = Info.getInstance().getTuya_blub().get(Info.getInstance().getTuya_blub().indexOf(tuyaBlubInfo));
                    name = tuyaBlubInfo.getName();
                } else {
                    name = Local.s("WIFI Bulb");
                }
            }
            break;
            default: {
                name = Local.s("Smart Plug");
            }
        }
        return name;
    }

    /**
     * Picks the on or off drawable for "smart_plug", "switch" or "switch_led". Any other type gets
     * the Wi-Fi switch on icon whatever isOpen is.
     */
    public static int getResId(String type, boolean isOpen) {
        int icon;
        switch (type) {
            case "smart_plug":
                icon = isOpen ? R.drawable.btn_plugin_follow_switch_on : R.drawable.btn_plugin_follow_switch_off;
                break;
            case "switch":
                icon = isOpen ? R.drawable.btn_plugin_follow_wifi_switch_on : R.drawable.btn_plugin_follow_wifi_switch_off;
                break;
            case "switch_led":
                icon = isOpen ? R.drawable.btn_plugin_follow_bulb_on : R.drawable.btn_plugin_follow_bulb_off;
                break;
            default:
                icon = R.drawable.btn_plugin_follow_wifi_switch_on;
        }
        return icon;
    }

    /**
     * Despite the method name, each branch returns an off-state drawable, and unknown types get
     * the Wi-Fi switch off icon.
     */
    public static int getResIdJustOn(String type) {
        int icon;
        switch (type) {
            case "smart_plug":
                icon = R.drawable.btn_plugin_follow_switch_off;
                break;
            case "switch":
                icon = R.drawable.btn_plugin_follow_wifi_switch_off;
                break;
            case "switch_led":
                icon = R.drawable.btn_plugin_follow_bulb_off;
                break;
            default:
                icon = R.drawable.btn_plugin_follow_wifi_switch_off;
        }
        return icon;
    }

    /**
     * Matches "smartPlug" instead of "smart_plug", which are the codes getCode produces. Unknown
     * types fall back to the plug icons and still follow isOpen.
     */
    public static int getResIdSmart(String type, boolean isOpen) {
        int icon;
        switch (type) {
            case "smartPlug":
                icon = isOpen ? R.drawable.icon_plugin_automate_task_list_switch_on : R.drawable.icon_plugin_automate_task_list_switch_off;
                break;
            case "switch":
                icon = isOpen ? R.drawable.icon_plugin_automate_task_list_wifi_switch_on : R.drawable.icon_plugin_automate_task_list_wifi_switch_off;
                break;
            case "switch_led":
                icon = isOpen ? R.drawable.icon_plugin_automate_task_list_wifi_bulb_on : R.drawable.icon_plugin_automate_task_list_wifi_bulb_off;
                break;
            default:
                icon = isOpen ? R.drawable.icon_plugin_automate_task_list_switch_on : R.drawable.icon_plugin_automate_task_list_switch_off;
        }
        return icon;
    }

    /**
     * Yields the uppercase keys that getSecurityStatusTranslater switches on. A null status throws
     * NullPointerException when the switch reads it.
     */
    public static String getArmStatus(LocalKey.ArmStatus status) {
        String statusStr;
        switch (status) {
            case ARM:
                statusStr = "ARM";
                break;
            case HOMEARM:
                statusStr = "HOMEARM";
                break;
            case DISARM:
                statusStr = "DISARM";
                break;
            case SOS:
                statusStr = "SOS";
                break;
            default:
                statusStr = "ARM";
                break;
        }
        return statusStr;
    }


    /**
     * Reads only indexes 0 to 6 as Sunday to Saturday, where a value of 1 means selected, and
     * ignores any extra entries. Each chosen day is appended with a trailing space, so
     * [0,1,0,1,0,0,0] gives "Mon Wed " after localizing. Zero chosen days give "Never" and all
     * seven give "Everyday". A null element throws NullPointerException when it is unboxed.
     */
    public static String getRepeatDay(ArrayList<Integer> dayIndexArr) {
        // A list shorter than seven would make get(6) throw IndexOutOfBoundsException, so such a
        // list counts as no repeat.
        if (dayIndexArr.size() < 7) {
            return Local.s("Never");
        }
        int repeatDayCount = 0;
        StringBuilder stringBuilder = new StringBuilder();
        if (dayIndexArr.get(0) == 1) {
            repeatDayCount++;
            stringBuilder.append(Local.s("Sun") + " ");
        }
        if (dayIndexArr.get(1) == 1) {
            repeatDayCount++;
            stringBuilder.append(Local.s("Mon") + " ");
        }
        if (dayIndexArr.get(2) == 1) {
            repeatDayCount++;
            stringBuilder.append(Local.s("Tue") + " ");
        }
        if (dayIndexArr.get(3) == 1) {
            repeatDayCount++;
            stringBuilder.append(Local.s("Wed") + " ");
        }
        if (dayIndexArr.get(4) == 1) {
            repeatDayCount++;
            stringBuilder.append(Local.s("Thu") + " ");
        }
        if (dayIndexArr.get(5) == 1) {
            repeatDayCount++;
            stringBuilder.append(Local.s("Fri") + " ");
        }
        if (dayIndexArr.get(6) == 1) {
            repeatDayCount++;
            stringBuilder.append(Local.s("Sat") + " ");
        }
        if (repeatDayCount == 0) {
            return Local.s("Never");
        } else if (repeatDayCount == 7) {
            return Local.s("Everyday");
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * Counts every entry equal to 1 across the whole list, unlike getRepeatDay, which stops at
     * seven. For example, [1,0,1,1] gives 3, and an empty list gives 0.
     */
    public static int getRepeatCount(ArrayList<Integer> dayIndexArr) {
        int repeatDayCount = 0;
        for (int i = 0; i < dayIndexArr.size(); i++) {
            if (dayIndexArr.get(i) == 1) {
                repeatDayCount++;
            }
        }
        return repeatDayCount;
    }


    /**
     * Maps 0, 1 and 2 to "smartPlug", "switch" and "switch_led". Any other number, negatives
     * included, maps to "smartPlug".
     */
    public static String getCode(int type) {
        String code = "";
        switch (type) {
            case 0:
                code = "smartPlug";
                break;
            case 1:
                code = "switch";
                break;
            case 2:
                code = "switch_led";
                break;
            default:
                code = "smartPlug";
                break;
        }
        return code;
    }

    /**
     * Localizes the four keys from getArmStatus. Any other string is passed to Local.s as it is.
     */
    public static String getSecurityStatusTranslater(String status) {
        String code = "";
        switch (status) {
            case "ARM":
                code = Local.s("Arm");
                break;
            case "HOMEARM":
                code = Local.s("HomeArm");
                break;
            case "DISARM":
                code = Local.s("Disarm");
                break;
            case "SOS":
                code = Local.s("SOS");
                break;
            default:
                code = Local.s(status);
                break;
        }
        return code;
    }

    /**
     * Left-pads str with '0' until it reaches strLength. For example, ("5", 3) goes "05" and then
     * "005". A string already as long or longer comes back unchanged, and a zero or negative
     * strLength leaves it unchanged.
     */
    public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(str);
                str = sb.toString();
                strLen = str.length();
            }
        }
        return str;
    }

    public static int getHourTranslateToDeviceZone(int hour, int deviceZone) {
        return hour;
    }

    public static int getHourTranslateByDeviceZone(int hour, int deviceZone) {
        return hour;
    }
}
