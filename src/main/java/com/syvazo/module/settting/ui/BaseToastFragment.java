/*
 * Full-screen result message. newInstance stores the title, success flag, content and button text
 * in the arguments. initData, called from onCreateView after ButterKnife binds the views, fills in
 * the bar, content, button and a success or failure Lottie animation. onBackPressed always returns
 * true, and the button removes the fragment and posts a BaseToastClose event on the default
 * EventBus. The animation restarts on enter, resume or the end of the entry animation, and pauses
 * on pause or exit.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.model.BaseToastClose;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class BaseToastFragment extends BaseFragment {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar)
    RelativeLayout commonBar;
    @BindView(R.id.base_toast_icon)
    LottieAnimationView baseToastIcon;
    @BindView(R.id.base_toast_content)
    LocalTextView baseToastContent;
    @BindView(R.id.base_toast_btn)
    LocalCustomButton baseToastBtn;
    private static final String TITLE = "title";

    private static final String BTNTEXT = "btntext";

    private static final String CONTENT = "content";

    private static final String ISSUCCESS = "isSuccess";

    private Unbinder unbinder;

    public static BaseToastFragment newInstance(String title, boolean success, String content, String btnText) {
        BaseToastFragment baseToastFragment = new BaseToastFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(BTNTEXT, btnText);
        bundle.putString(CONTENT, content);
        bundle.putBoolean(ISSUCCESS, success);
        baseToastFragment.setArguments(bundle);
        return baseToastFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.base_toast_layout, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, inflate);
        initData();
        return inflate;
    }

    @Override
    public void initData() {
        // An empty or null title hides the whole bar; the title text is still set afterwards.
        if (TextUtils.isEmpty(getArguments().getString(TITLE))) {
            commonBar.setVisibility(View.GONE);
        }
        commonBarTitle.setLocalText(getArguments().getString(TITLE));
        // The button is shown only when button text was given.
        if (!TextUtils.isEmpty(getArguments().getString(BTNTEXT))) {
            baseToastBtn.setLocalText(getArguments().getString(BTNTEXT));
            baseToastBtn.setVisibility(View.VISIBLE);
        } else {
            baseToastBtn.setVisibility(View.GONE);
        }
        baseToastContent.setLocalText(getArguments().getString(CONTENT));
        // Lottie asset paths: a true success flag keeps the succeed animation, while false or a
        // missing flag selects the failed one.
        String uri = "json/animation_succeed.json";
        if (!getArguments().getBoolean(ISSUCCESS)) {
            uri = "json/animation_failed.json";
        }
        baseToastIcon.setAnimation(uri);
        baseToastIcon.playAnimation();
    }

    @OnClick(R.id.base_toast_btn)
    public void close() {
        // The fragment is removed before the close event is posted.
        getDelegateActivity().removeCommonFragmentAndData(this, true);
        EventBus.getDefault().post(new BaseToastClose());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is cancelled before unbind, because unbind sets baseToastIcon to null.
        baseToastIcon.cancelAnimation();
        unbinder.unbind();
    }

    @Override
    public void onEnterFragment() {
        toStartAnim();
    }

    private void toStartAnim() {
        // After unbind the field is null, so animation calls that arrive later do nothing.
        if (baseToastIcon == null) {
            return;
        }
        // A repeat count of 0 plays the animation once per call.
        baseToastIcon.setRepeatCount(0);
        baseToastIcon.playAnimation();
    }

    @Override
    public void onPauseFragment() {
        toStopAnim();
    }

    private void toStopAnim() {
        if (baseToastIcon == null) {
            return;
        }
        baseToastIcon.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        toStartAnim();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onFinishAnim() {
        toStartAnim();
    }

    @Override
    public void onExitFragment() {
        toStopAnim();
    }
}
