package com.dinsafe;

import java.math.BigInteger;

/**
 * Stand-in for the Dinsafe id library (not the real one): only the id conversion its callers use.
 */
public class Dinsafe {
    private static final String DIGITS64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * A plugin id written in base 64 (six bits a character, most significant first) as upper-case
     * hex, zero-padded to the same bits: 7 characters give 11 hex digits, 10 give 15.
     */
    public static String str64ToHexStr(String str64) {
        BigInteger value = BigInteger.ZERO;
        for (char c : str64.toCharArray()) {
            int digit = DIGITS64.indexOf(c);
            if (digit < 0) {
                throw new IllegalArgumentException("not a base-64 id: " + str64);
            }
            value = value.shiftLeft(6).add(BigInteger.valueOf(digit));
        }
        StringBuilder hex = new StringBuilder(value.toString(16).toUpperCase());
        int length = (str64.length() * 6 + 3) / 4;
        while (hex.length() < length) {
            hex.insert(0, '0');
        }
        return hex.toString();
    }
}
