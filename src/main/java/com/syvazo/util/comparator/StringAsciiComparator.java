/*
 * Orders strings by raw char code. Null or empty strings come first, and a shorter string comes
 * before any longer string that it is a prefix of.
 */
package com.syvazo.util.comparator;

import android.text.TextUtils;

import java.util.Comparator;

public class StringAsciiComparator implements Comparator<String> {

    @Override
    public int compare(String s1, String s2) {
        if (TextUtils.isEmpty(s1)) {
            return TextUtils.isEmpty(s2) ? 0 : -1;
        }
        if (TextUtils.isEmpty(s2)) {
            return 1;
        }
        char[] cs1 = s1.toCharArray();
        char[] cs2 = s2.toCharArray();
        int lens1 = cs1.length;
        int lens2 = cs2.length;
        int index = 0;
        while (index < Math.min(lens1, lens2)) {
            if (cs1[index] > cs2[index]) {
                return 1;
            }
            if (cs1[index] < cs2[index]) {
                return -1;
            }
            index++;
        }
        // All compared chars match, so length decides: "ab" against "abc" returns 2 minus 3, which
        // is -1.
        return lens1 - lens2;
    }
}
