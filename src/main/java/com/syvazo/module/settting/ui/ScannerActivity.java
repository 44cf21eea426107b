/*
 * Scans a QR code with the camera, or decodes one from an image picked from the gallery, then
 * posts the decoded text on the default EventBus as a ScanQREvent and closes. The static starter
 * puts the add-device flag in the launch intent, and onCreate reads it back so every posted event
 * carries it. Camera decoding is one-shot through decodeSingle, with barcodeResult as the
 * callback. Gallery decoding runs through a storage-permission check, an ACTION_PICK request and
 * onActivityResult. When camera or album access is refused, a dialog offers to open the app's
 * system settings page.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.ScannerLayoutBinding;
import com.syvazo.model.ScanQREvent;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.PermissionUtil;
import com.syvazo.util.ReadlocalImage;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.iget.m5.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScannerActivity extends Activity implements BarcodeCallback {

    private static final String TAG = "ScannerActivity";

    private ScannerLayoutBinding mBinding;
    /**
     * Read from the "is_add_device" extra in onCreate and passed into each ScanQREvent, so
     * subscribers can tell which flow started the scan.
     */
    private boolean is_add_device = false;

    /**
     * Tracks the torch state and is changed only by toggleFlashLight; it starts false, so the
     * first tap turns the torch on.
     */
    boolean isOpenFlash;

    /**
     * setNotNeedToLogin(true) is called before either launch path, and again inside the permission
     * callback because that callback runs later. The callback launches the screen whatever the
     * grant results are, so onCreate checks the camera permission again and shows a tip if it is
     * still missing.
     */
    public static void startScan(MainActivity mainActivity, boolean is_add_device) {
        if (mainActivity == null) {
            DDLog.e(TAG, "Can't open scan activity, because mainActivity is null.");
            return;
        }
        mainActivity.setNotNeedToLogin(true);
        if (mainActivity.needCameraPermission()) {
            mainActivity.requestCameraPermission((requestCode, permissions, grantResults) -> {
                mainActivity.setNotNeedToLogin(true);
                Intent intent = new Intent(mainActivity, ScannerActivity.class);
                intent.putExtra("is_add_device", is_add_device);
                mainActivity.startActivity(intent);
            });
        } else {
            mainActivity.setNotNeedToLogin(true);
            Intent intent = new Intent(mainActivity, ScannerActivity.class);
            intent.putExtra("is_add_device", is_add_device);
            mainActivity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.scanner_layout);
        mBinding.tvHelp.setLocalText(getString(R.string.help_title));
        mBinding.tvInfo.setLocalText(getString(R.string.add_device_or_family));
        mBinding.commonBarBack.setOnClickListener(v->finish());
        mBinding.tvHelp.setOnClickListener(v-> startActivity(WebViewActivity.getStartIntent(ScannerActivity.this,"https://help.example/scan_help")));
        mBinding.ivToggle.setOnClickListener(v->toggleFlashLight());
        mBinding.ivAlbum.setOnClickListener(v -> checkAndRequestPermission());
        // Only one result is delivered to barcodeResult, which then finishes the activity.
        mBinding.zxingScanner.decodeSingle(this);
        mBinding.zxingScanner.setStatusText("");

        // Defaults to false when the activity is started without the extra.
        is_add_device = getIntent().getBooleanExtra("is_add_device", false);
        if (!PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            showPermissionNotGrantTip(getString(R.string.permission_tip_camera_not_grant));
        }
    }

    private void checkAndRequestPermission() {
        // The picker opens at once when DDSystemUtil reports not Marshmallow or read access is
        // already held. Otherwise the runtime request opens it only on grant.
        if (!DDSystemUtil.isMarshmallow() || PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            toDecodeQRfromMedia();
        } else {
            requestStorePermission(this);
        }
    }

    private void toDecodeQRfromMedia() {
        Intent mAddIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(mAddIntent, REQUEST_CODE_PICK_IMAGE_FROM_MEDIA);
    }

    public static final int REQUEST_CODE_PICK_IMAGE_FROM_MEDIA = 1101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery pick is handled here; if data is null, nothing is posted and the screen
        // stays open.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FROM_MEDIA && data != null) {
            try {
                Uri uri = data.getData();
                ReadlocalImage readlocalImage = new ReadlocalImage(this);
                Result result = readlocalImage.scanningImageByUri(uri);
                // On a null result nothing is posted and the screen stays open, so the user can
                // try again or use the camera.
                if (result != null) {
                    EventBus.getDefault().post(new ScanQREvent(is_add_device, result.getText()));
                    finish();
                } else {
                    DDLog.e(TAG, "Error on scan qrCode from album.");
                }
            } catch (Exception e) {
                DDLog.e(TAG, "Error on decode image from album.");
                e.printStackTrace();
            }
        }
    }


    public void requestStorePermission(final Activity mActivity) {
        final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // This is sampled before the request. On denial, the settings tip appears only if the
        // permission was always-denied both before and after this request, so the first time it
        // becomes always-denied no tip is shown.
        final boolean hasAlwaysDeniedPermission = AndPermission.hasAlwaysDeniedPermission(mActivity, permissions);
        AndPermission.with(mActivity).runtime()
                .permission(permissions)
                .onGranted(data -> {
                    toDecodeQRfromMedia();
                })
                .onDenied(data -> {
                    DDLog.e(TAG, "Storage permission deny!!!");
                    if (hasAlwaysDeniedPermission) {
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity, data)) {
                            showPermissionNotGrantTip(getString(R.string.permission_tip_album_not_grant));
                        }
                    }
                }).start();
    }

    /**
     * Shared by the camera and album refusal paths: OK opens the app settings page, and Cancel
     * only dismisses the dialog.
     */
    protected void showPermissionNotGrantTip(String tip) {
        AlertDialog.createBuilder(this).setOk(getString(R.string.go_setting)).setOKListener(new AlertDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                goIntentSetting();
            }
        }).setCancel(getString(R.string.cancel))
                .setContent(tip)
                .preBuilder()
                .show();
    }

    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // A failure to start the settings screen is printed and otherwise ignored.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleFlashLight() {
        if (!isOpenFlash) {
            mBinding.ivToggle.setImageResource(R.drawable.icon_scan_qrcode_flashlight_on);
            mBinding.zxingScanner.setTorchOn();
            isOpenFlash = true;
        } else {
            mBinding.ivToggle.setImageResource(R.drawable.icon_scan_qrcode_flashlight_off);
            mBinding.zxingScanner.setTorchOff();
            isOpenFlash = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns the torch off as the screen is torn down, whatever state isOpenFlash holds.
        mBinding.zxingScanner.setTorchOff();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera preview and decoding each time the screen returns to the foreground.
        mBinding.zxingScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while the screen is not in the foreground; onResume starts it again.
        mBinding.zxingScanner.pause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * The activity finishes even when the text is null, so an empty result closes the screen
     * without posting an event.
     */
    @Override
    public void barcodeResult(BarcodeResult result) {
        if (result.getText() != null) {
            String resultText = result.getText();
            EventBus.getDefault().post(new ScanQREvent(is_add_device, resultText));
        }
        finish();
    }


    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }


}
