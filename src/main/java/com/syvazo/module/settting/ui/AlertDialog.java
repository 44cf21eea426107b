/*
 * A dialog built from a Builder that holds its text, visibility flags, colors, callbacks and a
 * type/postfix pair. The constructor picks a portrait or landscape layout, binds the content, OK,
 * cancel and icon views, and applies the builder settings. A color value of zero means the
 * layout's own color is kept. show and dismiss register and unregister the dialog with
 * AlertDialogManager. getDialogManagerCacheKey combines type and postfix into a key, or returns
 * null when type is 0. cancel() has an effect only when the builder allowed cancelling, and
 * Builder.preBuilder is the usual way to build the dialog.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.AlertDialogManager;
import com.iget.m5.R;

public class AlertDialog extends Dialog {

    /**
     * Copied from the builder at construction and checked in cancel().
     */
    private boolean isCanCancel = true;

    Context mContext;

    /**
     * Chosen from the orientation at construction time, so a later rotation does not swap this
     * dialog's layout.
     */
    int layoutRes;

    private LocalTextView mContent;

    LocalCustomButton mOk;

    LocalCustomButton mCancel;

    private ImageView mContentImageView;

    /**
     * Together with postfix this forms the cache key; 0 means the dialog has no key.
     */
    private int type;

    private String postfix;

    public AlertDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        // The landscape orientation selects the _land layout; any other orientation uses the
        // portrait one.
        Configuration configuration = context.getResources().getConfiguration();//获取设置的配置信息
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutRes = R.layout.alert_dialog_land;
        } else {
            layoutRes = R.layout.alert_dialog;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(layoutRes, null);
        setContentView(view);

        // 内容view
        mContent = view.findViewById(R.id.alert_dialog_content);
        // Lets long content scroll inside the text view instead of growing the dialog.
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 确认view
        mOk = view.findViewById(R.id.alert_dialog_ok);
        mCancel = view.findViewById(R.id.alert_dialog_cancel);
        mContentImageView = view.findViewById(R.id.alert_dialog_content_imageview);

        // The default cancel action only dismisses. It is replaced further down when the builder
        // has a cancel callback.
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismissal comes before the callback, so the dialog has already left the manager
                // when okClick runs. This handler reads isAutoDismiss and okClick from the builder
                // at click time, so later changes to the builder are still seen.
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick();
                }
            }
        });

        // OK stays hidden unless Builder.setOk was called.
        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOk.setVisibility(View.VISIBLE);
        } else {
            mOk.setVisibility(View.GONE);
        }
        if (builder.isShowSuccessView) {
            mContentImageView.setVisibility(View.VISIBLE);
            // Only the success icon is tinted with the brand color; the failure branch sets no
            // tint.
            if (builder.isSuccess) {
                mContentImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_brand_primary)));
                mContentImageView.setImageResource(R.drawable.icon_dialogue_succeed);
            } else {
                mContentImageView.setImageResource(R.drawable.icon_dialogue_failed);
            }
        } else {
            mContentImageView.setVisibility(View.GONE);
        }
        // Zero in any of the builder's colors means unset, so the layout's color is kept; the same
        // check applies to the colors below.
        if (builder.getOkColor() != 0) {
            mOk.setTextColor(builder.getOkColor());
        }
        if (builder.getCancelColor() != 0) {
            mCancel.setTextColor(builder.getCancelColor());
        }
        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
            // Without a cancel callback the default dismiss-only listener stays, so isAutoDismiss
            // has no effect on cancel in that case.
            if (builder.cancelClick != null) {
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        mContent.setLocalText(builder.mContent);
        isCanCancel = builder.isCanCancel;

        if (builder.getBackgroundTint() != 0) {
            RelativeLayout rlBG = view.findViewById(R.id.rl_bg);
            rlBG.setBackgroundTintList(ColorStateList.valueOf(builder.getBackgroundTint()));
        }
        if (builder.getContentColor() != 0) {
            mContent.setTextColor(builder.getContentColor());
        }

        // A single solid color is used for both the pressed and the normal state of the OK button.
        if (builder.getOkBtnSolidColor() != 0) {
            mOk.setPressedColor(builder.getOkBtnSolidColor());
            mOk.setNormalColor(builder.getOkBtnSolidColor());
        }

        if (builder.getOkBtnStrokeColor() != 0) {
            mOk.setStrokeColor(builder.getOkBtnStrokeColor());
        }
        // type and postfix are copied so that the cache key can be built without the builder.
        this.type = builder.getType();
        this.postfix = builder.getPostfix();
    }

    /**
     * Dialog builder
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Registers this dialog with AlertDialogManager before the window is shown.
        AlertDialogManager.get().tryRecordDialog(this);
        super.show();
    }

    @Override
    public void dismiss() {
        // Unregisters before closing. Both button handlers reach this override, and so does
        // Dialog.cancel, which ends in dismiss().
        AlertDialogManager.get().removeDialog(this);
        super.dismiss();
    }

    @Override
    public void cancel() {
        // The back key and outside taps go through cancel(), so when cancelling is turned off they
        // leave the dialog open; dismiss() still closes it.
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
     * Replaces the whole OK listener, so auto-dismiss and the builder's okClick no longer run.
     */
    public void setOKClick(View.OnClickListener onclick) {
        mOk.setOnClickListener(onclick);
    }

    /**
     * Replaces the whole cancel listener, including the default dismiss and any builder callback.
     */
    public void setCancel(View.OnClickListener onclick) {
        mCancel.setOnClickListener(onclick);
    }

    public void setContent(String content) {
        mContent.setLocalText(content);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public int getType() {
        return type;
    }

    public String getPostfix() {
        return postfix;
    }

    /**
     * @return 加入缓存时key的值
     */
    public String getDialogManagerCacheKey() {
        // For example, type 3 with postfix "cam" gives "3-cam"; type 0 gives null whatever the
        // postfix.
        if (type == 0) {
            return null;
        } else {
            return type + "-" + postfix;
        }
    }

    public interface AlertOkClickCallback {
        void onOkClick();
    }

    public interface AlertCancelClickCallback {
        void onClick();
    }

    /**
     * Dialog Builder
     */
    public static class Builder {

        private Context mContext;

        private AlertOkClickCallback okClick;

        private AlertCancelClickCallback cancelClick;

        private String mContent;

        private String mOK, mCancel;

        /**
         * OK and cancel start hidden, while cancelling and auto-dismiss start enabled.
         */
        private boolean isShowOK = false, isShowCancel = false, isCanCancel = true, isAutoDismiss = true;

        private boolean isShowSuccessView;

        private boolean isSuccess = true;

        /**
         * Zero marks each color as unset; the constructor applies only nonzero values.
         */
        private int OkColor = 0, CancelColor = 0;

        private int contentColor = 0;

        private int backgroundTint = 0;

        private int okBtnSolidColor = 0;

        private int okBtnStrokeColor = 0;

        /**
         * A type of 0 means the dialog gets no manager cache key.
         */
        private int type = 0;

        private String postfix = "";

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOKListener(AlertOkClickCallback listener) {
            this.okClick = listener;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setOk(String ok) {
            this.mOK = ok;
            this.isShowOK = true;
            return this;
        }

        public Builder setCancelListener(AlertCancelClickCallback cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        /**
         * Null or empty text hides the cancel button, and mCancel keeps any earlier text.
         */
        public Builder setCancel(String cancel) {
            if (TextUtils.isEmpty(cancel)) {
                this.isShowCancel = false;
            } else {

                this.mCancel = cancel;
                this.isShowCancel = true;
            }
            return this;
        }

        /**
         * When this is false, the buttons call their callbacks without closing the dialog.
         */
        public Builder setAutoDissmiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        public Builder setCanCancel(boolean isCanCancel) {
            this.isCanCancel = isCanCancel;
            return this;
        }

        public Builder setIsShowSuccessView(boolean isShow) {
            this.isShowSuccessView = isShow;
            return this;
        }

        public Builder setIsSuccess(boolean success) {
            this.isSuccess = success;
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

        public Builder setOkBtnSolidColor(int okBtnSolidColor) {
            this.okBtnSolidColor = okBtnSolidColor;
            return this;
        }

        public Builder setOkBtnStrokeColor(int okBtnStrokeColor) {
            this.okBtnStrokeColor = okBtnStrokeColor;
            return this;
        }

        /**
         * 设置dialog 类型
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * 设置dialog 后缀
         */
        public Builder setPostfix(String postfix) {
            this.postfix = postfix;
            return this;
        }

        public int getType() {
            return type;
        }

        public String getPostfix() {
            return postfix;
        }

        public int getOkBtnSolidColor() {
            return okBtnSolidColor;
        }

        public int getOkBtnStrokeColor() {
            return okBtnStrokeColor;
        }

        public AlertDialog preBuilder() {
            // Visual settings are read once in the constructor, but the click handlers keep this
            // builder and read its callbacks and auto-dismiss flag when clicked.
            final AlertDialog alertDialog = new AlertDialog(mContext, this);
            // Clears the not-focusable and alternate-IME flags so the dialog window can take focus
            // and work with the soft keyboard. The dialog is returned without being shown.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }
}
