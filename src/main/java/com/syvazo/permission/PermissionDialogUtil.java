/*
 * Shows the app's permission-explanation dialogs and runs the matching runtime permission requests
 * and settings jumps. A single static CommonPermissionDialog is tracked, so show() first tries to
 * dismiss the previous one before building and attaching the next. Each dialog builder ends in
 * show(), and its OK listener calls requestLocationPermission or openSystemNotificationSetting,
 * which lead on to the system permission prompt or the app's settings pages.
 * checkNotificationPermission only posts an event, unless the user has opted out through the
 * notification dialog's bottom hint, which stores a flag in DBUtil.
 */
package com.syvazo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.syvazo.SyvaZoApplication;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.WebViewActivity;
import com.syvazo.permission.event.CheckNotificationStateEvent;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.StringStyle;
import com.iget.m5.R;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;

public class PermissionDialogUtil {
    private static final String TAG = "Permission";
    private static final String F_TAG = "PERMISSION_DIALOG";

    /**
     * The one dialog currently tracked. It is static, so it outlives any activity, and every
     * show() call replaces it.
     */
    private static CommonPermissionDialog mDialog;

    public static String tag() {
        return TAG;
    }

    /**
     * Builds a fresh dialog from the builder after clearing the old one. showNow commits the
     * fragment synchronously under the fixed tag F_TAG, so the dialog is attached by the time this
     * returns.
     */
    public static void show(FragmentActivity activity, CommonPermissionDialog.Builder builder) {
        hide();
        mDialog = builder.build();
        mDialog.showNow(activity.getSupportFragmentManager(), F_TAG);
    }

