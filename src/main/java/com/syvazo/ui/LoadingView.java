/*
 * Shows a loading overlay made of a looping Lottie animation on a dark background with empty text,
 * and toggles its own visibility. showLoading and hideLoading check a boolean first, so repeated
 * calls do nothing. The timed variant posts timeoutTask on the view's message queue. If
 * hideLoading is not called first, that task hides the overlay and notifies the callback.
 * Detaching from the window hides the overlay and drops any pending timeout.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.iget.m5.R;

public class LoadingView extends FrameLayout {
    LottieAnimationView loadingImage;
    LocalTextView loadingText;
    RelativeLayout loadingBackground;
    /**
     * Backs isShowLoading and the early returns in showLoading and hideLoading.
     */
    private boolean showLoading = false;
    ILoadingCallBack loadingCallBack;
    /**
     * Hides first and then calls onTimeout, so the callback already sees isShowLoading() return
     * false.
     */
    final Runnable timeoutTask = () -> {
        hideLoading();
        if (null != loadingCallBack) {
            loadingCallBack.onTimeout();
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.loding_layout, this, true);
        loadingImage = findViewById(R.id.loding_image);
        loadingText = findViewById(R.id.loding_text);
        loadingBackground = findViewById(R.id.loding_background);
        loadingBackground.setBackgroundColor(getResources().getColor(R.color.colorLoadingBlack));
        loadingText.setText("");
        String lodingUrl = "json/animation_loading.json";
        // A repeat count of -1 makes Lottie loop the animation without end until cancelAnimation.
        loadingImage.setRepeatCount(-1);
        loadingImage.setAnimation(lodingUrl);


    }


    public void showLoading(long timeOutMillis, ILoadingCallBack cb) {
        // Clears any earlier timer so a new call restarts the countdown. For example, a 5000 ms
        // call followed 1 s later by a 3000 ms call hides the overlay at 4 s, not at 5 s. The
        // callback is replaced too and may be null.
        removeCallbacks(timeoutTask);
        loadingCallBack = cb;
        // Zero or a negative timeout posts nothing, so the overlay stays until hideLoading is
        // called.
        if (0 < timeOutMillis) {
            postDelayed(timeoutTask, timeOutMillis);
        }
        // If the overlay is already showing, only the timer and the callback change here.
        showLoading();
    }

    public void showLoading() {
        if (showLoading) {
            return;
        } else {
            showLoading = true;
            setVisibility(VISIBLE);

            loadingImage.playAnimation();
        }
    }

    public void hideLoading() {
        // Done before the guard, so a pending timeout is cancelled even when the overlay is
        // already hidden.
        removeCallbacks(timeoutTask);
        if (!showLoading) {
            return;
        } else {
            showLoading = false;
            loadingImage.cancelAnimation();
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation and removes the pending timeout, so onTimeout cannot fire for a
        // detached view.
        hideLoading();
        super.onDetachedFromWindow();
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public interface ILoadingCallBack {
        void onTimeout();
    }

}
