/*
 * Base for activities that request audio or storage permission through AndPermission and close
 * themselves with toClose once it is granted. If AndPermission reports the permission as always
 * denied both before and after the request, a tip dialog appears. Its OK closes the activity and
 * posts a NeedPermissionEvent on EventBus with the requested permissions.
 */
package com.syvazo.module;

import android.Manifest;

import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.permission.event.NeedPermissionEvent;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.iget.m5.R;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLiveVideoActivity extends BaseFragmentActivity {

    protected abstract void toClose();

    /**
     * toClose runs before the event is posted, so the receiver of NeedPermissionEvent handles the
     * settings step after this activity is closing.
     */
    protected void showPermissionNotGrantTip(String tip, final String[] permission) {
        AlertDialog.createBuilder(this)
                .setOk(getString(R.string.go_setting)).setOKListener(() -> {
                    toClose();
                    EventBus.getDefault().post(new NeedPermissionEvent(permission));
                }
        ).setCancel(getString(R.string.cancel)).setContent(tip).preBuilder().show();
    }

    protected void requestAudioPermission() {
        boolean needToGotoSetting;
        String[] audioPermission = {Manifest.permission.RECORD_AUDIO};
        // Captured before the request runs. The tip appears only if the permission was already
        // always denied and still is, so a first refusal with never-ask shows no tip that time.
        needToGotoSetting = AndPermission.hasAlwaysDeniedPermission(this,
                audioPermission);

        AndPermission.with(this)
                .runtime()
                .permission(audioPermission)
                .onGranted(permissions -> {
                    // Granting closes the activity; no other work is done here.
                    toClose();
                })
                .onDenied(permissions -> {
                    DDLog.e(PermissionDialogUtil.tag(), "Audio permission deny!!!");
                    if (needToGotoSetting && AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        showPermissionNotGrantTip(getString(R.string.permission_tip_record_audio_not_grant), audioPermission);
                    }
                })
                .start();
    }

    protected void requestStoragePermission() {

        String[] storagePermission;
        // aboveAndroidx selects READ alone; otherwise READ and WRITE are requested together, and
        // the tip receives the same array.
        if (DDSystemUtil.aboveAndroidx()) {
            storagePermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            storagePermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        boolean needToGotoSetting = AndPermission.hasAlwaysDeniedPermission(this,
                storagePermission);
        AndPermission.with(this)
                .runtime()
                .permission(storagePermission)
                .onGranted(permissions -> {
                    toClose();
                })
                .onDenied(permissions -> {
                    DDLog.e("", "Storage permission deny!!!");
                    // As with audio, the tip needs the always-denied state both before and after
                    // this request.
                    if (needToGotoSetting && AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        showPermissionNotGrantTip(getString(R.string.permission_tip_album_not_grant), storagePermission);
                    }
                })
                .start();
    }
}
