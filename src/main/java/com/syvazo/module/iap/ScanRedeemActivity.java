/*
 * Scans a redeem QR code with the camera, or decodes one from an image picked from the gallery,
 * and posts the decoded text as a ScanRedeemEvent on the default EventBus before closing.
 * startScan checks camera permission on the main activity and launches this screen. onCreate sets
 * up a single-shot decode, and onResume and onPause start and stop the camera preview. The album
 * path asks for storage permission when needed and then picks an image, which onActivityResult
 * decodes through ReadlocalImage.
 */
package com.syvazo.module.iap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.ScannerLayoutBinding;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.PermissionUtil;
import com.syvazo.util.ReadlocalImage;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.iget.m5.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanRedeemActivity extends Activity implements BarcodeCallback {

    private static final String TAG = "ScannerActivity";
    boolean isOpenFlash;
    private ScannerLayoutBinding mBinding;


    /**
     * A null mainActivity only logs an error and opens nothing.
     */
    public static void startScan(BaseMainActivity mainActivity) {
        if (mainActivity == null) {
            DDLog.e(TAG, "Can't open scan activity, because mainActivity is null.");
            return;
        }
        if (mainActivity.needCameraPermission()) {
            // The callback opens the scanner whatever the grant result holds; onCreate then shows
            // a toast if camera permission is still missing.
            mainActivity.requestCameraPermission((requestCode, permissions, grantResults) -> {
                Intent intent = new Intent(mainActivity, ScanRedeemActivity.class);
                mainActivity.startActivity(intent);
            });
        } else {
            Intent intent = new Intent(mainActivity, ScanRedeemActivity.class);
            mainActivity.startActivity(intent);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.scanner_layout);
        mBinding.tvHelp.setLocalText(getString(R.string.help_title));
        mBinding.tvInfo.setLocalText(getString(R.string.add_device_or_family));

        mBinding.tvInfo.setVisibility(View.GONE);

        mBinding.commonBarBack.setOnClickListener(v -> finish());

        mBinding.tvHelp.setVisibility(View.GONE);
        mBinding.ivToggle.setOnClickListener(v -> toggleFlashLight());

        mBinding.ivAlbum.setOnClickListener(v -> checkAndRequestPermission());
        // decodeSingle delivers one result to barcodeResult, which then closes the activity.
        mBinding.zxingScanner.decodeSingle(this);
        mBinding.zxingScanner.setStatusText("");
        if (!PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "No camera permission.", Toast.LENGTH_SHORT).show();
        }



    }

    private void checkAndRequestPermission() {
        // Storage permission is requested only on Marshmallow and later when it is not yet
        // granted; once it is granted, onRequestPermissionsResult opens the album.
        if (DDSystemUtil.isMarshmallow() && !PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            String[] permissions = new String[1];
            permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            requestPermissions(permissions, REQUEST_PERMISSION_STORAGE);
        } else {
            toDecodeQRfromMedia();
        }
    }

    private void toDecodeQRfromMedia() {
        Intent mAddIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(mAddIntent, REQUEST_CODE_PICK_IMAGE_FROM_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick with null data does nothing, and an image with no readable code only
        // logs, leaving the scanner open.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FROM_MEDIA) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    ReadlocalImage readlocalImage = new ReadlocalImage(this);
                    Result result = readlocalImage.scanningImageByUri(uri);
                    if (result != null) {
                        // Posting before finish hands the code to any EventBus subscriber; the
                        // event is not sticky, so a subscriber must already be registered.
                        EventBus.getDefault().post(new ScanRedeemEvent(result.getText()));
                        finish();
                    } else {
                        DDLog.e(TAG, "Error on scan qrCode from album.");
                    }
                } catch (Exception e) {
                    DDLog.e(TAG, "Error on decode image from album.");
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                toDecodeQRfromMedia();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission directly instead of reading grantResults, so a denial leaves the
        // scanner as it was.
        if (requestCode == REQUEST_PERMISSION_STORAGE
                && PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            toDecodeQRfromMedia();
        }
    }

    /**
     * isOpenFlash tracks the torch state so the toggle can switch the icon and the torch together.
     */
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

    /**
     * Request codes for the album pick and the storage permission request; they must stay distinct
     * so the callbacks can tell them apart.
     */
    public static final int REQUEST_CODE_PICK_IMAGE_FROM_MEDIA = 1101;
    public static final int REQUEST_PERMISSION_STORAGE = 1102;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns the torch off on the way out so it does not stay lit after the screen closes.
        mBinding.zxingScanner.setTorchOff();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview runs only while the activity is in the foreground; onPause stops it when
        // another screen covers this one.
        mBinding.zxingScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.zxingScanner.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // A result with null text posts nothing, but the activity still closes.
        if (result.getText() != null) {
            String resultText = result.getText();
            EventBus.getDefault().post(new ScanRedeemEvent(resultText));
        }
        finish();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
