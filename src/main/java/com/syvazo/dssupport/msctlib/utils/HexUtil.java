package com.syvazo.dssupport.msctlib.utils;

public class HexUtil {

    /**
     * Upper-case hex, two digits a byte; null gives an empty string.
     */
    public static String byte2hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
