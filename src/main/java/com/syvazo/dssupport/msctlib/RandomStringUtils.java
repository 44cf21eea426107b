package com.syvazo.dssupport.msctlib;

import java.security.SecureRandom;

public class RandomStringUtils {
    private static final String ALL_CHAR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length characters drawn from digits and letters of both cases.
     */
    public static String getRandomALLChar(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALL_CHAR.charAt(RANDOM.nextInt(ALL_CHAR.length())));
        }
        return sb.toString();
    }

    /**
     * A message id (option header 246): the time in milliseconds and eight random characters.
     */
    public static String getMessageId() {
        return System.currentTimeMillis() + getRandomALLChar(8);
    }

    /**
     * A KCP session id in 1..0xFFFF, the part of the conv above its low 16 bits.
     */
    public static int getSessionID() {
        return 1 + RANDOM.nextInt(0xFFFF);
    }
}
