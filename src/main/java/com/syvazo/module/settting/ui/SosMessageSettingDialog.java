/*
 * Provides a dialog for entering an SOS message, with a remaining-character counter, an optional
 * SIM hint and configurable OK and cancel buttons. Callers set up a Builder and call preBuilder,
 * which constructs the dialog and clears window flags so the text field can use the soft keyboard.
 * The constructor applies every Builder setting at once. Text changes keep the counter and the OK
 * button state current, and button taps report back through AlertOkClickCallback.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syvazo.ui.LocalTextView;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class SosMessageSettingDialog extends Dialog {
    LocalTextView mOk;
    LocalTextView mCancel;
    LocalTextView mCount;
    LocalTextView mTitle;
    LocalTextView mSimHint;
    EditText mInput;
    int layoutRes;
    Activity mContext;

    /**
     * onOkClick receives the entered text. onCancel is called after the cancel button has
     * dismissed the dialog.
     */
    public interface AlertOkClickCallback {
        void onOkClick(SosMessageSettingDialog dialog, String message);
        void onCancel(SosMessageSettingDialog dialog);
    }

    public SosMessageSettingDialog(Activity context, final Builder builder) {
        super(context, R.style.SosDialogStyle);
        mContext = context;
        layoutRes = R.layout.sos_message_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layoutRes, null);
        this.setContentView(contentView);

        mOk = (LocalTextView) contentView.findViewById(R.id.sos_message_dialog_save);
        mCancel = (LocalTextView) contentView.findViewById(R.id.sos_message_dialog_cancel);
        mCount = (LocalTextView) contentView.findViewById(R.id.sos_message_dialog_input_count);
        mTitle = (LocalTextView) contentView.findViewById(butterknife.R.id.title);
        mSimHint = (LocalTextView) contentView.findViewById(R.id.sos_message_dialog_nosim_hint);

        mCount.setText("" + builder.maxLength);

        mInput = (EditText) contentView.findViewById(R.id.sos_message_input);
        // Consumes actions that come from an Enter key event so they do nothing; actions without a
        // key event go to default handling.
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
        mInput.setText(builder.mInitMessage);
        // Shows the characters remaining, e.g. maxLength 140 with a 20-character initial message
        // shows 120.
        mCount.setText("" + (builder.maxLength - mInput.length()));
        // OK stays disabled and half transparent while the input is empty; the text watcher below
        // repeats this check after every change.
        if (TextUtils.isEmpty(mInput.getText())) {
            mOk.setEnabled(false);
            mOk.setAlpha(0.5f);
        } else {
            mOk.setEnabled(true);
            mOk.setAlpha(1.0f);
        }
        // Limits typing to maxLength characters.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.maxLength)});
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCount.setText("" + (builder.maxLength - mInput.length()));
                if (TextUtils.isEmpty(mInput.getText())) {
                    mOk.setEnabled(false);
                    mOk.setAlpha(0.5f);
                } else {
                    mOk.setEnabled(true);
                    mOk.setAlpha(1.0f);
                }
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback sees a closed dialog.
                SosMessageSettingDialog.this.dismiss();
                if (builder.okClick != null) {
                    builder.okClick.onCancel(SosMessageSettingDialog.this);
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With auto dismiss off, the caller must dismiss the dialog itself, for example
                // after checking the message in onOkClick.
                if (builder.isAutoDismiss) {
                    SosMessageSettingDialog.this.dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick(SosMessageSettingDialog.this, mInput.getText().toString());
                }
            }
        });
        // Each button is shown only if its text was given through setOk or setCancel.
        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOk.setVisibility(View.VISIBLE);
        } else {
            mOk.setVisibility(View.GONE);
        }

        // A null or empty hint hides the SIM hint line.
        if (TextUtils.isEmpty(builder.mSimHint)) {
            mSimHint.setVisibility(View.GONE);
        } else {
            mSimHint.setLocalText(builder.mSimHint);
            mSimHint.setVisibility(View.VISIBLE);
        }

        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
        // Any view's resources work here; the hint and title are fixed strings, not Builder
        // settings.
        mInput.setHint(Local.s(mCancel.getResources().getString(R.string.sos_message_dialog_hint)));
        mTitle.setLocalText(mContext.getResources().getString(R.string.sos_message_dialog_title));

    }

    public static Builder createBuilder(Activity context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Cancelling is disabled; the dialog closes only through its buttons.
    @Override
    public void cancel() {
    }

    /**
     * Defaults are both buttons hidden, auto dismiss on, a limit of 140 characters and no initial
     * message.
     */
    public static class Builder {

        private String mOK;
        private String mCancel;
        private AlertOkClickCallback okClick;
        private boolean isShowOK = false;
        private boolean isShowCancel = false;
        private boolean isAutoDismiss = true;
        private String mSimHint;
        private String mInitMessage;
        private int maxLength = 140;
        private Activity mContext;

        public Builder(Activity context) {
            mContext = context;
        }

        public Builder setOKListener(AlertOkClickCallback callback) {
            okClick = callback;
            return this;
        }

        public Builder setMaxLength(int length) {
            maxLength = length;
            return this;
        }

        public Builder setSimHint(String stirng) {
            mSimHint = stirng;
            return this;
        }

        public Builder setOk(String ok) {
            mOK = ok;
            isShowOK = true;
            return this;
        }

        public Builder setCancel(String cancel) {
            mCancel = cancel;
            isShowCancel = true;
            return this;
        }

        public Builder setAutoDismiss(boolean b) {
            isAutoDismiss = b;
            return this;
        }

        public Builder setInitMessage(String message) {
            mInitMessage = message;
            return this;
        }

        /**
         * Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus
         * and show the soft keyboard for its EditText. The dialog is returned but not shown.
         */
        public SosMessageSettingDialog preBuilder() {
            SosMessageSettingDialog alertDialog = new SosMessageSettingDialog(mContext, this);
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            alertDialog.getWindow().clearFlags(flags);
            return alertDialog;
        }
    }

}
