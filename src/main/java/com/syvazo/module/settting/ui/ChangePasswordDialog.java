/*
 * Shows a dialog asking for a four-digit password in a grid input, configured through a Builder.
 * The Builder records the texts, which buttons appear and whether each button dismisses the
 * dialog; preBuilder creates the dialog. The constructor inflates the layout, wires both buttons
 * to the AlertOkClickCallback and, when OK is shown, keeps it enabled only while exactly PWD_LEN
 * characters are entered. cancel is overridden with an empty body, so the dialog closes only
 * through dismiss.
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
import com.jungly.gridpasswordview.GridPasswordView;

public class ChangePasswordDialog extends Dialog {
    /**
     * Exact input length at which the OK button is enabled.
     */
    private static final int PWD_LEN = 4;
    LocalCustomButton mOk;
    LocalCustomButton mCancel;
    LocalTextView mContent;
    GridPasswordView mInput;
    Context mContext;
    int layoutRes;

    /**
     * Texts and button visibility are applied once here, while the click listeners read okClick
     * and the dismiss flags from the builder at click time.
     */
    public ChangePasswordDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        this.mContext = context;
        this.layoutRes = R.layout.change_password_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(this.layoutRes, null);
        this.setContentView(view);

        mOk = view.findViewById(R.id.alert_dialog_ok);
        mCancel = view.findViewById(R.id.alert_dialog_cancel);
        mContent = view.findViewById(R.id.password_dialog_title);
        mInput = view.findViewById(R.id.password_dialog_input);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Cancel button reports through the same callback object as OK, before any
                // dismiss.
                if (builder.okClick != null) {
                    builder.okClick.onCancel(ChangePasswordDialog.this);
                }
                if (builder.cancelAutoDismiss) {
                    ChangePasswordDialog.this.dismiss();
                }
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK dismisses first, then passes the grid's current text to onOkClick.
                if (builder.isAutoDismiss) {
                    ChangePasswordDialog.this.dismiss();
                }

                if (builder.okClick != null) {
                    builder.okClick.onOkClick(ChangePasswordDialog.this, mInput.getPassWord());
                }
            }
        });

        mContent.setLocalText(builder.mContent);


        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOk.setVisibility(View.VISIBLE);
            mInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String psw) {
                    // Example: "12" leaves OK disabled; "1234" enables it.
                    setOkEnable(!TextUtils.isEmpty(psw) && psw.length() == PWD_LEN);
                }

                @Override
                public void onInputFinish(String psw) {

                }
            });
            // Sets the starting state, so an empty grid opens with OK disabled.
            setOkEnable(!TextUtils.isEmpty(mInput.getPassWord()) && mInput.getPassWord().length() == PWD_LEN);
        } else {
            mOk.setVisibility(View.GONE);
        }
        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }

    }

    /**
     * A disabled OK button is also dimmed to half opacity as a visual cue.
     */
    private void setOkEnable(final boolean enble) {
        if (enble) {
            mOk.setEnabled(true);
            mOk.setAlpha(1);
        } else {
            mOk.setEnabled(false);
            mOk.setAlpha(0.5f);
        }

    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * In the platform Dialog, the back key and outside touches route to cancel, so with this empty
     * body neither of them closes the dialog.
     */
    @Override
    public void cancel() {
        /*不要执行Dialog的取消，只能执行手动dismiss */
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * By default neither button is shown until setOk or setCancel is called, and both buttons
     * dismiss the dialog when tapped.
     */
    public static class Builder {
        private Context mContext;
        private boolean isShowOK = false;
        private boolean isShowCancel = false;
        private boolean isAutoDismiss = true;
        private boolean cancelAutoDismiss = true;
        private String mContent;
        private String mOK;
        private String mCancel;
        private AlertOkClickCallback okClick;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOKListener(AlertOkClickCallback listener) {
            this.okClick = listener;
            return this;
        }

        public Builder setOk(String ok) {
            this.mOK = ok;
            this.isShowOK = true;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.mCancel = cancel;
            this.isShowCancel = true;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            this.isAutoDismiss = dismiss;
            return this;
        }

        public Builder setCancelAutoDismiss(boolean dismiss) {
            this.cancelAutoDismiss = dismiss;
            return this;
        }

        /**
         * Clearing these window flags lets the dialog take focus and bring up the soft keyboard
         * for the grid input. The dialog is returned unshown, so the caller must call show().
         */
        public ChangePasswordDialog preBuilder() {
            ChangePasswordDialog alertDialog = new ChangePasswordDialog(mContext, this);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }

    /**
     * onOkClick receives the text entered in the grid; onCancel is called when the Cancel button
     * is tapped.
     */
    public interface AlertOkClickCallback {
        void onOkClick(ChangePasswordDialog dialog, String password);

        void onCancel(ChangePasswordDialog dialog);
    }
}
