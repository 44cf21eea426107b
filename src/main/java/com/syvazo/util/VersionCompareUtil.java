/*
 * Compares two dotted version strings numerically on their first three parts, answering
 * greater-than, greater-or-equal and equal. Each method splits both strings on dots and parses the
 * parts as integers. It then walks major, then minor, then patch, stopping at the first
 * difference, and ignores any part after the third. A null or empty argument makes every method
 * return false.
 */
package com.syvazo.util;

import android.text.TextUtils;
import android.util.Log;

public class VersionCompareUtil {
    private static final String TAG = "VersionCompareUtil";

    /**
     * 是否新版本大于老版本
     *
     * @param oldVersion 老版本
     * @param newVersion 新版本
     * @return 新版本Value比老版本value大，返回true，反之返回false
     */
    public static boolean isNewVersionLargeThanOldVersion(String oldVersion, String newVersion) {
        // Null or empty input gives false, so even two empty versions are not reported as larger.
        if (TextUtils.isEmpty(oldVersion) || TextUtils.isEmpty(newVersion))
            return false;

        Log.v(TAG, "isNewVersionLargeThanOldVersion-->" + "oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // The dot is escaped because split takes a regular expression. Each version needs at least
        // three parts, each a plain integer, or the indexing or parsing below throws.
        String[] old = oldVersion.split("\\.");
        String[] news = newVersion.split("\\.");

        // Parts are compared as numbers, not as text. Old 1.9.5 against new 1.10.0 gives 10 > 9 at
        // the minor step, so the result is true, although the text "1.10" sorts before "1.9".
        if (Integer.parseInt(news[0]) > Integer.parseInt(old[0])) {
            return true;
        } else if (Integer.parseInt(news[0]) == Integer.parseInt(old[0])) {
            if (Integer.parseInt(news[1]) > Integer.parseInt(old[1])) {
                return true;
            } else if (Integer.parseInt(news[1]) == Integer.parseInt(old[1])) {
                if (Integer.parseInt(news[2]) > Integer.parseInt(old[2])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否新版本大于或等于老版本
     *
     * @param oldVersion 老版本
     * @param newVersion 新版本
     * @return 新版本Value比老版本vlaue大，或者相等返回true，反之返回false
     */
    public static boolean isNewVersionLargeThanOrEqualOldVersion(String oldVersion, String newVersion) {
        if (TextUtils.isEmpty(oldVersion) || TextUtils.isEmpty(newVersion))
            return false;
        Log.v(TAG, "isNewVersionLargeThanOldVersion-->" + "oldVersion:" + oldVersion + " newVersion:" + newVersion);
        String[] old = oldVersion.split("\\.");
        String[] news = newVersion.split("\\.");

        if (Integer.parseInt(news[0]) > Integer.parseInt(old[0])) {
            return true;
        } else if (Integer.parseInt(news[0]) == Integer.parseInt(old[0])) {
            if (Integer.parseInt(news[1]) > Integer.parseInt(old[1])) {
                return true;
            } else if (Integer.parseInt(news[1]) == Integer.parseInt(old[1])) {
                // Unlike the strict method, equal patch numbers count here: 2.3.4 against 2.3.4
                // returns true.
                if (Integer.parseInt(news[2]) >= Integer.parseInt(old[2])) {
                    return true;
                } else
                    return false;
            }
        }
        return false;
    }

    /**
     * 是否新版本等于老版本
     *
     * @param oldVersion 老版本
     * @param newVersion 新版本
     * @return 新版本Value和比老版本value相等，返回true，反之返回false
     */
    public static boolean isNewVersionEqualOldVersion(String oldVersion, String newVersion) {
        if (TextUtils.isEmpty(oldVersion) || TextUtils.isEmpty(newVersion))
            return false;
        String[] old = oldVersion.split("\\.");
        String[] news = newVersion.split("\\.");
        boolean result = false;
        if (Integer.parseInt(news[0]) == Integer.parseInt(old[0])) {
            if (Integer.parseInt(news[1]) == Integer.parseInt(old[1])) {
                if (Integer.parseInt(news[2]) == Integer.parseInt(old[2])) {
                    result = true;
                }
            }
        }
        Log.v(TAG, "isNewVersionEqualOldVersion-->" + "oldVersion:" + oldVersion + " newVersion:" + newVersion + " result:" + result);
        return result;
    }
}