    public static void hide() {
        // Dismisses only while the dialog is attached and not already being removed; in any other
        // state mDialog keeps its value.
        if (mDialog != null && mDialog.isAdded() && !mDialog.isRemoving()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Reports whether notifications are enabled for the app as a whole; per-channel settings are
     * not checked here.
     */
    public static boolean hasNotificationPermission(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    public static void openSystemNotificationSetting(final Activity mContext) {
        DDLog.i(TAG, "openSystemNotificationSetting");
        try {
            Intent intent = new Intent();
            // API 26 and above use the platform notification settings action with the package
            // extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", mContext.getPackageName());
                intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            } else {
                // Below API 21 there is no notification page, so the general app details screen
                // opens instead.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            DDLog.e(TAG, "openSystemNotificationSetting error!");
            e.printStackTrace();
        }
    }

    /**
     * Opens the app details settings page, where permissions can be granted by hand once the
     * runtime prompt no longer appears; failures are only printed.
     */
    public static void goIntentSetting(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestLocationPermission(final MainActivity activity) {
        String[] permission = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION
                , android.Manifest.permission.ACCESS_COARSE_LOCATION};
        // Sampled before the request. The settings jump below happens only when the permissions
        // were already permanently denied before this call and still are after it, so a first-time
        // denial only logs.
        boolean denied = AndPermission.hasAlwaysDeniedPermission(activity, permission);
        // Set before the permission prompt or a settings screen takes the user away from the
        // activity.
        activity.setNotNeedToLogin(true);
        AndPermission.with(activity)
                .runtime()
                .permission(permission)
                .onDenied((permissions) -> {
                    DDLog.e(TAG, "Location permission deny!!!");
                    // Example: the user chose never to be asked again on an earlier request, so
                    // denied is true, the system denies at once, and the app details page opens.
                    if (denied && AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        goIntentSetting(activity);
                    }
                }).start();
    }

    public static void showNeedBleLocationPermissionDialog(final MainActivity activity) {
        showNeedBleLocationPermissionDialog(activity, true, null, null);
    }

    /**
     * cancelable drives three builder flags at once: drag-to-close, the cancel flag and dismissing
     * on OK. A null okClickListener falls back to requesting location permission.
     */
    public static void showNeedBleLocationPermissionDialog(final MainActivity activity, final boolean cancelable, final View.OnClickListener closeClickListener, final View.OnClickListener okClickListener) {
        CharSequence hint2 = StringStyle.format(SyvaZoApplication.getAppContext()
                , Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_location_ble_action_hint)), R.style.permissionBleLocalDetail);
        // Wrapped so that a ClickableSpan can cover the whole styled action hint, from 0 to its
        // length.
        SpannableString spStr = new SpannableString(hint2);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors the link text and drops the default underline.
                ds.setColor(SyvaZoApplication.getAppContext().getResources().getColor(R.color.text_blue_1));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens an in-app web page that explains Bluetooth permissions.
                activity.setNotNeedToLogin(true);
                activity.startActivity(WebViewActivity.getStartIntent(activity, "https://developer.android.com/guide/topics/connectivity/bluetooth/permissions"));

            }
        }, 0, hint2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Content layout: the first hint, a space, the clickable action hint, a line break, then
        // the second hint.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                .append(StringStyle.format(SyvaZoApplication.getAppContext()
                        , Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.permission_location_ble_1_hint)), R.style.permissionBleLocal))
                .append(" ")
                .append(spStr)
                .append("\n")
                .append(StringStyle.format(SyvaZoApplication.getAppContext()
                        , Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.permission_location_ble_2_hint)), R.style.permissionBleLocal));


        View.OnClickListener listener = okClickListener;
        if (okClickListener == null) {
            listener = (v) -> requestLocationPermission(activity);
        }
        // With cancelable false, drag-to-close, the cancel flag and auto-dismiss on OK are all
        // turned off.
        CommonPermissionDialog.Builder commonPermissionDialog = new CommonPermissionDialog.Builder()
                .localTittle(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_location)))
                .localContent(stringBuilder)
                .enableDragClose(cancelable)
                .cancelable(cancelable)
                .autoDismissOnOkClick(cancelable)
                .localBtnText(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_ok)))
                .iconResId(R.drawable.img_permission_location)
                .onCloseClickListener(closeClickListener)
                .onOkClickListener(listener);

        show(activity, commonPermissionDialog);
    }

    /**
     * Unlike the Bluetooth variant, only drag-to-close is set here; cancel and auto-dismiss keep
     * the builder's defaults, and OK always requests location permission.
     */
    public static void showNeedWIFILocationDialog(final MainActivity activity) {
        CommonPermissionDialog.Builder builder = new CommonPermissionDialog.Builder()
                .localTittle(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_location)))
                .localContent(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_location_ssid_hint)))
                .enableDragClose(true)
                .localBtnText(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_ok)))
                .iconResId(R.drawable.img_permission_location)
                .onOkClickListener((v) -> requestLocationPermission(activity));

        show(activity, builder);
    }

    public static void checkNotificationPermission() {
        // Stored opt-out from the notification dialog's bottom hint; once it is set, no check
        // event is posted again.
        if (DBUtil.Bool("KEY_DENY_CHECK_NOTIFICATION_PERMISSION")) {
            return;
        }

        // Only posts the event; no permission state is read here.
        EventBus.getDefault().post(new CheckNotificationStateEvent());
    }

    public static void showNeedNotificationPermissionDialog(final MainActivity activity) {

        CommonPermissionDialog.Builder builder = new CommonPermissionDialog.Builder()
                .localTittle(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_notification)))
                .localContent(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_notification_hint)))
                .enableDragClose(true)
                .localBtnText(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_ok)))
                .iconResId(R.drawable.img_permission_notification)
                .localBottomHintText(Local.s(SyvaZoApplication.getAppContext().getString(R.string.permission_not_show_again)))
                .onBottomHintClickListener((v) -> {
                    // Persists the opt-out that checkNotificationPermission reads, then closes the
                    // dialog.
                    DBUtil.Put("KEY_DENY_CHECK_NOTIFICATION_PERMISSION", true);
                    PermissionDialogUtil.hide();
                })
                .onOkClickListener((v) -> {
                    // Dismissal is left to the builder's defaults while the user is sent to the
                    // system notification page.
                    activity.setNotNeedToLogin(true);
                    openSystemNotificationSetting(activity);
                });

        PermissionDialogUtil.show(activity, builder);
    }

    public static void requestBluetoothPermission(final MainActivity activity) {
        String[] permission = new String[]{Manifest.permission.BLUETOOTH_SCAN
                , Manifest.permission.BLUETOOTH_CONNECT};
        // Same pre-sampled denial rule as requestLocationPermission, applied to the API 31
        // Bluetooth scan and connect permissions.
        boolean denied = AndPermission.hasAlwaysDeniedPermission(activity, permission);
        activity.setNotNeedToLogin(true);
        AndPermission.with(activity).runtime().permission(permission).onDenied((permissions) -> {
            DDLog.e(TAG, "Location permission deny!!!");
            if (denied && AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                goIntentSetting(activity);
            }
        }).start();
    }
}
