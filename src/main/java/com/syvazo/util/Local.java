/*
 * Translates a key through the current language map, then the default map, then falls back to the
 * key itself, and formats the result with the given arguments.
 */
package com.syvazo.util;

import android.text.TextUtils;

public class Local {
    /**
     * 获取多语言翻译
     */
    public static String s(String formatStr, Object... parms) {
        String result = "";
        if (TextUtils.isEmpty(formatStr))
            return "";
        String tempResult = "";
        try {
            tempResult = LocalHelper.currentLangMap != null ? LocalHelper.currentLangMap.get(formatStr) : "";
        } catch (RuntimeException e) {
            tempResult = formatStr;
        }

        if (TextUtils.isEmpty(tempResult))
            try {
                tempResult = LocalHelper.defaultLangMap.get(formatStr);
                if (TextUtils.isEmpty(tempResult))
                    tempResult = formatStr;
            } catch (RuntimeException e) {
                tempResult = formatStr;
            }
        result = tempResult;
        // A call with no extra arguments passes an empty array, not null, so formatting still runs
        // and a bare % in a translation throws.
        if (parms != null) {
            result = String.format(result, parms);
        }
        return result.replace("\\n", "\n");
    }

    public static String s(int maxLen, String formatStr, Object... parm) {
        String str = s(formatStr, parm);
        // Cuts the formatted text to at most maxLen characters: "Hello" with 3 gives "Hel".
        return str.substring(0, Math.min(maxLen, str.length()));
    }
}
