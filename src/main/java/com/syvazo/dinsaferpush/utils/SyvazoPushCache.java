/*
 * Stores one push token per channel in the app's private shared preferences. init must run before
 * saveToken or getToken, which otherwise do nothing and return null.
 */
package com.syvazo.dinsaferpush.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvazo.dinsaferpush.PushChannel;

/**
 * Keeps each push channel's token in the app's shared preferences.
 */
public final class SyvazoPushCache {

    private static final String PREFS = "syvazo_push_cache";
    private static final String KEY_TOKEN = "token_";

    private static SharedPreferences preferences;

    private SyvazoPushCache() {
    }

    public static void init(Context context) {
        // Using the application context means the stored preferences hold no reference to an
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveToken(PushChannel channel, String token) {
        if (preferences == null || channel == null) return;
        // The key is "token_" followed by the channel's enum name, so each channel has its own
        // entry. apply writes in the background.
        preferences.edit().putString(KEY_TOKEN + channel.name(), token).apply();
    }

    public static String getToken(PushChannel channel) {
        if (preferences == null || channel == null) return null;
        // Null when no token was saved for the channel.
        return preferences.getString(KEY_TOKEN + channel.name(), null);
    }
}
