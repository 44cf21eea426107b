/*
 * Non-cancelable dialog that shows a text message and, on request, a Lottie success or failure
 * animation. Builder collects the content and flags, and preBuilder constructs the dialog; the
 * constructor inflates the layout and applies them, and the caller still has to show it. When the
 * animation is shown, its end schedules dismiss one second later. Without the animation, the
 * dialog stays until dismiss is called.
 */
package com.syvazo.ui;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.iget.m5.R;

public class ToastHUD extends Dialog {
    Context mContext;
    int layoutRes;
    private LocalTextView mContent;
    private LottieAnimationView mContentView;
    /**
     * Static, so one Handler serves every instance; the no-argument constructor binds it to the
     * looper of the thread that first loads this class.
     */
    private static Handler mHandler = new Handler();

    public ToastHUD(Context context, final Builder builder) {
        super(context, R.style.ToastHUDStyle);
        mContext = context;
        layoutRes = R.layout.toast_hud_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutRes, null);
        setContentView(view);
        mContent = (LocalTextView) view.findViewById(R.id.alert_dialog_content);
        mContentView = view.findViewById(R.id.alert_dialog_content_view);

        if (builder.isShowSuccessView) {
            mContentView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        if (builder.isShowSuccessView) {
            if (builder.isSuccess) {
                mContentView.setAnimation("json/animation_succeed.json");
            } else {
                mContentView.setAnimation("json/animation_failed.json");
            }
            mContentView.playAnimation();
            mContentView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {


                    // Keeps the last animation frame visible for 1000 ms before closing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 1000);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        mContent.setLocalText(builder.mContent);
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
        //do like this to forbid developer dismiss dialog by cancel, we can only dismiss it by dismiss
    }

    public static class Builder {


        private String mContent;
        private boolean isShowSuccessView;
        /**
         * Defaults to true, so the success animation plays unless setIsSuccess(false) is called;
         * it is ignored when the animation view is hidden.
         */
        private boolean isSuccess = true;
        private Context mContext;


        public Builder(Context context) {
            mContext = context;
        }


        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setIsShowSuccessView(boolean isShow) {
            isShowSuccessView = isShow;
            return this;
        }

        public Builder setIsSuccess(boolean success) {
            isSuccess = success;
            return this;
        }

        public ToastHUD preBuilder() {

            ToastHUD alertDialog = new ToastHUD(mContext, this);

            // Clearing both flags makes the window focusable and lets it work normally with the
            // input method.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            return alertDialog;
        }

    }

    /**
     * Replaces the message on a dialog that is already built, for example while it is showing.
     */
    public void setContent(String content) {
        mContent.setLocalText(content);
    }
}
