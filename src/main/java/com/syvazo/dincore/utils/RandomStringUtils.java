package com.syvazo.dincore.utils;

import java.security.SecureRandom;

/**
 * Message ids for commands and zero padding for hex fields.
 */
public class RandomStringUtils {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A new id on each call: 16 random letters and digits followed by the time in milliseconds.
     */
    public static String getMessageId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.append(System.currentTimeMillis()).toString();
    }

    /**
     * Left-pads str with '0' up to length characters; a longer str is returned as it is.
     */
    public static String addZeroForNum(String str, int length) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
