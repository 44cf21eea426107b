/*
 * Builds a modal alert with a message, optional OK and cancel buttons, and an optional success or
 * failure icon. Callers fill a Builder through chained setters and then call preBuilder, which
 * passes the Builder to the dialog constructor. The constructor inflates the layout and applies
 * each setting once, while the button listeners keep a reference to the Builder and read its
 * auto-dismiss flag and callbacks at click time. A color or tint of 0 means unset. The cancel
 * override lets the Builder block cancellation while dismiss still closes the dialog.
 */
package com.syvazo.plugin.widget.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class AlertDialog extends Dialog {

    Context mContext;
    int layoutRes;
    LocalCustomButton mOk;
    LocalCustomButton mCancel;
    private LocalTextView mContent;
    private ImageView mContentImageView;
    /**
     * Copied from the Builder at the end of construction and read by cancel().
     */
    private boolean isCanCancel = true;

    public AlertDialog(Context contomContext, final Builder builder) {
        super(contomContext, R.style.CustomDialogStyle);
        this.mContext = contomContext;
        layoutRes = R.layout.smart_alert_dialog2;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(layoutRes, null);
        setContentView(view);

        mContent = view.findViewById(R.id.alert_dialog_content);
        mOk = view.findViewById(R.id.alert_dialog_ok);
        mCancel = view.findViewById(R.id.alert_dialog_cancel);
        mContentImageView = view.findViewById(R.id.alert_dialog_content_imageview);

        // Default cancel action closes the dialog with no callback; it is replaced below only when
        // the cancel button is shown and a cancel callback exists.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.this.dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the callback are read from the Builder on each click, so later
                // changes to that Builder still take effect; the dismissal runs before the
                // callback, so the callback sees the dialog already closing.
                if (builder.isAutoDismiss){
                    AlertDialog.this.dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick();
                }
            }
        });

        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOk.setVisibility(View.VISIBLE);
        } else {
            mOk.setVisibility(View.GONE);
        }

        if (builder.isShowSuccessView){
            mContentImageView.setVisibility(View.VISIBLE);
            // Only the success icon gets the brand tint; the failure icon is shown with whatever
            // tint the layout gives it.
            if (builder.isSuccess){
                mContentImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(contomContext, R.color.color_brand_primary)));
                mContentImageView.setImageResource(R.drawable.icon_dialogue_succeed);
            }else {
                mContentImageView.setImageResource(R.drawable.icon_dialogue_failed);
            }
        }else {
            mContentImageView.setVisibility(View.GONE);
        }

        // A color of 0 counts as unset, so a fully transparent value can't be applied through the
        // Builder; the same rule holds for the cancel, background and content colors below.
        if (builder.getOkColor() != 0) {
            mOk.setTextColor(builder.getOkColor());
        }
        if (builder.getCancelColor() != 0) {
            mCancel.setTextColor(builder.getCancelColor());
        }

        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
            // Without a cancel callback the default listener stays in place, which dismisses even
            // when auto-dismiss is turned off.
            if (builder.cancelClick != null) {
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.isAutoDismiss){
                            AlertDialog.this.dismiss();
                        }
                        builder.cancelClick.onClick();
                    }
                });
            }
        } else {
            mCancel.setVisibility(View.GONE);
            //这个样子，双button被干掉了
        }

        mContent.setLocalText(builder.mContent);

        isCanCancel = builder.isCanCancel;

        if (builder.getBackgroundTint() != 0) {
            RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
            rl_bg.setBackgroundTintList(ColorStateList.valueOf(builder.getBackgroundTint()));
        }

        if (builder.getContentColor() != 0) {
            mContent.setTextColor(builder.getContentColor());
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
        if (isCanCancel) {
            super.cancel();
        }
    }

    public void setOKText(String ok) {
        mOk.setLocalText(ok);
    }

    public void setCancelText(String cancel) {
        mCancel.setLocalText(cancel);
    }

    /**
     * Replaces the constructor's listener entirely, so auto-dismiss and the Builder's OK callback
     * no longer run on this button.
     */
    public void setOKClick(View.OnClickListener onclick) {
        mOk.setOnClickListener(onclick);
    }

    /**
     * Replaces every earlier cancel listener, including the one that dismisses, so the new
     * listener must close the dialog itself if needed.
     */
    public void setCancel(View.OnClickListener onclick) {
        mCancel.setOnClickListener(onclick);
    }

    public void setContent(String content) {
        mContent.setLocalText(content);
    }

    public static class Builder {

        private String mContent;
        private String mCancel;
        private String mOK;
        private Context mContext;
        private boolean isShowOK = false;
        private boolean isShowCancel = false;
        private boolean isCanCancel = true;
        private AlertOkClickCallback okClick;
        private AlertCancelClickCallback cancelClick;
        private boolean isAutoDismiss = true;
        private int OkColor = 0;
        private int CancelColor = 0;
        private int contentColor = 0;
        private boolean isShowSuccessView;
        /**
         * Defaults to success, so enabling the icon without calling setIsSuccess shows the tinted
         * success icon.
         */
        private boolean isSuccess = true;
        private int backgroundTint = 0;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOKListener(AlertOkClickCallback listener) {
            okClick = listener;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        /**
         * Any value, even null or empty, makes the OK button visible, and no Builder setter hides
         * it again.
         */
        public Builder setOk(String ok) {
            this.mOK = ok;
            isShowOK = true;
            return this;
        }

        public Builder setCancelListener(AlertCancelClickCallback cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        public Builder setCancel(String cancel) {
            // Null or empty text hides the cancel button but keeps any text stored by an earlier
            // call.
            if (TextUtils.isEmpty(cancel)) {
                isShowCancel = false;
            } else {
                this.mCancel = cancel;
                isShowCancel = true;
            }
            return this;
        }

        public Builder setAutoDissmiss(boolean isAutoDismiss){
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        public Builder setCanCancel(boolean isCanCancel) {
            this.isCanCancel = isCanCancel;
            return this;
        }

        public Builder setIsShowSuccessView(boolean isShow){
            this.isShowSuccessView = isShow;
            return this;
        }

        public Builder setIsSuccess(boolean success){
            this.isSuccess = success;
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

        public Builder setCancelColor(int CancelColor) {
            this.CancelColor = CancelColor;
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
            return contentColor;
        }

        public AlertDialog preBuilder() {
            // The dialog is only built, not shown, so callers still have to call show(); the
            // window flags are cleared on the new dialog before it is returned.
            AlertDialog alertDialog = new AlertDialog(mContext, this);
            alertDialog.getWindow().clearFlags(131080);
            return alertDialog;
        }
    }


    public interface AlertOkClickCallback {

        public void onOkClick();
    }

    public interface AlertCancelClickCallback {

        public void onClick();
    }
}
