/*
 * Runs the verification-code step of password recovery for a phone or email account. The factory
 * methods store the account kind and identity in the arguments, and initView reads them back into
 * fields and shows where the code was sent. A finished code entry is checked through DinSDK. A
 * confirmed code opens ForgetSetPwdFragment with the same account and code, and this fragment then
 * removes itself. The refresh action asks the SDK to send a new code.
 */
package com.syvazo.module.user.forgetpwd;

import android.os.Bundle;
import android.view.View;

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.module.user.BaseVerifyCodeFragment;
import com.syvazo.module.user.UserType;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class ForgetPwdVerifyCodeFragment extends BaseVerifyCodeFragment {

    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_PHONE_ZONE_CODE = "phone_zone_code";
    private static final String KEY_ACCOUNT = "account";

    private int userType = -1;
    private String phoneZoneCode;
    private String account;

    /**
     * Phone variant: the zone code and number are stored separately and are joined with a single
     * space only when the hint is built or a request is sent.
     */
    public static ForgetPwdVerifyCodeFragment newInstanceForPhone(final String phoneZoneCode, final String phone) {

        ForgetPwdVerifyCodeFragment fragment = new ForgetPwdVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_TYPE, UserType.PHONE);
        bundle.putString(KEY_PHONE_ZONE_CODE, phoneZoneCode);
        bundle.putString(KEY_ACCOUNT, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ForgetPwdVerifyCodeFragment newInstanceForEmail(final String email) {
        ForgetPwdVerifyCodeFragment fragment = new ForgetPwdVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_TYPE, UserType.EMAIL);
        bundle.putString(KEY_ACCOUNT, email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(final View inflateView, final Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        // 0: email, 1: phone
        int userType = getArguments().getInt(KEY_USER_TYPE, -1);
        // The type is read into a local first, so the field stays -1 unless the stored value is
        // one of the two supported kinds. A missing or unknown type closes the fragment before any
        // other field or view is set.
        if (userType != UserType.EMAIL && UserType.PHONE != userType) {
            showErrorToast();
            removeSelf();
            return;
        }

        this.userType = userType;
        this.phoneZoneCode = getArguments().getString(KEY_PHONE_ZONE_CODE, "");
        this.account = getArguments().getString(KEY_ACCOUNT, "");

        // Example: zone "+1" and number "5550100" give the hint text followed by "+1 5550100". For
        // email, only the address is appended.
        String topHint = Local.s(getResources().getString(R.string.send_verification_key)) + " " + getAccountHint();
        mBinding.tvVerifyHint.setText(topHint);
    }

    private String getAccountHint() {
        if (UserType.PHONE == this.userType) {
            return phoneZoneCode + " " + account;
        } else {
            return account;
        }
    }

    @Override
    protected void onInputFished(final String inputCode) {

        if (UserType.PHONE == this.userType) {
            requestCheckVerifyCode(phoneZoneCode + " " + account, inputCode);
        } else if (this.userType == UserType.EMAIL) {
            requestCheckVerifyCode(account, inputCode);
        } else {
            showErrorToast();
        }
    }

    private void requestCheckVerifyCode(final String account, final String inputCode) {
        // The loader is shown before the request and is closed first in both callbacks, so it is
        // dismissed even if the fragment has been detached by then.
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getUserInstance().verifyCodeOnly(account, inputCode, new IResultCallback2<Boolean>() {
            @Override
            public void onError(final int code, final String error) {
                i("requestCheckVerifyCode error:" + code + " s:" + error);
                closeTimeOutLoadinFramgmentWithErrorAlert();

                // UI work below needs an attached fragment, so a response that arrives after the
                // user has left is dropped.
                if (!isAdded()) {
                    return;
                }

                showErrorToast();
                clearPassword();
                requestFocusAndOpenInput();
            }

            @Override
            public void onSuccess(final Boolean data) {

                closeTimeOutLoadinFramgmentWithErrorAlert();

                if (!isAdded()) {
                    return;
                }

                // A null or false result means the server rejected the code. It gets its own
                // message rather than the generic error toast, and the input is cleared for
                // another try.
                if (data == null || !data) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.forget_password_error_code));
                    clearPassword();
                    requestFocusAndOpenInput();
                    return;
                }

                if (UserType.PHONE == userType) {
                    // Inside the callback the parameter account holds the joined zone and number,
                    // so the outer field is named explicitly to pass the bare number. In the email
                    // branch the two are equal.
                    getMainActivity().addCommonFragment(ForgetSetPwdFragment.newInstanceForPhone(phoneZoneCode, ForgetPwdVerifyCodeFragment.this.account, inputCode));
                } else {
                    getMainActivity().addCommonFragment(ForgetSetPwdFragment.newInstanceForEmail(account, inputCode));
                }

                getDelegateActivity().removeCommonFragmentAndData(ForgetPwdVerifyCodeFragment.this, false);
            }
        });
    }

    @Override
    protected void onRefreshClick() {

        if (UserType.PHONE == this.userType) {
            // If the request times out, this callback shows an error and re-enables the refresh
            // icon so the user can ask for another resend.
            showTimeOutLoadinFramgmentWithCallBack(() -> {
                showErrorToast();
                mBinding.ivRefresh.setEnabled(true);
            });
            requestForgetPwdVerifyCodeForPhone(phoneZoneCode, account);
        } else if (userType == UserType.EMAIL) {
            showTimeOutLoadinFramgmentWithCallBack(() -> {
                showErrorToast();
                mBinding.ivRefresh.setEnabled(true);
            });
            requestForgetPwdVerifyCodeForEmail(account);
        } else {
            showErrorToast();
            mBinding.ivRefresh.setEnabled(true);
        }
    }

    private void requestForgetPwdVerifyCodeForPhone(final String phoneZone, final String phone) {
        // Only the text before the first space is kept, so a zone stored as "+1 Name" and a bare
        // "+1" both become "+1" before the number is appended.
        String phoneZoneCode = phoneZone.split(" ")[0];
        DinSDK.getUserInstance().getForgetPWDbyPhone(phoneZoneCode + " " + phone, new IResultCallback() {
            @Override
            public void onError(final int code, final String error) {
                // Both outcomes close the loader. Only success moves the countdown view on; a
                // failure leaves it as it was.
                closeLoadingFragmentWithCallBack();
                showErrorToast();
            }

            @Override
            public void onSuccess() {
                closeLoadingFragmentWithCallBack();
                changeCountDownViewType(1, false);
            }
        });

    }

    private void requestForgetPwdVerifyCodeForEmail(final String email) {
        DinSDK.getUserInstance().getForgetPWDbyEmail(email, new IResultCallback() {
            @Override
            public void onError(final int code, final String error) {
                closeLoadingFragmentWithCallBack();
                showErrorToast();
            }

            @Override
            public void onSuccess() {
                closeLoadingFragmentWithCallBack();
                changeCountDownViewType(1, false);
            }
        });
    }
}
