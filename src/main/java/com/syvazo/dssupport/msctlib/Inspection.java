/*
 * Precondition helpers that throw on a null reference or a false condition, and hand the checked
 * value back so calls can be chained.
 */
package com.syvazo.dssupport.msctlib;

public class Inspection {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
