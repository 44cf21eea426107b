package com.syvazo.panel.util;

import android.util.Base64;

import com.syvazo.dincore.crypt.DinHttpCrypt;
import com.syvazo.dincore.crypt.PanelCrypt;
import com.syvazo.dincore.utils.BinaryUtils;
import com.syvazo.dssupport.utils.HexUtil;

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

    /** A plugin's hex id back to its base64 form (the reverse of Dinsafe.str64ToHexStr). */
    public static String hexStrToStr64(String hex) {
        return Base64.encodeToString(HexUtil.hexStringToBytes(hex), Base64.NO_WRAP);
    }

    public static String intToByte(int value) {
        return BinaryUtils.intToByte(value);
    }
}
