/*
 * Displays a QR code bitmap passed in the launching intent, with a name and the current time, and
 * lets the user save that screen area as an image or share it. The right nav button opens an
 * action sheet only when the intent's "pwd" extra is non-empty, and otherwise shows an alert.
 * Saving captures the qr_layout view as a bitmap through GenerateImageUtils, and sharing sends the
 * saved file path in an ACTION_SEND intent. When the activity is destroyed it posts a
 * CloseActivityEvent on the default EventBus for any subscribers.
 */
package com.syvazo.module.settting.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.CloseActivityEvent;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.GenerateImageUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ReadCurrentPwdActivity extends FragmentActivity  {
    @BindView(R.id.nav_bar_left_btn)
    Button navBarLeftBtn;
    @BindView(R.id.nav_bar_name_text)
    TextView navBarNameText;
    @BindView(R.id.nav_bar_right_btn)
    ImageView navBarRightBtn;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    /**
     * Intent extras, kept so the click handler can read "pwd" at the moment of the tap.
     */
    private Bundle readBundle;
    /**
     * Path of the image saved for sharing; it starts empty so the first share saves a file and
     * later shares reuse it.
     */
    private String filepath = "";
    @BindView(R.id.share_qr_imageview)
    ImageView shareQrImageview;
    @BindView(R.id.share_qr_name)
    TextView shareQrName;
    @BindView(R.id.share_qr_note)
    TextView shareQrNote;
    private Bitmap qrcodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_new_pwd);
        ButterKnife.bind(this);
        setTheme(R.style.ActionSheetStyleiOS7);
        readBundle = getIntent().getExtras();
        // Without extras nothing is filled in and neither nav button gets a listener.
        if (readBundle != null) {
            qrcodeBitmap = (Bitmap) readBundle.getParcelable("bitmap");
            shareQrName.setText(readBundle.getString("name"));
            // The note shows when the screen opened, in a 24-hour year-month-day
            // hours:minutes:seconds form.
            shareQrNote.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            shareQrImageview.setImageBitmap(qrcodeBitmap);

            navBarLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            navBarRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both a missing extra and an empty string count as no password and lead to
                    // the alert below.
                    if (readBundle.getString("pwd") != null && !readBundle.getString("pwd").equals("")) {


                        ActionSheet.createBuilder(getApplicationContext(),
                                getSupportFragmentManager())
                                .setTitle(false)
                                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                                .setOtherButtonTitles(Local.s(getResources().getString(R.string.save_to_album)),
                                        Local.s(getResources().getString(R.string.share_mms)))
                                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

                            @Override
                            public void onDismiss(ActionSheet actionSheet,
                                                  boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet,
                                                           int index) {
                                // Index 0 is the first extra button, save to album; any other
                                // index is treated as share.
                                if (index == 0) {
                                    saveQRcodeImage();
                                    // The confirmation appears after saveQRcodeImage returns; its
                                    // message TextView is looked up in the shown dialog so it can
                                    // be centred.
                                    TextView tv = (TextView) new android.app.AlertDialog.Builder(ReadCurrentPwdActivity.this).setMessage(Local.s("Saving QR code successed.")).setPositiveButton(Local.s("Yes"), null).show().findViewById(android.R.id.message);
                                    tv.setGravity(Gravity.CENTER);

                                } else {
                                    // Saves only when no path is cached yet; saves from the album
                                    // button do not fill this cache.
                                    if (TextUtils.isEmpty(filepath)) {
                                        filepath = saveQRcodeImage();
                                    }
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    // NEW_TASK lets the share target start in its own task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The stored path string is parsed into the Uri handed to the
                                    // receiving app.
                                    intent.putExtra(Intent.EXTRA_STREAM,Uri.parse(filepath));
                                    intent.putExtra("subject", "");
                                    intent.putExtra("address", "");
                                    intent.putExtra("sms_body", "");
                                    intent.putExtra(Intent.EXTRA_TEXT, "");
                                    intent.setType("image/*");
                                    startActivity(intent);
                                }
                            }
                        }).show();

                    } else {
                        TextView tv = (TextView) new android.app.AlertDialog.Builder(ReadCurrentPwdActivity.this).setMessage(Local.s("no password!")).setNegativeButton(Local.s("Yes"), null).show().findViewById(android.R.id.message);
                        tv.setGravity(Gravity.CENTER);
                    }
                }
            });
        }
    }

    public String saveQRcodeImage() {
        // Everything drawn inside qr_layout is captured, including the name and time shown with
        // the code.
        RelativeLayout myReadCurrentPwdLinearLayout = (RelativeLayout) findViewById(R.id.qr_layout);

        Bitmap viewBitmap = GenerateImageUtils.captureView(myReadCurrentPwdLinearLayout);

        // Returns whatever path GenerateImageUtils gives back, which the share branch caches in
        // filepath.
        String filePath = GenerateImageUtils.saveImage(this, viewBitmap);

        return filePath;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on each destroy, after the activity's own teardown in super.onDestroy.
        EventBus.getDefault().post(new CloseActivityEvent());
    }
}
