/*
 * Final step of password recovery. It takes the account and the already-checked code from its
 * arguments, asks for a new password and submits all three through DinSDK. The password must be 6
 * to 40 characters and must not contain the current user's uid. Phone accounts are sent as zone
 * and number joined by a space. On success it builds a LoginFromSignUpEvent with the new password
 * and auto-login set, trims the fragment stack back to AccountFragment or clears it, and posts the
 * event on the default EventBus.
 */
package com.syvazo.module.user.forgetpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.model.event.LoginFromSignUpEvent;
import com.syvazo.module.settting.ui.ChoosePhoneZoneFragment;
import com.syvazo.module.user.AccountFragment;
import com.syvazo.module.user.UserType;
import com.syvazo.module.user.modify.SimpleInputFragment;
import com.syvazo.module_home.DinSDK;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class ForgetSetPwdFragment extends SimpleInputFragment {

    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_PHONE_ZONE_CODE = "phone_zone_code";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_VERIFY_CODE = "verify_code";

    private int userType = -1;
    private String phoneZoneCode;
    private String account;
    private String verifyCode;

    /**
     * The arguments carry the verify code so the reset request can be sent without asking for it
     * again. The phone variant keeps zone and number apart.
     */
    public static ForgetSetPwdFragment newInstanceForPhone(final String phoneZoneCode, final String phone, final String verifyCode) {
        ForgetSetPwdFragment fragment = new ForgetSetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_TYPE, UserType.PHONE);
        bundle.putString(KEY_PHONE_ZONE_CODE, phoneZoneCode);
        bundle.putString(KEY_VERIFY_CODE, verifyCode);
        bundle.putString(KEY_ACCOUNT, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ForgetSetPwdFragment newInstanceForEmail(final String email, final String verifyCode) {
        ForgetSetPwdFragment fragment = new ForgetSetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_TYPE, UserType.EMAIL);
        bundle.putString(KEY_VERIFY_CODE, verifyCode);
        bundle.putString(KEY_ACCOUNT, email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(final View inflateView, final Bundle savedInstanceState) {
        // Fields are filled from the arguments before the superclass setup runs, so anything that
        // setup calls back into already sees them.
        initParams();
        super.initView(inflateView, savedInstanceState);
    }

    private void initParams() {
        // Missing values fall back to -1 or the empty string. onNextClick treats -1 as invalid and
        // sends nothing.
        this.userType = getArguments().getInt(KEY_USER_TYPE, -1);
        this.account = getArguments().getString(KEY_ACCOUNT, "");
        this.phoneZoneCode = getArguments().getString(KEY_PHONE_ZONE_CODE, "");
        this.verifyCode = getArguments().getString(KEY_VERIFY_CODE, "");
    }

    @Override
    public void initData() {
        super.initData();
        setTopHint(getString(R.string.user_pwd_condition));
        // The 40 passed here is the same upper bound that onNextClick enforces.
        setPasswordInputHint(getString(R.string.change_password_new_hint), getResources().getString(R.string.Confirm), 40);
    }

    @Override
    protected String provideTittle() {
        return getString(R.string.change_password_title);
    }

    @Override
    protected void onNextClick(final String inputContent) {
        // Password length must be between 6 and 40
        if (TextUtils.isEmpty(inputContent) || 6 > inputContent.length() || 40 < inputContent.length()) {
            // An empty entry, or one of 5 or 41 characters, is rejected here. The next button is
            // turned back on so the user can retry.
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.user_pwd_condition));
            setNextBtnEnable(true);
            return;
        }

        // A password containing the logged-in user's uid is refused; for example, uid "abc" with
        // password "abc12345" fails. When there is no user or no uid, this check is skipped.
        if (DinSDK.getUserInstance().getUser() != null
                && !TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getUid())
                && inputContent.contains(DinSDK.getUserInstance().getUser().getUid())) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.username_contains_password));
            setNextBtnEnable(true);
            return;
        }

        if (UserType.PHONE == this.userType) {
            // Phone accounts are sent as zone, space, number, such as "+1 5550100", the same form
            // used when the code was checked.
            requestSetPasswordForPhone(phoneZoneCode + " " + account, verifyCode, inputContent);
        } else if (this.userType == UserType.EMAIL) {
            requestSetPasswordForEmail(account, verifyCode, inputContent);
        } else {
            showErrorToast();
        }
    }

    private void requestSetPasswordForEmail(final String account, final String verifyCode, final String pwd) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getUserInstance().comfirmForgetPWDByEmailCode(account, verifyCode, pwd, new IResultCallback() {
            @Override
            public void onError(final int code, final String error) {
                // The loader is closed before the isAdded check so it is dismissed even when the
                // response arrives after the fragment has left.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (!isAdded()) {
                    return;
                }
                showErrorToast();
                setNextBtnEnable(true);
            }

            @Override
            public void onSuccess() {
                closeTimeOutLoadinFramgmentWithErrorAlert();

                if (!isAdded()) {
                    return;
                }
                // The email address alone identifies the login. pwd and the auto-login flag let
                // the event's subscriber sign in with the new password.
                LoginFromSignUpEvent event = new LoginFromSignUpEvent(account);
                event.setPwd(pwd);
                event.setAutoLogin(true);
                ForgetSetPwdFragment.this.onSuccess(event);
            }
        });
    }

    private void requestSetPasswordForPhone(final String account, final String verifyCode, final String pwd) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getUserInstance().comfirmForgetPWDByPhoneCode(account, verifyCode, pwd, new IResultCallback() {
            @Override
            public void onError(final int code, final String error) {
                closeTimeOutLoadinFramgmentWithErrorAlert();

                if (!isAdded()) {
                    return;
                }
                showErrorToast();
                setNextBtnEnable(true);
            }

            @Override
            public void onSuccess() {
                closeTimeOutLoadinFramgmentWithErrorAlert();

                if (!isAdded()) {
                    return;
                }
                String phoneZone = "";
                // Finds the zone code in ChoosePhoneZoneFragment.countryCodes and pairs it with
                // the name at the same index, giving "code name". If no entry matches, phoneZone
                // stays empty.
                for (int i = 0; i < ChoosePhoneZoneFragment.countryCodes.length; i++) {
                    if (phoneZoneCode.equals(ChoosePhoneZoneFragment.countryCodes[i])) {
                        phoneZone = phoneZoneCode + " " + ChoosePhoneZoneFragment.countryNames[i];
                        break;
                    }
                }
                // The outer field supplies the bare number, since the callback's account parameter
                // holds the joined zone and number.
                LoginFromSignUpEvent event = new LoginFromSignUpEvent(ForgetSetPwdFragment.this.account, phoneZone);
                event.setPwd(pwd);
                event.setAutoLogin(true);
                ForgetSetPwdFragment.this.onSuccess(event);
            }
        });
    }

    private void onSuccess(final LoginFromSignUpEvent event) {

        // If AccountFragment is on the stack, everything above it is removed. Otherwise all common
        // fragments are cleared.
        if (getDelegateActivity().isCommonFragmentExist(AccountFragment.class.getName())) {
            getDelegateActivity().removeToFragment(AccountFragment.class.getName());
        } else {
            getMainActivity().removeAllCommonFragment();
        }
        // Posted only after the stack has been trimmed, carrying the account and new password to
        // whichever subscriber handles the login.
        EventBus.getDefault().post(event);
    }

}
