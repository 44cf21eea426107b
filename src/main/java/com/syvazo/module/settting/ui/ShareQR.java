/*
 * Shows a QR image built from the "code" argument, with the "name" argument as a caption and the
 * creation time as a note, and lets the user save the whole card to the album. newInstance packs
 * both strings into the arguments. onCreateView inflates the layout, binds the views and runs
 * initData, which fills the labels and draws the QR synchronously between showing and closing a
 * loading overlay. Saving first checks storage permissions, then either asks for them or captures
 * shareQrLayout and writes it out. onDestroyView recycles the QR bitmap and unbinds the views, so
 * the bound fields are null after it.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.GenerateImageUtils;
import com.iget.m5.R;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareQR extends BaseFragment {

    /**
     * Argument keys: newInstance writes them and initData reads them back, so the two sides must
     * use the same constants.
     */
    public static final String NAME = "name";
    public static final String CODE = "code";
    /**
     * Passed to the activity's requestPermissions, so the result is delivered to the activity's
     * own onRequestPermissionsResult, not to this fragment.
     */
    public final static int REQUEST_PERMISSION_SD_CODE = 1210;


    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.share_qr_imageview)
    ImageView shareQrImageview;
    @BindView(R.id.share_qr_name)
    TextView shareQrName;
    @BindView(R.id.share_qr_note)
    LocalTextView shareQrNote;
    @BindView(R.id.share_qr_hint)
    LocalTextView shareQrHint;
    @BindView(R.id.btn_save_album)
    LocalCustomButton btnSaveAlbum;
    @BindView(R.id.share_qr_layout)
    LinearLayout shareQrLayout;
    private Unbinder unbinder;

    /**
     * Held so that onDestroyView can recycle it; each createQR call replaces it.
     */
    private Bitmap qrBitmap;

    /**
     * Set on the first request, so that on later clicks an always-denied READ_EXTERNAL_STORAGE
     * shows the not-granted tip instead of asking again.
     */
    private boolean sdPermissionRequested;

    public static ShareQR newInstance(String qrCode, String name) {
        Bundle args = new Bundle();
        args.putString(CODE, qrCode);
        args.putString(NAME, name);
        ShareQR fragment = new ShareQR();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.share_qr_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    /**
     * Generates the bitmap, shows it, and stamps shareQrNote with the local time in the pattern
     * yyyy-MM-dd HH:mm:ss, so the note marks when the code was drawn.
     */
    public void createQR(String qr) {
        qrBitmap = GenerateImageUtils.createQRImage(qr);
        shareQrImageview.setImageBitmap(qrBitmap);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = format.format(new Date());
        shareQrNote.setLocalText(d);
    }


    @SuppressLint("NewApi")
    public void requestSdCardPermission() {
        getMainActivity().setNotNeedToLogin(true);

        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Runtime permission requests exist only from API 23 (M); below that level nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getMainActivity().requestPermissions(permissions, REQUEST_PERMISSION_SD_CODE);
        }
    }

    @OnClick(R.id.btn_save_album)
    public void saveQR(View v) {
        // The request path runs when WRITE is missing on Marshmallow or later, or when READ is
        // missing at any level; the card is saved only when neither test trips.
        if ((DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(getDelegateActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(getDelegateActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // A repeat click after the user chose never to be asked again shows a tip and returns,
            // without calling requestSdCardPermission.
            if (sdPermissionRequested
                    && AndPermission.hasAlwaysDeniedPermission(getMainActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionNotGrantTip(getString(R.string.permission_tip_album_not_grant));
                return;
            }
            sdPermissionRequested = true;
            requestSdCardPermission();

            return;
        }
        // Captures the whole layout, so the name, QR, note and hint all end up in the saved image;
        // the toast appears only when saveImage returns a non-empty string.
        Bitmap viewBitmap = GenerateImageUtils.captureView(shareQrLayout);
        String s = GenerateImageUtils.saveImage(getDelegateActivity(), viewBitmap);
        if (!TextUtils.isEmpty(s)) {
            getMainActivity().showTopToast(getResources().getString(R.string.saved_to_album));
        }
    }


    private boolean checkHasQR() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.share_qr_code));
        // getArguments() assumes the fragment came from newInstance; with no arguments set, this
        // line throws a NullPointerException.
        shareQrName.setText(getArguments().getString(NAME));
        shareQrHint.setLocalText(getResources().getString(R.string.share_qr_hint));
        btnSaveAlbum.setLocalText(getString(R.string.save_to_system_album));
        toGetShareQR();
    }

    private void toGetShareQR() {
        // The overlay is closed right after createQR returns, because the QR is built on this
        // thread with no network step.
        showTimeOutLoadinFramgmentWithErrorAlert();
        createQR(getArguments().getString(CODE));
        closeTimeOutLoadinFramgmentWithErrorAlert();
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRecycled check leaves an already-recycled bitmap alone; unbind then clears the
        // bound view fields.
        if (qrBitmap != null
                && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        unbinder.unbind();
    }
}
