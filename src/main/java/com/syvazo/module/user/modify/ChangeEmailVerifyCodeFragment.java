/*
 * Runs the verification-code step for binding an email address. The address comes from the
 * fragment arguments and is shown in the hint. Tapping refresh asks the SDK to send a code, and
 * finishing input submits the typed code for checking. A verified code posts BindEmailSuccessEvent
 * and removes every common fragment, while a rejected code clears the input and reopens it for
 * another try. The countdown, loading, toast and input helpers all come from
 * BaseVerifyCodeFragment.
 */
package com.syvazo.module.user.modify;

import android.os.Bundle;
import android.view.View;

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.config.ErrorCode;
import com.syvazo.model.BindEmailSuccessEvent;
import com.syvazo.module.user.BaseVerifyCodeFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class ChangeEmailVerifyCodeFragment extends BaseVerifyCodeFragment {

    private static final String KEY_ACCOUNT = "account";

    /**
     * The address goes into the arguments Bundle, which Android keeps across fragment re-creation;
     * initView reads it back under the same key.
     */
    public static ChangeEmailVerifyCodeFragment newInstance(String account) {
        ChangeEmailVerifyCodeFragment rtn = new ChangeEmailVerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ACCOUNT, account);
        rtn.setArguments(args);
        return rtn;
    }

    private String account;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Falls back to an empty string if the key is absent, so the hint and both SDK calls
        // receive "" rather than null.
        account = getArguments().getString(KEY_ACCOUNT, "");
        String hintAccount = Local.s(getResources().getString(R.string.send_verification_key)) + " " + account;
        mBinding.tvVerifyHint.setText(hintAccount);
    }

    @Override
    protected void onInputFished(String verifyCode) {
        requestCheckBindCode(account, verifyCode);
    }

    @Override
    protected void onRefreshClick() {
        toGetMessage(account);
    }

    private void toGetMessage(final String account) {
        // The timeout callback shows the generic error and re-enables refresh, so the user can ask
        // again if the SDK never answers.
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setRefreshEnable(true);
        });
        DinSDK.getUserInstance().bindEmail(account, new IResultCallback() {
            @Override
            public void onError(int code, String msg) {
                closeLoadingFragmentWithCallBack();
                // Only the email-exists code gets its own message, and only while the fragment is
                // attached. Every other code, and every detached case, falls back to the generic
                // error toast.
                if (isAdded()) {
                    if (code == ErrorCode.ERROR_EMAIL_EXIST) {
                        getMainActivity().showTopToast(R.drawable.icon_toast_fail, getResources().getString(R.string.error_email_exist));
                    } else {
                        showErrorToast();
                    }
                } else {
                    showErrorToast();
                }
                // Refresh is re-enabled after every error branch.
                setRefreshEnable(true);
            }

            @Override
            public void onSuccess() {
                closeLoadingFragmentWithCallBack();
                if (!isAdded()) {
                    return;
                }
                // After a successful send, the countdown view is changed with arguments 1 and
                // true, any typed code is cleared, and input is reopened for the new code.
                changeCountDownViewType(1, true);
                clearPassword();
                requestFocusAndOpenInput();
            }
        });
    }

    private void requestCheckBindCode(final String account, final String code) {
        // This loading variant is closed in both callbacks with
        // closeTimeOutLoadinFramgmentWithErrorAlert, unlike the send request, which pairs with
        // closeLoadingFragmentWithCallBack.
        showTimeOutLoadinFramgmentWithErrorAlert();

        DinSDK.getUserInstance().verifyBindEmailCode(account, code, new IResultCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (!isAdded()) {
                    return;
                }
                // An error code of -1 shows the generic error; any other code is reported with the
                // wrong-code message.
                if (errorCode == -1) {
                    showErrorToast();
                } else {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.forget_password_error_code));
                }
                clearPassword();
                requestFocusAndOpenInput();
            }

            @Override
            public void onSuccess() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (!isAdded()) {
                    return;
                }
                showSuccess();
                // Other screens learn of the new binding through this event; removing all common
                // fragments then closes the whole flow.
                EventBus.getDefault().post(new BindEmailSuccessEvent());
                getDelegateActivity().removeAllCommonFragment();
            }
        });
    }

}
