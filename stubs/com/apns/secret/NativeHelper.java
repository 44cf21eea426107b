package com.apns.secret;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the push SDK's native cipher library (not the real one; its native code cannot be
 * had here). It is no cipher: getEncode only wraps the arguments in Base64 so that the request
 * carries them, and it decodes nothing.
 */
public class NativeHelper {

    public static String getEncode(String secretKey, String data) {
        if (data == null) return null;
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
