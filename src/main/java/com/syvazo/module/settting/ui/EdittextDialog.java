/*
 * Shows a modal dialog with a title, one text field and optional OK and Cancel buttons, configured
 * through the nested Builder. Builder setters record texts, colours, a default value and an OK
 * callback. preBuilder hands the Builder to the constructor, which inflates the layout and applies
 * each setting once, keeping the Builder for the OK handler. When OK is tapped, the dialog may
 * close first, and then the callback receives the field's current text.
 */
package com.syvazo.module.settting.ui;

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

public class EdittextDialog extends Dialog {

    Context mContext;
    LocalCustomButton mOk, mCancel;
    LocalTextView mContent;
    int layoutRes;
    EditText mInput;

    /**
     * Most configuration is read here, at construction. Only isAutoDismiss and okClick are read
     * later, at tap time, so changing those on the Builder after building still takes effect.
     */
    public EdittextDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        layoutRes = R.layout.edittext_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutRes, null);
        setContentView(view);
        mOk = view.findViewById(R.id.alert_dialog_ok);
        mCancel = view.findViewById(R.id.alert_dialog_cancel);
        mContent = view.findViewById(R.id.dialog_title);
        mInput = view.findViewById(R.id.edittext_input);
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog is dismissed before the callback runs. With setAutoDismiss(false),
                // the callback gets a dialog that is still open and must dismiss it itself, for
                // example after checking the name.
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick(EdittextDialog.this, mInput.getText().toString());
                }
            }
        });
        mContent.setLocalText(builder.mContent);
        // A button stays hidden unless its setter was called, because setOk and setCancel are the
        // only places that raise the show flags.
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
        // Zero means no colour was set, so the layout's colour is kept. A colour value of exactly
        // zero therefore cannot be applied through the Builder.
        if (builder.getOkColor() != 0) {
            mOk.setTextColor(builder.getOkColor());

        }
        if (builder.getCancelColor() != 0) {
            mCancel.setTextColor(builder.getCancelColor());
        }
        // A null or empty default leaves the field as inflated.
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
     * name is the field's text at the moment OK was tapped, and may be empty.
     */
    public interface AlertOkClickCallback {
        void onOkClick(EdittextDialog edittextDialog, String name);
    }

    public static class Builder {
        private Context mContext;
        private String mContent;
        private String mCancel;
        private String mOK;
        private boolean isShowOK = false;
        private boolean isShowCancel = false;
        /**
         * True by default, so OK closes the dialog unless setAutoDismiss(false) is called.
         */
        private boolean isAutoDismiss = true;
        private AlertOkClickCallback okClick;
        private int OkColor = 0;
        private int CancelColor = 0;
        private String defaultName;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOKListener(AlertOkClickCallback listener) {
            okClick = listener;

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

        public int getOkColor() {
            return OkColor;
        }

        public Builder setOkColor(int OkColor) {
            this.OkColor = OkColor;
            return this;
        }

        public int getCancelColor() {
            return CancelColor;
        }

        public Builder setCancelColor(int cancelColor) {
            this.CancelColor = cancelColor;
            return this;
        }

        /**
         * Builds the dialog without showing it; the caller calls show. Clearing FLAG_NOT_FOCUSABLE
         * and FLAG_ALT_FOCUSABLE_IM lets the window take focus and lets the input method appear
         * for the text field.
         */
        public EdittextDialog preBuilder() {
            EdittextDialog alertDialog = new EdittextDialog(mContext, this);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }

    }
}
