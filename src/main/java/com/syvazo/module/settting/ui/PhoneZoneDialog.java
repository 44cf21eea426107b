/*
 * Shows a dialog with a title, a tappable phone-zone field and optional OK and Cancel buttons, all
 * set up through the nested Builder. The constructor inflates the layout, wires the click
 * listeners and copies the builder's texts and visibility flags into the views once. The listeners
 * keep the builder itself, so the callback and the auto-dismiss flag are read from it again on
 * each click. Taps on the zone field and on OK go to the builder's AlertOkClickCallback, which
 * receives the dialog so the caller can update or close it.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class PhoneZoneDialog extends Dialog {

    Context mContext;
    int layoutRes;
    LocalCustomButton mOk;
    LocalCustomButton mCancel;
    LocalTextView mInput;
    LocalTextView mContent;

    /**
     * The builder must be fully configured before this runs, because texts and button visibility
     * are copied from it here and never refreshed.
     */
    public PhoneZoneDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        layoutRes = R.layout.phonezone_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent; setContentView then places the view in the dialog window.
        View mView = inflater.inflate(layoutRes, null);
        setContentView(mView);

        mOk = mView.findViewById(R.id.alert_dialog_ok);
        mCancel = mView.findViewById(R.id.alert_dialog_cancel);
        mContent = mView.findViewById(R.id.dialog_title);
        mInput = mView.findViewById(R.id.phone_zone_input);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before the callback, so with auto-dismiss on the callback runs
                // on a dialog already closing; with it off the callback decides whether to close.
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    // Only the text before the first space is passed on, so a field showing "+86
                    // China" gives "+86"; an empty field or one starting with a space gives "".
                    builder.okClick.onOkClick(PhoneZoneDialog.this, mInput.getText().toString().split(" ")[0]);
                }
            }
        });

        // The zone field is not edited in place; a tap only notifies the callback, which gets this
        // dialog so it can change the shown value.
        mInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder.okClick != null) {
                    builder.okClick.onPhoneZoneClick(PhoneZoneDialog.this);
                }
            }
        });

        mContent.setLocalText(builder.mContent);
        mInput.setLocalText(builder.mPhoneZoneValue);

        // The OK button shows only if setOk was called on the builder; otherwise GONE removes it
        // from the layout.
        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOk.setVisibility(View.VISIBLE);
        } else {
            mOk.setVisibility(View.GONE);
        }

        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }

        // Applied last, so a non-empty defaultName replaces the phone-zone value set a few lines
        // above.
        if (!TextUtils.isEmpty(builder.defaultName)) {
            mInput.setText(builder.defaultName);
        }
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * onOkClick receives the first space-separated token of the zone field; onPhoneZoneClick fires
     * when the field itself is tapped.
     */
    public interface AlertOkClickCallback {

        void onOkClick(PhoneZoneDialog dialog, String name);

        void onPhoneZoneClick(PhoneZoneDialog dialog);
    }

    /**
     * Both buttons start hidden and auto-dismiss starts on, so a builder with no settings gives a
     * dialog without buttons.
     */
    public static class Builder {
        private String mCancel;

        private Context mContext;

        private String mOK;
        private String mContent;

        private boolean isShowOK = false;

        private boolean isShowCancel = false;
        private String mPhoneZoneValue;
        private AlertOkClickCallback okClick;

        private String defaultName;

        private boolean isAutoDismiss = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOKListener(AlertOkClickCallback callback) {
            okClick = callback;
            return this;
        }

        /**
         * Setting the OK text is also what makes the button visible, even if the text passed is
         * null.
         */
        public Builder setOk(String ok) {
            mOK = ok;
            isShowOK = true;
            return this;
        }

        /**
         * Same rule as setOk: calling this is what shows the Cancel button.
         */
        public Builder setCancel(String cancel) {
            mCancel = cancel;
            isShowCancel = true;
            return this;
        }

        public Builder setPhoneZoneValue(String value) {
            mPhoneZoneValue = value;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public Builder setAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings but does not show it; the caller
         * must call show().
         */
        public PhoneZoneDialog preBuilder() {

            PhoneZoneDialog dialog = new PhoneZoneDialog(mContext, this);
            // Clearing these two flags makes the window focusable and lets its views bring up the
            // soft keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            return dialog;
        }
    }
}
