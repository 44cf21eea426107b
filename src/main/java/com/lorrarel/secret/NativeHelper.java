/*
 * Wraps native byte-array functions from the library "secretlib", which loads when the class
 * initializes; both String helpers upper-case their input first.
 */
package com.lorrarel.secret;

public class NativeHelper {
    public static  native byte[] getEncode(String data);
    public static  native byte[] getDecodeByte(String secret);
    public static String getDecodeMsg(String msg) {
        String mss = null;
        // Any Exception, including a NullPointerException for a null msg, yields null; Errors such
        // as a failed native link are not caught.
        try {
            mss = new String(getDecodeByte(msg.toUpperCase()));
        } catch (Exception e) {
            mss = null;
        }
        return mss;
    }

    public static  native byte[] getASKPlugByte(String secret);
    public static String getASKPlugMsg(String msg) {
        return new String(getASKPlugByte(msg.toUpperCase()));
    }
    public static  native byte[] getOnlyDecodeByte(byte[] secret);

    static {
        System.loadLibrary("secretlib");
    }
}
