/*
 * Looks up display text by key, falling back from the current language map to the default map and
 * then to the key itself. It then formats the text and turns literal \n sequences into newlines.
 */
package com.syvazo.plugin.widget.util;

import android.text.TextUtils;

public class Local {

    public static String s(String format, Object... parms) {
        if (TextUtils.isEmpty(format)) return "";
        String s = "";
        try {
            if (Info.getInstance().getCurrentLangMap() != null) {
                s = Info.getInstance().getCurrentLangMap().get(format);
            }
        } catch (RuntimeException e) {
            s = format;
        }

        // A missing default map throws here and is caught, so the key itself is used.
        if (s == null || s.isEmpty()) {
            try {
                s = Info.getInstance().getDefaultLangMap().get(format);
                if (s == null || s.isEmpty()) {
                    s = format;
                }
            } catch (RuntimeException e) {
                s = format;
            }

        }

        String replace;
        // Varargs give an empty array when no arguments are passed, so the text still runs through
        // String.format unless null is passed explicitly.
        if (parms != null) {
            replace = String.format(s, parms);
        } else {
            replace = s;
        }

        return replace.replace("\\n", "\n");
    }

    public static String s(int limit, String format, Object...parms){
        String str = s(format, parms);
        // Cuts the text to at most limit characters; e.g. limit 4 on Smart Plug gives Smar.
        return  str.substring(0, Math.min(limit, str.length()));
    }
}
