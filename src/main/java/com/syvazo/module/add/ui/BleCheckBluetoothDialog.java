/*
 * Builds a confirmation dialog from one layout, taking its title and hint text from the type given
 * to the constructor. The caller then sets a listener for the two buttons. Without a listener,
 * either button dismisses the dialog. With a listener, the buttons do not dismiss it themselves.
 */
package com.syvazo.module.add.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

/**
 * Dialog shown around a Bluetooth set-up: what to switch on or allow, chosen by type (0 the phone's
 * Bluetooth, 1 the panel's, 2 and 3 a camera's, 4 and 7 a doorbell's, 6 a chime already bound,
 * 8 and 9 help for the panel's Bluetooth, 10 the location permission). OK and Cancel go to the
 * listener; help and tips have OK alone.
 */
public class BleCheckBluetoothDialog extends Dialog {

    /**
     * Receives the two button clicks. clickCanal is the Cancel button's handler.
     */
    public interface OnBtnClickListener {
        void clickOk();

        void clickCanal();
    }

    /**
     * This is null until setOnBtnClickListener is called. The handlers read it at click time, so a
     * listener set after construction still takes effect.
     */
    private OnBtnClickListener mListener;

    public BleCheckBluetoothDialog(Context context, int type) {
        super(context, R.style.SosDialogStyle);
        View rootView = LayoutInflater.from(context).inflate(R.layout.ble_open_bluetooth_dialog, null, false);
        setContentView(rootView);
        int title;
        int hint;
        // Types without a case of their own, such as 1, 8 and 9, get the default title and the
        // generic Bluetooth hint. 2 and 3 share the camera hint, and 4 and 7 share the doorbell
        // hint.
        switch (type) {
            case 0:
                title = R.string.ble_title_open_phone_bluetooth;
                hint = R.string.ble_hint_open_phone_bluetooth;
                break;
            case 2:
            case 3:
                title = R.string.ble_title_open_device_bletooth;
                hint = R.string.ble_hint_open_camera_bluetooth;
                break;
            case 4:
            case 7:
                title = R.string.ble_title_open_device_bletooth;
                hint = R.string.ble_hint_open_doorbell_bluetooth;
                break;
            case 6:
                title = R.string.ble_title_chime_had_bind;
                hint = R.string.ble_hint_chime_had_bind;
                break;
            case 10:
                title = R.string.ble_title_location_permission;
                hint = R.string.ble_hint_location_permission;
                break;
            default:
                title = R.string.ble_title_open_device_bletooth;
                hint = R.string.ble_hint_open_bluetooth;
                break;
        }
        ((LocalTextView) rootView.findViewById(R.id.dialog_title)).setLocalText(context.getString(title));
        ((LocalTextView) rootView.findViewById(R.id.hint)).setLocalText(context.getString(hint));
        LocalCustomButton btnOk = rootView.findViewById(R.id.btn_ok);
        LocalCustomButton btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnOk.setLocalText(context.getString(R.string.ok));
        btnCancel.setLocalText(context.getString(R.string.cancel));
        // Cancel is hidden only for types 6, 8 and 9, so type 10 and every other value show both
        // buttons.
        btnCancel.setVisibility(type == 6 || type == 8 || type == 9 ? View.GONE : View.VISIBLE);
        // Either the listener handles OK or, when there is none, the dialog dismisses itself,
        // never both. A listener must dismiss the dialog itself if it should close.
        btnOk.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickOk();
            } else {
                dismiss();
            }
        });
        btnCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickCanal();
            } else {
                dismiss();
            }
        });
    }

    /**
     * Passing null returns both buttons to plain dismissing.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }
}
