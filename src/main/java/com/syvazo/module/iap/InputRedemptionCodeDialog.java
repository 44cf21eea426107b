/*
 * Dialog for typing or scanning a redemption code. A Builder holds the click callback and the
 * auto-dismiss flag, and preBuilder creates the dialog and makes its window focusable for the
 * keyboard. Confirm reports the typed text through onOkClick, and Cancel dismisses and then calls
 * onCancelClick. The scan icon opens ScanRedeemActivity, and setContent lets the caller put a code
 * into the input field.
 */
package com.syvazo.module.iap;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class InputRedemptionCodeDialog extends Dialog {
    Context mContext;
    int layoutRes;// 布局文件
    LocalCustomButton mOk, mCancel;
    LocalTextView mTitle;
    EditText mInput;
    ImageView ivScan;

    public InputRedemptionCodeDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        layoutRes = R.layout.dialog_iap_input_redemption_code;

        LayoutInflater inflater = LayoutInflater.from(context);
        View customerView = inflater.inflate(layoutRes, null);
        //set content
        setContentView(customerView);

        mOk = customerView.findViewById(R.id.dialog_ok);
        mCancel = customerView.findViewById(R.id.dialog_cancel);
        mTitle = customerView.findViewById(R.id.dialog_title);
        mInput = customerView.findViewById(R.id.dialog_input);
        ivScan = customerView.findViewById(R.id.iv_scan);

        mOk.setLocalText(mContext.getResources().getString(R.string.Confirm));
        mCancel.setLocalText(mContext.getResources().getString(R.string.Cancel));
        mTitle.setLocalText(mContext.getResources().getString(R.string.iap_redemption_code));

        // Cancel always dismisses first, whatever isAutoDismiss says, and then notifies the
        // callback.
        mCancel.setOnClickListener(v -> {
            dismiss();
            if (null != builder.clickCallback) {
                builder.clickCallback.onCancelClick(this);
            }

        });
        mOk.setOnClickListener(v -> {
            // With auto-dismiss off, the dialog stays showing after Confirm, and the callback must
            // call dismiss itself.
            if (!builder.isAutoDismiss) {
                //not auto dismiss dialog
            } else {
                dismiss();
            }
            if (null != builder.clickCallback) {
                // The code is passed exactly as typed, untrimmed; it is an empty string when
                // nothing was entered.
                builder.clickCallback.onOkClick(this, mInput.getText().toString());
            }

        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's Context must be a BaseMainActivity, or this cast throws when the
                // scan icon is tapped.
                ScanRedeemActivity.startScan((BaseMainActivity) context);
            }
        });
    }

    public void setContent(String inputConent) {
        mInput.setText(inputConent);
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Defaults to true, so Confirm closes the dialog unless setAutoDismiss(false) is called.
         */
        private boolean isAutoDismiss = true;
        private AlertClickCallback clickCallback;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The one callback set here serves both the Confirm and the Cancel buttons.
         */
        public Builder setOKListener(AlertClickCallback listener) {
            this.clickCallback = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean authoDismiss) {
            this.isAutoDismiss = authoDismiss;
            return this;
        }

        /**
         * The dialog is returned without being shown; the caller still has to call show().
         */
        public InputRedemptionCodeDialog preBuilder() {
            InputRedemptionCodeDialog alertDialog = new InputRedemptionCodeDialog(mContext, this);
            // Clearing FLAG_NOT_FOCUSABLE together with FLAG_ALT_FOCUSABLE_IM lets the EditText
            // take focus and bring up the soft keyboard.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }


    public interface AlertClickCallback {
        void onOkClick(InputRedemptionCodeDialog dialog, String code);

        void onCancelClick(InputRedemptionCodeDialog dialog);
    }

}
