/*
 * Turns device type codes into English display names through one static table filled when the
 * class loads. getASKNameByBSType looks up a two-character code, first folding some codes onto
 * others. getSTypeByID derives the code from a device ID and then looks it up. Unknown codes give
 * null. Several codes share a name, so the table maps many codes to one name and cannot be
 * reversed.
 */
package com.syvazo.plugin.widget.util;

import com.dinsafe.Dinsafe;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CommonDataUtils {

    /**
     * Keys are uppercase two-character codes such as 0B or 1F, so lookups are case-sensitive and a
     * lowercase 1f finds nothing.
     */
    private static ConcurrentMap<String, Object> sTypeItem;
    private static final String IPC_KEY = "1F";
    private static final String WIRELESS_SIREN = "14";

    static {
        sTypeItem = new ConcurrentHashMap<>();
        sTypeItem.put("13", "Smart Light");
        sTypeItem.put(WIRELESS_SIREN, "Wireless Siren");
        sTypeItem.put("22", "Wireless Siren");
        sTypeItem.put("21", "Wireless Siren");
        sTypeItem.put("15", "Smart Plug");
        sTypeItem.put("17", "Distance Sensor");
        sTypeItem.put("19", "Vibration Sensor");
        sTypeItem.put("1B", "Wireless Keypad");
        sTypeItem.put(IPC_KEY, "IP Camera");
        sTypeItem.put("0B", "Door Window Sensor");
        sTypeItem.put("09", "PIR Sensor");
        sTypeItem.put("0A", "Gas Sensor");
        sTypeItem.put("05", "Smoke Sensor");
        sTypeItem.put("02", "Remote Controller");
        sTypeItem.put("08", "Remote Controller");
        sTypeItem.put("01", "Remote Controller");
        sTypeItem.put("04", "Remote Controller");
        sTypeItem.put("07", "Panic Button");
        sTypeItem.put("30", "Panic Button");
        sTypeItem.put("0D", "Remote Controller");
        sTypeItem.put("0E", "Liquid Sensor");
        sTypeItem.put("18", "Liquid Sensor");
        sTypeItem.put("50", "Door Window Sensor");
        sTypeItem.put("5C", "PIR Sensor");
        sTypeItem.put("06", "Vibration Sensor");
        sTypeItem.put("CC", "Vibration Sensor");
        sTypeItem.put("31", "CO Detector");
        sTypeItem.put("32", "Outdoor PIR");
        sTypeItem.put("33", "Outdoor Beam");
        sTypeItem.put("37", "RFID Tag");
        sTypeItem.put("1C", "Door Window Sensor");
        sTypeItem.put("12", "Roller Shutter");
        sTypeItem.put("11", "Door Window Sensor");
        sTypeItem.put("16", "Door Window Sensor");
        sTypeItem.put("24", "PIR Sensor");
        sTypeItem.put("25", "Door Window Sensor");
        sTypeItem.put("1E", "Remote Controller");
        sTypeItem.put("2C", "Vibration Sensor");
        sTypeItem.put("2E", "Liquid Sensor");
        sTypeItem.put("23", "Panic Button");
        sTypeItem.put("2D", "Smoke Sensor");
        sTypeItem.put("2F", "Wireless Keypad");
        sTypeItem.put("3D", "Door Window Sensor");
        sTypeItem.put("3E", "Smart Plug");
        sTypeItem.put("34", "Wireless Siren");
        sTypeItem.put("35", "Wireless Siren");
        sTypeItem.put("36", "PIR Sensor");
        sTypeItem.put("38", "Door Window Sensor");
        sTypeItem.put("39", "Liquid Sensor");
        sTypeItem.put("3A", "Remote Controller");
        sTypeItem.put("3B", "Panic Button");
        sTypeItem.put("3C", "Smoke Sensor");

    }


    public static String getASKNameByBSType(String sType) {
        // sType must not be null, since most branches call equals on it. The remaps change some
        // results: 17 on its own maps to Distance Sensor, but here it is read as 09 and returns
        // PIR Sensor. 16 and 1C become 0B, which has the same name they already map to.
        if (sType.equals("16") || "1C".equals(sType)) {
            return (String) sTypeItem.get("0B");
        } else if (sType.equals("17")) {
            return (String) sTypeItem.get("09");
        } else if (sType.equals("18")) {
            return (String) sTypeItem.get("0E");
        } else if (sType.equals("19"))
            return (String) sTypeItem.get("06");

        else if (sType.equals("21") || sType.equals("22")) {
            return (String) sTypeItem.get(WIRELESS_SIREN);
        }

        return (String) sTypeItem.get(sType);

    }

    public static String getSTypeByID(String id) {
        // The hex form must have at least three characters and a hex digit first, or substring or
        // parseInt throws. Its first digit is read as dType and the next two as the type code.
        String dinID = Dinsafe.str64ToHexStr(id);
        String sTypeID = dinID.substring(1, 3);
        String dTypeString = dinID.substring(0, 1);
        int dType = Integer.parseInt(dTypeString, 16);
        // Example: hex 630… gives dType 6 and code 30, which is remapped to 05, so the result is
        // Smoke Sensor instead of the Panic Button that 30 maps to directly. A dType of 7 gives
        // Wireless Keypad whatever the code.
        if (dType == 5 && "30".equals(sTypeID)) {
            sTypeID = "05";
        }else if (dType == 6 && "30".equals(sTypeID)) {
            sTypeID = "05";
        }else if (dType == 8 && "30".equals(sTypeID)) {
            sTypeID = "07";
        }else if (dType == 7) {
            sTypeID = "1B";
        }else if (dType == 0 && "80".equals(sTypeID)) {
            sTypeID = "1C";
        }else if (dType == 4 && WIRELESS_SIREN.equals(sTypeID)) {
            sTypeID = WIRELESS_SIREN;
        }
        // This path does not apply the remaps of getASKNameByBSType, so an ID whose code is 17
        // yields Distance Sensor here.
        return (String) sTypeItem.get(sTypeID);
    }
}
