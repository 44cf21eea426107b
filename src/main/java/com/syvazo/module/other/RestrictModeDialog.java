/*
 * Shows a dialog with four commands: arm, disarm, home arm and SOS. Each builds a JSON command for
 * the user id, encodes it and opens an SMS page addressed to the device phone. A help tip can
 * slide in over the command grid and slide back out. The one bottom button changes role with the
 * tip: its tag holds TAG_EXIT while the grid shows, and a press closes the dialog. It holds TAG_OK
 * while the tip shows, and a press slides the grid back. Each tile also dims while pressed,
 * through MyOnTouchListener.
 */
package com.syvazo.module.other;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import com.alibaba.fastjson.JSONObject;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.iget.m5.R;
import com.syvazo.dssupport.utils.HexUtil;

public class RestrictModeDialog extends Dialog {
    private String TAG = "RestrictMode";

    /**
     * These values are stored as the bottom button's tag to record which role it has, and the
     * click handler compares the tag against them.
     */
    private final int TAG_EXIT = 0;
    private final int TAG_OK = 1;
    /**
     * The distance given to every slide animation, so the grid and the tip move out and in by the
     * same amount.
     */
    private final int width = 720;

    private Context context;

    LocalCustomButton btnOk;
    GridLayout gridLayout;
    LocalTextView tvTip;
    View btnShowTip;

    private LocalTextView tvArm;
    private LocalTextView tvDisarm;
    private LocalTextView tvHomeArm;
    private LocalTextView tvSOS;

    private String devicePhone;
    private String uid;

    public RestrictModeDialog(Context context,String uid ,String devicePhone) {
        super(context, R.style.RestrictModeDialogStyle);
        this.uid = uid;
        this.devicePhone = devicePhone;
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_restrict_mode, null);
        setContentView(view);

        LocalTextView tvTitle = view.findViewById(R.id.tv_title);
        btnOk = view.findViewById(R.id.btn_ok);
        gridLayout = view.findViewById(R.id.tbl);
        tvTip = view.findViewById(R.id.tv_tip);
        btnShowTip = view.findViewById(R.id.iv_show_tip);

        tvArm = view.findViewById(R.id.iv_arm);
        tvDisarm = view.findViewById(R.id.iv_disarm);
        tvHomeArm = view.findViewById(R.id.iv_homearm);
        tvSOS = view.findViewById(R.id.iv_sos);

        tvArm.setLocalText(context.getResources().getString(R.string.toolbar_arm_text));
        tvDisarm.setLocalText(context.getResources().getString(R.string.toolbar_disarm_text));
        tvHomeArm.setLocalText(context.getResources().getString(R.string.toolbar_homearm_text));
        tvSOS.setLocalText(context.getResources().getString(R.string.main_section_sos));
        tvTip.setLocalText(context.getResources().getString(R.string.restrict_model_tip));
        tvTitle.setLocalText(context.getResources().getString(R.string.restrict_model_title));

        // The tag and text switch to the OK role before the animation starts, so the next press on
        // the button runs the slide-back branch.
        btnShowTip.setOnClickListener(v -> {
            btnOk.setTag(TAG_OK);
            btnOk.setLocalText(context.getResources().getString(R.string.ok));
            ViewAnimator
                    .animate(gridLayout).slideLeftOut(width)
                    .andAnimate(tvTip).slideRightIn(width).duration(400)
                    .onStart(new AnimationListener.Start() {
                        @Override
                        public void onStart() {
                            // The button stays disabled for the whole 400 ms slide, so a press
                            // cannot start the reverse animation halfway.
                            btnOk.setEnabled(false);
                            btnShowTip.setVisibility(View.GONE);
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    })
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            btnOk.setEnabled(true);
                            // INVISIBLE rather than GONE keeps the grid's space in the layout
                            // while the tip is shown.
                            gridLayout.setVisibility(View.INVISIBLE);
                        }
                    })
                    .start();
        });
        // The tag is set here, before the click listener, so the cast of getTag to int in the
        // handler never meets a null tag.
        btnOk.setTag(TAG_EXIT);
        btnOk.setLocalText(context.getResources().getString(R.string.restrict_model_exit));
        btnOk.setOnClickListener(v -> {
            if ((int) btnOk.getTag() == TAG_EXIT) {
                dismiss();
            } else if ((int) btnOk.getTag() == TAG_OK) {
                // The tag goes back to TAG_EXIT at once, but the button text changes only when the
                // slide ends. The button stays disabled until then.
                btnOk.setTag(TAG_EXIT);
                ViewAnimator
                        .animate(tvTip).slideRightOut(width)
                        .andAnimate(gridLayout).slideLeftIn(width).duration(400)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                btnOk.setEnabled(false);
                                gridLayout.setVisibility(View.VISIBLE);
                            }
                        })
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                btnOk.setEnabled(true);
                                btnShowTip.setVisibility(View.VISIBLE);
                                tvTip.setVisibility(View.INVISIBLE);
                                btnOk.setLocalText(context.getResources().getString(R.string.restrict_model_exit));
                            }
                        })
                        .start();
            }
        });

        tvArm.setOnTouchListener(new MyOnTouchListener(tvArm));

        tvDisarm.setOnTouchListener(new MyOnTouchListener(tvDisarm));

        tvHomeArm.setOnTouchListener(new MyOnTouchListener(tvHomeArm));

        tvSOS.setOnTouchListener(new MyOnTouchListener(tvSOS));

        // Each tile sends its own command word. goSystemSendSmsPage prefixes it with TASK_, so ARM
        // becomes TASK_ARM.
        tvArm.setOnClickListener(v -> {
            goSystemSendSmsPage("ARM");
        });
        tvDisarm.setOnClickListener(v -> {
            goSystemSendSmsPage("DISARM");
        });
        tvHomeArm.setOnClickListener(v -> {
            goSystemSendSmsPage("HOMEARM");
        });
        tvSOS.setOnClickListener(v -> {
            goSystemSendSmsPage("SOS");
        });
    }

    private void goSystemSendSmsPage(String s) {
        // Multiplying the millisecond time by one million gives nanoseconds since the epoch at
        // millisecond resolution. For example, 1500 ms becomes 1,500,000,000.
        long gmtime = System.currentTimeMillis() * 1000000;
        JSONObject object = new JSONObject();
        object.put("userid", uid);
        object.put("cmd", "TASK_" + s);
        object.put("gmtime", gmtime);
        String str = object.toJSONString();
        // The result of getSC is read as a hex string and turned into bytes. These are Base64
        // encoded with NO_WRAP so the SMS text has no line breaks.
        String sc = DDSecretUtil.getSC(str);
        String message = Base64.encodeToString(HexUtil.hexStringToBytes(sc), Base64.NO_WRAP);

        DDSystemUtil.goSystemSendSmsPage(context, devicePhone, message);
    }

    /**
     * Gives press feedback only: it changes the alpha of the wrapped view and leaves the actions
     * to the click listeners.
     */
    private class MyOnTouchListener implements View.OnTouchListener{
        private View view;
        public MyOnTouchListener(View view){
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    view.setAlpha(0.7f);
                    break;
                case MotionEvent.ACTION_UP:// 松手（单击）
                case MotionEvent.ACTION_CANCEL:// 取消（拖动）
                    view.setAlpha(1f);
                    break;
            }
            // Returning false leaves the event unconsumed, so the tile's click listener still
            // fires on release.
            return false;
        }
    }
}
