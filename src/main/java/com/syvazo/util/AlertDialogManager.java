/*
 * Process-wide singleton that keeps at most one AlertDialog per non-empty cache key, so recording
 * a new dialog dismisses a still-showing predecessor with the same key. Dialogs with an empty key
 * are ignored by both recording and removal; a dialog is recorded when shown and removed by its
 * key afterwards.
 */
package com.syvazo.util;

import android.text.TextUtils;

import com.syvazo.module.settting.ui.AlertDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class AlertDialogManager {


    /**
     * Maps each cache key to the most recently recorded dialog for it.
     */
    private final HashMap<String, AlertDialog> mShowedDialog = new HashMap<>();

    private AlertDialogManager() {

    }

    public static AlertDialogManager get() {
        return Holder.INSTANCE;
    }

    public void tryRecordDialog(AlertDialog newDialog) {
        String curKey = newDialog.getDialogManagerCacheKey();
        if (TextUtils.isEmpty(curKey)) {
            return;
        }
        AlertDialog oldDialog = mShowedDialog.get(curKey);
        // Only a showing predecessor is dismissed; a hidden one is simply replaced in the map.
        if (null != oldDialog && oldDialog.isShowing()) {
            oldDialog.dismiss();
        }
        mShowedDialog.put(curKey, newDialog);
    }

    public void removeDialog(AlertDialog dialog) {
        String curKey = dialog.getDialogManagerCacheKey();
        if (TextUtils.isEmpty(curKey)) {
            return;
        }
        if (mShowedDialog.containsKey(curKey)) {
            mShowedDialog.remove(curKey);
        }
    }

    /**
     * Source-retained, so these int constants exist only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
        int DEFAULT = 0;
        int USER_PERMISSION_CHANGED = 1;
        int DOOR_SENSOR_STATE_CHANGED = 2;
        int PANEL_LOW_BATTERY = 3;
        int PLUGIN_LOW_BATTERY = 4;
        int PLUGIN_ONLINE_STATE_CHANGED = 5;
        int PANEL_CHARGING_STATE_CHANGED=6;
        int PANEL_PASSWORD_CHANGED=7;
        int IPC_LOW_BATTERY = 8;
    }

    private static class Holder {
        private static final AlertDialogManager INSTANCE = new AlertDialogManager();
    }
}
