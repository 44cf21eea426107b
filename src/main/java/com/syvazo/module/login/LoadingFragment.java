/*
 * A loading fragment that plays a looping Lottie animation with a text label over a background
 * chosen by argument, and can report back presses as blocked. Callers build it through
 * newInstance, and onCreateView reads those Bundle arguments after binding the views.
 * onDestroyView pauses the animation and then releases the bindings.
 */
package com.syvazo.module.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class LoadingFragment extends BaseFragment {

    @BindView(R.id.loding_image)
    LottieAnimationView lodingImage;
    @BindView(R.id.loding_text)
    LocalTextView lodingText;
    @BindView(R.id.loding_background)
    RelativeLayout lodingBackground;
    private Unbinder unbinder;
    /**
     * Values for the blackOrBlue argument: only BLACK changes the background in initData, and any
     * other value keeps the layout's own background.
     */
    public static final int BLACK = 0;
    public static final int BLUE = 1;
    public boolean isCanBack = false;
    public static LoadingFragment newInstance(int blackOrBlue, String description, boolean canBack) {
        LoadingFragment loadingFragment = new LoadingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("blackOrBlue", blackOrBlue);
        bundle.putBoolean("canBack", canBack);
        bundle.putString("description", "");
        loadingFragment.setArguments(bundle);
        return loadingFragment;
    }

    /**
     * This variant stores no canBack entry, so getBoolean later yields false and onBackPressed
     * returns true.
     */
    public static LoadingFragment newInstance(int blackOrBlue, String description) {
        LoadingFragment loadingFragment = new LoadingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("blackOrBlue", blackOrBlue);
        bundle.putString("description", "");
        loadingFragment.setArguments(bundle);
        return loadingFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.loding_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        // Read after initData, which does not use it.
        isCanBack = getArguments().getBoolean("canBack");
        return rootView;
    }

    @Override
    public void initData() {
        if(getArguments().getInt("blackOrBlue") == BLACK)
        {
            lodingBackground.setBackgroundColor(getResources().getColor(R.color.colorLoadingBlack));
        }
        lodingText.setLocalText(getArguments().getString("description"));
        String animationName = "json/animation_loading.json";
        // The animation is loaded by asset path and repeats until it is paused in onDestroyView.
        lodingImage.setRepeatCount(LottieDrawable.INFINITE);
        lodingImage.setAnimation(animationName);
        lodingImage.playAnimation();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while back is not allowed; for example, canBack false gives true.
        return !isCanBack;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is paused before unbind because unbind sets lodingImage to null, and a
        // call after that would throw.
        lodingImage.pauseAnimation();
        unbinder.unbind();
    }
}
