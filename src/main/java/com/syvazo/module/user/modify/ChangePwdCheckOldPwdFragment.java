/*
 * Checks the current password as the first step of changing it. Next is enabled as soon as
 * anything is typed, but the click first checks for a length of 6 to 40 characters. The password
 * is then sent to checkPasswordOnly, and a true result opens SetPwdFragment in change mode. A
 * false or null result shows a wrong-password toast. Next is re-enabled in every outcome,
 * including the timeout callback.
 */
package com.syvazo.module.user.modify;

import android.text.TextUtils;

import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

public class ChangePwdCheckOldPwdFragment extends SimpleInputFragment {

    public static ChangePwdCheckOldPwdFragment newInstance() {
        return new ChangePwdCheckOldPwdFragment();
    }

    @Override
    public void initData() {
        super.initData();
        // The 40 passed here equals the upper bound checked in onNextClick.
        setPasswordInputHint(getResources().getString(R.string.change_password_old_hint),
                getResources().getString(R.string.Confirm),
                40);
    }

    @Override
    protected boolean isNextEnableForInput(String inputContent) {
        // Only emptiness disables Next; length rules are applied on click.
        return !TextUtils.isEmpty(inputContent);
    }

    @Override
    protected String provideTittle() {
        return getResources().getString(R.string.change_password_title);
    }

    @Override
    protected void onNextClick(String inputContent) {
        // The bounds are inclusive: 6 and 40 characters pass, while 5 or 41 show the condition
        // toast.
        if (TextUtils.isEmpty(inputContent) || 6 > inputContent.length() || 40 < inputContent.length()) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.user_pwd_condition));
            setNextBtnEnable(true);
            return;
        }
        requestCheckPassword(inputContent);
    }

    private void requestCheckPassword(final String pwd) {
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setNextBtnEnable(true);
        });
        DinSDK.getUserInstance().checkPasswordOnly(pwd, new IResultCallback2<Boolean>() {
            @Override
            public void onError(int code, String msg) {
                DDLog.e(TAG, "Error, i: " + code + ", s: " + msg);
                closeLoadingFragmentWithCallBack();
                if (!isAdded()) {
                    return;
                }
                showErrorToast();
                setNextBtnEnable(true);
            }

            @Override
            public void onSuccess(Boolean isCorrect) {
                closeLoadingFragmentWithCallBack();
                if (!isAdded()) {
                    return;
                }

                // A null result is treated as a wrong password, which also avoids unboxing a null
                // Boolean.
                if (null != isCorrect && isCorrect) {
                    getMainActivity().addCommonFragment(SetPwdFragment.newInstanceForChange());
                } else {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.change_uid_unbind_wrong_password));
                }
                // Re-enabled even after opening the next screen, so Next works again if the user
                // comes back.
                setNextBtnEnable(true);
            }
        });
    }
}
