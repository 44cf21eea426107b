/*
 * Shows the verification choice screen, where the user picks phone or email verification or backs
 * out. onCreateView inflates the layout, binds the views with ButterKnife, and fills the texts and
 * the animated APNG icon through initData. The lifecycle hooks onEnterFragment, onResume and
 * onFinishAnim start the icon animation, while onPauseFragment and onExitFragment stop it. Picking
 * phone or email hands a new fragment to the delegate activity, and both the back bar and cancel
 * close this one.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.iget.m5.R;

public class VerificationFragment extends BaseFragment {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.verification_icon)
    ImageView verificationIcon;
    @BindView(R.id.verification_content)
    LocalTextView verificationContent;
    @BindView(R.id.verification_phone)
    LocalCustomButton verificationPhone;
    @BindView(R.id.verification_email)
    LocalCustomButton verificationEmail;
    @BindView(R.id.verification_cancel)
    LocalCustomButton verificationCancel;
    private Unbinder unbinder;

    public static VerificationFragment newInstance() {
        return new VerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view from super is ignored; this method returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.verification_layout, container, false);
        // Binding must come before initData, which reads the bound fields; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.verification_title));
        verificationContent.setLocalText(getResources().getString(R.string.verification_content));
        verificationEmail.setLocalText(getResources().getString(R.string.verification_email_text));
        verificationPhone.setLocalText(getResources().getString(R.string.verification_phone_text));
        verificationCancel.setLocalText(getResources().getString(R.string.bind_account_hint_layout_cancel_text));
        String url = "assets://apng/animation_verification.png";
        // Loading is handed to ApngImageLoader, so when toStartAnim runs the icon may not have an
        // ApngDrawable yet. That case returns early.
        ApngImageLoader.getInstance().displayApng(url, verificationIcon, new ApngImageLoader.ApngConfig(1, true));
    }

    /**
     * Opens the email step on top through the delegate activity. This fragment stays where it is.
     */
    @OnClick(R.id.verification_email)
    public void toEmailVerification() {
        getDelegateActivity().addCommonFragment(UserEmailFragment.newInstance());
    }

    @OnClick(R.id.verification_phone)
    public void toPhoneVerification() {
        getDelegateActivity().addCommonFragment(ChangePhoneFragment.newInstance());
    }


    /**
     * One handler serves both the back bar and the cancel button, so both leave the screen the
     * same way.
     */
    @OnClick({R.id.common_bar_back, R.id.verification_cancel})
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why toStartAnim and toStopAnim check
        // verificationIcon first: a later lifecycle callback then does nothing.
        unbinder.unbind();
    }

    @Override
    public void onEnterFragment() {
        toStartAnim();
    }

    /**
     * Several callbacks call this, such as onEnterFragment followed by onResume. The isRunning
     * check means only the first call starts playback, and a run already in progress is not
     * restarted.
     */
    private void toStartAnim() {
        if (verificationIcon == null)
            return;
        ApngDrawable d = ApngDrawable.getFromView(verificationIcon);
        if (d == null) return;
        if (!d.isRunning()) {
            // The play count is reset to one before each start, so each start plays the animation
            // a single time.
            d.setNumPlays(1);
            d.start();
        }
    }

    @Override
    public void onPauseFragment() {
        toStopAnim();
    }

    /**
     * A missing view or a missing drawable makes this a no-op, so stopping is safe before loading
     * finishes or after unbinding.
     */
    private void toStopAnim() {
        if (verificationIcon == null)
            return;
        ApngDrawable d = ApngDrawable.getFromView(verificationIcon);
        if (d == null) return;
        if (d.isRunning()) {
            d.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toStartAnim();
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
