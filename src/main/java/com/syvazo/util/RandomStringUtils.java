package com.syvazo.util;

/**
 * The app's random ids: the same as the camera library's (message ids, session ids, random
 * characters), and zero padding of numbers written as text.
 */
public class RandomStringUtils extends com.syvazo.dssupport.msctlib.RandomStringUtils {

    /** str with zeros in front, up to length characters. */
    public static String addZeroForNum(String str, int length) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
