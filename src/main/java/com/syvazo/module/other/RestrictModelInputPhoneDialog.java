/*
 * Shows a dialog in which the user enters or edits a phone number, then confirms or cancels. A
 * Builder collects the callback, the number to prefill and whether OK closes the dialog.
 * preBuilder constructs the dialog from it, and the constructor reads those settings while wiring
 * the two buttons. The typed number reaches the caller only through the callback.
 */
package com.syvazo.module.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class RestrictModelInputPhoneDialog extends Dialog {
    Context mContext;
    LocalCustomButton mOk;
    LocalCustomButton mCancel;
    LocalTextView mTitle;
    EditText mInput;
    int layoutRes;

    public RestrictModelInputPhoneDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        layoutRes = R.layout.dialog_restrict_mode_input_phone;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutRes, null);
        this.setContentView(view);
        mOk = view.findViewById(R.id.dialog_ok);
        mCancel = view.findViewById(R.id.dialog_cancel);
        mTitle = view.findViewById(R.id.dialog_title);
        mInput = view.findViewById(R.id.dialog_input);

        mOk.setLocalText(mContext.getResources().getString(R.string.Confirm));
        mCancel.setLocalText(mContext.getResources().getString(R.string.Cancel));
        mTitle.setLocalText(mContext.getResources().getString(R.string.restrict_model_dialog_input_phone_title));
        
        // A null or empty current phone leaves the input as the layout defines it.
        if (!TextUtils.isEmpty(builder.currentPhone)){
            mInput.setText(builder.currentPhone);
        }

        // With auto-dismiss on, the dialog closes before onOkClick runs. With it off, the callback
        // must dismiss the dialog itself. The text is passed exactly as typed, possibly empty,
        // with no check.
        mOk.setOnClickListener((v -> {
            if (builder.isAutoDismiss) {
                dismiss();
            }
            if (builder.clickCallback != null) {
                builder.clickCallback.onOkClick(this, mInput.getText().toString());
            }
        }));

        // Cancel always dismisses the dialog, whatever the auto-dismiss setting, and then notifies
        // the callback if one is set.
        mCancel.setOnClickListener((v -> {
            dismiss();
            if (builder.clickCallback != null) {
                builder.clickCallback.onCancelClick(this);
            }
        }));

    }

    public interface AlertClickCallback {
        void onOkClick(RestrictModelInputPhoneDialog dialog, String phone);

        void onCancelClick(RestrictModelInputPhoneDialog dialog);
    }

    public static class Builder {
        private Context mContext;
        private AlertClickCallback clickCallback;
        /**
         * Defaults to true, so OK closes the dialog unless setAutoDismiss(false) is called.
         */
        private boolean isAutoDismiss = true;
        private String currentPhone;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOKListener(AlertClickCallback listener) {
            this.clickCallback = listener;
            return this;
        }

        public Builder setCurrentPhone(String phone) {
            this.currentPhone = phone;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            this.isAutoDismiss = dismiss;
            return this;
        }

        public RestrictModelInputPhoneDialog preBuilder() {
            final RestrictModelInputPhoneDialog alertDialog = new RestrictModelInputPhoneDialog(mContext, this);
            // Clearing these two window flags lets the dialog take focus and show the soft
            // keyboard for the phone input.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 禁止通过返回键或点击外部取消
    @Override
    public void cancel() {
    }
}
