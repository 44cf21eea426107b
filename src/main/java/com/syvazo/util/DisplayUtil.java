package com.syvazo.util;

import android.content.Context;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Display sizes and the checks of what a user types (addresses).
 */
public class DisplayUtil {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True for a dotted IPv4 address. */
    public static boolean isIP(String text) {
        return text != null && IPV4.matcher(text.trim()).matches();
    }

    /** True for an e-mail address. */
    public static boolean validate(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** The accessory's type name for its sub-category (its sType), or the sub-category itself when unknown. */
    public static String getNameBySubCategoryID(String subCategory) {
        String name = CommonDataUtil.getInstance().getNameByStype(subCategory);
        return name == null ? subCategory : name;
    }

    /** The accessory's icon for its sub-category (its sType); 0 when unknown. */
    public static int getIconBySubCategoryID(String subCategory) {
        return subCategory == null ? 0 : CommonDataUtil.getInstance().getIconBySTypeId(subCategory);
    }
}
