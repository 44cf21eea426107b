package com.philips.lighting.hue.sdk.wrapper.utilities;

import java.nio.charset.StandardCharsets;

/** Stand-in for the Hue SDK's string tools (not the real one): strings kept as UTF-8 bytes, null as null. */
public class NativeTools {
    public static byte[] StringToBytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    public static String BytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
