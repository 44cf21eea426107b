package com.syvazo.panel.util;

/**
 * System helpers of the panel SDK.
 */
public class DDSystemUtil {

    /**
     * Compares two dotted versions part by part as numbers: 1 when version1 is newer, -1 when it is
     * older, 0 when they are equal (a missing part counts as 0).
     */
    public static int VersionComparison(String version1, String version2) {
        String[] v1 = version1.trim().split("\\.");
        String[] v2 = version2.trim().split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int a = i < v1.length ? parsePart(v1[i]) : 0;
            int b = i < v2.length ? parsePart(v2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
