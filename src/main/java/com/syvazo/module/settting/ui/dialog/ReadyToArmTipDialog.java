/*
 * Builds a modal tip dialog with a "do not see again" checkbox and two buttons, and stores the
 * checkbox state through DBUtil under KEY_TIP_ENABLE whenever the dialog closes by either button
 * or by cancel. The cancel button only saves and dismisses. The OK button also opens the
 * ready-to-arm settings fragment on the host activity. checkState reads the same key back for
 * callers. The context must be a BaseMainActivity, because show casts it to Activity and the OK
 * handler casts it to BaseMainActivity.
 */
package com.syvazo.module.settting.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.settting.ui.ReadyToArmSettingFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.FastBlurActivityUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class ReadyToArmTipDialog extends Dialog {

    private Context mContext;
    private CheckBox checkBox;
    private View rootView;
    private LocalTextView tvTip;
    private LocalCustomButton btnOK;
    private LocalCustomButton btnCancel;
    public final static String KEY_TIP_ENABLE = "TIP_ENABLE";


    public ReadyToArmTipDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_ready_to_arm, null, false);
        setContentView(rootView);
        checkBox = (CheckBox) rootView.findViewById(R.id.cb);
        checkBox.setText(Local.s(mContext.getResources().getString(R.string.do_not_see_again)));
        tvTip = (LocalTextView) rootView.findViewById(R.id.tv_tip);
        tvTip.setLocalText(mContext.getResources().getString(R.string.ready_to_arm_off_tip));
        btnCancel = (LocalCustomButton) rootView.findViewById(R.id.btn_cancel);
        btnCancel.setLocalText(mContext.getResources().getString(R.string.not_now));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveState();
                dismiss();
            }
        });
        btnOK = (LocalCustomButton) rootView.findViewById(R.id.btn_ok);
        btnOK.setLocalText(mContext.getResources().getString(R.string.go_setting));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is saved first, so the checkbox choice is stored before the settings
                // fragment is added and the dialog dismissed.
                saveState();
                ((BaseMainActivity) mContext).addCommonFragment(ReadyToArmSettingFragment.newInstance());
                dismiss();
            }
        });


    }

    @Override
    public void show() {
        super.show();
        // This is set after super.show(), so a touch outside the window does not dismiss the
        // dialog. A back-key cancel still goes through cancel() below.
        setCanceledOnTouchOutside(false);
        // A blurred snapshot of the host activity becomes the window background, behind the
        // centered dialog content.
        Bitmap blurBackgroundDrawer = FastBlurActivityUtil.getBlurBackgroundDrawer((Activity) mContext);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blurBackgroundDrawer));
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }

    @Override
    public void cancel() {
        // Any cancel, such as a back press, also stores the checkbox state, after the base cancel
        // has run.
        super.cancel();
        saveState();
    }

    private void saveState() {
        Log.d("TAG", "saveState: ");
        // Stores true when the box is ticked. Within this class, only this method writes the key
        // that checkState reads.
        DBUtil.Put(KEY_TIP_ENABLE, checkBox.isChecked());
    }

    public static boolean checkState() {
        return DBUtil.Bool(KEY_TIP_ENABLE);
    }

}
