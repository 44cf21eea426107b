/*
 * Builds a modal confirmation dialog whose text, buttons, status icon and colours are set once,
 * from a Builder, while the dialog is constructed. Callers chain Builder setters, call
 * preBuilder() to get the dialog and then show it themselves. The click listeners keep a reference
 * to the builder, so later changes to its auto-dismiss flag or callbacks still affect clicks. The
 * cancelable flag, by contrast, is copied into the dialog, where the overridden cancel() uses it
 * to ignore cancel requests. A colour of 0 in the builder means the layout's own colour is kept.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class AlertDialogDelete extends Dialog {
    Context mContext;
    int layoutRes;
    LocalCustomButton mOk, mCancel;
    private LocalTextView mContent;
    /**
     * Copied from the builder in the constructor. When false, cancel() does nothing, so cancel
     * requests such as the back key, which Dialog routes through cancel(), leave the dialog open.
     */
    private boolean isCanCancel = true;
    private ImageView mContentImageView;

    /**
     * Everything is applied here, before show(). The layout is inflated without a parent and set
     * as the content view, then each view is configured from the builder's fields.
     */
    public AlertDialogDelete(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        this.mContext = context;
        layoutRes = R.layout.alert_dialog_delete;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(layoutRes, null);
        setContentView(v);
        mContent = v.findViewById(R.id.alert_dialog_content);
        mOk = v.findViewById(R.id.alert_dialog_ok);
        mCancel = v.findViewById(R.id.alert_dialog_cancel);
        mContentImageView = v.findViewById(R.id.alert_dialog_content_imageview);
        // Default cancel action. It is replaced further down only when both a cancel label and a
        // cancel callback were given.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When auto-dismiss is off, clicking OK only runs the callback and the dialog
                // stays showing.
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick();
                }
            }
        });

        // Only setOk() sets isShowOK, so a builder that never calls it produces a dialog with no
        // OK button.
        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOk.setVisibility(View.VISIBLE);

        } else {
            mOk.setVisibility(View.GONE);
        }
        // isShowSuccessView defaults to false, so the icon is hidden unless requested. isSuccess
        // defaults to true, so a shown icon is the success one unless setIsSuccess(false) was
        // called.
        if (builder.isShowSuccessView) {
            mContentImageView.setVisibility(View.VISIBLE);
            if (builder.isSuccess) {
                // Only the success icon gets a tint here; the failure icon keeps the tint the
                // layout gives the image view.
                mContentImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_brand_primary)));
                mContentImageView.setImageResource(R.drawable.icon_dialogue_succeed);
            } else {
                mContentImageView.setImageResource(R.drawable.icon_dialogue_failed);
            }
        } else {
            mContentImageView.setVisibility(View.GONE);
        }

        // Zero is the builder's "not set" value, so a fully transparent colour (0x00000000) cannot
        // be applied through any of these colour options.
        if (builder.getOkColor() != 0) {
            mOk.setTextColor(builder.getOkColor());
        }
        if (builder.getCancelColor() != 0) {
            mCancel.setTextColor(builder.getCancelColor());
        }

        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
            // This replaces the plain dismiss listener from above and honours isAutoDismiss, so
            // with auto-dismiss off the cancel callback runs and the dialog stays open. A callback
            // given without a cancel label is never installed.
            if (builder.cancelClick != null) {
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (builder.isAutoDismiss) {
                            dismiss();
                        }
                        builder.cancelClick.onClick();
                    }
                });
            }
        } else {
            mCancel.setVisibility(View.GONE);
        }

        // Content has no show flag. It is passed to the view even if setContent() was never called
        // and the value is still null.
        mContent.setLocalText(builder.mContent);
        this.isCanCancel = builder.isCanCancel;
        // The tint goes onto the rl_bg view, which is cast to RelativeLayout. The layout must keep
        // that id on a RelativeLayout, or the cast throws.
        if (builder.getBackgroundTint() != 0) {
            ((RelativeLayout) v.findViewById(R.id.rl_bg)).setBackgroundTintList(ColorStateList.valueOf(builder.getBackgroundTint()));
        }
        if (builder.getContentColor() != 0) {
            mContent.setTextColor(builder.getContentColor());
        }

        // The same colour is passed as both the normal and the pressed colour of the OK button.
        if (builder.getOkBtnSolidColor() != 0) {
            mOk.setPressedColor(builder.getOkBtnSolidColor());
            mOk.setNormalColor(builder.getOkBtnSolidColor());
        }
        if (builder.getOkBtnStrokeColor() != 0) {
            mOk.setStrokeColor(builder.getOkBtnStrokeColor());
        }
    }


    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * dismiss() is not overridden, so the buttons and direct dismiss() calls still close the
     * dialog when isCanCancel is false; only cancel() is blocked.
     */
    @Override
    public void cancel() {
        if (isCanCancel) {
            super.cancel();
        }
    }


    public void setOKText(String ok) {
        mOk.setLocalText(ok);
    }

    public void setCancelText(String ok) {
        mCancel.setLocalText(ok);
    }

    /**
     * Replaces the listener installed by the constructor, which drops its auto-dismiss and
     * OK-callback handling.
     */
    public void setOKClick(View.OnClickListener onclick) {
        mOk.setOnClickListener(onclick);

    }

    /**
     * Replaces whichever cancel listener the constructor installed, including the default dismiss
     * one.
     */
    public void setCancel(View.OnClickListener onclick) {
        mCancel.setOnClickListener(onclick);
    }

    public void setContent(String content) {
        mContent.setLocalText(content);
    }


    public interface AlertOkClickCallback {
        void onOkClick();
    }

    public interface AlertCancelClickCallback {
        void onClick();
    }


    public static class Builder {
        private String mOK;
        private String mCancel;
        private String mContent;
        /**
         * Buttons start hidden; calling a label setter is what turns each one on.
         */
        private boolean isShowOK = false;
        private boolean isShowCancel = false;
        private boolean isCanCancel = true;
        private boolean isAutoDismiss = true;
        private boolean isShowSuccessView ;
        private boolean isSuccess = true;
        private Context mContext;
        private AlertOkClickCallback okClick;
        private AlertCancelClickCallback cancelClick;
        /**
         * The colour fields hold colour ints, not resource ids, because they go straight to
         * setTextColor and ColorStateList.valueOf. A value of 0 means unset.
         */
        private int OkColor = 0;
        private int CancelColor = 0;
        private int contentColor = 0;
        private int backgroundTint = 0;
        private int okBtnSolidColor = 0;
        private int okBtnStrokeColor = 0;

        public Builder(Context context) {
            this.mContext = context;
        }


        public Builder setOKListener(AlertOkClickCallback listener) {
            this.okClick = listener;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        /**
         * Shows the OK button even when the label is null or empty, unlike setCancel().
         */
        public Builder setOk(String ok) {
            mOK = ok;
            isShowOK = true;
            return this;
        }

        public Builder setCancelListener(AlertCancelClickCallback listener) {
            this.cancelClick = listener;
            return this;
        }

        /**
         * A null or empty label hides the cancel button but keeps any earlier label in mCancel. A
         * later non-empty call shows the button again.
         */
        public Builder setCancel(String cancel) {
            if (TextUtils.isEmpty(cancel)) {
                isShowCancel = false;
            } else {
                mCancel = cancel;
                isShowCancel = true;
            }
            return this;
        }

        /**
         * Read at click time through the builder the listeners hold, so a change after
         * preBuilder() still applies to that dialog's buttons.
         */
        public Builder setAutoDissmiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }


        /**
         * Takes effect only when the dialog copies it in its constructor, so a change after
         * preBuilder() does not reach that dialog.
         */
        public Builder setCanCancel(boolean isCanCancel) {
            this.isCanCancel = isCanCancel;
            return this;
        }

        public Builder setIsShowSuccessView(boolean isShow) {
            this.isShowSuccessView = isShow;
            return this;
        }

        public Builder setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
            return this;
        }
        public int getOkColor() {
            return OkColor;
        }

        public Builder setOkColor(int okColor) {
            OkColor = okColor;
            return this;
        }

        public int getCancelColor() {
            return CancelColor;
        }

        public Builder setCancelColor(int cancelColor) {
            CancelColor = cancelColor;
            return this;
        }

        public Builder setBackgroundTint(int backgroundTint) {
            this.backgroundTint = backgroundTint;
            return this;
        }

        public int getBackgroundTint() {
            return backgroundTint;
        }

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public int getContentColor() {
            return this.contentColor;
        }

        public Builder setOkBtnSolidColor(int okBtnColor) {
            this.okBtnSolidColor = okBtnColor;
            return this;
        }

        public Builder setOkBtnStrokeColor(int okBtnStrokeColor) {
            this.okBtnStrokeColor = okBtnStrokeColor;
            return this;
        }

        public int getOkBtnSolidColor() {
            return okBtnSolidColor;
        }

        public int getOkBtnStrokeColor() {
            return okBtnStrokeColor;
        }

        /**
         * Creates the dialog without showing it, so the caller must call show(). Both flags are
         * cleared from the window so it can take focus and uses the default input-method
         * behaviour.
         */
        public AlertDialogDelete preBuilder() {
            final AlertDialogDelete alertDialog = new AlertDialogDelete(mContext, this);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }
}
