/*
 * Builds a modal dialog with up to two confirm buttons and a cancel button, configured once from a
 * Builder while the dialog is constructed. Callers chain Builder setters, call preBuilder() to get
 * the dialog and show it themselves. The two confirm buttons share the auto-dismiss flag, but each
 * one calls its own callback. The cancel button only ever dismisses. The cancelable flag is copied
 * into the dialog, where the overridden cancel() uses it to ignore cancel requests.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class AlertDialogV2 extends Dialog {
    Context mContext;
    int layoutRes;
    LocalCustomButton mOk,mOk2, mCancel;
    private LocalTextView mContent;
    private boolean isCanCancel = true;
    private ImageView mContentImageView;

    /**
     * Inflates the layout without a parent and configures every view from the builder. The click
     * listeners keep the builder and read isAutoDismiss and the callbacks only when a button is
     * clicked.
     */
    public AlertDialogV2(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        this.mContext = context;
        layoutRes = R.layout.alert_dialog_v2;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(layoutRes, null);
        setContentView(v);
        mContent = v.findViewById(R.id.alert_dialog_content);
        // Lets the content view scroll its own text, so text longer than the view can be scrolled
        // within it.
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mOk = v.findViewById(R.id.alert_dialog_ok);
        mOk2 = v.findViewById(R.id.alert_dialog_ok_v2);
        mCancel = v.findViewById(R.id.alert_dialog_cancel);
        mContentImageView = v.findViewById(R.id.alert_dialog_content_imageview);
        // The cancel button always just dismisses. This builder has no cancel callback, and only
        // setCancel(View.OnClickListener) can change this behaviour.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the no-argument onOkClick() is invoked, so an implementation that overrides
                // just onOkClick(Dialog) is never called from these buttons.
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick();

                }
            }
        });
        mOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClickV2 != null) {
                    builder.okClickV2.onOkClick();
                }
            }
        });

        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOk.setVisibility(View.VISIBLE);

        } else {
            mOk.setVisibility(View.GONE);
        }

        // The second button appears only after setOkV2(). Its clicks go to okClickV2, which is set
        // with setOKV2Listener().
        if (builder.isShowOK2) {
            mOk2.setLocalText(builder.mOkV2);
            mOk2.setVisibility(View.VISIBLE);

        } else {
            mOk2.setVisibility(View.GONE);
        }

        // Only visibility is set here; the image itself comes from the layout.
        if (builder.isShowOKView) {
            mContentImageView.setVisibility(View.VISIBLE);
        } else {
            mContentImageView.setVisibility(View.GONE);
        }

        // Zero means no colour was set. Only the first OK button's text colour can be changed this
        // way.
        if (builder.getOkColor() != 0) {
            mOk.setTextColor(builder.getOkColor());
        }

        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }

        mContent.setLocalText(builder.mContent);
        this.isCanCancel = builder.isCanCancel;
    }


    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * dismiss() is not overridden, so the buttons still close the dialog when isCanCancel is
     * false.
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
    public void setOKV2Text(String ok) {
        mOk2.setLocalText(ok);
    }

    public void setCancelText(String ok) {
        mCancel.setLocalText(ok);
    }

    /**
     * Replaces the first OK button's constructor listener, dropping auto-dismiss and the okClick
     * call. The second button has no such setter.
     */
    public void setOKClick(View.OnClickListener onclick) {
        mOk.setOnClickListener(onclick);

    }

    public void setCancel(View.OnClickListener onclick) {
        mCancel.setOnClickListener(onclick);
    }

    public void setContent(String content) {
        mContent.setLocalText(content);
    }


    /**
     * Both methods have empty defaults, so the interface has no abstract method and cannot be
     * implemented by a lambda. Callers override onOkClick() in a class or an anonymous class.
     */
    public interface AlertOkClickCallback {
        default void onOkClick() {
        }

        default void onOkClick(Dialog dialog) {
        }
    }

    public static class Builder {
        private String mOK, mOkV2;
        private String mCancel;
        private String mContent;
        private boolean isShowOK = false;
        private boolean isShowOK2 = false;
        private boolean isShowCancel = false;
        private boolean isCanCancel = true;
        private boolean isAutoDismiss = true;
        /**
         * Defaults to false, so the image view is hidden unless setIsShowOkView(true) is called.
         */
        private boolean isShowOKView;
        private Context mContext;
        private AlertOkClickCallback okClick, okClickV2;
        private int OkColor = 0;

        public Builder(Context context) {
            this.mContext = context;
        }


        public Builder setOKListener(AlertOkClickCallback listener) {
            this.okClick = listener;
            return this;
        }

        public Builder setOKV2Listener(AlertOkClickCallback listener) {
            this.okClickV2 = listener;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        /**
         * Each OK label setter also turns its button on, even for a null or empty label.
         */
        public Builder setOk(String ok) {
            mOK = ok;
            isShowOK = true;
            return this;
        }
        public Builder setOkV2(String ok) {
            mOkV2 = ok;
            isShowOK2 = true;
            return this;
        }

        /**
         * A null or empty label hides the cancel button and keeps any earlier label.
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

        public Builder setAutoDissmiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }


        /**
         * Copied into the dialog only at construction, so a change after preBuilder() does not
         * reach that dialog.
         */
        public Builder setCanCancel(boolean isCanCancel) {
            this.isCanCancel = isCanCancel;
            return this;
        }

        public Builder setIsShowOkView(boolean isShowOKView) {
            this.isShowOKView = isShowOKView;
            return this;
        }


        public int getOkColor() {
            return OkColor;
        }

        public Builder setOkColor(int okColor) {
            OkColor = okColor;
            return this;
        }


        /**
         * Returns the dialog unshown. FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM are cleared so
         * the window can take focus and uses the default input-method behaviour.
         */
        public AlertDialogV2 preBuilder() {
            final AlertDialogV2 alertDialog = new AlertDialogV2(mContext, this);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }
}
