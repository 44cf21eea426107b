/*
 * Shows the code-entry screen after a sign-up code was sent, and registers the account once the
 * code is typed. The factory methods store the mode, zone code and account in the arguments;
 * initView reads and checks them and shows where the code went. When the base class reports
 * finished input, the matching SDK register call runs, and on success a default home is created
 * before moving on to UID setup. onRefreshClick resends a code through this class's own send
 * requests, which restart the countdown instead of pushing a new screen.
 */
package com.syvazo.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.config.ErrorCode;
import com.syvazo.dincore.user.api.IRegisterCallback;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module.user.modify.SetUidFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.Home;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.LocalHelper;
import com.iget.m5.R;

public class SignUpVerifyCodeFragment extends BaseVerifyCodeFragment {

    /**
     * Stays -1 until initView reads a valid mode; the request methods branch on it.
     */
    private int userType = -1;
    private String phoneZoneCode;
    private String account;

    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_PHONE_ZONE_CODE = "phone_zone_code";
    private static final String KEY_ACCOUNT = "account";

    /**
     * The phone variant stores the zone code separately; the email variant leaves it out, so
     * initView reads it as empty.
     */
    public static SignUpVerifyCodeFragment newInstanceForPhone(String phoneZoneCode, String phone) {
        SignUpVerifyCodeFragment fragment = new SignUpVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_TYPE, UserType.PHONE);
        bundle.putString(KEY_PHONE_ZONE_CODE, phoneZoneCode);
        bundle.putString(KEY_ACCOUNT, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SignUpVerifyCodeFragment newInstanceForEmail(String account) {
        SignUpVerifyCodeFragment fragment = new SignUpVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_TYPE, UserType.EMAIL);
        bundle.putString(KEY_ACCOUNT, account);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        // A missing or unknown type shows an error and removes the screen, since no code could
        // have been sent for it.
        int type = getArguments().getInt(KEY_USER_TYPE, -1);
        if (type != UserType.EMAIL && UserType.PHONE != type) {
            showErrorToast();
            removeSelf();
            return;
        }
        userType = type;
        phoneZoneCode = getArguments().getString(KEY_PHONE_ZONE_CODE, "");
        account = getArguments().getString(KEY_ACCOUNT, "");

        String desc = Local.s(getResources().getString(R.string.send_verification_key)) + " " + getAccountHint();
        mBinding.tvVerifyHint.setText(desc);
    }

    /**
     * E.g. "+44 12345" in phone mode, or the bare address in email mode.
     */
    private String getAccountHint() {
        String result = "";
        if (UserType.PHONE == userType) {
            result = phoneZoneCode + " " + account;
        } else {
            result = account;
        }

        return result;
    }

    @Override
    protected void onInputFished(String password) {
        if (UserType.PHONE == userType) {
            showTimeOutLoadinFramgmentWithErrorAlert();
            requestCheckPhoneVerifyCode(phoneZoneCode + " " + account, password);
        } else if (userType == UserType.EMAIL) {
            showTimeOutLoadinFramgmentWithErrorAlert();
            requestCheckEmailVerifyCode(account, password);
        } else {
            showErrorToast();
        }
    }

