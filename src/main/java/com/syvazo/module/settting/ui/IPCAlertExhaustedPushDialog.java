/*
 * Shows a modal dialog with an image, a title, content text and OK and Cancel buttons, built
 * through the nested Builder, whose preBuilder() creates the dialog without showing it. The
 * constructor copies the texts and image URL from the builder into the views once. The two click
 * handlers keep a reference to the builder and read its callbacks and auto-dismiss flag at click
 * time. While its window is attached the dialog listens on the default EventBus and dismisses
 * itself when a HadLogoutEvent arrives.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IPCAlertExhaustedPushDialog extends Dialog {
    Context mContext;
    int layoutRes;

    private ViewDataBinding mBinding;

    public IPCAlertExhaustedPushDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        // The dialog subscribes while its window is attached and unsubscribes when it is detached.
        mContext = context;
        layoutRes = R.layout.dialog_ipc_alert_exhausted_push;
        // Inflated with no parent and not attached; setContentView then makes the root the
        // dialog's whole content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null, false);
        setContentView(mBinding.getRoot());

        try {
            // Any exception from starting the image load is swallowed, so the dialog still opens
            // with only its text.
            ImageLoader.getInstance().displayImage(builder.imgUrl, (ImageView)mBinding.getRoot().findViewById(R.id.img_view));
        } catch (Exception e) {
        }

        mBinding.getRoot().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. With setAutoDismiss(false),
                // the callback must dismiss it itself.
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onClick(IPCAlertExhaustedPushDialog.this);
                }
            }
        });
        // Works like the OK button. It calls dismiss(), not cancel(), so a cancel listener set on
        // the dialog does not fire from this button.
        mBinding.getRoot().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.cancelClick != null) {
                    builder.cancelClick.onClick(IPCAlertExhaustedPushDialog.this);
                }
            }
        });

        ((LocalTextView) mBinding.getRoot().findViewById(R.id.tv_title)).setLocalText(builder.mTitle);
        ((LocalCustomButton) mBinding.getRoot().findViewById(R.id.ok_btn)).setLocalText(builder.mOK);
        ((LocalCustomButton) mBinding.getRoot().findViewById(R.id.cancel_btn)).setLocalText(builder.mCancel);
        ((LocalTextView) mBinding.getRoot().findViewById(R.id.tv_content)).setLocalText(builder.mContent);
    }


    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Unregisters as soon as the dialog is dismissed rather than waiting for the window to
        // detach; any exception from unregister is ignored.
        super.dismiss();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }


    /**
     * The callback receives the dialog so the handler can close it, which it must do when
     * auto-dismiss is off.
     */
    public static interface AlertClickCallback {
        void onClick(IPCAlertExhaustedPushDialog dialog);
    }


    public static class Builder {
        private AlertClickCallback okClick;
        private AlertClickCallback cancelClick;

        private String mOK;
        private String mCancel;
        private String mContent;
        private String mTitle;
        private String imgUrl;

        /**
         * True by default, so both buttons close the dialog before their callback runs.
         */
        private boolean isAutoDismiss = true;
        private Context mContext;


        public Builder(Context context) {
            mContext = context;
        }


        public Builder setOKListener(AlertClickCallback listener) {
            okClick = listener;
            return this;
        }

        public Builder setCancelListener(AlertClickCallback listener) {
            cancelClick = listener;
            return this;
        }

        public Builder setOk(String ok) {
            this.mOK = ok;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.mCancel = cancel;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setContent(String msg) {
            this.mContent = msg;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }


        /**
         * Each call builds a new dialog, and the caller still has to call show(). Clearing these
         * two window flags lets the dialog window take focus.
         */
        public IPCAlertExhaustedPushDialog preBuilder() {
            IPCAlertExhaustedPushDialog alertDialog = new IPCAlertExhaustedPushDialog(mContext, this);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }


    /**
     * Delivered on the main thread because dismiss() touches the window. Any exception from
     * dismissing is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent ev) {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }


}
