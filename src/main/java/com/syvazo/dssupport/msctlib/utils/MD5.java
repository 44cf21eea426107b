/*
 * Hashes text with the JDK's MessageDigest and hands the digest to the sibling HexUtil for
 * formatting.
 */
package com.syvazo.dssupport.msctlib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * MD5 of the UTF-8 text as 32 upper-case hex digits.
     */
    public static String get(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return HexUtil.byte2hex(digest);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