    protected void requestCheckEmailVerifyCode(String account, String password) {
        DDLog.d(TAG, "requestCheckEmailVerifyCode");
        DinSDK.getUserInstance().registerAccountWithEmail(account, password, new IRegisterCallback() {
            @Override
            public void onSuccess(DinUser dinUser) {
                i("onSuccess:" + dinUser.getUser_id());
                // Loading stays open here; onVerifySuccess closes it after home creation finishes.
                onVerifySuccess(account);
            }

            @Override
            public void onError(int code, String s) {
                i("get phone register code error:" + code + " s:" + s);
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // A -1 code with a message gets the generic error toast; every other failure shows
                // the verification-code error toast. Either way the input is cleared and refocused
                // for another try.
                if (code == -1 && !TextUtils.isEmpty(s)) {
                    showErrorToast();
                } else {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.forget_password_error_code));
                }

                clearPassword();
                requestFocusAndOpenInput();
            }
        });
    }

    protected void requestCheckPhoneVerifyCode(String phone, String password) {
        DDLog.d(TAG, "requestCheckPhoneVerifyCode");
        DinSDK.getUserInstance().registerAccountWithPhone(phone, password, new IRegisterCallback() {
            @Override
            public void onSuccess(DinUser dinUser) {
                i("onSuccess:" + dinUser.getUser_id());
                onVerifySuccess(phone);
            }

            @Override
            public void onError(int code, String s) {
                i("get phone register code error:" + code + " s:" + s);
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // Same error handling as the email path.
                if (code == -1 && !TextUtils.isEmpty(s)) {
                    showErrorToast();
                } else {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.forget_password_error_code));
                }

                clearPassword();
                requestFocusAndOpenInput();
            }
        });
    }

    /**
     * Registration is followed by creating a default home with a localized name and the current
     * language key. Only when that succeeds are all common fragments removed, the three stored
     * remember entries deleted and UID setup opened. On failure the user stays here with an error
     * toast.
     */
    private void onVerifySuccess(String account) {
        DinSDK.getHomeInstance().createHome(Local.s(getString(R.string.default_family_name)),
                LocalHelper.getCurrentLangKey(),
                new IDefaultCallBack2<Home>() {
                    @Override
                    public void onSuccess(Home home) {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        getMainActivity().removeAllCommonFragment();
                        DBUtil.Delete("remember_uid");
                        DBUtil.Delete("remember_phone");
                        DBUtil.Delete("remember_phone_zone");


                        getMainActivity().addCommonFragment(SetUidFragment.newInstanceForSet());
                    }

                    @Override
                    public void onError(int errorCode, String s) {
                        i("create default home fail:" + errorCode + " s:" + s);
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                });
    }

    @Override
    protected void onRefreshClick() {
        if (UserType.PHONE == userType) {
            // The timeout callback reports an error and re-enables refresh if the request never
            // answers.
            showTimeOutLoadinFramgmentWithCallBack(() -> {
                showErrorToast();
                setRefreshEnable(true);
            });
            requestSignUpVerifyCodeForPhone(phoneZoneCode, account);
        } else if (userType == UserType.EMAIL) {
            showTimeOutLoadinFramgmentWithCallBack(() -> {
                showErrorToast();
                setRefreshEnable(true);
            });
            requestSignUpVerifyCodeForEmail(account);
        } else {
            showErrorToast();
            setRefreshEnable(true);
        }
    }


    /**
     * For the email resend, the email-exists error becomes a toast because this screen has no
     * login dialog. Success restarts the countdown and shows a sent hint; refresh is re-enabled
     * only on error.
     */
    private void requestSignUpVerifyCodeForEmail(String email) {
        DinSDK.getUserInstance().getEmailValidateCode(email, new IResultCallback() {
            @Override
            public void onError(int code, String s) {
                i("get phone register code error:" + code + " s:" + s);
                // -30: email already registered
                if (code == ErrorCode.ERROR_EMAIL_EXIST) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getResources().getString(R.string.error_email_exist));
                } else {
                    showErrorToast();
                }
                closeLoadingFragmentWithCallBack();
                setRefreshEnable(true);
            }

            @Override
            public void onSuccess() {
                i("onSuccess");

                closeLoadingFragmentWithCallBack();
                changeCountDownViewType(1, true);
                getMainActivity().showTopToast(getString(R.string.send_email_verify_code_success_hint));


            }
        });
    }

    private void requestSignUpVerifyCodeForPhone(String phoneZone, String phone) {
        // phoneZone here is already the bare code, so the string matches the one sent from the
        // sign-up screen.
        DinSDK.getUserInstance().getPhoneValidateCode(phoneZone + " " + phone, new IResultCallback() {
            @Override
            public void onError(int code, String s) {
                i("get phone register code error:" + code + " s:" + s);
                closeLoadingFragmentWithCallBack();
                // -31: phone already registered
                if (code == ErrorCode.ERROR_PHONE_EXIST) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getResources().getString(R.string.error_phone_exist));
                } else {
                    showErrorToast();
                }

                setRefreshEnable(true);
            }

            @Override
            public void onSuccess() {
                i("onSuccess");

                closeLoadingFragmentWithCallBack();
                // Unlike the email resend, no toast confirms success.
                changeCountDownViewType(1, true);

            }
        });
    }


}
