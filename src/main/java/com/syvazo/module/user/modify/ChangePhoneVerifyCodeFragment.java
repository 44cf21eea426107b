/*
 * Runs the verification-code step for binding a phone number given as a zone code plus a number.
 * Both values come from the fragment arguments, and both are passed to every SDK call. Refresh
 * sends a code through bindPhone, and finished input verifies it through verifyBindPhone. Success
 * posts BindPhoneSuccessEvent and clears all common fragments, while a failed check clears the
 * input for a retry.
 */
package com.syvazo.module.user.modify;

import android.os.Bundle;
import android.view.View;

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.config.ErrorCode;
import com.syvazo.model.BindPhoneSuccessEvent;
import com.syvazo.module.user.BaseVerifyCodeFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneVerifyCodeFragment extends BaseVerifyCodeFragment {

    private static final String KEY_PHONE_ZONE_CODE = "phone_zone_code";
    private static final String KEY_ACCOUNT = "account";

    /**
     * The zone code and the number are stored under separate keys and are never concatenated,
     * except in the on-screen hint.
     */
    public static ChangePhoneVerifyCodeFragment newInstance(String phoneZoneCode, String account) {
        ChangePhoneVerifyCodeFragment rtn = new ChangePhoneVerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE_ZONE_CODE, phoneZoneCode);
        args.putString(KEY_ACCOUNT, account);
        rtn.setArguments(args);
        return rtn;
    }

    private String account;
    private String phoneZoneCode;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        account = getArguments().getString(KEY_ACCOUNT, "");
        // Both values default to "" when absent, so a missing zone code still yields a hint such
        // as " 5550100".
        phoneZoneCode = getArguments().getString(KEY_PHONE_ZONE_CODE, "");
        String hintAccount = Local.s(getResources().getString(R.string.send_verification_key)) + " " + getAccountHint();
        mBinding.tvVerifyHint.setText(hintAccount);
    }

    private String getAccountHint() {
        // Joins the zone code and the number with a space; for example, "+44" and "7000123"
        // display as "+44 7000123".
        return this.phoneZoneCode + " " + account;
    }

    @Override
    protected void onInputFished(String verifyCode) {
        requestCheckBindCode(phoneZoneCode, account, verifyCode);
    }

    @Override
    protected void onRefreshClick() {
        toGetMessage(phoneZoneCode, account);
    }

    private void toGetMessage(final String phoneZoneCode, final String account) {
        // If the request times out, the generic error shows and refresh is enabled again so the
        // user can retry.
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setRefreshEnable(true);
        });
        DinSDK.getUserInstance().bindPhone(phoneZoneCode, account, new IResultCallback() {
            @Override
            public void onError(int code, String msg) {
                closeLoadingFragmentWithCallBack();
                // Unlike the email variant, a detached fragment returns without any toast here,
                // and refresh stays disabled.
                if (!isAdded()) {
                    return;
                }
                // A phone-exists code gets its own message; every other code gets the generic
                // error.
                if (code == ErrorCode.ERROR_PHONE_EXIST) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getResources().getString(R.string.error_phone_exist));
                } else {
                    showErrorToast();
                }
                setRefreshEnable(true);
            }

            @Override
            public void onSuccess() {
                closeLoadingFragmentWithCallBack();
                if (!isAdded()) {
                    return;
                }
                // On a successful send, the countdown view is changed with 1 and true, the field
                // is cleared, and focus returns to input.
                changeCountDownViewType(1, true);
                clearPassword();
                requestFocusAndOpenInput();
            }

        });
    }

    private void requestCheckBindCode(final String phoneZoneCode, final String account, final String code) {
        // This loading variant is closed in both the error and success callbacks of the verify
        // request.
        showTimeOutLoadinFramgmentWithErrorAlert();

        DinSDK.getUserInstance().verifyBindPhone(phoneZoneCode, account, code, new IResultCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (!isAdded()) {
                    return;
                }
                // -1 shows the generic error; any other code is treated as a wrong verification
                // code.
                if (errorCode == -1) {
                    showErrorToast();
                } else {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.forget_password_error_code));
                }
                // The rejected code is cleared and the keyboard reopened, so the user can type a
                // new one without tapping the field.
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
                // The event notifies subscribers of the new binding before all common fragments
                // are removed.
                EventBus.getDefault().post(new BindPhoneSuccessEvent());
                getDelegateActivity().removeAllCommonFragment();
            }

        });
    }

}
