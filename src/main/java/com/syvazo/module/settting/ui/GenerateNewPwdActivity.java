/*
 * Shows a QR code built from the "newQR" launch extra, with the "name" extra and the time the
 * screen opened, and lets the user apply it after two confirmations. onCreate copies the extras
 * into fields, and the dialog callbacks read those fields later. On the first "Yes", the qr_layout
 * view is captured and saved, and the new password is sent to the camera through NativeCaller. On
 * the second "Yes", the screen closes, an IPCEvent carrying the QR string is posted, and the QR
 * string is sent to the server. Every destroy posts a CloseActivityEvent.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.model.CloseActivityEvent;
import com.syvazo.model.IPCEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.GenerateImageUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

import hsl.p2pipcam.nativecaller.NativeCaller;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate fills the fields below from the intent extras, and the save-dialog callbacks read them
 * later.
 */
public class GenerateNewPwdActivity extends Activity {

    @BindView(R.id.nav_bar_left_btn)
    Button navBarLeftBtn;
    @BindView(R.id.nav_bar_name_text)
    TextView navBarNameText;
    @BindView(R.id.btn_save)
    LocalCustomButton navBarRightBtn;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.share_qr_imageview)
    ImageView shareQrImageview;
    @BindView(R.id.share_qr_name)
    TextView shareQrName;
    @BindView(R.id.share_qr_note)
    TextView shareQrNote;

    /**
     * Holds the launching intent's extras. The first confirm handler reads "pwd" again from here
     * instead of checking newPwd.
     */
    private Bundle generateBundle;
    /**
     * Sent to the camera as the "pwd3" value. It is null only when reading the extra throws.
     */
    private String newPwd;

    /**
     * A boxed Long so that a failed read can be stored as null. It is passed to
     * NativeCaller.SetParam as the first argument.
     */
    private Long mUserId;
    private String devID;
    /**
     * The QR payload string. It is rendered in onCreate, posted in the IPCEvent, and parsed as
     * JSON in changeIPCPassword.
     */
    private String newQR;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_new_pwd);
        ButterKnife.bind(this);


        // Each read below has its own try block, so one failing read does not stop the others.
        generateBundle = getIntent().getExtras();

        try {
            // Any failure while rendering the QR code leaves the image view blank and disables the
            // save button.
            newQR = generateBundle.getString("newQR");
            // The bitmap is built directly from the payload string. A null payload ends up in the
            // catch below.
            Bitmap bm = GenerateImageUtils.createQRImage(newQR);
            shareQrImageview.setImageBitmap(bm);
        } catch (Exception e) {
            navBarRightBtn.setEnabled(false);
        }


        try {
            newPwd = generateBundle.getString("pwd");
        } catch (Exception e) {
            newPwd = null;
        }

        try{
            devID = generateBundle.getString("devID");
        }catch(Exception e){
            devID = null;
        }

        try {
            // Bundle.getLong returns 0 when the key is absent, so a missing "userID" gives 0
            // rather than null.
            mUserId = generateBundle.getLong("userID");
        } catch (Exception e) {

            mUserId = null;
        }

        navBarRightBtn.setLocalText(getString(R.string.save));


        shareQrName.setText(generateBundle.getString("name"));

        // Uses the default locale and time zone with a 24-hour clock. The note therefore records
        // when this screen was opened, not when the code was created.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = df.format(new Date());
        shareQrNote.setText(dateString);


        navBarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the screen. Nothing has been sent to the camera or the server
                // at this point.
                finish();
            }
        });

        navBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first of two dialogs. Only its "Yes" captures the image and contacts the
                // camera.
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(GenerateNewPwdActivity.this)
                        .setMessage(Local.s("Generate new QR code now?"))
                        .setNegativeButton("No",null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The snapshot is taken only when the "pwd" extra is non-empty;
                                // otherwise a toast is shown and the camera update below is skipped.
                                if (generateBundle.getString("pwd") != null && !"".equals(generateBundle.getString("pwd"))) {
                                    // The whole qr_layout container is captured, not just the QR
                                    // image view.
                                    RelativeLayout myReadCurrentPwdLinearLayout = findViewById(R.id.qr_layout);
                                    Bitmap QrBitmap = GenerateImageUtils.captureView(myReadCurrentPwdLinearLayout);
                                    GenerateImageUtils.saveImage(GenerateNewPwdActivity.this, QrBitmap);
                                } else {
                                    Toast.makeText(GenerateNewPwdActivity.this, Local.s("无法生成新密码!"), Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Runs only after the snapshot was saved. It builds
                                // {"user3":"admin","pwd3":newPwd} and sends it with command code
                                // 0x2002 for the user id read in onCreate.
                                try {
                                    JSONObject jsonData = new JSONObject();
                                    jsonData.put("user3", "admin");
                                    jsonData.put("pwd3", newPwd);
                                    NativeCaller.SetParam(mUserId, 0x2002, jsonData.toString());
                                } catch (JSONException e) {
                                    // A JSON error is only logged, and the success dialog below is
                                    // still shown.
                                    e.printStackTrace();
                                }

                                Log.i("123", "yes1");
                                // Shown without waiting for any result from SetParam.
                                android.app.AlertDialog dialog1 = new android.app.AlertDialog.Builder(GenerateNewPwdActivity.this)
                                        .setMessage(Local.s("Your smart camera's QRCode has been regenerated and saved into your album. smart camera will restart right now. Please visit it about 1 minute later."))
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // finish() does not stop this method, so the event
                                                // post and the server call below still run.
                                                finish();
                                                IPCEvent ipcEvent = new IPCEvent();
                                                // Subscribers receive the full QR payload string as
                                                // the event key.
                                                ipcEvent.setKey(newQR);
                                                EventBus.getDefault().post(ipcEvent);
                                                changeIPCPassword();
                                            }
                                        })
                                        .show();
                                // The message view is looked up after show(), because the dialog's
                                // content only exists once it is shown.
                                TextView messageText = dialog1.findViewById(android.R.id.message);
                                messageText.setGravity(Gravity.CENTER);
                            }
                        })
                        .show();
                TextView messageText = dialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);


            }
        });


    }

    /**
     * Parses newQR as JSON and reads its "id" field. It then sends that id, the current device id
     * and the whole QR string to the server. Both response callbacks are empty, so the result has
     * no effect here. A payload that is not JSON or has no "id" only logs the exception and sends
     * nothing.
     */
    private void changeIPCPassword(){
        try {
            JSONObject jsonObject = new JSONObject(newQR);
            String name = jsonObject.getString("id");
            Call<StringResponseEntry> call = DinsafeAPI.getApi().getChangeIPCDataCall(name, CommonDataUtil.getInstance().getCurrentDeviceId(), newQR);
            call.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether the screen was closed by the back button or after
        // saving.
        EventBus.getDefault().post(new CloseActivityEvent());
    }
}
