package com.lorlebex.lorrarel_annotations.runtime;

import android.util.Log;

/**
 * Writes the aspects' trace lines to the debug log.
 */
final class DebugLog {

    private DebugLog() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
