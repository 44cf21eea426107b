/*
 * Sets or changes the username, in the mode taken from a boolean argument. In set mode (first-time
 * setup), back is hidden and consumed, and Next is always enabled. Empty input there falls back to
 * the current user_id, which is also shown as the hint. Success saves remember_uid and opens
 * SetPwdFragment for the password. In change mode, success updates remember_uid only if it already
 * exists, posts UserUidChangeEvent and closes all common fragments.
 */
package com.syvazo.module.user.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.view.View;

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.config.ErrorCode;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class SetUidFragment extends SimpleInputFragment {

    private static final String KEY_MODE = "mode";
    private static final boolean DEFAULT_MODE_CHANGE = false;

    public static SetUidFragment newInstanceForChange() {
        return newInstance(true);
    }

    public static SetUidFragment newInstanceForSet() {
        return newInstance(false);
    }

    private static SetUidFragment newInstance(boolean modeChange) {
        SetUidFragment rtn = new SetUidFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_MODE, modeChange);
        rtn.setArguments(args);
        return rtn;
    }

    private boolean modeChange = DEFAULT_MODE_CHANGE;

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        initParams();
        // INVISIBLE hides the back button but keeps its space in the title bar.
        if(!modeChange){
            //Disable return, no account cannot log in
            mBinding.commonTitleBar.commonBarBack.setVisibility(View.INVISIBLE);
        }
        super.initView(inflateView, savedInstanceState);
    }

    @Override
    protected boolean isNextEnableForInput(String inputContent) {
        // Set mode enables Next even on empty input, because onNextClick substitutes defaultUid
        // for it.
        if (modeChange) {
            return super.isNextEnableForInput(inputContent);
        } else {
            return true;
        }
    }

    /**
     * Stays "" in change mode or when the user has no user_id; the hint then falls back to the
     * localized username label.
     */
    private String defaultUid = "";
    @Override
    public void initData() {
        super.initData();
        if (!modeChange && DinSDK.getUserInstance().getUser() != null && !TextUtils.isEmpty( DinSDK.getUserInstance().getUser().getUser_id())){
            defaultUid =  DinSDK.getUserInstance().getUser().getUser_id();
            mBinding.etContent.setHint(defaultUid);
        }
        setTopHint(getString(R.string.username_condition));
        String hint;
        if(!TextUtils.isEmpty(defaultUid)){
            hint = defaultUid;
        }else{
            hint =  Local.s(getString(R.string.username));
        }

        setContentInputHint(hint, Local.s(getResources().getString(R.string.Next)), 40, false);
        // Installs a plain text key listener after the hint setup, replacing whatever listener the
        // field had at that point.
        mBinding.etContent.setKeyListener(TextKeyListener.getInstance());

    }

    private void initParams() {
        modeChange = getArguments().getBoolean(KEY_MODE, DEFAULT_MODE_CHANGE);
    }

    @Override
    protected String provideTittle() {
        // Both modes use the same title.
        return modeChange ? getString(R.string.username) : getString(R.string.username);
    }

    @Override
    protected void onNextClick(String inputContent) {
        // Builds the candidate name. In set mode, empty input becomes defaultUid, for example
        // "u123". Otherwise the input is trimmed, so "  bob " becomes "bob" and whitespace-only
        // becomes "", which fails the check below.
        String input = null;
        if(!modeChange && TextUtils.isEmpty(inputContent)){
            input = defaultUid;
        }else if(inputContent == null) {
            input = null;
        }else{
            input = inputContent.trim();
        }

        // An empty result, or one that RegxUtil.isLegalName refuses, shows the format toast with
        // the prefix and the allowed-character text.
        if (TextUtils.isEmpty(input) || !RegxUtil.isLegalName(input)) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
            setNextBtnEnable(true);
            return;
        }

        // A logged-in user with a user_id is required before calling changeUid.
        if (DinSDK.getUserInstance().getUser() == null || TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getUser_id())) {
            showErrorToast();
            setNextBtnEnable(true);
            return;
        }
        requestSetUid(input);
    }

    private void requestSetUid(final String uid) {
        // On timeout, the generic error shows and Next is re-enabled.
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setNextBtnEnable(true);
        });
        DinSDK.getUserInstance().changeUid(uid, new IResultCallback() {
            @Override
            public void onError(int code, String msg) {
                closeLoadingFragmentWithCallBack();
                if (!isAdded()) {
                    return;
                }
                // Two server codes get dedicated messages, name already taken and name matching
                // the password; any other code shows the generic error.
                if (code == ErrorCode.SAME_USER_NAME) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.this_username_is_already_occupied));
                } else if (ErrorCode.SAME_PWD_WITH_USERNAME ==  code) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail,  getString(R.string.username_contains_password));
                }else {
                    showErrorToast();
                }
                setNextBtnEnable(true);
            }

            @Override
            public void onSuccess() {
                closeLoadingFragmentWithCallBack();
                if (!isAdded()) {
                    return;
                }
                if (modeChange) {
                    // Change mode overwrites the remembered name only when the key already exists,
                    // while set mode always writes it.
                    if (DBUtil.Exists("remember_uid")) {
                        DBUtil.Put("remember_uid", uid);
                    }
                    onChangeUidSuccess();
                } else {
                    DBUtil.Put("remember_uid", uid);
                    onSetUidSuccess();
                }
                // Runs after the success navigation in both modes, so Next is usable if this
                // screen is shown again.
                setNextBtnEnable(true);
            }
        });
    }

    private void onChangeUidSuccess() {
        EventBus.getDefault().post(new UserUidChangeEvent());
        showSuccess();
        getMainActivity().removeAllCommonFragment();
    }

    private void onSetUidSuccess() {
        showSuccess();
        // Continues first-time setup with the password screen in set mode.
        getMainActivity().addCommonFragment(SetPwdFragment.newInstanceForSet());
    }

    // Back press is consumed while setting the username for the first time
    @Override
    public boolean onBackPressed() {
        // Returns true to consume back in set mode; in change mode, false leaves back handling to
        // the caller.
        return !modeChange;
    }
}
