/*
 * Sets a new password in one of two modes, chosen by a boolean argument. Change mode follows the
 * old-password check; set mode follows SetUidFragment during first-time setup. A click validates
 * the length, requires a logged-in user with a user_id, and rejects a password equal to the
 * username. It then calls changePasswordOnly with the user_id. On success the token is stored;
 * change mode then closes the flow, while set mode saves the password and enters the home screen
 * as a fresh login.
 */
package com.syvazo.module.user.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.model.event.HadLoginEvent;
import com.syvazo.module_home.DinSDK;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class SetPwdFragment extends SimpleInputFragment {

    private static final String KEY_MODE = "mode";
    /**
     * When the argument is missing, the fragment falls back to set mode.
     */
    private static final boolean DEFAULT_MODE_CHANGE = false;

    public static SetPwdFragment newInstanceForChange() {
        return newInstance(true);
    }

    public static SetPwdFragment newInstanceForSet() {
        return newInstance(false);
    }

    private static SetPwdFragment newInstance(boolean modeChange) {
        SetPwdFragment rtn = new SetPwdFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_MODE, modeChange);
        rtn.setArguments(args);
        return rtn;
    }

    private boolean modeChange = DEFAULT_MODE_CHANGE;

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        // modeChange must be read before the base setup runs, because initData and provideTittle
        // both branch on it.
        initParams();
        super.initView(inflateView, savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        setTopHint(getString(R.string.user_pwd_condition));
        String hint;
        if (modeChange) {
            hint = getString(R.string.change_password_new_hint);
        } else {
            hint = getString(R.string.login_pass_hint);
        }
        // The 40 matches the upper length bound enforced in onNextClick.
        setPasswordInputHint(hint, getResources().getString(R.string.Confirm), 40);
    }

    private void initParams() {
        modeChange = getArguments().getBoolean(KEY_MODE, DEFAULT_MODE_CHANGE);
    }

    @Override
    protected String provideTittle() {
        return modeChange ? getString(R.string.change_password_title) : getString(R.string.set_password_tittle);
    }

    @Override
    protected void onNextClick(String inputContent) {
        // Inclusive range of 6 to 40 characters; for example, "abc12" fails and "abc123" passes.
        if (TextUtils.isEmpty(inputContent) || 6 > inputContent.length() || 40 < inputContent.length()) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.user_pwd_condition));
            setNextBtnEnable(true);
            return;
        }

        // user_id is required because it is the id sent to changePasswordOnly below.
        if (DinSDK.getUserInstance().getUser() == null || TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getUser_id())) {
            showErrorToast();
            setNextBtnEnable(true);
            return;
        } else if (DinSDK.getUserInstance().getUser() != null && !TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getUid()) && inputContent.equals(DinSDK.getUserInstance().getUser().getUid())) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.username_contains_password));
            setNextBtnEnable(true);
            return;
        }
        requestSetPassword(DinSDK.getUserInstance().getUser().getUser_id(), inputContent);
    }

    private void requestSetPassword(final String uid, final String password) {
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setNextBtnEnable(true);
        });
        DinSDK.getUserInstance().changePasswordOnly(uid, password, new IResultCallback2<Boolean>() {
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
            public void onSuccess(Boolean success) {
                closeLoadingFragmentWithCallBack();
                if (!isAdded()) {
                    return;
                }

                if (null != success && success) {
                    // The user's current token is saved under "token" before either mode
                    // continues.
                    DBUtil.Put("token", DinSDK.getUserInstance().getUser().getToken());

                    if (modeChange) {
                        // Change mode overwrites a saved password only when one already exists, so
                        // no saved password is created for a user who had none; set mode always
                        // saves it.
                        if (DBUtil.contain("user_password")) {
                            DBUtil.SPut("user_password", password);
                        }
                        showSuccess();
                        // Clearing all common fragments closes both the old-password and
                        // new-password screens together.
                        getDelegateActivity().removeAllCommonFragment();
                    } else {
                        DBUtil.SPut("user_password", password);
                        toMain();
                    }
                } else {
                    showErrorToast();
                    // A false or null result counts as failure, and Next is re-enabled for another
                    // try.
                    setNextBtnEnable(true);
                }
            }
        });
    }

    /**
     * Finishes first-time setup as a login: it sets the alias to the user_id, clears the setup
     * fragments, moves to home, and starts fetching the home list with a null argument. It also
     * shows a loading fragment with the login hint, checks notification permission, and posts
     * HadLoginEvent.
     */
    private void toMain() {
        CommonDataUtil.getInstance().setAlias(DinSDK.getUserInstance().getUser().getUser_id());
        getDelegateActivity().removeAllCommonFragment();
        getMainActivity().smoothToHome();

        CommonDataUtil.getInstance().fetchHomeList(null);
        showLoadingFragment(0, getResources().getString(R.string.loging_hint));

        PermissionDialogUtil.checkNotificationPermission();

        EventBus.getDefault().post(new HadLoginEvent());
    }
}
