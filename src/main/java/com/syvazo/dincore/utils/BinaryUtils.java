/*
 * Binary-string conversion helper with a two-digit minimum width.
 */
package com.syvazo.dincore.utils;

public class BinaryUtils {
    /**
     * 将一个Int型的数字转化成二进制字符串。如果不足2位，则高位补零
     */
    public static String intToByte(int value) {
        String binary = Integer.toBinaryString(value);
        // Pads single digits: 1 gives "01", 5 gives "101".
        if (binary.length() < 2) {
            binary = "0" + binary;
        }
        return binary;
    }
}
