package com.syvazo.panel.util;

import com.syvazo.dincore.crypt.DinHttpCrypt;
import com.syvazo.dincore.crypt.PanelCrypt;
import com.syvazo.dincore.utils.BinaryUtils;
import com.syvazo.dssupport.utils.HexUtil;

import java.math.BigInteger;

/**
 * The panel's message coding: what goes to the panel or the cloud is RC4 with the app secret, sent
 * as hex (getSC); what comes back is hex of RC4 over Snappy-compressed JSON (getReverSC).
 */
public class PanelSecretUtil {

    public static String getSC(String msg) {
        return HexUtil.bytesToHexString(new DinHttpCrypt().encode(msg.getBytes()));
    }

    public static String getReverSC(String msg) {
        return new String(new DinHttpCrypt().decode(msg.getBytes()));
    }

    public static String getReverSCWithOutSnappy(String msg) {
        return new String(new PanelCrypt().decode(msg.getBytes()));
    }

    private static final String DIGITS64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * A plugin's hex id back to its base-64 form, six bits a character, most significant first (the
     * reverse of Dinsafe.str64ToHexStr): 11 hex digits give 7 characters, 15 give 10.
     */
    public static String hexStrToStr64(String hex) {
        BigInteger value = new BigInteger(hex, 16);
        char[] str64 = new char[hex.length() * 4 / 6];
        for (int i = str64.length - 1; i >= 0; i--) {
            str64[i] = DIGITS64.charAt(value.intValue() & 63);
            value = value.shiftRight(6);
        }
        return new String(str64);
    }

    public static String intToByte(int value) {
        return BinaryUtils.intToByte(value);
    }
}
