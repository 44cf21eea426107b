/*
 * A dialog that asks the user to switch on the device's Bluetooth. It shows a title, a hint, a
 * looping animation and an OK button that dismisses it. init inflates and binds the layout and
 * fills in the texts. show restarts the animation each time the dialog appears, and dismiss stops
 * it and releases the bound views.
 */
package com.syvazo.module.add.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class BleHelpDialog extends Dialog {


    @BindView(R.id.dialog_title)
    LocalTextView dialogTitle;
    @BindView(R.id.hint)
    LocalTextView hint;
    @BindView(R.id.btn_ok)
    LocalCustomButton btnOk;
    @BindView(R.id.ble_dialog_layout)
    RelativeLayout bleDialogLayout;

    private View rootView;
    /**
     * Looked up with findViewById instead of being bound, so it is kept separately from the
     * ButterKnife fields.
     */
    private LottieAnimationView centerIcon;
    private Unbinder unbinder;
    private Context mContext;

    public BleHelpDialog(Context context) {
        super(context, R.style.SosDialogStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ble_open_bluetooth_dialog, null, false);
        // Binding comes before the text setters, which need the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        setContentView(rootView);

        dialogTitle.setLocalText(context.getResources().getString(R.string.ble_title_open_device_bletooth));
        hint.setLocalText(context.getResources().getString(R.string.ble_hint_open_bluetooth));
        // Texts are looked up from string resources and set through setLocalText.
        btnOk.setLocalText(context.getResources().getString(R.string.ok));
        centerIcon = (LottieAnimationView) rootView.findViewById(R.id.center_icon);

    }

    @Override
    public void show() {
        // The animation is loaded and started after the dialog is shown, and again on every later
        // show.
        super.show();
        String s = "json/animation_open_bluetooth.json";
        centerIcon.setRepeatCount(LottieDrawable.INFINITE);
        centerIcon.setAnimation(s);
        centerIcon.playAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The animation stops after the dialog closes, and then the bound views are released.
        toStopAnim();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // OK only dismisses the dialog.
        dismiss();
    }

    private void toStopAnim() {
        if (centerIcon == null) {
            return;
        }
        // Pauses and then cancels, matching the stop used in the setup fragment.
        centerIcon.pauseAnimation();
        centerIcon.cancelAnimation();
    }

}
