/*
 * Builds a small message dialog with one optional OK button from settings collected in its nested
 * Builder. The Builder only stores values. preBuilder constructs the dialog, whose constructor
 * inflates the layout and applies the content, OK text, button style, auto-dismiss and cancel
 * settings, and the caller then shows it. An OK press goes through the button layout's click
 * listener, which may dismiss first and then runs the callback.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class RoundAlertDialog extends Dialog {
    LocalTextView mOk;
    RelativeLayout mOkLayout;
    private LocalTextView mContent;
    Context mContext;
    int layoutRes;

    private boolean isCanCancel = true;

    public RoundAlertDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);

        mContext = context;

        layoutRes = R.layout.round_alert_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(layoutRes, null);
        setContentView(v);
        mContent = v.findViewById(R.id.round_alert_dialog_content);
        mOk = v.findViewById(R.id.round_alert_dialog_ok);
        mOkLayout = v.findViewById(R.id.round_btn_layout);
        // With isRound1 false the button gets the rectangular background and loses its compound
        // drawables; the default keeps the layout's own look.
        if (!builder.isRound1) {
            mOkLayout.setBackground(mContext.getResources().getDrawable(R.drawable.round_alert_btn_rectangle_2));
            mOk.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        mOkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With auto dismiss on, the default, the dialog is dismissed before okClick runs;
                // with it off, the callback has to dismiss it.
                if (builder.isAutoDismiss) {
                    RoundAlertDialog.this.dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick();
                }
            }
        });

        mOkLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {

                    // ACTION_CANCEL falls through to ACTION_UP, so the 0.7 pressed alpha returns
                    // to 1.0 even when the gesture is aborted; returning false leaves the event to
                    // the click listener.
                    case MotionEvent.ACTION_CANCEL:

                    case MotionEvent.ACTION_UP:
                        RoundAlertDialog.this.mOkLayout.setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        RoundAlertDialog.this.mOkLayout.setAlpha(0.7f);
                        break;
                }
                return false;
            }
        });

        // isShowOK turns true only through Builder.setOk, so without an OK text the button layout
        // is hidden.
        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);
            mOkLayout.setVisibility(View.VISIBLE);
        } else {
            mOkLayout.setVisibility(View.GONE);
        }


        mContent.setLocalText(builder.mContent);

        isCanCancel = builder.isCanCancel;

    }


    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * When the Builder turned cancelling off, cancel requests do nothing, while dismiss() still
     * closes the dialog.
     */
    @Override
    public void cancel() {
        if (isCanCancel)
            super.cancel();
    }

    public static class Builder {

        private Context mContext;
        private String mContent;
        private String mOK;
        /**
         * Defaults: no OK button, cancelable, auto dismiss on, round button style.
         */
        private boolean isShowOK = false;
        private boolean isCanCancel = true;
        private boolean isAutoDismiss = true;
        private boolean isRound1 = true;

        private AlertOkClickCallback okClick;

        public Builder(Context context) {
            this.mContext = context;
        }


        public Builder setOKListener(AlertOkClickCallback okListener) {
            okClick = okListener;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }


        public Builder setOk(String ok) {
            this.mOK = ok;
            isShowOK = true;
            return this;
        }

        public Builder setAutoDissmiss(boolean is) {
            this.isAutoDismiss = is;
            return this;
        }

        public Builder setCanCancel(boolean is) {
            this.isCanCancel = is;
            return this;
        }

        public Builder setRound1(boolean isRound1) {
            this.isRound1 = isRound1;
            return this;
        }

        public RoundAlertDialog preBuilder() {
            final RoundAlertDialog dialog = new RoundAlertDialog(mContext, this);
            // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take
            // focus and work normally with the soft keyboard; the dialog is returned unshown.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return dialog;
        }

    }


    /**
     * Run from the OK layout's click listener, after the optional auto dismiss.
     */
    public interface AlertOkClickCallback {
        void onOkClick();
    }

    public void setOKText(String text) {
        mOk.setLocalText(text);
    }

    /**
     * Sets a listener on the OK text view itself, apart from the one the constructor put on its
     * enclosing layout.
     */
    public void setOKClick(View.OnClickListener listener) {
        mOk.setOnClickListener(listener);
    }


    public void setContent(String text) {
        mContent.setLocalText(text);
    }

}
