/*
 * Runs the verification-code step for removing a bound email or phone number, given as the account
 * argument. The account string picks the path each time: a value that matches Android's email
 * pattern uses the email calls and event, and anything else uses the phone ones. initView requests
 * a code at once. The base class collects the typed code and calls onInputFished, and
 * requestUnbind submits it. Each SDK callback first checks isAdded, so replies that arrive after
 * the fragment is gone do not touch its views.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.model.UnBindEmail;
import com.syvazo.model.UnBindPhone;
import com.syvazo.module.user.BaseVerifyCodeFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class UnbindPhoneEmailVerifyCodeFragment extends BaseVerifyCodeFragment {
    private static final String KEY_ACCOUNT = "account";

    private String account;

    public static UnbindPhoneEmailVerifyCodeFragment newInstance(final String mAccount) {
        UnbindPhoneEmailVerifyCodeFragment fragment = new UnbindPhoneEmailVerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ACCOUNT, mAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFinishAnim() {
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        account = getArguments().getString(KEY_ACCOUNT);

        // Without an account no code can be requested, so the screen stops after the error toast
        // and sends nothing.
        if (TextUtils.isEmpty(account)) {
            getDelegateActivity().showErrorToast();
            return;
        }

        String topHint = Local.s(getResources().getString(R.string.send_verification_key)) + " " + account;
        mBinding.tvVerifyHint.setText(topHint);

        changeCountDownViewType(TYPE_DEFAULT, true);

        // Runs if the request gets no answer in time: refresh is enabled and the countdown view
        // switches to its time-out look so the user can ask again.
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setRefreshEnable(true);
            changeCountDownViewType(TYPE_TIME_OUT, true);
        });
        getVerifyCode();
    }

    public void getVerifyCode() {
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(int i, String s) {
                if (!isAdded()) {
                    return;
                }
                closeLoadingFragmentWithCallBack();
                showErrorToast();
                setRefreshEnable(true);
            }

            @Override
            public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                closeLoadingFragmentWithCallBack();
                // The countdown starts only after the request succeeds, and then the keyboard
                // opens for the code.
                changeCountDownViewType(TYPE_COUNTING_DOWN, true);
                requestFocusAndOpenInput();
            }
        };

        if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            DinSDK.getUserInstance().unbindEmail(account, callback);
        } else {
            DinSDK.getUserInstance().unbindPhone(account, callback);
        }
    }

    public void requestUnbind(final String inputCode) {
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(int i, String s) {
                if (!isAdded()) {
                    return;
                }
                closeTimeOutLoadinFramgmentWithErrorAlert();

                // An error code of -1 with a message shows the generic error toast. Any other
                // failure is reported as a wrong code, and the input is cleared for another try.
                if (i == -1 && !TextUtils.isEmpty(s)) {
                    showErrorToast();
                } else {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.forget_password_error_code));
                }

                clearPassword();
                requestFocusAndOpenInput();
            }

            @Override
            public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                    // Posts the event for the kind of account that was unbound, so screens that
                    // listen for it can refresh.
                    EventBus.getDefault().post(new UnBindEmail());
                } else {
                    EventBus.getDefault().post(new UnBindPhone());
                }
                removeSelf();
                // Closes this fragment and every other common fragment held by the delegate
                // activity.
                getDelegateActivity().removeAllCommonFragment();
                showSuccess();
            }
        };

        showBlueTimeOutLoadinFramgmentWithBack();
        if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            DinSDK.getUserInstance().verifyUnbindEmailCode(account, inputCode, callback);
        } else {
            DinSDK.getUserInstance().verifyUnbindPhone(account, inputCode, callback);
        }
    }

    @Override
    protected void onInputFished(String inputCode) {
        requestUnbind(inputCode);
    }

    @Override
    protected void onRefreshClick() {
        // Unlike the first request, a time-out here leaves the countdown view as it is.
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setRefreshEnable(true);
        });
        getVerifyCode();
    }
}
