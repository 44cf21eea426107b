/*
 * Wraps Android permission checks against a Context: single and batch runtime-permission grants,
 * whether the app's notifications are enabled, and whether storage access is denied, where the
 * storage rule branches on version checks from DDSystemUtil.
 */
package com.syvazo.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionUtil {
    /**
     * Stops at the first permission that is not granted; an empty list returns true.
     */
    public static boolean hasPermissions(Context mContexts, List<String> permissions) {
        for (String permission : permissions) {
            if (!hasPermission(mContexts, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否开启通知权限
     */
    public static boolean hasNotificationPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 文件存储权限是否拒绝（拒绝：true，同意：false）
     */
    public static boolean isStoragePermissionDeny(Context context) {
        // When isMarshmallow() is false, storage is reported as not denied without any permission
        // check.
        if (!DDSystemUtil.isMarshmallow()) {
            return false;
        }
        boolean result;
        // When aboveAndroidx() is true only read access is checked; otherwise denial of either
        // read or write makes the result true.
        if (DDSystemUtil.aboveAndroidx()) {
            result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        } else {
            result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }
}
