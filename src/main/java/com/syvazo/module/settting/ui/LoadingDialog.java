/*
 * Builds a full-screen loading dialog that plays a looping Lottie animation over a colored
 * background, with a caption. Callers set up a Builder with the caption, the background choice and
 * whether cancelling is allowed, then call preBuilder. preBuilder constructs the dialog from the
 * Builder's fields and clears two window flags. The dialog keeps the cancel choice and checks it
 * whenever cancel is requested.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class LoadingDialog extends Dialog {

    Context mContext;

    int layoutRes;

    LottieAnimationView lodingImage;

    LocalTextView lodingText;

    RelativeLayout lodingBackground;

    private boolean isCancel;



    public LoadingDialog(Activity context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        this.mContext = context;
        this.layoutRes = R.layout.loding_layout;
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        Display display = context.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The layout params take the display's full width and height, so the content view covers
        // the whole screen instead of wrapping the layout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        setContentView(view, layoutParams);

        lodingImage = (LottieAnimationView) view.findViewById(R.id.loding_image);
        lodingText = (LocalTextView) view.findViewById(R.id.loding_text);
        lodingBackground = (RelativeLayout)view.findViewById(R.id.loding_background);
        lodingText.setLocalText(builder.mText);
        // setDialog(true) picks the dark loading color, and the default false picks the page
        // background color.
        if (builder.isDialog1) {
            lodingBackground.setBackgroundColor(mContext.getResources().getColor(R.color.colorLoadingBlack));
        } else {
            lodingBackground.setBackgroundColor(mContext.getResources().getColor(R.color.bgColorPage));
        }
        String jsonRes = "json/animation_loading.json";
        // The repeat count is set before playAnimation, so the animation loops indefinitely
        // instead of stopping after one pass.
        lodingImage.setRepeatCount(LottieDrawable.INFINITE);
        lodingImage.setAnimation(jsonRes);
        lodingImage.playAnimation();
        isCancel = builder.isCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static Builder createBuilder(Activity context) {
        return new Builder(context);
    }

    @Override
    public void cancel() {
        if (isCancel) {
            super.cancel();
        }

    }

    public static class Builder {
        private Boolean isCancel = false;

        private Activity mContext;
        private String mText;
        private Boolean isDialog1 = false;
        public Builder(Activity cmContext) {
            this.mContext = cmContext;
        }

        public Builder setContent(String text) {
            mText = text;
            return this;
        }
        public Builder setDialog(boolean is){
            isDialog1 = is;
            return this;
        }
        public Builder setIsCanCel(boolean isCanCel) {
            this.isCancel = isCanCel;
            return this;
        }
        public LoadingDialog preBuilder() {
            LoadingDialog alertDialog = new LoadingDialog(mContext, this);
            // Clearing these flags lets the dialog window take focus and work with the input
            // method, so key events such as back reach it.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            return alertDialog;
        }
    }
}
